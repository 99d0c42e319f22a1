/*
 * Plain stand-in for the charting library used by the app. It draws nothing of note and holds
 * only the members the app calls.
 */
package com.github.mikephil.charting.components;

public class LimitLine {

    public enum LimitLabelPosition {
        RIGHT_BOTTOM
    }

    private final float limit;
    private String label;
    private float lineWidth;
    private float[] dashedLine;
    private LimitLabelPosition labelPosition;
    private float textSize;
    private int textColor;
    private int lineColor;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        this.dashedLine = new float[] {lineLength, spaceLength, phase};
    }

    public void setLabelPosition(LimitLabelPosition position) {
        this.labelPosition = position;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }
}
