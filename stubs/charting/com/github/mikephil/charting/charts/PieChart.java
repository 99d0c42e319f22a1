/*
 * Plain stand-in for the charting library used by the app. It draws the app's data plainly (no
 * axes, legend or animation; a tap shows the marker) and holds only the members the app calls
 * and that drawing reads.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * There is no touch handling, so slices are never highlighted or rotated by taps or drags,
 * whatever setRotationEnabled says, unlike the library.
 */
public class PieChart extends Chart<PieData> {

    private CharSequence centerText;
    private float centerTextSize;
    private int centerTextColor;
    private boolean drawCenterText = true;
    private boolean holeColorTransparent;
    private boolean drawHoleEnabled = true;
    private float holeRadius;
    private float transparentCircleRadius;
    private float rotationAngle;
    private boolean rotationEnabled = true;
    private boolean usePercentValues;
    private boolean drawSliceText = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextSize(float size) {
        this.centerTextSize = size;
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setHoleColorTransparent(boolean enabled) {
        this.holeColorTransparent = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHoleEnabled = enabled;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        this.drawSliceText = enabled;
    }

    /** Draws a slice per entry in proportion to its value, the hole, and the centre text. */
    @Override
    protected void onDraw(Canvas canvas) {
        PieData data = getData();
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(10);
        if (data == null || radius <= 0) {
            return;
        }
        float hole = drawHoleEnabled ? radius * holeRadius / 100f : 0f;
        float ring = radius - hole;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float middle = radius - ring / 2;
        RectF oval = new RectF(cx - middle, cy - middle, cx + middle, cy + middle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        PieDataSet set = data.getDataSets().get(0);
        List<Integer> colors = set.getColors();
        float sum = data.getYValueSum();
        float angle = rotationAngle;
        // Only arcs are drawn: no slice labels or values and no translucent ring round the hole,
        // although the library draws these as drawSliceText, setUsePercentValues and the
        // transparent circle radius ask.
        for (int i = 0; i < set.getEntryCount() && sum > 0; i++) {
            float sweep = 360f * set.getYVals().get(i).getVal() / sum;
            paint.setColor(colors.get(i % colors.size()));
            canvas.drawArc(oval, angle, sweep, false, paint);
            angle += sweep;
        }
        if (drawCenterText && centerText != null) {
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(centerTextColor);
            textPaint.setTextSize(dp(centerTextSize));
            int width = (int) (2 * (drawHoleEnabled ? hole : radius));
            StaticLayout text = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - text.getHeight() / 2f);
            text.draw(canvas);
            canvas.restore();
        }
    }
}
