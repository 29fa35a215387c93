/*
 * Draws a coupon ticket: a rounded card shaded diagonally, with half-circle notches cut at the top
 * and bottom of the icon column, a shaded outline and dashed divider along those notches, a scaled
 * icon, a title and body text block, and a filled claim button at the right. onMeasure sets width,
 * height and the text column width. For an unbounded height with word wrap, it also lays out the
 * text to size the view. onDraw then runs five draw steps in a fixed order, which share width,
 * height and the mPaint field. Text comes in through the two setters, which re-measure and redraw;
 * with wrapping off, only the first line of each text is drawn, cut with "..." when it overflows.
 */
package com.lorderen.app.payment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorderen.app.payment.R;
import com.lorderen.app.payment.util.ConvertUtil;

import java.util.Vector;

/**
 * @Description: 优惠券背景渐变
 */
public class CouponView extends View {

    /**
     * Set in onMeasure and read by every draw step; drawing spans the full measured size from 0,
     * without regard to padding.
     */
    private int width;
    private int height;

    // 画笔与部分数值
    private Paint mPaint;
    private int startColor;
    private int endColor;
    private int buttonColor;

    private int radius;         // 圆角半径
    private int littleRadius;   // 小圆半径
    private int lineWidth;      // 线粗细
    private int dashWidth;      // 虚线长度
    private int dashColor;      // 虚线颜色
    private int dashStrokeWidth;// 虚线画笔宽度
    private int dashGap;        // 虚线间隔
    private int iconAreaWidth;  // icon区域宽度
    private int haveLineWidth;  // 线粗细的一半

    // 文字
    private String titleText; // 内容区域标题文字
    private int titleTextSize; // 内容区域标题文字大小
    /**
     * Only assigned while measuring an unbounded height with wrapping on.
     */
    private int titleTextHeight;
    /**
     * Left edge of both text blocks, used as the canvas translation in drawText.
     */
    private int titleTextStartX;
    private String contentText; // 内容区域正文文字
    private int contentTextSize; // 内容区域正文文字大小
    private int contentTextHeight;
    private int buttonTextSize; // 按钮文字大小

    // 标题和正文段落换行显示相关
    private TextPaint mTitleTextPaint;
    private TextPaint mContentTextPaint;
    private TextPaint mButtonTextPaint;
    /**
     * Built while measuring an unbounded wrapped height, cleared on each onMeasure, and rebuilt in
     * drawText when null; both sites create the pair together, so drawText checks only the title
     * layout.
     */
    private StaticLayout staticLayoutTitle;
    private StaticLayout staticLayoutContent;
    // 标题和正文段落一行显示相关
    private int titleTextWidth; // 内容区域文字区域宽度

    /**
     * Back the suggested minimums: mMinWidth is the icon column width, and mMinHeight comes from
     * the minHeight attribute with dimen_80 as fallback.
     */
    private float mMinWidth;
    private float mMinHeight;

