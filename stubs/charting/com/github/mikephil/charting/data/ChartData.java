/*
 * Plain stand-in for the charting library used by the app. It draws the app's data plainly (no
 * axes, legend or animation; a tap shows the marker) and holds only the members the app calls
 * and that drawing reads.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

    private final List<String> xVals;
    private final List<T> dataSets;

    public ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    /** Passes the flag on to every data set. */
    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    /** Largest value over all data sets, or 0 when there are no entries. */
    public float getYMax() {
        boolean found = false;
        float max = 0f;
        for (T set : dataSets) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            max = found ? Math.max(max, set.getYMax()) : set.getYMax();
            found = true;
        }
        return max;
    }

    public float getYValueSum() {
        float sum = 0f;
        for (T set : dataSets) {
            sum += set.getYValueSum();
        }
        return sum;
    }

    public int getYValCount() {
        int count = 0;
        for (T set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** Sum of all values divided by their count, or 0 when there are no entries. */
    public float getAverage() {
        int count = getYValCount();
        return count == 0 ? 0f : getYValueSum() / count;
    }
}
