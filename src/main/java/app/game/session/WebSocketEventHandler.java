/*
 * Listens to game socket events. A connect starts the ping loop and a disconnect stops it, while
 * incoming messages are only logged.
 */
package app.game.session;

import app.common.text.format.ErrorResults;
import app.bridge.Result;
import app.bridge.Logger2;
import app.server.ServerResponse;
import sync.socket.WebSocketManager;
import app.util.json.JsonObject;

public final class WebSocketEventHandler implements WebSocketManager.ServerMessageListener {


    public WebSocketEventHandler() {

    }

    @Override
    public void onMessage(ServerResponse message) {
        ErrorResults.logObject("onServerMessage: ", message, "GameSessionService");
        // A null message has already been logged by the line above before this return.
        if (message == null) {
            return;
        }

        String uri = message.uri;
        JsonObject body = message.body;

    }

    @Override
    public void onConnect() {
        Logger2.debug("GameSessionService", "onConnect");
        // Because the ping follows connect and disconnect, no timer tick is left after a drop to
        // call requestConnect; reconnecting then waits for the next startPing.
        GamePresenceService.startPing();
        Result.success();
    }

    @Override
    public void onDisconnect() {
        Logger2.debug("GameSessionService", "onDisconnect");
        GamePresenceService.stopPing();
        Result.success();
    }

}
