/*
 * Draws a coupon ticket shape. It is a diagonal gradient rectangle with rounded corners, with
 * half-circle notches cut into the top and bottom edges at x = textWidth. The shape gets a thin
 * outline that follows the notches and a dashed vertical divider between them. All sizes come from
 * dimension resources and all colors are fixed in initView, and there are no setters. The measured
 * size is the ticket plus a moveX and moveY margin on each side, whatever the parent asks for.
 * onDraw first paints and cuts the fill on its own layer, then hands the canvas to drawLine for
 * the outline and the divider.
 */
package com.lorderen.app.payment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorderen.app.payment.R;

public class CouponDialogView extends View {
    private int startColor;
    private int endColor;
    private int lineColor;
    private int dashColor;
    private int height;
    private int width;
    private int textWidth;
    private int radius;
    private int littleRadius;
    private Paint mPaint;
    private int lineWidth;
    private int haveLineWidth;
    private int moveX;
    private int moveY;
    private int dashWidth;
    private int dashGap;

    public CouponDialogView(Context context) {
        this(context, null);
    }

    public CouponDialogView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponDialogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        initView();
    }

    private void initView() {
        lineWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_point_5);
        // Half the stroke width, used in drawLine to start the path again just short of each
        // notch's end so the separate pieces of the outline meet.
        haveLineWidth = lineWidth / 2;
        littleRadius = getResources().getDimensionPixelOffset(R.dimen.dimen_4);
        moveX = getResources().getDimensionPixelOffset(R.dimen.dimen_18);
        moveY = getResources().getDimensionPixelOffset(R.dimen.dimen_12);
        width = getResources().getDimensionPixelOffset(R.dimen.dimen_259);
        height = getResources().getDimensionPixelOffset(R.dimen.dimen_68);
        radius = getResources().getDimensionPixelOffset(R.dimen.dimen_8);
        textWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_65);
        dashWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_point_81);
        dashGap = getResources().getDimensionPixelOffset(R.dimen.dimen_4_86);
        startColor = Color.parseColor("#FFFFEFE3");
        endColor = Color.parseColor("#FFFFF5F0");
        lineColor = Color.parseColor("#FFE6D6");
        dashColor = Color.parseColor("#FE4835");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs and always takes the ticket size plus both margins. For
        // example, with width 259 and moveX 18 pixels, the measured width is 259 + 36 = 295.
        setMeasuredDimension(width + moveX * 2, height + moveY * 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Shifts the drawing by moveX and moveY so the ticket sits inside the margins counted into
        // the measured size above.
        canvas.translate(moveX, moveY);
        canvas.save();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The offscreen layer limits the CLEAR cuts below to the ticket's own pixels. Without it
        // they could erase whatever is already drawn beneath the view. restoreToCount then blends
        // the layer back.
        int sc = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        // The gradient runs from the top-left corner to the bottom-right corner. The mirror tile
        // mode only matters outside that span, which the rectangle never reaches.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, width, height, startColor, endColor, Shader.TileMode.MIRROR);
        mPaint.setShader(mLinearGradient);
        mPaint.setAntiAlias(true);
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Circles centered exactly on the top and bottom edges erase half discs of radius
        // littleRadius, which forms the two notches on the divider line.
        canvas.drawCircle(textWidth, 0, littleRadius, mPaint);
        canvas.drawCircle(textWidth, height, littleRadius, mPaint);
        // The transfer mode is cleared before the layer is restored so the CLEAR mode does not
        // apply to any later drawing with this paint.
        mPaint.setXfermode(null);
        canvas.restoreToCount(sc);
        // A new paint drops the gradient shader so the outline is a plain color stroke.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(lineWidth);
        mPaint.setColor(lineColor);
        drawLine(canvas);
    }

    /**
     * Traces the outline clockwise, starting from the left edge just below the top-left corner.
     * Each notch arc uses a negative sweep so it curves into the ticket. On top it goes from angle
     * 180 to 0 through 90, which is the lowest point since y grows downward. On the bottom it goes
     * from 0 to -180 through -90, the highest point.
     */
    private void drawLine(Canvas canvas) {
        Path mPath = new Path();
        mPath.moveTo(0, radius);
        mPath.arcTo(new RectF(0, 0, radius * 2, radius * 2), -180, 90);
        // arcTo without forceMoveTo joins the end of this line straight to the arc's start at
        // textWidth - littleRadius, so the top edge reaches the notch.
        mPath.lineTo(textWidth - littleRadius * 2, 0);
        mPath.arcTo(new RectF(textWidth - littleRadius, -littleRadius, textWidth + littleRadius, littleRadius), 180, -180);
        // Starts a new piece just left of the notch's right end, overlapping by half a stroke so
        // no gap shows where the two strokes meet.
        mPath.moveTo(textWidth + littleRadius - haveLineWidth, 0);
        mPath.lineTo(width - radius, 0);
        mPath.arcTo(new RectF(width - radius * 2, 0, width, radius * 2), -90, 90);
        mPath.lineTo(width, height - radius);
        mPath.arcTo(new RectF(width - radius * 2, height - radius * 2, width, height), 0, 90);
        mPath.lineTo(textWidth + littleRadius, height);
        mPath.arcTo(new RectF(textWidth - littleRadius, height - littleRadius, textWidth + littleRadius, height + littleRadius), 0, -180);
        // Again starts half a stroke inside the notch's left end, so the bottom edge continues
        // without a visible seam.
        mPath.moveTo(textWidth - littleRadius + haveLineWidth, height);
        mPath.lineTo(radius, height);
        mPath.arcTo(new RectF(0, height - radius * 2, radius * 2, height), 90, 90);
        mPath.lineTo(0, radius);
        canvas.drawPath(mPath, mPaint);
        Path mPathDash = new Path();
        // The divider starts littleRadius plus a small gap below the top edge and ends the same
        // distance above the bottom, which keeps it clear of both notches.
        mPathDash.moveTo(textWidth, littleRadius + getResources().getDimensionPixelOffset(R.dimen.dimen_3));
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(dashColor);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(dashWidth);
        // Each dash is as long as the stroke is wide and is followed by a gap of dashGap. For
        // example, a 1-pixel dash with a 5-pixel gap repeats every 6 pixels down the divider.
        DashPathEffect effects = new DashPathEffect(new float[]{dashWidth, dashGap}, 0);
        mPaint.setPathEffect(effects);
        mPathDash.lineTo(textWidth, height - littleRadius - getResources().getDimensionPixelOffset(R.dimen.dimen_3));
        canvas.drawPath(mPathDash, mPaint);
    }
}
