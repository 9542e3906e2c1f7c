/*
 * Replaces the shared app configuration. The request's "configuration" map, or null when params is
 * absent, is wrapped in a new AppConfig and assigned to SessionManager.instance.config, and
 * success is returned without checking the map.
 */
package app.bridge.action;

import android.app.Activity;

import app.bridge.Result;
import app.config.AppConfig;
import app.core.SessionManager;

import java.util.Map;

public final class SetConfigurationHandler implements Bridge.ActionHandler {
    @Override
    public Result<?> handle(final Activity activity, final Bridge.BridgeRequest request) {
        Map<?, ?> configuration = null;
        final Map<?, ?> params = request.params;
        if (params != null) {
            configuration = (Map<?, ?>) params.get("configuration");
        }
        final AppConfig config = new AppConfig(configuration);
        SessionManager.instance.config = config;
        return Result.success();
    }
}
