package com.kakaogames.ppd;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import app.UiWait;
import app.bridge.action.Bridge;
import app.util.json.JsonObject;
import app.util.json.parser.JsonParser;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.PlatformServer;

/**
 * Does the engine's part of the start: brings UE3JavaApp up and hands it each line of the file
 * named by the system property "file" (or the first argument of main). A line is an engine
 * command as JSON, given to the activity's JavaCallback_JsonCommand, or a plug-in request
 * "Zinny://Group.call {json params}", given to Bridge.requestWithUrl, or a call of the activity's
 * engine-facing methods, "JavaCallback_Name [json array of arguments]". Each reply is printed after
 * "<"; the calls the engine stand-in receives are printed by it after "engine <-". As Android
 * would, it brings up each activity of this app that the program starts; a Zinny:// line whose
 * answer waits for a person gets "no reply" after 30 s.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    public static void main(String[] args) {
        System.setProperty("file", args[0]);
        Result result = new JUnitCore().run(HostExample.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        // The platform stand-in on 127.0.0.1; the start's config link points the SDK at it.
        PlatformServer server = PlatformServer.start();
        server.addExampleData();
        // The device's part: its Android id and its owner's Google account.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e63");
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("player@example.test", "com.google"));
        com.kakao.network.NetworkService.serverUrl = server.elneriaUrl();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kakaogame://config?t=1&slc=" + Uri.encode(server.overrideQuery())));
        UE3JavaApp app = Robolectric.buildActivity(UE3JavaApp.class, intent).setup().get();
        settle();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("file")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String reply;
            if (line.startsWith("Zinny://")) {
                int space = line.indexOf(' ');
                String uri = space < 0 ? line : line.substring(0, space);
                Map<String, Object> params = space < 0 ? new JsonObject<String, Object>()
                        : (Map<String, Object>) new JsonParser().parse(new StringReader(line.substring(space + 1)), null);
                // A plug-in host calls from its own thread; the main looper keeps turning meanwhile.
                Future<Object> call = UiWait.start(() -> Bridge.requestWithUrl(app, uri, params));
                long end = System.currentTimeMillis() + 30000;
                while (!call.isDone() && System.currentTimeMillis() < end) {
                    turn();
                    Thread.sleep(5);
                }
                reply = call.isDone() ? String.valueOf(call.get()) : "no reply";
            } else if (line.startsWith("JavaCallback_")) {
                reply = callActivity(app, line);
            } else {
                reply = app.JavaCallback_JsonCommand(line);
            }
            System.out.println("< " + reply);
            settle();
        }
    }

    /** Calls the activity's engine-facing method "JavaCallback_X [json args]" as the engine would. */
    private static String callActivity(UE3JavaApp app, String line) throws Exception {
        int space = line.indexOf(' ');
        String name = space < 0 ? line : line.substring(0, space);
        org.json.JSONArray args = new org.json.JSONArray(space < 0 ? "[]" : line.substring(space + 1));
        for (java.lang.reflect.Method method : UE3JavaApp.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length()) {
                Object[] values = new Object[args.length()];
                for (int i = 0; i < values.length; i++) {
                    Class<?> type = method.getParameterTypes()[i];
                    values[i] = type == int.class ? args.getInt(i) : type == float.class ? (float) args.getDouble(i)
                            : type == boolean.class ? args.getBoolean(i) : args.getString(i);
                }
                return String.valueOf(method.invoke(app, values));
            }
        }
        return "no such method";
    }

    /** Runs the work posted to the main thread, giving background work a moment to post back. */
    private static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            turn();
            Thread.sleep(50);
        }
    }

    /** Runs the main thread's work and creates the activities of this app that were started. */
    private static void turn() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            ComponentName component = started.getComponent();
            if (component != null && component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), started).setup();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
