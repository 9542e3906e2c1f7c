/*
 * When the release animation of AnimatedButtonTouchListener's button ends, the button's scale goes
 * back to 1.0 on both axes, undoing the 0.9 set after a press.
 */
package app.screenshot;

import android.view.animation.Animation;

public class ResetScaleAnimationListener implements Animation.AnimationListener {
    public final AnimatedButtonTouchListener owner;
    public ResetScaleAnimationListener(AnimatedButtonTouchListener owner) {
        this.owner = owner;
    }
    @Override
    public void onAnimationEnd(Animation arg0) {
        owner.button.setScaleX(1.0f);
        owner.button.setScaleY(1.0f);
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    @Override
    public void onAnimationStart(Animation animation) {
    }
}
