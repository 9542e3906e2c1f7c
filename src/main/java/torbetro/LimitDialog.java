/*
 * Shows a blocking alert stating the age limit, with one OK button whose listener releases the
 * shared ContentLock. The displayed age is computed from TorbeTroManager's configured limit. Any
 * exception while building, including a non-numeric limit value, is logged and the lock is
 * released at once, so the waiter is not left blocked.
 */
package torbetro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import app.bridge.Logger2;
import app.util.ContentLock;

import app.elneria.SdkUtil;

public final class LimitDialog implements Runnable {
  public final Activity activity;
  public final ContentLock callback;
  public final boolean finishActivity;

  public LimitDialog(Activity oActivity, ContentLock oCallback, boolean killAppProcess) {
    super();
    activity = oActivity;
    callback = oCallback;
    // The constructor argument is named killAppProcess, but it is stored as finishActivity; the
    // listener acts on it without checking any manager switch.
    finishActivity = killAppProcess;
  }

  @Override
  public void run() {
    try {
      AlertDialog.Builder builder = SdkUtil.createDialogBuilder(activity);
      // The message shows one less than the configured age limit
      int parseInt = Integer.parseInt(TorbeTroManager.getAgeLimit().getValue()) - 1;
      // For example, a limit value of "19" parses to 19, and 18 is passed as the single format
      // argument.
      String formattedStringRes = SdkUtil.getFormattedStringRes(activity, "zinny_sdk_reach_kakao_age_limit", new Object[]{Integer.valueOf(parseInt)});
      String stringResByName = SdkUtil.getStringResByName((Context) activity, "zinny_sdk_common_button_ok");
      builder.setMessage(formattedStringRes);
      builder.setPositiveButton(stringResByName, new LimitDialogClickListener(this));
      // Not cancelable, so the OK button, which unlocks, is the only way out.
      builder.setCancelable(false);
      builder.show();
    } catch (Exception e) {
      Logger2.error("KakaoTorbeTroManager", e.toString(), e);
      callback.unlock();
    }
  }
}
