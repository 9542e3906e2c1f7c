package com.kakaogame.promotion.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

/**
 * A button that shrinks while pressed: a() is its press animation, b() its release animation
 * (one instance each, so a listener set after starting one applies to it).
 */
public class KGAnimationButton extends Button {
    public Animation pressAnimation;
    public Animation releaseAnimation;

    public KGAnimationButton(Context context) {
        super(context);
    }

    public KGAnimationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Animation getPressAnimation(KGAnimationButton button) {
        if (button.pressAnimation == null) {
            button.pressAnimation = scale(1.0f, 0.9f);
        }
        return button.pressAnimation;
    }

    public static Animation getReleaseAnimation(KGAnimationButton button) {
        if (button.releaseAnimation == null) {
            button.releaseAnimation = scale(0.9f, 1.0f);
        }
        return button.releaseAnimation;
    }

    static Animation scale(float from, float to) {
        Animation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        return animation;
    }
}
