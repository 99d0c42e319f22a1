/*
 * Plain stand-in for the charting library used by the app. It draws the app's data plainly (no
 * axes, legend or animation; a tap shows the marker) and holds only the members the app calls
 * and that drawing reads.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase {

    private int textColor;
    private int gridColor;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }
}
