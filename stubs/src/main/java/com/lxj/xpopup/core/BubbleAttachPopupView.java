// Stand-in for XPopup's BubbleAttachPopupView: the layout sits in a bubble drawn just below the
// Builder's atView, with an arrow pointing at the view's centre.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public class BubbleAttachPopupView extends BasePopupView {
    private int bubbleBgColor = Color.WHITE, bubbleShadowSize, bubbleShadowColor = 0x33000000, bubbleRadius;
    private int arrowWidth, arrowHeight, arrowRadius;
    private float arrowX;
    private Bubble bubble;

    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected View addContent() {
        bubble = new Bubble(getContext());
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bubble, true);
        addView(bubble, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bubble;
    }

    @Override
    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        if (bubble == null || anchor == null) return;
        int[] self = new int[2], at = new int[2];
        getLocationOnScreen(self);
        anchor.getLocationOnScreen(at);
        float centerX = at[0] - self[0] + anchor.getWidth() / 2f;
        float x = Math.max(0, Math.min(centerX - bubble.getWidth() / 2f, getWidth() - bubble.getWidth()));
        bubble.setX(x);
        // The bubble always goes below the anchor, even when there is no room there. XPopup's
        // BubbleAttachPopupView shows it above the anchor when the space below is too small.
        bubble.setY(at[1] - self[1] + anchor.getHeight());
        arrowX = centerX - x;
        bubble.invalidate();
    }

    private BubbleAttachPopupView update() {
        if (bubble != null) {
            bubble.setPadding(bubbleShadowSize, bubbleShadowSize + arrowHeight, bubbleShadowSize, bubbleShadowSize);
            bubble.invalidate();
        }
        return this;
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleBgColor = color;
        return update();
    }

    public BubbleAttachPopupView setBubbleShadowSize(int size) {
        bubbleShadowSize = size;
        return update();
    }

    public BubbleAttachPopupView setBubbleShadowColor(int color) {
        bubbleShadowColor = color;
        return update();
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubbleRadius = radius;
        return update();
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        arrowWidth = width;
        return update();
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        arrowHeight = height;
        return update();
    }

    public BubbleAttachPopupView setArrowRadius(int radius) {
        arrowRadius = radius;
        return update();
    }

    private class Bubble extends FrameLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Bubble(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float s = bubbleShadowSize, top = s + arrowHeight;
            Path path = new Path();
            path.addRoundRect(new RectF(s, top, getWidth() - s, getHeight() - s), bubbleRadius, bubbleRadius, Path.Direction.CW);
            if (arrowHeight > 0) {
                Path arrow = new Path();
                arrow.moveTo(arrowX - arrowWidth / 2f, top + arrowRadius);
                arrow.lineTo(arrowX, s);
                arrow.lineTo(arrowX + arrowWidth / 2f, top + arrowRadius);
                arrow.close();
                path.op(arrow, Path.Op.UNION);
            }
            paint.setColor(bubbleBgColor);
            paint.setShadowLayer(s, 0, 0, bubbleShadowColor);
            canvas.drawPath(path, paint);
        }
    }
}
