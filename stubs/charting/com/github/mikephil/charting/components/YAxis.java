/*
 * Plain stand-in for the charting library used by the app. It draws the app's data plainly (no
 * axes, legend or animation; a tap shows the marker) and holds only the members the app calls
 * and that drawing reads.
 */
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {

    private final List<LimitLine> limitLines = new ArrayList<LimitLine>();
    private boolean startAtZero = true;
    private float axisMinValue = Float.NaN;
    private float axisMaxValue = Float.NaN;

    public void setStartAtZero(boolean enabled) {
        this.startAtZero = enabled;
    }

    public void setAxisMinValue(float min) {
        this.axisMinValue = min;
    }

    public void setAxisMaxValue(float max) {
        this.axisMaxValue = max;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    /** NaN until the app sets it. */
    public float getAxisMinValue() {
        return axisMinValue;
    }

    /** NaN until the app sets it. */
    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }
}
