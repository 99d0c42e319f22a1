/*
 * Drives the app under Robolectric through the AppDriver helpers, logging in as "zhang" in each
 * test. The first test checks the home screen's brand title, its pie and line charts and the
 * branch gallery, then taps each entry point and names, through next, the screen each tap should
 * open. The second checks that one back press only shows a toast, while a second one finishes the
 * activity and leaves MyApplication without a brand.
 */
package com.rentavan.meishidata;

import static com.rentavan.meishidata.AppDriver.assertLaidOut;
import static com.rentavan.meishidata.AppDriver.login;
import static com.rentavan.meishidata.AppDriver.next;
import static com.rentavan.meishidata.AppDriver.openThirdBranch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.Gallery;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.rentavan.meishidata.activity.MainActivity;
import com.rentavan.meishidata.activity.MyApplication;
import com.rentavan.meishidata.activity.RevenueDetailsActivity;
import com.rentavan.meishidata.activity.RevenueScaleActivity;
import com.rentavan.meishidata.activity.SelectBranchActivity;
import com.rentavan.meishidata.activity.SingleShopActivity;
import com.rentavan.meishidata.model.Branch;
import com.rentavan.meishidata.model.Brand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void homeShowsTheBrandAndOpensEachScreen() {
        MainActivity main = login("zhang", "123456");
        Brand brand = MyApplication.getBrand();
        assertEquals("京味楼", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        PieChart pie = main.findViewById(R.id.main_pie_chart);
        // The four pie values match the four branches that the centre text counts on the next
        // line.
        assertEquals(4, pie.getData().getYValCount());
        assertTrue(pie.getCenterText().toString().endsWith("共4家分店"));
        assertEquals(7, ((LineChart) main.findViewById(R.id.main_line_chart)).getData().getYValCount());

        Gallery gallery = main.findViewById(R.id.page_branch);
        // The gallery starts on index 2, the third branch, and the turnover text is that branch's
        // sale with grouping and two decimals, e.g. 12345.6 becomes "12,345.60" in a locale using
        // these separators.
        assertEquals(2, gallery.getSelectedItemPosition());
        assertEquals(String.format("%,.2f", brand.getBranchList().get(2).getSale()),
                ((TextView) main.findViewById(R.id.tv_branch_turnover)).getText().toString());
        assertLaidOut(main, R.id.page_branch, R.id.tv_branch_turnover, R.id.tv_revenue_detail);

        SingleShopActivity shop = openThirdBranch(main);
        // The shop screen receives the branch selected in the gallery: system id "103" and the
        // same position 2.
        assertEquals("103", ((Branch) shop.getIntent().getSerializableExtra("branch")).getSystemId());
        assertEquals(2, shop.getIntent().getIntExtra("position", -1));

        main.findViewById(R.id.iv_main_menu).performClick();
        next(main, SelectBranchActivity.class);
        pie.performClick();
        next(main, RevenueScaleActivity.class);
        main.findViewById(R.id.tv_revenue_detail).performClick();
        next(main, RevenueDetailsActivity.class);
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = login("zhang", "123456");
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // After the first press the activity is still running, so a single press never exits.
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertNull(MyApplication.getBrand());
    }
}
