/*
 * Plain stand-in for the charting library used by the app. It draws the app's data plainly (no
 * axes, legend or animation; a tap shows the marker) and holds only the members the app calls
 * and that drawing reads.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {

    private float sliceSpace;
    private List<Integer> colors;
    private float selectionShift;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setSliceSpace(float space) {
        this.sliceSpace = space;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setSelectionShift(float shift) {
        this.selectionShift = shift;
    }

    public List<Integer> getColors() {
        return colors;
    }
}
