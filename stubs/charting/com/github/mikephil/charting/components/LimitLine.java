/*
 * Plain stand-in for the charting library used by the app. It draws the app's data plainly (no
 * axes, legend or animation; a tap shows the marker) and holds only the members the app calls
 * and that drawing reads.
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

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    /** Line length, space length and phase, or null for a solid line. */
    public float[] getDashedLine() {
        return dashedLine;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getLineColor() {
        return lineColor;
    }
}
