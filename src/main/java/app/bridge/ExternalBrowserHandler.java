/*
 * Opens a uri from the request in an external viewer and asks for confirmation first unless
 * confirm is n. Every path returns Result.ok(), including a null activity, an empty uri and a
 * caught exception; these three cases are only logged.
 */
package app.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import app.bridge.action.Bridge;
import app.elneria.SdkUtil;

import java.util.Map;

/**
 * 외부 브라우저를 오픈한다.
 *
 */
public final class ExternalBrowserHandler implements Bridge.ActionHandler {
   @Override
   public Result<?> handle(Activity activity, Bridge.BridgeRequest req) {
      Map<String, Object> params = req.params;
      // These casts run before the try block, so a non-String uri or confirm throws out of handle
      // instead of being logged.
      String uri = (String)(params != null ? params.get("uri") : null);
      String confirm = (String)(params != null ? params.get("confirm") : null);
      // Only n, in any case, skips the dialog. An absent confirm (null) or y shows it, while N
      // launches the viewer directly.
      boolean showConfirmDialog = !"n".equalsIgnoreCase(confirm);
      Logger2.info("KGSupport", "openExternalBrowser: " + uri + " : " + showConfirmDialog);

      try {
         if (activity == null) {
            Logger2.error("KGSupport", "openExternalBrowser: activity is null");
            return Result.ok();
         }

         if (TextUtils.isEmpty(uri)) {
            Logger2.error("KGSupport", "openExternalBrowser: uri is null: " + uri);
            return Result.ok();
         }

         if (showConfirmDialog) {
            AlertDialog.Builder builder = SdkUtil.createDialogBuilder(activity);
            builder.setMessage(StringIds.kakao_game_sdk_open_external_browser);
            builder.setPositiveButton(StringIds.kakao_game_sdk_open_external_browser_ok,new OpenUrlClickListener(activity, uri));
            builder.setNegativeButton(StringIds.kakao_game_sdk_open_external_browser_cancel, new DismissClickListener());
            SdkUtil.showDialogBuilder(builder);
         } else {
            SdkUtil.launchViewer(activity, uri);
         }
      } catch (Exception ex) {
         Logger2.error("KGSupport", ex.toString(), ex);
      }

      return Result.ok();
   }
}
