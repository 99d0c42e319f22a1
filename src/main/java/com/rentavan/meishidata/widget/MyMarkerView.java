/*
 * Fills the popup marker shown over a highlighted chart value, choosing its text by the selected
 * period. Candle entries show their high value. Other entries show a label for their x index plus
 * the value formatted by DataUtils. The selected index follows the order of TimeUtils.getSaleMenu:
 * 0 is the week, 1 the current month, 2 the year, and 3 and above a single month.
 */
package com.rentavan.meishidata.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentavan.meishidata.R;
import com.rentavan.meishidata.util.DataUtils;
import com.rentavan.meishidata.util.TimeUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.Calendar;

public class MyMarkerView extends MarkerView
{

    private TextView tvContent;
    private LinearLayout layout;
    private int selected;

    public MyMarkerView(Context context, int layoutResource)
    {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public MyMarkerView(Context context, int selected, int layoutResource)
    {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
        // The layout is looked up only in this constructor; refreshContent hides or shows it for
        // non-candle entries.
        layout = (LinearLayout) findViewById(R.id.layout);

        this.selected = selected;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight)
    {
        if (e instanceof CandleEntry)
        {
            CandleEntry ce = (CandleEntry)e;
            tvContent.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else
        {
            int xVal = e.getXIndex();

            // Index 0 hides the layout, so no label shows for that point.
            if (xVal == 0)
            {
                layout.setVisibility(View.GONE);
            } else
            {
                layout.setVisibility(View.VISIBLE);
                if (selected == 0)
                {
                    // In week mode, index 7 is Sunday; indices 1 to 6 take their suffix from
                    // DataUtils.getMonth.
                    if (xVal == 7)
                    {
                        tvContent.setText("星期日\n" + DataUtils.formatTosepara(e.getVal()));
                    } else
                    {
                        tvContent.setText("星期" + DataUtils.getMonth(xVal) + "\n" + DataUtils.formatTosepara(e.getVal()));
                    }
                } else if (selected == 1)
                {
                    Calendar cal = Calendar.getInstance();
                    int month = cal.get(Calendar.MONTH) + 1;

                    // Current-month mode pairs today's month with the index as the day: index 9 in
                    // May gives "05-09".
                    tvContent.setText(TimeUtils.toZero(month) + "-" + TimeUtils.toZero(xVal) + "\n" + DataUtils.formatTosepara(e.getVal()));
                } else if (selected == 2)
                {
                    tvContent.setText(xVal + "月\n" + DataUtils.formatTosepara(e.getVal()));
                } else
                {
                    // Single-month modes take the month as selected − 2, so selected 5 with index
                    // 12 gives "03-12".
                    tvContent.setText(TimeUtils.toZero(selected - 2) + "-" + TimeUtils.toZero(xVal) + "\n" + DataUtils.formatTosepara(e.getVal()));
                }
            }
        }
    }

    @Override
    public int getXOffset(float xpos)
    {
        // Shifting left by half the width centers the marker on the point, and the y offset lifts
        // it fully above the point.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos)
    {
        return -getHeight();
    }
}
