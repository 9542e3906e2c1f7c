/*
 * Hosts the web dialog in a DialogFragment so the platform manages its lifecycle. newInstance
 * stores the URL, optional params and callback, and onCreateDialog builds the CafeOptions dialog
 * from them. onCreateView then adjusts that dialog's window, and onConfigurationChanged lays it
 * out again for the cutout when the orientation changes. On dismissal the dialog's result is
 * posted to the callback, so onCreateDialog must run before onDismiss.
 */
package app.cafe.web;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.bridge.Logger2;
import app.bridge.Result;
import app.bridge.ResultCallback;
import app.bridge.GameSdkHelper;
import app.elneria.SdkUtil;

public class WebDialogFragment extends DialogFragment {
   public ResultCallback<String> callback;
   public CafeOptions dialog;
   /**
    * Last orientation seen; -1 means none is recorded yet, which forces the next configuration
    * change to apply the layout again.
    */
   public int orientation = -1;
   public CafeOptions.WebDialogParams params = null;
   public String url;

   public static WebDialogFragment newInstance(String url, CafeOptions.WebDialogParams params, ResultCallback<String> callback) {
      WebDialogFragment fragment = new WebDialogFragment();
      fragment.url = url;
      fragment.params = params;
      fragment.callback = callback;
      return fragment;
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // Re-apply the cutout height when the orientation is unknown or has changed.
      if (this.orientation < 0 || newConfig.orientation != this.orientation) {
         this.dialog.adjustLayout(SdkUtil.getCutoutHeight(this.dialog.activity));
      }

      // Stored after the check so the next change compares against it; portrait to landscape lays
      // out again, while landscape to landscape does not.
      this.orientation = newConfig.orientation;
      Logger2.debug("WebDialogFragment", "onConfigurationChanged!! : " + newConfig.toString() + " orientation: " + this.orientation);
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Reset so a newly created dialog gets its layout applied on the first configuration change.
      this.orientation = -1;
      CafeOptions created;
      if (this.params != null) {
         created = new CafeOptions(this.getActivity(), this.url, this.params);
      } else {
         // Without caller params, defaults are used with the close button switched off.
         CafeOptions.WebDialogParams params = new CafeOptions.WebDialogParams();
         params.showCloseButton = false;
         created = new CafeOptions(this.getActivity(), this.url, params);
      }

      this.dialog = created;
      return this.dialog;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Window changes are made only when a dialog exists.
      if (this.getDialog() != null) {
         this.getDialog().setCanceledOnTouchOutside(false);
         this.getDialog().requestWindowFeature(1);
         this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
         this.getDialog().setOnKeyListener(new DialogKeyListener(this));
      }

      return super.onCreateView(inflater, container, savedInstanceState);
   }

   @Override
   public void onDismiss(DialogInterface dialogInterface) {
      super.onDismiss(dialogInterface);
      Activity activity = this.getActivity();
      // The hosting activity is told of the dismissal only if it implements the dismiss listener
      // interface.
      if (activity instanceof DialogInterface.OnDismissListener) {
         ((DialogInterface.OnDismissListener)activity).onDismiss(dialogInterface);
      }

      if (this.callback != null) {
         GameSdkHelper.postResult(Result.success(this.dialog.result), this.callback);
      }

   }
}