    /**
     * Chooses between StaticLayout wrapping of the full texts and a single trimmed line per text.
     */
    private boolean enableWordWrap;// 标题和正文，段落是否需要强制换行

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CouponView, defStyleAttr, 0);
        enableWordWrap = typedArray.getBoolean(R.styleable.CouponView_enableWordWrap, false);
        // getDimension returns pixels, so the attribute and the dimen_80 fallback arrive in the
        // same unit.
        mMinHeight = typedArray.getDimension(R.styleable.CouponView_minHeight, getResources().getDimensionPixelOffset(R.dimen.dimen_80));

        // mMinHeight is read before this call; initView sets mMinWidth itself.
        initView();
    }

    @Override
    public int getSuggestedMinimumHeight() {
        // The float cast truncates, e.g. 80.6 becomes 80.
        return (int) mMinHeight;
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return (int) mMinWidth;
    }

    private void initView() {
        lineWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_point_5);
        // Integer half of the stroke width, so an odd width rounds down, e.g. 3 gives 1.
        haveLineWidth = lineWidth / 2;

        littleRadius = getResources().getDimensionPixelOffset(R.dimen.dimen_6_5);
        radius = getResources().getDimensionPixelOffset(R.dimen.dimen_8);
        // The icon column width doubles as the minimum width and as the x of both notch centres
        // and the dashed divider.
        mMinWidth = iconAreaWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_74_5);
        dashWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_3);
        dashStrokeWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_1);
        dashGap = getResources().getDimensionPixelOffset(R.dimen.dimen_3);

        // The card is shaded from startColor at its top-left corner to endColor at its
        // bottom-right corner.
        startColor = Color.parseColor("#FFF4ED");
        endColor = Color.parseColor("#FFEFE3");
        dashColor = Color.parseColor("#FFD8C6");
        buttonColor = Color.parseColor("#FF4B26");

        titleTextSize = ConvertUtil.sp2px(getContext(), 16.0F);
        contentTextSize = ConvertUtil.sp2px(getContext(), 12.0F);
        buttonTextSize = ConvertUtil.sp2px(getContext(), 13.0F);

        mTitleTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTitleTextPaint.setColor(getResources().getColor(R.color.BDPayTextColorPrimary));
        mTitleTextPaint.setTextSize(titleTextSize);

        mContentTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mContentTextPaint.setColor(getResources().getColor(R.color.BDPayTextColorSecondary));
        mContentTextPaint.setTextSize(contentTextSize);
        // The text starts dimen_20_5 past the icon column; onMeasure subtracts the same gap when
        // sizing the text column.
        titleTextStartX = iconAreaWidth + getResources().getDimensionPixelOffset(R.dimen.dimen_20_5);

        mButtonTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mButtonTextPaint.setColor(getResources().getColor(R.color.BDPayWhite));
        mButtonTextPaint.setTextSize(buttonTextSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Order matters: drawBg leaves a stroke paint in mPaint that drawLine uses for the
        // outline, and the later steps paint over the background.
        drawBg(canvas);
        drawLine(canvas);
        drawIcon(canvas);
        drawText(canvas);
        drawButton(canvas);
    }

    /**
     * 背景
     */
    private void drawBg(Canvas canvas) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The offscreen layer keeps the CLEAR circles to the card's own pixels: they punch
        // transparent holes in the layer, which is then composited, rather than clearing what lies
        // beneath the view.
        int sc = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        LinearGradient linearGradient = new LinearGradient(0, 0, width, height, startColor, endColor, Shader.TileMode.MIRROR);
        mPaint.setShader(linearGradient);
        mPaint.setAntiAlias(true);
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, mPaint);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Circles centred on the top and bottom edges at the icon column's x, so only their inner
        // halves fall inside the card and become the notches.
        canvas.drawCircle(iconAreaWidth, 0, littleRadius, mPaint);
        canvas.drawCircle(iconAreaWidth, height, littleRadius, mPaint);
        mPaint.setXfermode(null);
        canvas.restoreToCount(sc);

        // Left in mPaint for drawLine: a stroke shaded from left to right across the width.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);//设置画笔为空心
        mPaint.setStrokeWidth(lineWidth);
        int lineStartColor = Color.parseColor("#FFF4ED");
        int lineEndColor = Color.parseColor("#FFE6D6");
        LinearGradient linearGradientLine = new LinearGradient(0, 0, width, 0, new int[]{lineStartColor, lineEndColor}, null, Shader.TileMode.MIRROR);
        mPaint.setShader(linearGradientLine);
    }

    /**
     * 线
     */
    private void drawLine(Canvas canvas) {
        Path path = new Path();
        // The outline is traced clockwise from the left edge just below the top-left corner; each
        // corner is a quarter arc in a 2*radius box, and each notch is a half circle around its
        // centre.
        path.moveTo(0, radius);

        RectF rectF1 = new RectF(0, 0, radius * 2, radius * 2);
        // arcTo without forceMoveTo joins the current point to the arc start with a straight
        // segment, so the line ending at iconAreaWidth - 2*littleRadius is carried on to the
        // notch's left end.
        path.arcTo(rectF1, -180, 90);
        path.lineTo(iconAreaWidth - 2 * littleRadius, 0);
        RectF rectF3 = new RectF(iconAreaWidth - littleRadius, -littleRadius, iconAreaWidth + littleRadius, littleRadius);
        // Angles grow clockwise with y pointing down; starting at 180 (the left end) and sweeping
        // -180 passes through 90, littleRadius below the top edge, so the curve bends into the
        // card.
        path.arcTo(rectF3, 180, -180);
        // moveTo starts a new subpath haveLineWidth short of the notch's right end, so no segment
        // links the arc's end to it.
        path.moveTo(iconAreaWidth + littleRadius - haveLineWidth, 0);
        path.lineTo(width - radius, 0);

        RectF rectF2 = new RectF(width - radius * 2, 0, width, radius * 2);
        path.arcTo(rectF2, -90, 90);
        path.lineTo(width, height - radius);

        RectF rectF4 = new RectF(width - radius * 2, height - radius * 2, width, height);
        path.arcTo(rectF4, 0, 90);
        path.lineTo(iconAreaWidth + littleRadius, height);

        RectF rectF5 = new RectF(iconAreaWidth - littleRadius, height - littleRadius, iconAreaWidth + littleRadius, height + littleRadius);
        // Starts at 0 (the right end) and sweeps -180 through 270, littleRadius above the bottom
        // edge.
        path.arcTo(rectF5, 0, -180);
        path.moveTo(iconAreaWidth - littleRadius + haveLineWidth, height);
        path.lineTo(radius, height);
        RectF rectF6 = new RectF(0, height - radius * 2, radius * 2, height);
        path.arcTo(rectF6, 90, 90);
        path.lineTo(0, radius);

        // The stroke is centred on the path, so along the outer edges half of it falls outside the
        // view bounds.
        canvas.drawPath(path, mPaint);

        Path dashPath = new Path();
        // The divider sits at the notch x and stops dimen_3 short of each notch's inner point,
        // e.g. littleRadius 13 and dimen_3 6 give y from 19 to height - 19.
        dashPath.moveTo(iconAreaWidth, littleRadius + getResources().getDimensionPixelOffset(R.dimen.dimen_3));
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);  //设置画笔为空心
        mPaint.setColor(dashColor);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(dashStrokeWidth);
        // Dash and gap lengths alternate from phase 0, so the first dash begins at the top end.
        DashPathEffect effects = new DashPathEffect(new float[]{dashWidth, dashGap}, 0);
        mPaint.setPathEffect(effects);
        dashPath.lineTo(iconAreaWidth, height - littleRadius - getResources().getDimensionPixelOffset(R.dimen.dimen_3));
        canvas.drawPath(dashPath, mPaint);
    }

    /**
     * 优惠券的图标
     */
    private void drawIcon(Canvas canvas) {
        Drawable icon = ContextCompat.getDrawable(getContext(), R.mipmap.ic_ad_coupon);
        int intrinsicWidth = icon.getIntrinsicWidth();
        int intrinsicHeight = icon.getIntrinsicHeight();
        int displayWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_44);
        // The height is scaled to keep the icon's aspect ratio at a fixed width: a 120×90 icon at
        // width 88 gives 88*90/120 = 66.
        int displayHeight = intrinsicHeight * displayWidth / intrinsicWidth;
        // Centred in the icon column and vertically; integer halving drops a pixel from odd sizes.
        icon.setBounds(iconAreaWidth / 2 - displayWidth / 2, height / 2 - displayHeight / 2, iconAreaWidth / 2 + displayWidth / 2, height / 2 + displayHeight / 2);
        icon.draw(canvas);
    }

    /**
     * 内容区域文字
     */
    private void drawText(Canvas canvas) {

        if (enableWordWrap) {
            // An exact or at-most height is not measured from the text, so the wrapped blocks are
            // laid out here at the measured column width.
            if (staticLayoutTitle == null) {
                // Both layouts use titleTextWidth, the same column width that onMeasure set.
                staticLayoutTitle = new StaticLayout(titleText, mTitleTextPaint, titleTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0F, true);
                staticLayoutContent = new StaticLayout(contentText, mContentTextPaint, titleTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0F, true);
            }
            // 根据内容高度来计算垂直居中显示
            int textHeight = staticLayoutTitle.getHeight() + staticLayoutContent.getHeight()+ getResources().getDimensionPixelOffset(R.dimen.dimen_8);
            // Centres the block: height 200, title 44, content 34 and dimen_8 of 8 give textHeight
            // 86 and startY 57.
            int startY = (height - textHeight) / 2;

            canvas.save();
            canvas.translate(titleTextStartX, startY);
            staticLayoutTitle.draw(canvas);
            // Moves past the title plus the dimen_8 spacing, the same gap counted in textHeight.
            canvas.translate(0, staticLayoutTitle.getHeight() + getResources().getDimensionPixelOffset(R.dimen.dimen_8));
            staticLayoutContent.draw(canvas);
            canvas.restore();
        } else {
            // Breaks each text at the column width; only the first line is drawn, and a second
            // line marks the text as too long.
            Vector<String> titleLines = getTextLinesVector(mTitleTextPaint, titleText, mTitleTextPaint.measureText(titleText), (float) titleTextWidth);
            Vector<String> contentLines = getTextLinesVector(mContentTextPaint, contentText, mContentTextPaint.measureText(contentText), (float) titleTextWidth);
            String finalTitleText = "";
            String finalContentText = "";
            // Width of one '.' in each paint; three of them are the room "..." needs.
            float[] widthsTitleForDot = new float[1];
            float[] widthsContentForDot = new float[1];
            mTitleTextPaint.getTextWidths(".", widthsTitleForDot);
            mContentTextPaint.getTextWidths(".", widthsContentForDot);
            if (titleLines != null && !titleLines.isEmpty()) {
                finalTitleText = titleLines.get(0);
                if (titleLines.size() > 1) {
                    int lengthTitle = finalTitleText.length();
                    float sumTitle = 0;
                    // Walks back from the end, summing glyph widths until they pass three dot
                    // widths, then cuts those glyphs and appends "...": with a dot of 5 and glyphs
                    // of 12, one glyph (12) is not enough, two (24) are, so the last two go.
                    for (int i = lengthTitle; i > 0; i--) {
                        float[] widthsTitle = new float[1];
                        String str = String.valueOf(finalTitleText.charAt(i - 1));
                        mTitleTextPaint.getTextWidths(str, widthsTitle);
                        sumTitle += widthsTitle[0];
                        if (sumTitle > widthsTitleForDot[0] * 3) {
                            finalTitleText = finalTitleText.substring(0, i - 1) + "...";
                            break;
                        }
                    }
                }
            }
            if (contentLines != null && !contentLines.isEmpty()) {
                finalContentText = contentLines.get(0);
                if (contentLines.size() > 1) {
                    int lengthContent = finalContentText.length();
                    float sumContent = 0;
                    // Same trimming for the body text, measured with the content paint.
                    for (int i = lengthContent; i > 0; i--) {
                        float[] widthsContent = new float[1];
                        String str = String.valueOf(finalContentText.charAt(i - 1));
                        mContentTextPaint.getTextWidths(str, widthsContent);
                        sumContent += widthsContent[0];
                        if (sumContent > widthsContentForDot[0] * 3) {
                            finalContentText = finalContentText.substring(0, i - 1) + "...";
                            break;
                        }
                    }
                }
            }

            canvas.save();
            // drawText takes a baseline. The content baseline sits below the title's by the
            // title's bounds height plus dimen_8, so the two lines span twice that height plus
            // dimen_8, centred in the view.
            int titleTextBoundsHeight = getTextHeight(finalTitleText, mTitleTextPaint);
            // Example: height 200, bounds height 30 and dimen_8 of 8 put the title baseline at
            // (200-60-8)/2+30 = 96 and the content baseline at 96+38 = 134.
            canvas.translate(titleTextStartX, (height - titleTextBoundsHeight * 2 - getResources().getDimensionPixelOffset(R.dimen.dimen_8)) / 2 + titleTextBoundsHeight);
            canvas.drawText(finalTitleText, 0, 0, mTitleTextPaint);
            canvas.translate(0, titleTextBoundsHeight + getResources().getDimensionPixelOffset(R.dimen.dimen_8));
            canvas.drawText(finalContentText, 0, 0, mContentTextPaint);
            canvas.restore();
        }
    }

    /**
     * 画按钮
     */
    private void drawButton(Canvas canvas) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(buttonColor);
        mPaint.setAntiAlias(true);
        int buttonWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_60);
        int buttonHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_22);
        // The button's right edge sits dimen_12 in from the view's right edge, and the button is
        // centred vertically.
        int buttonStartX = width - buttonWidth - getResources().getDimensionPixelOffset(R.dimen.dimen_12);
        int buttonStartY = (height - buttonHeight) / 2;
        RectF rectF1 = new RectF(buttonStartX, buttonStartY, buttonStartX + buttonWidth, buttonStartY + buttonHeight);
        // This local radius hides the field and sets only the button's corners.
        float radius = getResources().getDimensionPixelOffset(R.dimen.dimen_20);
        canvas.drawRoundRect(rectF1, radius, radius, mPaint);
        String text = "领取";
        Paint.FontMetricsInt fontMetrics = mButtonTextPaint.getFontMetricsInt();
        // Centres the font's top-to-bottom box in the button: top 100, bottom 122, fm.top -14 and
        // fm.bottom 4 give baseline (222+14-4)/2 = 116, so the box spans 102 to 120 around the
        // centre 111.
        int baseline = (int) ((rectF1.bottom + rectF1.top - fontMetrics.bottom - fontMetrics.top) / 2);
        float textWidth = mButtonTextPaint.measureText(text);
        // Centred horizontally using the measured width of the label.
        canvas.drawText(text, rectF1.centerX() - textWidth / 2, baseline, mButtonTextPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is measured first because titleTextWidth depends on it, and the wrapped height
        // measure reads titleTextWidth.
        width = measure(widthMeasureSpec, true);
        // The text column is the width left after the icon area, the gap before the text, the
        // button and a dimen_12 margin on each side of it. For example, 400 - 75 - 20 - 60 - 24 =
        // 221. The wrapped height below is laid out at this width; otherwise drawText lays the
        // blocks out again.
        titleTextWidth = width - iconAreaWidth - getResources().getDimensionPixelOffset(R.dimen.dimen_20_5)
                - getResources().getDimensionPixelOffset(R.dimen.dimen_60) - getResources().getDimensionPixelOffset(R.dimen.dimen_12) * 2;
        // Forces the wrapped layouts to be rebuilt at the new width, either in the height measure
        // below or in drawText.
        staticLayoutTitle = null;
        height = measure(heightMeasureSpec, false);
        setMeasuredDimension(width, height);
    }

    /**
     * 根据所给的值，决定数值是多少
     */
    private int measure(int measureSpec, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int val = MeasureSpec.getSize(measureSpec);
        int padding;
        // Padding counts only when the size is not exact.
        padding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY) {
            result = val;
        } else {
            result = isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight();
            result += padding;
            if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    // An at-most width takes the larger value, so the view fills the offered
                    // width: minimum 150 offered 400 gives 400. An at-most height takes the
                    // smaller: minimum 160 offered 120 gives 120.
                    result = Math.max(result, val);
                } else {
                    result = Math.min(result, val);
                }
            } else if (mode == MeasureSpec.UNSPECIFIED) {
                // Only an unbounded height with wrapping measures the text; the layouts built here
                // are kept for drawText.
                if (!isWidth && enableWordWrap) {
                    // 需要标题和正文换行，按两段文字的高度计算
                    staticLayoutTitle = new StaticLayout(titleText, mTitleTextPaint, titleTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0F, true);
                    titleTextHeight = staticLayoutTitle.getHeight();
                    staticLayoutContent = new StaticLayout(contentText, mContentTextPaint, titleTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0F, true);
                    contentTextHeight = staticLayoutContent.getHeight();
                    // Example: title 44, content 34, dimen_8 of 8 and default_padding 16 give 118,
                    // so a minimum of 160 wins.
                    result = Math.max(result, titleTextHeight + contentTextHeight + getResources().getDimensionPixelOffset(R.dimen.dimen_8) + getResources().getDimensionPixelOffset(R.dimen.default_padding) * 2);
                }
            }
        }

        return result;
    }

    /**
     * 测量文字高度
     */
    private int getTextHeight(String str, Paint paint) {
        Rect rect = new Rect();
        // Bounds of the actual glyphs, so the height depends on the characters; an empty string
        // gives 0.
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    /**
     * 获取文字的高度
     */
    private float getFontHeight(TextPaint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The full font box, independent of the text.
        return fm.bottom - fm.top;
    }

    /**
     * 设置正文文字
     */
    public void setContentText(String contentText) {
        // Measured again, so the wrapped blocks and the height follow the new text.
        this.contentText = contentText;
        requestLayout();
        invalidate();
    }

    /**
     * 设置标题文字
     */
    public void setTitleText(String titleText) {
        // requestLayout sends the view through onMeasure, dropping the cached layouts; invalidate
        // then redraws with the new title.
        this.titleText = titleText;
        requestLayout();
        invalidate();
    }

    /**
     * 获取文字行数容器通用方法
     */
    public Vector<String> getTextLinesVector(TextPaint tp, String text, float measuredWidth, float viewWidth) {
        Vector<String> lines = new Vector<>();
        float fontHeight = getFontHeight(tp);
        // Caps the line count at measuredWidth over the font height, e.g. 480 over 24 gives 20;
        // the loop stops once that many lines are collected.
        int rows = (int) (measuredWidth / fontHeight); //最多取的行数
        char[] chars = text.toCharArray();//文本内容数组
        float[] widths = new float[1];//当前字符宽度
        int length = chars.length; //文本总长度
        int rowIndexFormer = 0;//每行在数组内首个索引
        int rowIndex = 0; //已取的行数
        int current = 0; //当前行已显示文字的宽度

        for (int i = 0; i < length; i++) {
            char c = chars[i];
            tp.getTextWidths(String.valueOf(c), widths);
            // A newline ends the line without being included in it, and the next line starts after
            // it.
            if (c == '\n') {
                rowIndex++;
                current = 0;
                lines.addElement(text.substring(rowIndexFormer, i));
                rowIndexFormer = i + 1;
            } else {
                // Each glyph width is rounded up before being added to the int sum.
                current += (int) Math.ceil(widths[0]);
                // Overflow example: column 221 and glyphs of 16 fit 13 glyphs (208); the 14th
                // makes 224, so a 13-glyph line is stored and i-- re-measures that glyph as the
                // first of the next line.
                if (current > viewWidth) {
                    rowIndex++;
                    current = 0;
                    lines.addElement(text.substring(rowIndexFormer, i));
                    rowIndexFormer = i;
                    i--;
                } else {
                    // When the last glyph fits, the rest of the text becomes the final line.
                    if (i == length - 1) {
                        rowIndex++;
                        lines.addElement(text.substring(rowIndexFormer, length));
                    }
                }
            }
            if (rowIndex == rows) break;
        }
        // Lines come back in order and may stop early once the rows cap is reached.
        return lines;
    }

}
