/*
 * Plain stand-in for the charting library used by the app. It draws the app's data plainly (no
 * axes, legend or animation; a tap shows the marker) and holds only the members the app calls
 * and that drawing reads.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineChart extends Chart<LineData> {

    /** Text size, in dp, of the values and x labels. */
    private static final float TEXT_SIZE = 10f;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private float[] viewPortOffsets = new float[4];
    /**
     * drawBorders, drawGridBackground and gridBackgroundColor are stored but never drawn, whereas
     * the library paints the border and grid background when they are on.
     */
    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private int gridBackgroundColor;
    /**
     * dragEnabled, scaleEnabled and pinchZoom are stored but never read, so this stub neither
     * drags nor zooms, unlike the library, where these settings turn dragging and zooming on.
     */
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private float yMin;
    private float yMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        this.viewPortOffsets = new float[] {left, top, right, bottom};
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        this.gridBackgroundColor = color;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    /** Highlights the entry nearest the tap's x and shows it in the marker view. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || getData() == null) {
            return super.onTouchEvent(event);
        }
        // The tap's y is ignored: the entry nearest by x wins, whereas the library takes the x
        // index from the tap and then the data set whose value lies nearest the tap's y.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Entry nearest = null;
            int nearestSet = 0;
            List<LineDataSet> sets = getData().getDataSets();
            for (int i = 0; i < sets.size(); i++) {
                for (Entry e : sets.get(i).getYVals()) {
                    if (nearest == null || Math.abs(x(e) - event.getX()) < Math.abs(x(nearest) - event.getX())) {
                        nearest = e;
                        nearestSet = i;
                    }
                }
            }
            if (nearest != null) {
                Highlight highlight = new Highlight(nearest.getXIndex(), nearestSet);
                MarkerView marker = getMarkerView();
                if (marker != null) {
                    marker.refreshContent(nearest, highlight);
                    marker.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                    marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
                }
                highlightValues(new Highlight[] {highlight});
            }
        }
        return true;
    }

    /** Draws the lines, circles, values, x labels, limit lines and the highlighted entry's marker. */
    @Override
    protected void onDraw(Canvas canvas) {
        LineData data = getData();
        if (data == null) {
            return;
        }
        // The left axis' minimum and maximum, or the data's where the app set none.
        yMin = axisLeft.getAxisMinValue();
        yMax = axisLeft.getAxisMaxValue();
        if (Float.isNaN(yMin)) {
            yMin = Float.MAX_VALUE;
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getYVals()) {
                    yMin = Math.min(yMin, e.getVal());
                }
            }
        }
        if (Float.isNaN(yMax)) {
            yMax = data.getYMax();
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(dp(TEXT_SIZE));
        paint.setTextAlign(Paint.Align.CENTER);
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (Entry e : set.getYVals()) {
                if (path.isEmpty()) {
                    path.moveTo(x(e), y(e.getVal()));
                } else {
                    path.lineTo(x(e), y(e.getVal()));
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : set.getYVals()) {
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x(e), y(e.getVal()), dp(set.getCircleSize()), paint);
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    canvas.drawText(Utils.formatNumber(e.getVal(), 0, true), x(e), y(e.getVal()) - dp(6), paint);
                }
            }
        }
        if (xAxis.isDrawLabelsEnabled()) {
            paint.setColor(xAxis.getTextColor());
            float labelY = getHeight() - viewPortOffsets[3] + dp(TEXT_SIZE + 4);
            // Every x label is drawn, with none skipped to avoid overlap as the library does.
            for (int i = 0; i < data.getXVals().size(); i++) {
                canvas.drawText(data.getXVals().get(i), x(i), labelY, paint);
            }
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        float right = getWidth() - viewPortOffsets[2];
        for (LimitLine line : axisLeft.getLimitLines()) {
            float lineY = y(line.getLimit());
            float[] dash = line.getDashedLine();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(line.getLineWidth()));
            paint.setColor(line.getLineColor());
            paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[] {dp(dash[0]), dp(dash[1])}, dash[2]));
            canvas.drawLine(viewPortOffsets[0], lineY, right, lineY, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(line.getTextColor());
            paint.setTextSize(dp(line.getTextSize()));
            // The label always goes right of and below the line; the label position stored on the
            // LimitLine is not read, while the library places the label by it.
            canvas.drawText(line.getLabel(), right - dp(4), lineY + dp(line.getTextSize() + 2), paint);
        }
        drawMarkers(canvas, data);
    }

    private void drawMarkers(Canvas canvas, LineData data) {
        MarkerView marker = getMarkerView();
        if (marker == null || highlighted == null) {
            return;
        }
        for (Highlight highlight : highlighted) {
            for (Entry e : data.getDataSets().get(highlight.getDataSetIndex()).getYVals()) {
                if (e.getXIndex() == highlight.getXIndex()) {
                    canvas.save();
                    canvas.translate(x(e) + marker.getXOffset(x(e)), y(e.getVal()) + marker.getYOffset(y(e.getVal())));
                    marker.draw(canvas);
                    canvas.restore();
                }
            }
        }
    }

    private float x(Entry e) {
        return x(e.getXIndex());
    }

    /** The x index over the x values, across the view port. */
    private float x(int xIndex) {
        float width = getWidth() - viewPortOffsets[0] - viewPortOffsets[2];
        return viewPortOffsets[0] + width * xIndex / Math.max(1, getData().getXVals().size() - 1);
    }

    /** The value between the left axis' minimum and maximum, as onDraw set them. */
    private float y(float value) {
        float height = getHeight() - viewPortOffsets[1] - viewPortOffsets[3];
        return viewPortOffsets[1] + height * (yMax - value) / (yMax > yMin ? yMax - yMin : 1f);
    }
}
