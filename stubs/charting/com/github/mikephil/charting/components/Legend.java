/*
 * Plain stand-in for the charting library used by the app. It draws the app's data plainly (no
 * axes, legend or animation; a tap shows the marker) and holds only the members the app calls
 * and that drawing reads.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public enum LegendPosition {
        PIECHART_CENTER, LEFT_OF_CHART
    }

    public enum LegendForm {
        LINE
    }

    private LegendPosition position;
    private LegendForm form;
    private float formSize;
    private float xEntrySpace;
    private float yEntrySpace;
    private int textColor;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float size) {
        this.formSize = size;
    }

    public void setXEntrySpace(float space) {
        this.xEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        this.yEntrySpace = space;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }
}
