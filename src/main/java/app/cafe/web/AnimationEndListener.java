package app.cafe.web;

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
      // 8 is View.GONE, so once the animation ends the view stops taking layout space.
      this.dialog.animatedView.setVisibility(8);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }
}
