/*
 * Shows today's figures and a weekly sales line chart for one branch of the current brand, with
 * the data fetched from the server. The branch and its list index arrive as intent extras.
 * onCreate builds the views, then loadBranchData sets the title and total sale at once and posts
 * the branch's system id. initdata then fills the two swipe pages and the chart from the parsed
 * reply. The menu icon opens SelectBranchActivity for a result, and onActivityResult swaps in the
 * returned branch and index and reloads, so branch and position keep describing what is on screen.
 */
package com.rentavan.meishidata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentavan.meishidata.R;
import com.rentavan.meishidata.adapter.LineChartBgAdapter;
import com.rentavan.meishidata.adapter.SingleShopPageAdapter;
import com.rentavan.meishidata.dialog.MyProgressDialog;
import com.rentavan.meishidata.model.Branch;
import com.rentavan.meishidata.model.BranchData;
import com.rentavan.meishidata.model.BrandInfo;
import com.rentavan.meishidata.model.SaleInfo;
import com.rentavan.meishidata.util.DataUtils;
import com.rentavan.meishidata.util.DensityUtils;
import com.rentavan.meishidata.util.HttpUtils;
import com.rentavan.meishidata.util.JsonUtil;
import com.rentavan.meishidata.util.LineChartUtils;
import com.rentavan.meishidata.util.MyHttpResponse;
import com.rentavan.meishidata.util.ScreenUtils;
import com.rentavan.meishidata.util.ToastUtil;
import com.rentavan.meishidata.util.UrlManage;
import com.rentavan.meishidata.widget.CirclePageIndicator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SingleShopActivity extends BaseActivity implements View.OnClickListener {
	private static final int REQUEST_SELECT_BRANCH = 1;
	private Branch branch;
	private TextView tv_branch_sale;
	private TextView tv_order_count;
	private TextView tv_order_compare;
	private TextView tv_sell_count;
	private TextView tv_sell_compare;
	private TextView tv_average_cost;
	private TextView tv_average_compare;
	private TextView tv_table_turnover;
	private TextView tv_table_compare;
	private TextView tv_branch_sale_compare;

	private ViewPager page_single_shop;
	private LinearLayout layout_sales;
	private CirclePageIndicator pageIndicator;

	private GridView grid_line_chart_bg;

	private LineChart lineChart;

	/**
	 * Index of the shown branch in the brand's branch list. It defaults to 0 rather than -1, so
	 * SelectBranchActivity opened from here returns its choice instead of starting another shop
	 * screen.
	 */
	private int position;
	private BrandInfo brandInfo;
	private MyProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_shop);
		brandInfo = MyApplication.getBrand().getBrand();
		branch = (Branch) getIntent().getSerializableExtra("branch");
		position = getIntent().getIntExtra("position", 0);
		initview();
		// An empty no-data text keeps the chart blank until the request returns.
		lineChart.setNoDataText("");
		int padding = DensityUtils.dip2px(this, 25);
		// The same 25dp inset applies on every side; at density 3 that is 75px.
		lineChart.setViewPortOffsets(padding, padding, padding, padding);
		loadBranchData();
	}

	private void initview() {
		findViewById(R.id.iv_menu).setOnClickListener(this);
		page_single_shop = (ViewPager) findViewById(R.id.page_single_shop);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);
		lineChart = (LineChart) findViewById(R.id.line_chart);
		tv_branch_sale = (TextView) findViewById(R.id.tv_branch_sale);
		tv_branch_sale_compare = (TextView) findViewById(R.id.tv_branch_sale_compare);
		grid_line_chart_bg = (GridView) findViewById(R.id.grid_line_chart_bg);
		// chart background takes a third of the screen height below the title bar
		int height = (int) ((ScreenUtils.getScreenHeightNoStatus(this) - DensityUtils.dip2px(this, 44)) * (1 / 3f));
		grid_line_chart_bg.setAdapter(new LineChartBgAdapter(this, 7, height));
		grid_line_chart_bg.setNumColumns(7);
		List<View> list = new ArrayList<>();
		View view1 = LayoutInflater.from(this).inflate(R.layout.page_singleshop_sales, null);
		View view2 = LayoutInflater.from(this).inflate(R.layout.page_singleshop_consume, null);
		list.add(view1);
		list.add(view2);
		page_single_shop.setAdapter(new SingleShopPageAdapter(list));
		// The page views are not yet attached to the window, so their fields must be found through
		// view1 and view2, not through the activity.
		layout_sales = (LinearLayout) view1.findViewById(R.id.layout_sales);
		tv_order_count = (TextView) view1.findViewById(R.id.tv_order_count);
		tv_order_compare = (TextView) view1.findViewById(R.id.tv_order_compare);
		tv_sell_count = (TextView) view1.findViewById(R.id.tv_sell_count);
		tv_sell_compare = (TextView) view1.findViewById(R.id.tv_sell_compare);
		tv_average_cost = (TextView) view2.findViewById(R.id.tv_average_cost);
		tv_average_compare = (TextView) view2.findViewById(R.id.tv_average_compare);
		tv_table_turnover = (TextView) view2.findViewById(R.id.tv_table_turnover);
		tv_table_compare = (TextView) view2.findViewById(R.id.tv_table_compare);
		layout_sales.setOnClickListener(this);
		findViewById(R.id.tv_revenue_detail).setOnClickListener(this);
		// Binds the dot indicator to the pager once both pages are set on it.
		pageIndicator.setViewPager(page_single_shop);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu:
			Intent intent1 = new Intent(this, SelectBranchActivity.class);
			intent1.putExtra("position", position);
			// The pick comes back in onActivityResult under REQUEST_SELECT_BRANCH.
			startActivityForResult(intent1, REQUEST_SELECT_BRANCH);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_alpha_out);
			break;
		case R.id.layout_sales:
			Intent intent = new Intent(this, DishesSalesActivity.class);
			intent.putExtra("branch", branch);
			startActivity(intent);
			overridePendingTransition(R.anim.push_up_in, R.anim.push_alpha_out);
			break;
		case R.id.tv_revenue_detail:
			Intent intent2 = new Intent(this, BranchRevenueDetailsActivity.class);
			intent2.putExtra("branch", branch);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	private void loadBranchData() {
		// The title and total sale come from the Branch object itself, so they show before the
		// network reply arrives.
		setTitle(brandInfo.getName() + " · " + branch.getName());
		tv_branch_sale.setText(DataUtils.formatTosepara(branch.getSale()));
		// A new dialog is created on every load, including reloads after a branch change.
		dialog = MyProgressDialog.show(this, "加载中", false, false);
		RequestParams params = new RequestParams();
		// The server request is keyed by the branch's system id, sent as cloudId.
		params.put("cloudId", branch.getSystemId());
		HttpUtils.post(UrlManage.loadBranchData, params, new MyHttpResponse(this) {
			@Override
			public void onSuccess(boolean status, String message, String data) {
				super.onSuccess(status, message, data);
				// When status is false the server's message is shown; a reply that parses to null
				// leaves the previous figures in place.
				if (status) {
					BranchData branchData = JsonUtil.getModel(data, BranchData.class);
					if (branchData != null) {
						initdata(branchData);
					}
				} else {
					ToastUtil.showShort(SingleShopActivity.this, message);
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Closing the dialog here rather than in onSuccess covers the status-false path as
				// well as the success path.
				dialog.dismiss();
			}
		});
	}

	private void initdata(BranchData data) {
		tv_order_count.setText(data.getTodayOrderCount() + "");
		tv_sell_count.setText(data.getTodaySellCount() + "");
		tv_average_cost.setText(data.getTodayAverageCost() + "");
		tv_table_turnover.setText(data.getTodayTableTurnoverRate() + "%");
		// Each arrow points down only when today is strictly below yesterday; equal values, such
		// as 12 orders on both days, show the up arrow.
		tv_order_compare.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				data.getTodayOrderCount() < data.getYesterdayOrderCount() ? R.drawable.ic_down_gray
						: R.drawable.ic_up_gray, 0);
		tv_sell_compare.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				data.getTodaySellCount() < data.getYesterdaySellCount() ? R.drawable.ic_down_gray
						: R.drawable.ic_up_gray, 0);
		tv_average_compare.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				data.getTodayAverageCost() < data.getYesterdayAverageCost() ? R.drawable.ic_down_gray
						: R.drawable.ic_up_gray, 0);
		tv_table_compare.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				data.getTodayTableTurnoverRate() < data.getYesterdayTableTurnoverRate() ? R.drawable.ic_down_gray
						: R.drawable.ic_up_gray, 0);
		List<SaleInfo> saleList = data.getWeekSaleList();
		LineData mLineData = LineChartUtils.getLineData(saleList);
		LineChartUtils.showLineChart(lineChart, mLineData);
		// Compares the last two entries of the weekly list: sales of 900 then 1000 give the up
		// triangle, and 1000 then 900 give the down arrow, so the list needs at least two entries.
		if (saleList.get(saleList.size() - 1).getSale() >= saleList.get(saleList.size() - 2).getSale()) {
			tv_branch_sale_compare.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_triangle_white, 0);
		} else {
			tv_branch_sale_compare.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_white, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SELECT_BRANCH && resultCode == RESULT_OK) {
			// Only the selector's RESULT_OK reply carries an intent; a cancelled return skips this
			// block and keeps the current branch.
			position = data.getIntExtra("position", 0);
			branch = (Branch) data.getSerializableExtra("branch");
			loadBranchData();
		}
	}

}
