/*
 * Logs in without UI on a background thread and hands the outcome to a callback. doInBackground
 * calls AuthImpl.loginWithoutUI with the IdP type's code. onPostExecute runs on the main thread,
 * copies the Result for the callback and stores the original in the LogRequest.
 */
package app.bridge;

import android.app.Activity;
import android.os.AsyncTask;

import app.auth.AuthImpl;
import app.kakao.logging.LogRequest;

public final class LoginTask extends AsyncTask 
{
  public final Activity activity;
  public final PlayerProfile.IdpType request;
  public final ResultCallback callback;
  public final LogRequest tracker;

  public LoginTask(Activity activity, PlayerProfile.IdpType request, ResultCallback resultCallback, LogRequest logRequest) {
    this.activity = activity;
    this.request = request;
    this.callback = resultCallback;
    this.tracker = logRequest;
  }

  @Override
  public void onPreExecute() {
  }

  @Override
  public Object doInBackground(Object[] objects) 
  {
    return AuthImpl.loginWithoutUI(this.activity, this.request.code, null, false);
  }

  @Override
  public void onPostExecute(Object item) 
  {
    // The background step's return value is taken to be a Result.
    Result<Void> apiResult = (Result) item;
    
    // With no callback, nothing is delivered and the tracker records nothing.
    if (this.callback != null) 
    {
      Result newApiResult = new Result(apiResult);
      
      app.common.util.helper.ErrorResults.logInfo("[login]: callback: ", newApiResult, "KGSessionForCustomUI");
      
      // The caller gets a new Result built from the result. The tracker records the original.
      this.callback.deliver(newApiResult);
      
      this.tracker.storeResult(apiResult);
    }
  }
}
