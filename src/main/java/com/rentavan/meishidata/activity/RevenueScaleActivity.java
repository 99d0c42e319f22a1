/*
 * Shows how a brand's revenue splits across its branches as a pie chart above a list of branches
 * for one chosen period. loadBranchList fetches the branches for calendarSelected and fills both
 * the chart and the list; the calendar popup changes calendarSelected and calls it again. After
 * the first successful load, setListAtt adds a header and footer to the list and a scroll
 * listener. As the list scrolls, the listener shrinks and fades the pie and fades in the top bar.
 */
package com.rentavan.meishidata.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.rentavan.meishidata.R;
import com.rentavan.meishidata.adapter.CalendarAdapter;
import com.rentavan.meishidata.adapter.RevenueShopAdapter;
import com.rentavan.meishidata.dialog.MyProgressDialog;
import com.rentavan.meishidata.model.Branch;
import com.rentavan.meishidata.model.Brand;
import com.rentavan.meishidata.model.BrandInfo;
import com.rentavan.meishidata.util.DataUtils;
import com.rentavan.meishidata.util.HttpUtils;
import com.rentavan.meishidata.util.JsonUtil;
import com.rentavan.meishidata.util.MyHttpResponse;
import com.rentavan.meishidata.util.PieChartUtils;
import com.rentavan.meishidata.util.ScreenUtils;
import com.rentavan.meishidata.util.UrlManage;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class RevenueScaleActivity extends BaseActivity implements View.OnClickListener {

	private PieChart pieChart;
	private ListView listShop;
	private RevenueShopAdapter adapter;
	private LinearLayout layout_revenue_top;
	private GridView grid_calendar;
	private ImageView iv_select_calendar;
	private Brand brand;
	private BrandInfo brandInfo;
	MyProgressDialog progressDialog;

	/**
	 * Header height, row height and the screen height below the top area, all read from resources
	 * in onCreate and used to size the footer and to scale the chart while scrolling.
	 */
	float listHeaderHeight = 0;
	float itemHeight = 0;
	float bottomHeight = 0;
	int listBottomHeight = 0;
	private int calendarSelected = 0;
	/**
	 * Ensures the header, footer and scroll listener are added once only, on the first successful
	 * load.
	 */
	private boolean isFirstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_revenue_scale);
		brand = MyApplication.getBrand();
		brandInfo = brand.getBrand();

		listHeaderHeight = getResources().getDimension(R.dimen.revenue_list_header_height);
		itemHeight = getResources().getDimension(R.dimen.revenue_list_item_height);
		bottomHeight = ScreenUtils.getScreenHeight(this) - getResources().getDimension(R.dimen.revenue_list_top_height);
		initview();
		pieChart.setNoDataText("");
		loadBranchList();
	}

	private void loadBranchList() {
		progressDialog = MyProgressDialog.show(this, "加载中");
		RequestParams params = new RequestParams();
		params.put("id", brandInfo.getSystemId());
		params.put("index", calendarSelected + "");
		// Remembers which period this request was for, so a reply can be checked against the
		// current choice.
		final int index = calendarSelected;
		HttpUtils.post(UrlManage.loadBranchList, params, new MyHttpResponse(this) {
			@Override
			public void onSuccess(boolean status, String message, String data) {
				super.onSuccess(status, message, data);
				// A reply that comes after another period was picked is dropped.
				if (status && index == calendarSelected) {
					List<Branch> list = JsonUtil.getModelList(data, Branch[].class);
					PieData mPieData = PieChartUtils.getPieData(RevenueScaleActivity.this, list);
					// The pie's centre shows the period name, the sum of all slice values and the
					// number of branches.
					PieChartUtils.showPieChart(pieChart, mPieData, DataUtils.getCenterText(calendarSelected) + "总营收（元）", mPieData.getYValueSum(),list.size());
					setTitle(DataUtils.getCenterText(calendarSelected) + "总营收占比");
					adapter = new RevenueShopAdapter(RevenueScaleActivity.this, list);
					listShop.setAdapter(adapter);
					if (isFirstLoad) {
						isFirstLoad = !isFirstLoad;
						setListAtt();
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				progressDialog.dismiss();
			}
		});

	}

	private void initview() {
		layout_revenue_top = (LinearLayout) findViewById(R.id.layout_revenue_top);
		pieChart = (PieChart) findViewById(R.id.pie_chart);
		listShop = (ListView) findViewById(R.id.list_shop);
		iv_select_calendar = (ImageView) findViewById(R.id.iv_select_calendar);
		iv_select_calendar.setOnClickListener(this);

	}

	/**
	 * Footer height works out to bottomHeight minus rows times itemHeight, for example 1200 - 5 ×
	 * 100 = 700 px, and the footer is added only when this is positive. The sizes use the row
	 * count from the first load, since this runs once.
	 */
	private void setListAtt() {
		float listHeight = adapter.getCount() * itemHeight + listHeaderHeight;
		listBottomHeight = (int) (bottomHeight - listHeight + listHeaderHeight);
		if (listBottomHeight > 0) {
			final LinearLayout ll = new LinearLayout(this);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listBottomHeight);
			ll.setLayoutParams(params);
			listShop.addFooterView(ll);
		}
		View header = LayoutInflater.from(this).inflate(R.layout.list_empty_header, null);
		listShop.addHeaderView(header);

		listShop.setOnScrollListener(new AbsListView.OnScrollListener() {

			// Height and top of the first visible child, saved for each position it has been seen
			// at, so the scroll offset can be rebuilt.
			private SparseArray<ItemRecord> recordSp = new SparseArray<>(0);
			private int mCurrentFirstVisibleItem = 0;

			class ItemRecord {
				int height = 0;
				int top = 0;
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Position 0 is the empty header; once it has scrolled out of view the pie is
				// hidden.
				if (firstVisibleItem >= 1) {
					pieChart.setVisibility(View.GONE);
				} else {
					pieChart.setVisibility(View.VISIBLE);
				}
				mCurrentFirstVisibleItem = firstVisibleItem;
				View firstView = view.getChildAt(0);
				if (null != firstView) {
					ItemRecord itemRecord = recordSp.get(firstVisibleItem);
					if (null == itemRecord) {
						itemRecord = new ItemRecord();
					}
					itemRecord.height = firstView.getHeight();
					itemRecord.top = firstView.getTop();
					recordSp.append(firstVisibleItem, itemRecord);

				}
				// a grows from 0 to 1 as the list scrolls through one header height, so the pie
				// shrinks and fades with it. x stays negative for the first half of that distance
				// and reaches 1 at the full height. With a 400 px header and 100 px scrolled, a =
				// 0.25 and x = -0.5.
				float a = getScrollY() / listHeaderHeight;
				float x = (getScrollY() - listHeaderHeight / 2) / (listHeaderHeight / 2);
				pieChart.setScaleX(1 - a);
				pieChart.setScaleY(1 - a);
				pieChart.setAlpha(1 - a);
				layout_revenue_top.setAlpha(x);
			}

			// Scroll offset is the sum of the recorded heights of all rows above the first visible
			// one, minus that row's top. For example, a 300 px header with the next row's top at
			// -50 gives 350.
			private int getScrollY() {
				int height = 0;
				ItemRecord itemRecord = null;
				for (int i = 0; i < mCurrentFirstVisibleItem; i++) {
					itemRecord = recordSp.get(i);
					// items skipped by a fast scroll have no record
					if (itemRecord != null) {
						height += itemRecord.height;
					}
				}
				itemRecord = recordSp.get(mCurrentFirstVisibleItem);
				if (null == itemRecord) {
					itemRecord = new ItemRecord();
				}
				return height - itemRecord.top;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_select_calendar:
			showPopupWindow();
			break;
		}

	}

	/**
	 * 显示popupwindow
	 */
	private void showPopupWindow() {
		// 一个自定义的布局，作为显示的内容
		View contentView = LayoutInflater.from(this).inflate(R.layout.pop_selected_calendar, null);

		final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		ColorDrawable dw = new ColorDrawable(0x3c000000);
		popupWindow.setBackgroundDrawable(dw);
		grid_calendar = (GridView) contentView.findViewById(R.id.grid_calendar);
		popupWindow.setOutsideTouchable(true);

		popupWindow.showAsDropDown(iv_select_calendar);

		grid_calendar.setAdapter(new CalendarAdapter(this, calendarSelected));
		// The period grid is laid out in three columns here.
		grid_calendar.setNumColumns(3);
		grid_calendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Set before loadBranchList, which reads calendarSelected for its request and for
				// its stale-reply check.
				calendarSelected = position;
				loadBranchList();
				popupWindow.dismiss();
			}
		});
	}

	@Override
	public void onBack(View view) {
		super.onBack(view);
		// Plays the app's exit animation after the default back handling; onBackPressed does the
		// same for the system back key.
		overridePendingTransition(R.anim.push_alpha_in, R.anim.push_up_out);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_alpha_in, R.anim.push_up_out);

	}

}
