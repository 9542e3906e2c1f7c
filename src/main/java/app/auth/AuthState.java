package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import app.bridge.Logger2;
import app.core.SessionManager;
import app.util.json.JsonObject;
import app.util.json.parser.JsonParser;

import com.kakaogame.idp.IdpAccount;

import java.io.StringReader;
import java.util.Map;

/**
 * The zat session of the logged-in player and the login kept across runs. currentSession is set
 * only while a player is authorized; session and account are the stored login, which survives a
 * restart and feeds the automatic login.
 */
public class AuthState {

    public static final Object lock = new Object();

    public static AuthSession currentSession;

    public static AuthSession session;

    public static IdpAccount account;

    private static final String PREF_NAME = "KakaoGameSDK_Auth";

    /** The session of the authorized player, or null. */
    public static AuthSession getSession() {
        return currentSession;
    }

    /** Replaces the stored login with next and writes it to the preferences. */
    public static void updateSession(Object previous, AuthSession next) {
        session = next;
        save(SessionManager.instance.context);
    }

    /** Forgets the player: the current session and the stored login. */
    public static void clear() {
        currentSession = null;
        session = null;
        account = null;
        save(SessionManager.instance.context);
    }

    /** Reads the stored login again from the preferences. */
    public static void resetSession() {
        load(SessionManager.instance.context);
    }

    /** Keeps the player's connecting information on the session. */
    public static void setCi(String ci) {
        AuthSession current = currentSession;
        if (current != null && current.data != null) {
            current.data.put("ci", ci);
            updateSession(session, current);
        }
    }

    /** The player id of the stored login, read from the preferences when not loaded yet. */
    public static String loadPlayerId(Context context) {
        if (session == null) {
            load(context);
        }
        return session != null ? session.getPlayerId() : null;
    }

    public static void load(Context context) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            Map<String, Object> storedSession = parse(prefs.getString("session", null));
            Map<String, Object> storedAccount = parse(prefs.getString("account", null));
            session = storedSession != null ? new AuthSession(storedSession) : null;
            account = storedAccount != null ? new IdpAccount(storedAccount) : null;
        } catch (Exception e) {
            Logger2.error("AuthState", e.toString(), e);
        }
    }

    private static void save(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        if (session != null && session.data != null) {
            editor.putString("session", new JsonObject<String, Object>(session.data).toJSONString());
        } else {
            editor.remove("session");
        }
        if (account != null && account.data != null) {
            editor.putString("account", new JsonObject<String, Object>(account.data).toJSONString());
        } else {
            editor.remove("account");
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> parse(String text) throws Exception {
        if (text == null) {
            return null;
        }
        return (Map<String, Object>) new JsonParser().parse(new StringReader(text), null);
    }
}
