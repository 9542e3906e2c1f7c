/*
 * Posts a dialog's result as a success when it is dismissed, using the callback held by the task
 * that showed it.
 */
package app.cafe.web;

import android.content.DialogInterface;

import app.bridge.Result;
import app.bridge.GameSdkHelper;

public class DismissListener implements DialogInterface.OnDismissListener {
   public final CafeOptions dialog;
   public final WebDialogShowTask runner;

   public DismissListener(WebDialogShowTask runner, CafeOptions dialog) {
      this.runner = runner;
      this.dialog = dialog;
   }

   @Override
   public void onDismiss(DialogInterface dialogInterface) {
      // With no callback there is nothing to notify, so dismissal stays silent.
      if (this.runner.callback != null) {
         GameSdkHelper.postResult(Result.success(this.dialog.result), this.runner.callback);
      }

   }
}
