/*
 * Answers a yes/no result by launching the system image picker from the holder's owning activity.
 */
package app.cafe.web;

import android.content.Intent;
import android.provider.MediaStore;

import app.bridge.Result;
import app.bridge.ResultCallback;

public class ImagePickHandler implements ResultCallback<Boolean> {
   public final CafeOptions.PickerHolder holder;

   public ImagePickHandler(CafeOptions.PickerHolder holder) {
      this.holder = holder;
   }

   // Opens the gallery picker when the result is a successful "true".
   @Override
   public void deliver(Result<Boolean> result) {
      if (result.isSuccess() && result.getData().booleanValue()) {
         Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
         intent.setType("image/*");
         // The chosen image returns through the activity's onActivityResult under request code
         // 999, so that handler must check for the same code.
         this.holder.owner.activity.startActivityForResult(intent, 999);
      }

   }
}
