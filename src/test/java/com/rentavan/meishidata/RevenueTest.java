/*
 * Exercises the revenue screens under Robolectric: the brand's and one branch's revenue line
 * charts over chosen periods, and the screen with each branch's share. Helpers open the period
 * popup and click an item of its grid, read the first data set's entries, and tap the chart to
 * read the marker text. assertPeriod checks the shape used throughout: entry 0 holds the average
 * of the others, and the screen's total equals their sum. Data may arrive after a screen opens or
 * a period changes, so tests poll with waitUntil before reading it.
 */
package com.rentavan.meishidata;

import static com.rentavan.meishidata.AppDriver.login;
import static com.rentavan.meishidata.AppDriver.next;
import static com.rentavan.meishidata.AppDriver.openThirdBranch;
import static com.rentavan.meishidata.AppDriver.text;
import static com.rentavan.meishidata.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.rentavan.meishidata.activity.BranchRevenueDetailsActivity;
import com.rentavan.meishidata.activity.MainActivity;
import com.rentavan.meishidata.activity.RevenueDetailsActivity;
import com.rentavan.meishidata.activity.RevenueScaleActivity;
import com.rentavan.meishidata.activity.SingleShopActivity;
import com.rentavan.meishidata.util.DataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RevenueTest {

    /** Opens the period popup and picks the period at the given place of the menu. */
    private static void choosePeriod(Activity activity, int position) {
        // The popup is found as Robolectric's latest popup window, so this click must open it just
        // before it is read.
        activity.findViewById(R.id.iv_select_calendar).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView grid = popup.findViewById(R.id.grid_calendar);
        grid.performItemClick(null, position, position);
    }

    private static List<Entry> points(LineChart chart) {
        return chart.getData().getDataSets().get(0).getYVals();
    }

    /** The average entry comes first; the total counts the others. */
    private static void assertPeriod(Activity activity, LineChart chart, int points) {
        List<Entry> entries = points(chart);
        assertEquals(points, entries.size());
        double sum = 0;
        // Worked example: entries [20, 10, 20, 30] with points 4 give sum 60 and an average of 60
        // / 3 = 20, matching entry 0; callers pass at least 2 points.
        for (Entry entry : entries.subList(1, entries.size())) {
            sum += entry.getVal();
        }
        assertEquals(sum / (points - 1), entries.get(0).getVal(), 0.01);
        // Grouping commas are stripped before parsing, and the tolerance allows for rounding in
        // the shown total.
        assertEquals(sum, Double.parseDouble(text(activity, R.id.tv_totle_sale).replace(",", "")), 0.05);
    }

    /** Taps the chart at the point's place, as a user would, and reads the marker it shows. */
    private static String marker(LineChart chart, int index) {
        // Follows the stub chart's x mapping with zero view-port offsets: for 8 x values on a
        // chart 700 px wide, index 7 maps to 700 * 7 / 7 = 700.
        float x = chart.getWidth() * points(chart).get(index).getXIndex() / (chart.getData().getXVals().size() - 1f);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point form the tap; the stub chart acts on the up,
        // highlights the nearest entry and lays out the marker.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, chart.getHeight() / 2f, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, chart.getHeight() / 2f, 0));
        View marker = chart.getMarkerView().findViewById(R.id.layout);
        // A hidden marker layout reads as the empty string, which is what the test expects for
        // entry 0, the average.
        return marker.getVisibility() == View.VISIBLE ? ((TextView) marker.findViewById(R.id.tvContent)).getText().toString() : "";
    }

    @Test
    public void brandRevenueOverAPeriod() {
        MainActivity main = login("zhang", "123456");
        main.findViewById(R.id.tv_revenue_detail).performClick();
        RevenueDetailsActivity details = next(main, RevenueDetailsActivity.class);
        LineChart chart = details.findViewById(R.id.line_chart);
        waitUntil(() -> chart.getData() != null);
        assertEquals("本周总营收变化", text(details, R.id.tv_title));
        assertEquals("本周总营收（元）", text(details, R.id.tv_totle_text));
        // Eight points: the average plus one per weekday, labelled from 星期一 at index 1 to 星期日 at
        // index 7.
        assertPeriod(details, chart, 8);
        assertEquals("星期一\n" + DataUtils.formatTosepara(points(chart).get(1).getVal()), marker(chart, 1));
        assertEquals("", marker(chart, 0));
        assertEquals("星期日\n" + DataUtils.formatTosepara(points(chart).get(7).getVal()), marker(chart, 7));

        // Menu item 3 switches to 一月; its 32 points are the average plus 31 days, and index 5 is
        // labelled 01-05.
        choosePeriod(details, 3);
        assertEquals("一月总营收变化", text(details, R.id.tv_title));
        assertEquals(11, ((GridView) details.findViewById(R.id.grid_line_chart_bg)).getAdapter().getCount());
        GridView dates = details.findViewById(R.id.grid_xval);
        assertEquals("01-03", dates.getAdapter().getItem(0));
        // The title changes at once, but the month's points are awaited before they are checked.
        waitUntil(() -> points(chart).size() == 32);
        assertPeriod(details, chart, 32);
        assertEquals("01-05\n" + DataUtils.formatTosepara(points(chart).get(5).getVal()), marker(chart, 5));

        LineData january = chart.getData();
        choosePeriod(details, 0);
        assertEquals(8, points(chart).size());
        // No wait here: returning to a period already shown must give its data at once, and
        // January's sum must match the first load exactly, with delta 0.
        choosePeriod(details, 3);
        assertEquals(january.getYValueSum(), chart.getData().getYValueSum(), 0);
        assertEquals(32, points(chart).size());
    }

    @Test
    public void branchRevenueOverAPeriod() {
        SingleShopActivity shop = openThirdBranch(login("zhang", "123456"));
        shop.findViewById(R.id.tv_revenue_detail).performClick();
        BranchRevenueDetailsActivity details = next(shop, BranchRevenueDetailsActivity.class);
        LineChart chart = details.findViewById(R.id.line_chart);
        waitUntil(() -> chart.getData() != null);
        assertEquals("京味楼望京店 · 本周总营收变化", text(details, R.id.tv_title));
        assertPeriod(details, chart, 8);
        // Menu item 2 selects 本年: 13 points, the average plus one per month, with 12月 at index 12.
        choosePeriod(details, 2);
        assertEquals("京味楼望京店 · 本年总营收变化", text(details, R.id.tv_title));
        waitUntil(() -> points(chart).size() == 13);
        assertPeriod(details, chart, 13);
        assertEquals("12月\n" + DataUtils.formatTosepara(points(chart).get(12).getVal()), marker(chart, 12));
    }

    @Test
    public void shareOfEachBranch() {
        MainActivity main = login("zhang", "123456");
        main.findViewById(R.id.main_pie_chart).performClick();
        RevenueScaleActivity scale = next(main, RevenueScaleActivity.class);
        ListView list = scale.findViewById(R.id.list_shop);
        PieChart pie = scale.findViewById(R.id.pie_chart);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals("本周总营收占比", text(scale, R.id.tv_title));
        String[] center = pie.getCenterText().toString().split("\n");
        assertEquals("本周总营收（元）", center[0]);
        assertEquals("共4家分店", center[2]);
        int shares = 0;
        // previous starts at Double.MAX_VALUE so the first row always passes the order check.
        double total = 0, previous = Double.MAX_VALUE;
        // Rows 1 to 4 are the four branches, ranked: each name starts with its rank, and sales
        // never increase down the list; row 0 is not checked.
        for (int i = 1; i <= 4; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertTrue(((TextView) row.findViewById(R.id.tv_name)).getText().toString().startsWith("No." + i + " "));
            shares += Integer.parseInt(((TextView) row.findViewById(R.id.tv_revenue_scale)).getText().toString().replace("%", ""));
            double sale = Double.parseDouble(((TextView) row.findViewById(R.id.tv_revenue)).getText().toString().replace(",", ""));
            assertTrue(sale <= previous);
            previous = sale;
            total += sale;
        }
        // The shown percentages are whole numbers that must add up to exactly 100, and the sales
        // must add up to the centre total within rounding.
        assertEquals(100, shares);
        assertEquals(total, Double.parseDouble(center[1].replace(",", "")), 0.05);

        // Scrolling the list shrinks the pie: after 100 px its x scale is 0.5, and after 400 px in
        // all it is gone.
        list.scrollListBy(100);
        assertEquals(0.5f, pie.getScaleX(), 0.01f);
        list.scrollListBy(300);
        assertEquals(View.GONE, pie.getVisibility());

        choosePeriod(scale, 2);
        // The reload is awaited through the title, since the year's data may arrive later.
        waitUntil(() -> "本年总营收占比".equals(text(scale, R.id.tv_title)));
        assertEquals("本年总营收（元）", pie.getCenterText().toString().split("\n")[0]);
    }
}
