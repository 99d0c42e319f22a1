/*
 * Plain stand-in for the charting library used by the app. It draws the app's data plainly (no
 * axes, legend or animation; a tap shows the marker) and holds only the members the app calls
 * and that drawing reads.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {

    private final Legend legend = new Legend();
    private T data;
    private MarkerView markerView;
    protected Highlight[] highlighted;
    private String noDataText;
    private String noDataTextDescription;
    private String description;
    protected boolean touchEnabled = true;
    private float[] extraOffsets;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Takes a small default size where the parent leaves the size open. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(50f);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** New data clears the highlights. */
    public void setData(T data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public MarkerView getMarkerView() {
        return markerView;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Null clears the highlights. */
    public void highlightValues(Highlight[] highs) {
        this.highlighted = highs;
        invalidate();
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        this.noDataTextDescription = text;
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        this.extraOffsets = new float[] {left, top, right, bottom};
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }
}
