/*
 * Plain stand-in for the charting library used by the app. It draws the app's data plainly (no
 * axes, legend or animation; a tap shows the marker) and holds only the members the app calls
 * and that drawing reads.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> yVals;
    private final String label;
    private boolean drawValues = true;
    private int color;
    private int valueTextColor;

    public DataSet(List<T> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
        this.label = label;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    /** Largest entry value, or 0 when there are no entries. */
    public float getYMax() {
        if (yVals.isEmpty()) {
            return 0f;
        }
        float max = yVals.get(0).getVal();
        for (T e : yVals) {
            max = Math.max(max, e.getVal());
        }
        return max;
    }

    public float getYValueSum() {
        float sum = 0f;
        for (T e : yVals) {
            sum += e.getVal();
        }
        return sum;
    }

    public List<T> getYVals() {
        return yVals;
    }

    public int getEntryCount() {
        return yVals.size();
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public int getColor() {
        return color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
