/*
 * Gives a button a press effect. On touch down it plays the button's press animation, and on touch
 * up its release animation. Each animation gets a listener that sets the scale to 0.9 or back to
 * 1.0 when it ends. The handler returns false, so the touch is not consumed and clicks still reach
 * the view.
 */
package app.screenshot;

import android.view.MotionEvent;
import android.view.View;

import com.kakaogame.promotion.share.KGAnimationButton;

public class AnimatedButtonTouchListener implements View.OnTouchListener {
    public final KGAnimationButton button;
    public AnimatedButtonTouchListener(KGAnimationButton button) {
        this.button = button;
    }
    @Override
    public boolean onTouch(View v, MotionEvent motion) {
        if (motion.getAction() == MotionEvent.ACTION_DOWN) {
            button.startAnimation(KGAnimationButton.getPressAnimation(button));
            KGAnimationButton.getPressAnimation(button).setAnimationListener(new ShrinkAnimationListener(this));
        } else if (motion.getAction() == MotionEvent.ACTION_UP) {
            button.startAnimation(KGAnimationButton.getReleaseAnimation(button));
            KGAnimationButton.getReleaseAnimation(button).setAnimationListener(new ResetScaleAnimationListener(this));
        }
        return false;
    }
}
