/*
 * Gathers error reports into ordered maps of fields and hands each to report(Map), which logs it
 * at error level and appends it to the shared pending list. flush later drains that list and
 * writes each entry again at warn level. installCrashHandler hooks uncaught exceptions through
 * CrashLogHandler, handing it whatever default handler was set before. The log and report
 * overloads differ only in which fields they fill, and any missing object becomes a null field.
 */
package app.kakao.logging;

import app.auth.AuthSession;
import app.bridge.Logger2;
import app.bridge.Result;
import app.server.CallResult;
import app.server.ServerRequest;
import app.server.ServerResponse;

import com.kakaogame.idp.IdpAccount;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the SDK's error reports (failed calls, crashes, undelivered logs) until the next flush
 * writes them to the log.
 */
public class ErrorLogManager {

    /**
     * report and flush lock on the list itself before touching it, and any other code that reads
     * or changes it needs the same lock.
     */
    public static final List<Map<String, Object>> pending = new ArrayList<>();

    public static void log(int status, String url, String response, Throwable error, String message) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("status", status);
        entry.put("url", url);
        entry.put("response", response);
        entry.put("error", describe(error));
        entry.put("message", message);
        report(entry);
    }

    public static void log(int status, ServerRequest request, CallResult<?> result, CallResult<?> cause, Throwable error) {
        // A null request gives a null url and a null cause gives a null message, but a null result
        // becomes the text "null" through String.valueOf.
        log(status, request != null ? request.uri : null, String.valueOf(result), error, cause != null ? cause.toString() : null);
    }

    public static void report(String type, int code, ServerRequest request, ServerResponse response, Result<?> result,
                              AuthSession session, IdpAccount account, Throwable error, String message) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("type", type);
        entry.put("status", code);
        entry.put("url", request != null ? request.uri : null);
        entry.put("response", response != null ? response.toString() : null);
        entry.put("result", result != null ? result.toString() : null);
        entry.put("playerId", session != null ? session.getPlayerId() : null);
        entry.put("idpCode", account != null ? account.getIdpCode() : null);
        entry.put("error", describe(error));
        entry.put("message", message);
        report(entry);
    }

    public static void report(Map<String, Object> entry) {
        Logger2.error("ErrorLogManager", String.valueOf(entry));
        synchronized (pending) {
            pending.add(entry);
        }
    }

    /** Installs CrashLogHandler as the default handler, once: a second call keeps the one installed. */
    public static synchronized void installCrashHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof CrashLogHandler)) {
            // The handler that was the default before, which may be null, is passed to the new
            // one.
            Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(current));
        }
    }

    /** The exception's class and message, or null. */
    public static String describe(Throwable error) {
        if (error == null) {
            return null;
        }
        // For example, new IOException("disk") gives "java.io.IOException: disk", and an exception
        // without a message ends in "null".
        return error.getClass().getName() + ": " + error.getMessage();
    }

    /** Writes out the reports collected so far and forgets them. */
    public static void flush() {
        List<Map<String, Object>> entries;
        synchronized (pending) {
            // Copying and clearing under the lock means reports that arrive while the loop runs
            // wait for the next flush, and the warn logging runs without holding the lock.
            entries = new ArrayList<>(pending);
            pending.clear();
        }
        for (Map<String, Object> entry : entries) {
            Logger2.warn("ErrorLogManager", "flush: " + entry);
        }
    }
}
