/*
 * When the press animation of AnimatedButtonTouchListener's button ends, the button's scale is
 * held at 0.9 on both axes, so it stays shrunk until the release animation resets it.
 */
package app.screenshot;

import android.view.animation.Animation;

public class ShrinkAnimationListener implements Animation.AnimationListener {
    public final AnimatedButtonTouchListener owner;
    public ShrinkAnimationListener(AnimatedButtonTouchListener owner) {
        this.owner = owner;
    }
    @Override
    public void onAnimationEnd(Animation arg0) {
        owner.button.setScaleX(0.9f);
        owner.button.setScaleY(0.9f);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
