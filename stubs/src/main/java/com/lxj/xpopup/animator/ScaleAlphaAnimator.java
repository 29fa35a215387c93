// Stand-in for XPopup's ScaleAlphaAnimator: grows and fades the content in from a corner or the centre.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class ScaleAlphaAnimator extends PopupAnimator {
    public ScaleAlphaAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void initAnimator() {
        // Only ScaleAlphaFromRightTop gets a corner pivot, and other corner animations grow from
        // the centre, unlike XPopup, which pivots at the named corner.
        boolean rightTop = popupAnimation == PopupAnimation.ScaleAlphaFromRightTop;
        targetView.setPivotX(rightTop ? targetView.getWidth() : targetView.getWidth() / 2f);
        targetView.setPivotY(rightTop ? 0 : targetView.getHeight() / 2f);
        targetView.setScaleX(0.85f);
        targetView.setScaleY(0.85f);
        targetView.setAlpha(0f);
    }

    @Override
    public void animateShow() {
        targetView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().scaleX(0.85f).scaleY(0.85f).alpha(0f).setDuration(animationDuration).start();
    }
}
