package app.server;

/**
 * The session heartbeat, sent without a reply while a player is logged in (see SessionHelper).
 */
public class HeartbeatApi {

    public static class Uris {
        public static String heartbeatUri = "session://v3/heartbeat";
    }
}
