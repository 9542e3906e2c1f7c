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
      // This passes the result of SdkUtil.hasMetaData for this URL to ErrorResults.log, and does
      // nothing more.
      ErrorResults.log("DeepLinkManager.handlePlatformDeepLink: ", SdkUtil.hasMetaData(this.webDialog.activity, this.url), "WebDialog");
   }
}
