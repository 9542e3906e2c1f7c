/*
 * Pairs one outgoing request with a blocking holder for its reply. Construction registers it with
 * the listener under its transaction number. The listener's thread fills the holder through
 * deliverResponse, while the sender's thread blocks in awaitResponse, which also unregisters it.
 */
package sync.socket;

import app.bridge.Logger2;
import app.server.CallResult;
import app.server.ServerRequest;
import app.server.ServerResponse;
import app.server.ServerResult;
import app.util.ContentLock;

public class SyncServerRequest {
    public final ServerRequest request;
    public final WebSocketManager.WebSocketListenerImpl listener;
    public final ContentLock<ServerResponse> responseHolder = new ContentLock();

    public SyncServerRequest(ServerRequest request, WebSocketManager.WebSocketListenerImpl listener) {
        this.request = request;
        this.listener = listener;
        listener.addPending(this);
    }

    public int getTxNo() {
        Object txNoObj = request.headers.get(ConnectQuery.TRANSACTION_NO);
        // Stays -1 when the header is missing or is not a Long or Integer, so all such requests
        // share the -1 key in the pending map.
        int txNoVal = -1;
        if (txNoObj instanceof Long)
            txNoVal = ((Long) txNoObj).intValue();
        else if (txNoObj instanceof Integer)
            txNoVal = (Integer) txNoObj;
        return txNoVal;
    }

    public ServerResult awaitResponse(long timeout) {
        Logger2.debug("SyncServerRequest", "getSessionResponse(wait): " + timeout);
        responseHolder.await(timeout);
        ServerResponse resp = responseHolder.content;
        Logger2.debug("SyncServerRequest", "getSessionResponse(wake): " + resp);
        // Unregistered whether or not a reply came, so a late reply no longer matches and goes to
        // the server message listener instead.
        listener.removePending(this);
        if (resp == null) {
            Logger2.error("SyncServerRequest", "getSessionResponse(timeout): " + request + " : " + responseHolder.timedOut);
            // A null reply without timedOut means the holder was woken empty, as failPending does
            // on disconnect or error; that case yields 2004 rather than 2001.
            if (responseHolder.timedOut)
                return ServerResult.withRequest(CallResult.ofStatus(2001), request);
            return ServerResult.withRequest(CallResult.ofStatus(2004), request);
        }
        return ServerResult.create(request, resp);
    }

    public void deliverResponse(ServerResponse resp) {
        Logger2.debug("SyncServerRequest", "setSessionResponse: " + resp);
        responseHolder.setContent(resp);
        responseHolder.unlock();
    }
}
