/*
 * Button listener that confirms a JavaScript dialog's JsResult when clicked; the dialog passed to
 * the constructor is not kept.
 */
package app.cafe.web;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsConfirmListener implements android.content.DialogInterface.OnClickListener {
   public final JsResult result;

   public JsConfirmListener(CafeOptions.WebDialogHelper dialog, JsResult result) {
      this.result = result;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.result.confirm();
   }
}
