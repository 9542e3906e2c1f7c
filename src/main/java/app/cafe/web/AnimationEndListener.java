/*
 * Hides a dialog's animated view once an animation on it finishes; the start and repeat callbacks
 * are empty, so only the end of the animation has any effect.
 */
package app.cafe.web;

import android.view.View;
import android.view.animation.Animation;

public class AnimationEndListener implements Animation.AnimationListener {
   public final CafeOptions.WebDialogHelper dialog;

   public AnimationEndListener(CafeOptions.WebDialogHelper dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      // Once the animation ends the view stops taking layout space.
      this.dialog.animatedView.setVisibility(View.GONE);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }
}
