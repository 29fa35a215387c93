// Part of the MagicIndicator stand-in: follows the pager between the titles' positions; the
// indicators below draw at the span it works out.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public abstract class TrackingIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode;
    private List<PositionData> positions;
    protected int position;
    private float offset;

    protected TrackingIndicator(Context context) {
        super(context);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /** Left and right of the span under the current page, or null before the titles are laid out. */
    protected float[] span(float exactWidth) {
        if (positions == null || positions.isEmpty()) return null;
        PositionData a = positions.get(Math.min(position, positions.size() - 1));
        PositionData b = positions.get(Math.min(position + 1, positions.size() - 1));
        float[] from = edges(a, exactWidth), to = edges(b, exactWidth);
        return new float[]{from[0] + (to[0] - from[0]) * offset, from[1] + (to[1] - from[1]) * offset};
    }

    private float[] edges(PositionData data, float exactWidth) {
        if (mode == MODE_WRAP_CONTENT) return new float[]{data.mContentLeft, data.mContentRight};
        if (mode == MODE_EXACTLY) {
            float center = (data.mLeft + data.mRight) / 2f;
            return new float[]{center - exactWidth / 2, center + exactWidth / 2};
        }
        return new float[]{data.mLeft, data.mRight};
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }
}
