/*
 * Receives the answer to the age-auth info request and reports it through the task's ContentLock.
 * Each of the four callbacks builds a Result, stores it with setContent, and then calls unlock.
 * The waiter therefore wakes exactly once per answer and can always read a result. Only onSuccess
 * carries data: the AgeAuthResponse object.
 */
package torbetro;

import app.bridge.Logger2;
import app.bridge.Result;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.response.AgeAuthResponse;

public class TorbeTroInfoCallback extends ApiResponseCallback {
  public final TorbeTroInfoTask task;

  public TorbeTroInfoCallback(TorbeTroInfoTask oTask) {
    super();
    task = oTask;
  }

  @Override
  public void onFailure(ErrorResult errorResult) {
    Logger2.debug("KakaoTorbeTroManager", "requestTorbeTroInfo.onFailure: " + errorResult);
    // The network error code and message are carried over unchanged into the Result.
    Result result = Result.getResult(errorResult.getErrorCode(), errorResult.getErrorMessage());
    task.callback.setContent(result);
    task.callback.unlock();
  }

  @Override
  public void onNotSignedUp() {
    Logger2.debug("KakaoTorbeTroManager", "requestTorbeTroInfo.onNotSignedUp");
    // The not-signed-up case has no SDK error object, so a fixed code, 3002, and a fixed message
    // are used.
    Result result = Result.getResult(3002, "Not Signed Up");
    task.callback.setContent(result);
    task.callback.unlock();
  }

  @Override
  public void onSessionClosed(ErrorResult errorResult) {
    Logger2.debug("KakaoTorbeTroManager", "requestTorbeTroInfo onSessionClosed: " + errorResult);
    // This is mapped the same way as onFailure, so callers can tell a closed session apart only by
    // the error code it carries.
    Result result = Result.getResult(errorResult.getErrorCode(), errorResult.getErrorMessage());
    task.callback.setContent(result);
    task.callback.unlock();
  }

  @Override
  public void onSuccess(Object userProfile) {
    // The cast assumes the SDK delivers an AgeAuthResponse; the response is then attached to the
    // success Result for the waiter to read.
    AgeAuthResponse response = (AgeAuthResponse)userProfile;
    StringBuilder sd = new StringBuilder("requestTorbeTroInfo.onSuccess: ");
    Logger2.debug("KakaoTorbeTroManager", sd.append(response).toString());
    Result result = Result.success(response);
    task.callback.setContent(result);
    task.callback.unlock();
  }
}
