/*
 * Plain stand-in for the charting library used by the app. It draws nothing of note and holds
 * only the members the app calls.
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
}
