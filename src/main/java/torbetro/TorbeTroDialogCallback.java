/*
 * Converts the outcome of the age-auth dialog into a Result, stores it in the shared lock, and
 * releases the lock. Each path calls setContent before unlock, so a waiter that wakes always finds
 * the result already in place.
 */
package torbetro;

import app.bridge.Logger2;
import app.bridge.Result;

import com.kakao.auth.callback.AccountErrorResult;
import com.kakao.auth.callback.AccountResponseCallback;

/**
 * Reports through task.action.callback, the same lock handed to TorbeTroActivityAction, so the
 * dialog result reaches its waiter.
 */
public class TorbeTroDialogCallback extends AccountResponseCallback {
    public final TorbeTroDialogTask task;

    public TorbeTroDialogCallback(TorbeTroDialogTask oTask) {
        super();
        task = oTask;
    }

    @Override
    public void onTorbeTroFailure(AccountErrorResult accountErrorResult) {
        Logger2.debug("KakaoTorbeTroManager", "requestShowTorbeTroDialog.onTorbeTroFailure: " + accountErrorResult);
        // The SDK status value becomes the Result code and the SDK error message becomes its
        // message.
        Result result = Result.getResult(accountErrorResult.getStatus().getValue(), accountErrorResult.getErrorMessage());
        task.action.callback.setContent(result);
        // Unlocking before setContent would let the waiter read stale content.
        task.action.callback.unlock();
    }

    @Override
    public void onSuccess(Object successCode) {
        Logger2.debug("KakaoTorbeTroManager", "requestShowTorbeTroDialog.onSuccess: " + (Integer) successCode);
        // The success Result carries no payload; successCode appears only in the log line.
        Result result = Result.success();
        task.action.callback.setContent(result);
        task.action.callback.unlock();
    }
}
