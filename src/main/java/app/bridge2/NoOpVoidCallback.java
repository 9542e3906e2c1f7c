/*
 * Result callback that ignores its Void result; the bridge passed to the constructor is not
 * stored.
 */
package app.bridge2;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class NoOpVoidCallback implements ResultCallback<Void> {
    public NoOpVoidCallback(KakaoBridge kakaoBridge) {
    }

    @Override
    public void deliver(Result<Void> result) {
    }
}
