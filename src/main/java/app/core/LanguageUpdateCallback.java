/*
 * A result callback for the asynchronous language update; it only logs the outcome under the
 * locale manager tag and changes no state.
 */
package app.core;

import app.bridge.Result;
import app.bridge.ResultCallback;

import support.results.ErrorResults;

public class LanguageUpdateCallback implements ResultCallback<Void> {

    public LanguageUpdateCallback( LanguageSyncListener listener ) {
    }

    @Override
    public void deliver( Result<Void> ret ) {
        ErrorResults.logResult( "updateLanguageCode: ", ret, "LocaleManager" );
    }
}
