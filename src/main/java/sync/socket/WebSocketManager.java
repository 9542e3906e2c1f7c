/*
 * Runs one WebSocket session per client, sending requests and blocking until the matching replies
 * arrive. connect builds the URL with ConnectQuery, creates a fresh listener and connection, and
 * starts a read thread. It then waits for the connect callback and for the reply to the request
 * carried in the query. send registers a SyncServerRequest, writes the JSON and waits; both calls
 * hold lock throughout, so they run one at a time. The listener routes incoming messages by
 * transaction number to waiters or to serverMessageListener, and on disconnect or error wakes
 * every waiter.
 */
package sync.socket;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.bridge.Logger2;
import app.exec.ThreadPoolManager;
import app.server.CallResult;
import app.server.ServerRequest;
import app.server.ServerResponse;
import app.server.ServerResult;
import app.util.ContentLock;
import sync.socket.conn.ReadLoop;
import sync.socket.conn.WebSocketConnection;

public class WebSocketManager {
    /**
     * Guards connection and listener; send and connect hold it for their whole wait, and
     * DisconnectTask and onDisconnect take it before clearing state.
     */
    public final Object lock = new Object();
    public String tag = "WebSocketManager";
    public WebSocketConnection connection;
    public WebSocketListenerImpl listener;
    public String serverUrl;
    public String clientId;
    public ServerMessageListener serverMessageListener;

    public WebSocketManager(String serverUrl, String clientId) {
        this.tag += ":" + clientId;
        Logger2.debug(this.tag, "serverUrl: " + serverUrl);
        this.serverUrl = serverUrl;
        this.clientId = clientId;
    }

    public void setSessionUrl(String serverUrl) {
        Logger2.debug(tag, "setSessionUrl: " + serverUrl);
        this.serverUrl = serverUrl;
    }

    public boolean isConnected() {
        try {
            boolean connected = connection != null && connection.connected;
            Logger2.debug(tag, "isConnected: " + connected);
            return connected;
        } catch (Exception e) {
            return false;
        }
    }

    public ServerResult send(ServerRequest request, long timeout) {
        Logger2.debug(tag, "send: " + request + ":" + timeout);
        try {
            ServerResult sresult;
            synchronized (lock) {
                Logger2.debug(tag, "sendInternal");
                // No listener means no connect has completed or the session was torn down, so the
                // result is 2004 without sending anything.
                if (listener == null) {
                    sresult = ServerResult.withRequest(CallResult.ofStatus(2004), request);
                } else {
                    // The request is registered before the JSON is written, so a reply that
                    // arrives before awaitResponse starts still finds it in the pending map.
                    SyncServerRequest srequest = new SyncServerRequest(request, listener);
                    String json = request.toJsonArray();
                    connection.send(json);
                    sresult = srequest.awaitResponse(timeout);
                }
                Logger2.debug(tag, "send(result): " + sresult);
                final int status = sresult.getCode();
                // A 401, or a 2001 timeout while request.sent is still false, schedules a
                // disconnect on a pool thread; the result is still returned to the caller.
                if (status == 401) {
                    disconnectAsync();
                } else if (status == 2001 && !request.sent) {
                    disconnectAsync();
                }
                return sresult;
            }
        } catch (Exception e) {
            Logger2.error(tag, e.toString(), e);
            // Any exception, including from a null connection, becomes status 2002 carrying the
            // exception text, without the request attached.
            return ServerResult.fromStatus(CallResult.ofStatus(2002, e.toString()));
        }
    }

    public void disconnectAsync() {
        ThreadPoolManager.execute(new DisconnectTask(this));
    }

    public CallResult<ServerResult> connect(ServerRequest request, long timeout) {
        Logger2.debug(tag, "connect: " + request + " : " + timeout);
        try {
            synchronized (lock) {
                // An existing live connection short-circuits to success without re-sending the
                // request.
                if (isConnected()) {
                    Logger2.info(tag, "connect using connection");
                    return CallResult.success();
                }
                return connectInternal2(request, timeout);
            }
        } catch (Exception e) {
            Logger2.error(tag, e.toString(), e);
            disconnectAsync();
            return CallResult.ofStatus(2002, e.toString());
        }
    }

