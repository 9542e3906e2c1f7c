/*
 * Defers deep-link handling: when run, it passes the dialog's activity and the stored URL to the
 * platform deep-link handler and logs the returned outcome under the WebDialog tag.
 */
package app.cafe.web;

import app.elneria.SdkUtil;

import app.common.core.helpers.ErrorResults;

public class DeepLinkRunnable implements Runnable {
   public final CafeOptions.WebDialogHelper webDialog;
   public final String url;

   public DeepLinkRunnable(CafeOptions.WebDialogHelper webDialog, String url) {
      this.webDialog = webDialog;
      this.url = url;
   }

   @Override
   public void run() {
      ErrorResults.log("DeepLinkManager.handlePlatformDeepLink: ", SdkUtil.handlePlatformDeepLink(this.webDialog.activity, this.url), "WebDialog");
   }
}
