/*
 * Robolectric tests of the branch screens driven through the real activities: the branch picker,
 * changing user from home, the branch screen with its pager and picker-based swap, refusal of an
 * unknown branch, and the dish ranking. Each test logs in first, and answers come from the backend
 * AppDriver starts, so expected names, figures and ids are those its accounts return. Helpers open
 * the third branch and wait for its figures, tap list rows, and check ranking order and bar
 * widths.
 */
package com.rentavan.meishidata;

import static com.rentavan.meishidata.AppDriver.assertLaidOut;
import static com.rentavan.meishidata.AppDriver.login;
import static com.rentavan.meishidata.AppDriver.next;
import static com.rentavan.meishidata.AppDriver.openThirdBranch;
import static com.rentavan.meishidata.AppDriver.text;
import static com.rentavan.meishidata.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.rentavan.meishidata.activity.DishesSalesActivity;
import com.rentavan.meishidata.activity.LoginActivity;
import com.rentavan.meishidata.activity.MainActivity;
import com.rentavan.meishidata.activity.SelectBranchActivity;
import com.rentavan.meishidata.activity.SingleShopActivity;
import com.rentavan.meishidata.model.Branch;
import com.rentavan.meishidata.model.DishesSales;
import com.rentavan.meishidata.util.DensityUtils;
import com.rentavan.meishidata.util.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BranchTest {

    /**
     * Branch figures arrive asynchronously, so the order count is empty until the answer is shown;
     * reading it earlier would fail.
     */
    private static SingleShopActivity openLoadedBranch(MainActivity main) {
        SingleShopActivity shop = openThirdBranch(main);
        waitUntil(() -> text(shop, R.id.tv_order_count).length() > 0);
        return shop;
    }

    /**
     * Uses the child shown at that position, so only rows already laid out on screen can be
     * tapped.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void pickerFromHomeOpensTheTappedBranch() {
        MainActivity main = login("zhang", "123456");
        // The home menu icon starts the picker.
        main.findViewById(R.id.iv_main_menu).performClick();
        SelectBranchActivity select = next(main, SelectBranchActivity.class);
        // The picker's title is the logged-in brand's name.
        assertEquals("京味楼", text(select, R.id.tv_title));
        ImageView image = select.findViewById(R.id.iv_brand_image);
        // The brand image is loaded asynchronously by the image loader, so the test waits for its
        // drawable.
        waitUntil(() -> image.getDrawable() != null);
        ListView list = select.findViewById(R.id.list_branch);
        assertEquals(4, list.getAdapter().getCount());
        tap(list, 1);
        SingleShopActivity shop = next(select, SingleShopActivity.class);
        // Row 1 is the branch with system id 102; the picker passes it on as the "branch" extra
        // and finishes itself.
        assertEquals("102", ((Branch) shop.getIntent().getSerializableExtra("branch")).getSystemId());
        assertTrue(select.isFinishing());
    }

    @Test
    public void pickerFromABranchMarksItAndReturnsAnother() {
        SingleShopActivity shop = openLoadedBranch(login("zhang", "123456"));
        shop.findViewById(R.id.iv_menu).performClick();
        Intent pick = shadowOf(shop).getNextStartedActivity();
        // The picker is built twice from the same intent so each build starts with fresh state.
        SelectBranchActivity same = Robolectric.buildActivity(SelectBranchActivity.class, pick).setup().get();
        ListView list = same.findViewById(R.id.list_branch);
        assertTrue(list.getChildAt(2).isActivated());
        assertFalse(list.getChildAt(0).isActivated());
        tap(list, 2);
        assertTrue(same.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(same).getResultCode());

        SelectBranchActivity other = Robolectric.buildActivity(SelectBranchActivity.class, pick).setup().get();
        tap((ListView) other.findViewById(R.id.list_branch), 0);
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
        Intent result = shadowOf(other).getResultIntent();
        assertEquals(0, result.getIntExtra("position", -1));
        assertEquals("101", ((Branch) result.getSerializableExtra("branch")).getSystemId());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void changingUserRefreshesTheRunningHome() {
        MainActivity main = login("zhang", "123456");
        main.findViewById(R.id.iv_main_menu).performClick();
        SelectBranchActivity select = next(main, SelectBranchActivity.class);
        select.findViewById(R.id.tv_change_user).performClick();
        LoginActivity login = next(select, LoginActivity.class);
        assertEquals(1, login.getIntent().getIntExtra("type", 0));
        ((EditText) login.findViewById(R.id.et_username)).setText("li");
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // onNewIntent is protected, so it is called by reflection, as the system would for a home
        // activity that already runs.
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ClassParameter.from(Intent.class, home));
        assertEquals("蜀香园", text(main, R.id.tv_title));
        assertEquals(2, ((PieChart) main.findViewById(R.id.main_pie_chart)).getData().getYValCount());
    }

    @Test
    public void branchShowsItsFiguresPagesAndSwapsThroughThePicker() {
        SingleShopActivity shop = openLoadedBranch(login("zhang", "123456"));
        // The title joins brand and branch name with a middle dot, the sale is shown with
        // thousands separators and two decimals, and the line chart has seven points.
        assertEquals("京味楼 · 京味楼望京店", text(shop, R.id.tv_title));
        assertEquals("9,293.00", text(shop, R.id.tv_branch_sale));
        assertEquals(7, ((LineChart) shop.findViewById(R.id.line_chart)).getData().getYValCount());

        // Both the pager and the detail text must have a height and fit above the bottom of the
        // window.
        assertLaidOut(shop, R.id.page_single_shop, R.id.tv_revenue_detail);
        ViewPager pager = shop.findViewById(R.id.page_single_shop);
        ViewGroup indicator = shop.findViewById(R.id.page_indicator);
        // Two pages give two circles, the first active; moving the pager moves the mark.
        assertEquals(2, indicator.getChildCount());
        assertTrue(indicator.getChildAt(0).isActivated());
        pager.setCurrentItem(1);
        assertTrue(indicator.getChildAt(1).isActivated());
        assertFalse(indicator.getChildAt(0).isActivated());

        shop.findViewById(R.id.iv_menu).performClick();
        Intent pick = shadowOf(shop).getNextStartedActivity();
        // The picker is told position 2, the third branch, so it can mark it.
        assertEquals(2, pick.getIntExtra("position", -1));
        SelectBranchActivity select = Robolectric.buildActivity(SelectBranchActivity.class, pick).setup().get();
        tap((ListView) select.findViewById(R.id.list_branch), 0);
        // The picker's result is handed back to the branch screen as the system would, after which
        // it shows and loads the first branch.
        shadowOf(shop).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("京味楼 · 京味楼王府井店", text(shop, R.id.tv_title));
        waitUntil(() -> text(shop, R.id.tv_order_count).equals("74"));
        assertEquals("235", text(shop, R.id.tv_sell_count));
        assertEquals("79.93", text(shop, R.id.tv_average_cost));
        assertEquals("308.33%", text(shop, R.id.tv_table_turnover));
        // The right-hand drawable of each compare text shows the direction of the comparison.
        assertArrow(shop, R.id.tv_order_compare, R.drawable.ic_up_gray);
        assertArrow(shop, R.id.tv_average_compare, R.drawable.ic_down_gray);
        assertArrow(shop, R.id.tv_branch_sale_compare, R.drawable.ic_triangle_white);
    }

    private static void assertArrow(Activity activity, int id, int drawable) {
        TextView view = activity.findViewById(id);
        // Index 2 of getCompoundDrawables is the right side; the check compares the resource id
        // the drawable was created from.
        assertEquals(drawable, shadowOf(view.getCompoundDrawables()[2]).getCreatedFromResId());
    }

    @Test
    public void unknownBranchIsRefusedWithTheServersMessage() {
        login("zhang", "123456");
        // Built from JSON because Branch has no setters for its id and name.
        Branch unknown = JsonUtil.getModel("{\"systemId\":\"999\",\"name\":\"无\"}", Branch.class);
        Intent intent = new Intent().putExtra("branch", unknown);
        SingleShopActivity shop = Robolectric.buildActivity(SingleShopActivity.class, intent).setup().get();
        waitUntil(() -> "分店不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(shop, R.id.tv_order_count));
    }

    @Test
    public void dishRankingLoadsEachRangeOnce() {
        SingleShopActivity shop = openLoadedBranch(login("zhang", "123456"));
        shop.findViewById(R.id.layout_sales).performClick();
        DishesSalesActivity dishes = next(shop, DishesSalesActivity.class);
        ListView list = dishes.findViewById(R.id.list_dishes);
        // The list has a layout animation for its rows.
        assertNotNull(list.getLayoutAnimation());
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertRanked(list);
        assertEquals("No.1  酸辣汤", ((TextView) row(list, 0).findViewById(R.id.tv_dishes_name)).getText().toString());
        assertEquals("58份", ((TextView) row(list, 0).findViewById(R.id.tv_dishes_number)).getText().toString());
        // Lets the list lay out its rows so their heights are real.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View laidOut = list.getChildAt(4);
        assertTrue(laidOut.getHeight() > 0);
        // The bar layout fills the full height of its row.
        assertEquals(laidOut.getHeight(), laidOut.findViewById(R.id.layout_dishes).getHeight());

        dishes.findViewById(R.id.rb_week).performClick();
        Dialog weekLoad = ShadowDialog.getLatestDialog();
        // The week load shows a progress dialog; its closing means the answer has arrived.
        waitUntil(() -> !weekLoad.isShowing());
        List<DishesSales> week = items(list);
        assertRanked(list);
        dishes.findViewById(R.id.rb_day).performClick();
        assertEquals(58, ((DishesSales) list.getAdapter().getItem(0)).getCount());
        dishes.findViewById(R.id.rb_week).performClick();
        assertSame(weekLoad, ShadowDialog.getLatestDialog());
        assertEquals(week, items(list));
    }

    /**
     * Builds a fresh row through the adapter, apart from what is on screen, so rows past the
     * visible ones can be checked too.
     */
    private static android.view.View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static List<DishesSales> items(ListView list) {
        List<DishesSales> items = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.add((DishesSales) list.getAdapter().getItem(i));
        }
        return items;
    }

    /** Largest first, the top five ranked, bars in proportion to the first row. */
    private static void assertRanked(ListView list) {
        // Full bar width is the screen width less 34dp, the width the first row's bar gets.
        int full = list.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(list.getContext(), 34f);
        int first = ((DishesSales) list.getAdapter().getItem(0)).getCount();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            int count = ((DishesSales) list.getAdapter().getItem(i)).getCount();
            assertTrue(i == 0 || count <= ((DishesSales) list.getAdapter().getItem(i - 1)).getCount());
            android.view.View row = row(list, i);
            // A bar is full * count / first wide, within one pixel: with full 1000, first 58 and
            // count 29 it is 500.
            assertEquals(full * count / (double) first, row.findViewById(R.id.layout_dishes).getLayoutParams().width, 1);
            String name = ((TextView) row.findViewById(R.id.tv_dishes_name)).getText().toString();
            // Only the first five names start with "No.n" and two spaces; later names carry no
            // rank.
            assertEquals(i < 5, name.startsWith("No." + (i + 1) + "  "));
        }
    }
}
