// Stand-in for XPopup's TranslateAnimator: slides the content in from the top or bottom edge.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class TranslateAnimator extends PopupAnimator {
    public TranslateAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    private float hidden() {
        // All but TranslateFromTop slide vertically here; XPopup moves TranslateFromLeft and
        // TranslateFromRight sideways.
        return popupAnimation == PopupAnimation.TranslateFromTop ? -targetView.getBottom() : targetView.getHeight();
    }

    @Override
    public void initAnimator() {
        targetView.setTranslationY(hidden());
    }

    @Override
    public void animateShow() {
        targetView.animate().translationY(0f).setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().translationY(hidden()).setDuration(animationDuration).start();
    }
}