    /**
     * Expects the caller to hold lock. One deadline covers both waits: with timeout 5000 started
     * at time 1000, the deadline is 6000; if the connect callback fires at 2500, the reply wait
     * gets the remaining 3500.
     */
    public final CallResult<ServerResult> connectInternal2(ServerRequest request, long timeout) {
        Logger2.debug(tag, "connectInternal");
        ServerResult resultToReturn = null;
        String optionsQuery = ConnectQuery.build(request);
        String connectUrl = serverUrl + "?" + optionsQuery;
        Logger2.debug(tag, "connectInternal(connectUrl): " + connectUrl);
        ContentLock<CallResult<Void>> connectWaiter = new ContentLock<>();
        // Each attempt gets its own listener and connect waiter, so callbacks from an older
        // listener cannot fill this attempt's waiter.
        listener = new WebSocketListenerImpl(clientId, connectWaiter);
        connection = new WebSocketConnection(URI.create(connectUrl), listener, null);
        List<SyncServerRequest> reqs = new ArrayList<>();
        // Registered before the read thread starts, so the reply to the request sent in the query
        // cannot arrive unmatched.
        SyncServerRequest sreq = new SyncServerRequest(request, listener);
        reqs.add(sreq);
        long started = System.currentTimeMillis();
        long deadline = started + timeout;
        long remaining = deadline - System.currentTimeMillis();
        WebSocketConnection conn = connection;
        Thread readThread = conn.readThread;
        // start the read thread unless one is already running
        if (readThread == null || !readThread.isAlive()) {
            conn.readThread = new Thread(new ReadLoop(conn));
            conn.readThread.start();
        }
        CallResult<Void> cres = null;
        connectWaiter.await(remaining);
        cres = connectWaiter.content;
        // An empty waiter after the wait is either a timeout (2001, deadline passed) or an early
        // wake without a result (2004); both drop the connection.
        if (cres == null) {
            Logger2.debug(tag, "connectResult is null: " + System.currentTimeMillis() + " : " + deadline);
            disconnectAsync();
            if (System.currentTimeMillis() >= deadline) {
                return CallResult.ofStatus(2001);
            } else {
                return CallResult.ofStatus(2004);
            }
        }
        // A failure reported by onDisconnect or onError, such as a close code or 2002, is passed
        // back as is.
        if (!cres.isSuccess()) {
            return new CallResult<>(cres);
        }
        for (SyncServerRequest srequest : reqs) {
            remaining = deadline - System.currentTimeMillis();
            if (remaining <= 0L) {
                Logger2.debug(tag, "connectInternal(timeout)");
                return CallResult.ofStatus(2001);
            }
            ServerResult result = srequest.awaitResponse(remaining);
            Logger2.debug(tag, "connectInternal(serverResult): " + result.getCode());
            // Only a 2001 timeout aborts; any other reply, even an unsuccessful one, is returned
            // inside a successful CallResult.
            if (!result.isSuccess() && result.getCode() == 2001) {
                return new CallResult<>(result);
            }
            resultToReturn = result;
        }
        return CallResult.success(resultToReturn);
    }

    public interface ServerMessageListener {
        void onMessage(ServerResponse response);

        void onConnect();

        void onDisconnect();
    }

    public class WebSocketListenerImpl implements WebSocketConnection.ConnectionListener {
        public String tag = "WebSocketListenerImpl";
        public final ContentLock<CallResult<Void>> connectWaiter;
        /**
         * Keyed by transaction number and guarded by synchronizing on the map itself; a second
         * request with the same number replaces the first.
         */
        public final Map<Integer, SyncServerRequest> pendingRequests = new LinkedHashMap<>();

        public WebSocketListenerImpl(String clientId, ContentLock<CallResult<Void>> connectWaiter) {
            this.tag += ":" + clientId;
            this.connectWaiter = connectWaiter;
        }

