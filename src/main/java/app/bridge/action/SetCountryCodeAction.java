/*
 * Bridge action that changes the country of the default locale while keeping its language, applies
 * the result to the activity's resources, and replies success.
 */
package app.bridge.action;

import android.app.Activity;
import android.content.res.Configuration;

import app.bridge.Result;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;

import java.util.Locale;

public final class SetCountryCodeAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        String countryCode = (String)
                (message.params != null ? message.params.get("countryCode") : null);
        
        // For example, default language ko with countryCode US gives ko_US. A missing countryCode
        // makes this constructor throw NullPointerException.
        Locale myLocale = new Locale(Locale.getDefault().getLanguage(), countryCode);

        Locale.setDefault(myLocale);

        Configuration config = new Configuration();
        config.locale = myLocale;
        context.getResources().updateConfiguration(config, context.getResources()
                .getDisplayMetrics());
        
        return Result.ok();
    }
}
