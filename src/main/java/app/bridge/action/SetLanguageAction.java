/*
 * Bridge action that sets the default locale from the languageCode param, applies it to the
 * activity's resources through a fresh Configuration, then replies success.
 */
package app.bridge.action;

import android.app.Activity;
import android.content.res.Configuration;

import app.bridge.Result;
import app.bridge.action.Bridge.ActionHandler;
import app.bridge.action.Bridge.BridgeRequest;

import java.util.Locale;

public final class SetLanguageAction implements ActionHandler {

    @Override
    public Result<?> handle(Activity context, BridgeRequest message) {
        String languageCode = (String)
                (message.params != null ? message.params.get("languageCode") : null);
        
        // languageCode is required, since null throws here. A plain code such as ko becomes Locale
        // ko; zh-hant and zh-hans are replaced below by zh_TW and zh_CN.
        Locale myLocale = new Locale(languageCode);

        if (languageCode.equals("zh-hant")) {
            myLocale = new Locale("zh", "TW");
        }

        if (languageCode.equals("zh-hans")) {
            myLocale = new Locale("zh", "CN");
        }

        Locale.setDefault(myLocale);

        Configuration config = new Configuration();
        config.locale = myLocale;
        context.getResources().updateConfiguration(config,
                context.getResources().getDisplayMetrics());
        
        return Result.ok();
    }
}
