// Stands in for the BGABadgeLinearLayout that BGABadgeView's processor generates: a LinearLayout that
// can show a red dot badge at its top right corner.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BGABadgeLinearLayout extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showBadge;

    public BGABadgeLinearLayout(Context context) {
        this(context, null);
    }

    public BGABadgeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes in attrs are ignored, so the badge is always a red dot at the top right,
        // whereas the generated class takes its badge settings from them.
        paint.setColor(Color.RED);
    }

    public void showCirclePointBadge() {
        showBadge = true;
        invalidate();
    }

    public void hiddenBadge() {
        showBadge = false;
        invalidate();
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!showBadge) return;
        float radius = 4 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(getWidth() - radius, radius, radius, paint);
    }
}
