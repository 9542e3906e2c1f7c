package app.server;

import app.bridge.Logger2;
import app.client.OpenApiService;
import app.core.RepeatingTimer;
import app.net.SessionService;

/**
 * Keeps the platform session alive: started on login, stopped on logout and pause, it sends a
 * heartbeat every minute over the session (the Open API route of the heartbeat is NOTUSED).
 */
public class SessionHelper {
    public static final long HEARTBEAT_INTERVAL = 60000L;
    public static final Object lock = new Object();
    public static RepeatingTimer heartbeatTimer = null;

    public static void start() {
        Logger2.debug("SessionHelper", "start");
        synchronized (lock) {
            if (heartbeatTimer != null) {
                return;
            }
            heartbeatTimer = new RepeatingTimer(new HeartbeatTask(), HEARTBEAT_INTERVAL, HEARTBEAT_INTERVAL);
            heartbeatTimer.startTimer();
        }
    }

    public static void stop() {
        Logger2.debug("SessionHelper", "stop");
        synchronized (lock) {
            if (heartbeatTimer != null) {
                heartbeatTimer.stopTimer();
                heartbeatTimer = null;
            }
        }
    }

    /** Sends one heartbeat through the transport in use, without waiting for a reply. */
    public static final class HeartbeatTask implements Runnable {
        @Override
        public void run() {
            ServerRequest request = new ServerRequest(HeartbeatApi.Uris.heartbeatUri);
            if (ServerService.useDirectServer) {
                SessionService.requestSessionWithoutResponse(request);
            } else {
                OpenApiService.sendAsync(request);
            }
        }
    }
}