        @Override
        public void onConnect() {
            Logger2.debug(tag, "onConnect");
            try {
                if (serverMessageListener != null) {
                    serverMessageListener.onConnect();
                }
                // The waiter is filled only while it is still pending, so whichever of connect,
                // disconnect or error comes first decides the connect result.
                if (connectWaiter.pending) {
                    CallResult<Void> result = CallResult.success();
                    connectWaiter.setContent(result);
                    connectWaiter.unlock();
                }
            } catch (Exception e) {
                Logger2.error(tag, "onConnect", e);
            }
        }

        @Override
        public final void onMessage(ServerResponse resp) {
            if (resp == null)
                return;
            final String uri;
            uri = resp.uri;
            Logger2.debug(tag, "handleResponse: " + uri);
            synchronized (pendingRequests) {
                int txNo = -1;
                try {
                    if (resp.header != null) {
                        // A missing or non-numeric header throws here and is caught, leaving txNo
                        // at -1.
                        txNo = ((Number) resp.header.get(ConnectQuery.TRANSACTION_NO)).intValue();
                    }
                } catch (Exception e) {
                    Logger2.error("ServerResponse", e.toString(), e);
                }
                final SyncServerRequest sreq = pendingRequests.get(txNo);
                // A reply must match both the transaction number and the URI, ignoring case;
                // anything else is treated as a server push, and is dropped if no
                // serverMessageListener is set.
                if (sreq == null || !sreq.request.uri.equalsIgnoreCase(uri)) {
                    Logger2.debug(tag, "setSessionResponse(NotExist): " + txNo + " : " + resp);
                    if (serverMessageListener != null) {
                        Logger2.debug(tag, "send to serverMessageListener: " + resp);
                        serverMessageListener.onMessage(resp);
                    }
                } else {
                    // Removed before delivery so the same transaction cannot be answered twice.
                    pendingRequests.remove(txNo);
                    sreq.deliverResponse(resp);
                }
            }
        }

        public void removePending(SyncServerRequest request) {
            synchronized (pendingRequests) {
                pendingRequests.remove(request.getTxNo());
            }
        }

        @Override
        public void onDisconnect(int code, String reason) {
            Logger2.debug(tag, "onDisconnect: " + code + " : " + reason);
            try {
                if (serverMessageListener != null) {
                    serverMessageListener.onDisconnect();
                }
                if (connectWaiter.pending) {
                    CallResult<Void> result = CallResult.ofStatus(code, reason);
                    connectWaiter.setContent(result);
                    connectWaiter.unlock();
                }
                // Pending waiters are failed before lock is taken because send and connect hold
                // lock while waiting; waking them first lets them release it.
                failPending();
                synchronized (lock) {
                    // Only the current listener clears the manager, so a late disconnect from an
                    // older session leaves a newer connection in place.
                    if (listener == this) {
                        connection = null;
                        listener = null;
                    }
                }
            } catch (Exception e) {
                Logger2.error(tag, "onDisconnect", e);
            }
        }

        @Override
        public void onError(Exception error) {
            Logger2.warn(tag, "onError: " + error, error);
            try {
                // The disconnect runs on a pool thread; then the connect waiter, if still pending,
                // gets 2002 and every pending request is woken empty.
                if (connection != null && connection.connected)
                    disconnectAsync();
                if (connectWaiter.pending) {
                    CallResult<Void> result = CallResult.ofStatus(2002, error.toString());
                    connectWaiter.setContent(result);
                    connectWaiter.unlock();
                }
                failPending();
            } catch (Exception e) {
                Logger2.error(tag, "onError", e);
            }
        }

        /**
         * Each waiter receives null and so returns 2004 unless it had already timed out; its later
         * removePending on the cleared map has no effect.
         */
        public void failPending() {
            synchronized (pendingRequests) {
                for (SyncServerRequest s : pendingRequests.values()) {
                    s.deliverResponse(null);
                }
                pendingRequests.clear();
            }
        }

        public void addPending(SyncServerRequest request) {
            synchronized (pendingRequests) {
                // The same transaction number overwrites an earlier entry, whose waiter then can
                // only time out or be failed.
                pendingRequests.put(request.getTxNo(), request);
            }
        }
    }
}
