/*
 * Builds and shows the web dialog for a URL when run, optionally hiding its content and close
 * button. Dismissal reports the dialog's result through DismissListener. Any exception during
 * creation or showing becomes an error result with code 4001 for the same callback.
 */
package app.cafe.web;

import android.app.Activity;
import android.view.View;

import app.bridge.ResultCallback;
import app.bridge.GameSdkHelper;

import app.common.core.helpers.ErrorResults;

public final class WebDialogShowTask implements Runnable {
   public final ResultCallback callback;
   public final Activity activity;
   public final boolean hideContent;
   public final String url;

   public WebDialogShowTask(Activity activity, String url, boolean hideContent, ResultCallback callback) {
      this.activity = activity;
      this.url = url;
      this.hideContent = hideContent;
      this.callback = callback;
   }

   @Override
   public void run() {
      try {
         CafeOptions dialog = new CafeOptions(this.activity, this.url);
         // Both the dialog and its params are flagged, and the close button is hidden if one was
         // created.
         if (this.hideContent) {
            dialog.hideContent = true;
            dialog.params.hideContent = true;
            View closeButton = dialog.closeButton;
            if (closeButton != null) {
               closeButton.setVisibility(View.GONE);
            }
         }

         dialog.setOnDismissListener(new DismissListener(this, dialog));
         dialog.show();
      } catch (Exception e) {
         GameSdkHelper.postResult(ErrorResults.errorResult(e, "WebDialogManager", e, 4001), this.callback);
      }

   }
}
