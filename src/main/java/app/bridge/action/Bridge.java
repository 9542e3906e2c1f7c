package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the platform's "Zinny://Group.call" URIs and the handlers that answer them.
 */
public final class Bridge {

    /** Answers one registered URI. */
    public interface ActionHandler {
        Result<?> handle(Activity activity, BridgeRequest request);
    }

    /** One request: the URI's parameters. */
    public static class BridgeRequest {
        public Map<String, Object> params;
    }

    private static final Map<String, ActionHandler> handlers = new ConcurrentHashMap<String, ActionHandler>();

    private Bridge() {
    }

    /** Registers the handler for the URI, replacing an earlier one. */
    public static void register(String uri, ActionHandler handler) {
        handlers.put(uri, handler);
    }

    /** True when a registered URI lies under the given "scheme://authority". */
    public static boolean isPlatformScheme(String schemeAndAuthority) {
        if (schemeAndAuthority == null) {
            return false;
        }
        for (String uri : handlers.keySet()) {
            if (uri.startsWith(schemeAndAuthority)) {
                return true;
            }
        }
        return false;
    }

    /** Hands the params to the URI's handler and returns its Result; failures come back as error Results. */
    public static Result<?> requestWithUrl(Activity activity, String uri, Map<String, Object> params) {
        ActionHandler handler = uri != null ? handlers.get(uri) : null;
        if (handler == null) {
            return Result.error(4000, "not registered uri: " + uri);
        }
        BridgeRequest request = new BridgeRequest();
        request.params = params;
        try {
            return handler.handle(activity, request);
        } catch (Exception e) {
            return Result.error(4001, e.toString());
        }
    }
}
