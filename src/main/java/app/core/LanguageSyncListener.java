/*
 * A login listener that aligns the app language with the language stored for the account. On login
 * it reads the per-account code and, if that code differs, starts an asynchronous update whose
 * result is only logged. It ignores connect, logout and pause events.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import app.elneria.SdkUtil;

public final class LanguageSyncListener implements SessionManager.LoginListener {

    public final Context context;

    public LanguageSyncListener( Context context ) {
        super();
        this.context = context;
    }

    @Override
    public void onLogin( String accountId ) {
        String userLang = SdkUtil.getPrefStringOrNull( context, LocaleManager.preferenceName, accountId );

        // The comparison ignores case, so a stored "EN" with a current "en" triggers no update; an
        // empty or missing stored value never does.
        boolean needUpdate = !( TextUtils.isEmpty( userLang ) || userLang.equalsIgnoreCase( LocaleManager.languageCode ) );
        if ( needUpdate ) {
            LocaleManager.updateLanguageCodeAsync( context, userLang, new LanguageUpdateCallback( this ) );
        }
    }

    @Override
    public void onConnect( String connectId ) {
    }

    @Override
    public void onLogout( String accountId ) {
    }

    @Override
    public void onPause() {
    }
}
