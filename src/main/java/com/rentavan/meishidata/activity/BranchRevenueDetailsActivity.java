/*
 * Shows one branch's revenue over a chosen period as a filled line chart, drawn over a background
 * grid with a row of date labels. onCreate reads the branch from the intent and requests period 0.
 * Each successful reply is parsed, passed through DataUtils.addAverage and cached in mapData under
 * its period index. Picking a period in the calendar popup stores it in calendarSelected and
 * redraws the grid, dates and titles at once. The chart is then drawn from the cache, or the
 * period is requested. Replies, the chart marker and the limit-line label all read
 * calendarSelected, so it must be set before any load or draw.
 */
package com.rentavan.meishidata.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentavan.meishidata.R;
import com.rentavan.meishidata.adapter.CalendarAdapter;
import com.rentavan.meishidata.adapter.LineChartBgAdapter;
import com.rentavan.meishidata.adapter.LineChartDateAdapter;
import com.rentavan.meishidata.model.Branch;
import com.rentavan.meishidata.model.BrandInfo;
import com.rentavan.meishidata.model.SaleInfo;
import com.rentavan.meishidata.util.DataUtils;
import com.rentavan.meishidata.util.HttpUtils;
import com.rentavan.meishidata.util.JsonUtil;
import com.rentavan.meishidata.util.MyHttpResponse;
import com.rentavan.meishidata.util.ScreenUtils;
import com.rentavan.meishidata.util.TimeUtils;
import com.rentavan.meishidata.util.UrlManage;
import com.rentavan.meishidata.widget.MyMarkerView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单个门店营业详情展示页
 */
public class BranchRevenueDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the intent extra "branch"; its system id goes into every request and its name into
     * the title.
     */
    private Branch branch;
    private int height;
    private TextView tv_totle_sale;
    private TextView tv_totle_text;
    private LineChart lineChart;
    private ImageView iv_select_calendar;
    /**
     * Index of the period currently shown, 0 at start; the popup sets it before any load or draw,
     * and each reply's index is compared against it.
     */
    private int calendarSelected = 0;
    //bg
    private GridView grid_line_chart_bg;
    private GridView grid_calendar;
    private LineChartBgAdapter bgAdapter;
    private GridView grid_xval;
    private LineChartDateAdapter dateAdapter;
    /**
     * Date labels under the chart; notifyDateAdapter refills this list in place and then notifies
     * dateAdapter.
     */
    private List<String> listDate;
    /**
     * Parsed sales cached per period index; a missing key means that period has not yet loaded
     * successfully.
     */
    Map<Integer, List<SaleInfo>> mapData = new HashMap<Integer, List<SaleInfo>>();
    private BrandInfo brandInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_details);

        brandInfo = MyApplication.getBrand().getBrand();
        branch = (Branch) getIntent().getSerializableExtra("branch");

        lineChart = (LineChart) findViewById(R.id.line_chart);
        iv_select_calendar = (ImageView) findViewById(R.id.iv_select_calendar);
        // Grid height is the screen height without the status bar, minus twice the title bar
        // height.
        height = (int) (ScreenUtils.getScreenHeightNoStatus(this)
                - getResources().getDimension(R.dimen.title_height) * 2.0f);

        lineChart.setNoDataText("");
        // The reply to this request calls setData, which writes tv_totle_text and tv_totle_sale;
        // both views are bound in initLineChartBg below.
        loadBrandSaleDetail(0);

        initLineChartBg();
        iv_select_calendar.setOnClickListener(this);
    }

    private void initLineChartBg() {
        tv_totle_text = (TextView) findViewById(R.id.tv_totle_text);
        tv_totle_sale = (TextView) findViewById(R.id.tv_totle_sale);
        grid_line_chart_bg = (GridView) findViewById(R.id.grid_line_chart_bg);
        grid_xval = (GridView) findViewById(R.id.grid_xval);

        // Starts with 8 background columns, the period-0 value from getCountBySelect, using the
        // height computed in onCreate.
        bgAdapter = new LineChartBgAdapter(this, 8, height);
        grid_line_chart_bg.setAdapter(bgAdapter);
        grid_line_chart_bg.setNumColumns(bgAdapter.getCount());

        // Period-0 labels, so the first grid matches the first request.
        listDate = TimeUtils.getWeeks();
        dateAdapter = new LineChartDateAdapter(this, listDate);
        grid_xval.setAdapter(dateAdapter);
        grid_xval.setNumColumns(dateAdapter.getCount());
    }

    /**
     * 通过选项选择确定网格总数
     *
     * @param select
     * @return
     */
    private int getCountBySelect(int select) {
        // Period 0 gives 8 columns, period 2 gives 13, and every other index (1, and 3 onward)
        // gives 11.
        return select == 0 ? 8 : select == 2 ? 13 : 11;
    }

    private int getXvalueCountBySelect(int select) {
        // Number of x slots in the chart data, separate from the grid column count: period 0 gives
        // 9, period 2 gives 14, and any other index gives 34. setData fills these slots with blank
        // labels.
        return select == 0 ? 9 : select == 2 ? 14 : 34;
    }

    /**
     * 根据选项选择动态设置标题
     *
     * @param select
     */
    private void setTitleBySelect(int select) {
        // The title and the total caption share the period name from DataUtils.getCenterText, so
        // both change together.
        String centerText = DataUtils.getCenterText(select);
        setTitle(branch.getName() + " · " + centerText + "总营收变化");
        tv_totle_text.setText(centerText + "总营收（元）");
    }

    /**
     * 更新网格下面数据  日期信息
     *
     * @param select
     */
    private void notifyDateAdapter(int select) {
        listDate.clear();
        // Index 0 uses week labels, 1 the current month and 2 years; 3 or higher calls
        // getMonth(select - 2), so index 3 passes 1 and index 4 passes 2.
        if (select == 0) {
            listDate.addAll(TimeUtils.getWeeks());
        } else if (select == 1) {
            listDate.addAll(TimeUtils.getCurMonth());
        } else if (select == 2) {
            listDate.addAll(TimeUtils.getYears());
        } else {
            listDate.addAll(TimeUtils.getMonth(select - 2));
        }
        dateAdapter.notifyDataSetChanged();
        //确定网格总数
        grid_xval.setNumColumns(dateAdapter.getCount());
    }

    /**
     * 更新更新背景 网格
     *
     * @param select
     */
    private void notifyLineChartBg(int select) {
        // The grid, dates and titles update at once, before any data arrives, so the frame changes
        // even while a request is pending.
        bgAdapter.setCount(getCountBySelect(select));
        grid_line_chart_bg.setNumColumns(getCountBySelect(select));
        notifyDateAdapter(select);
        setTitleBySelect(select);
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
     * 根据所选设置数据
     *
     * @param selected
     */
    private void setData(int selected) {
        setTitleBySelect(selected);
        // Only called once mapData holds this index: either after a reply stores it, or from the
        // popup when the cache already has it.
        List<SaleInfo> list = mapData.get(selected);

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();

        // The x slot count comes from the period, not from the list length. For example, period 0
        // with a list of 8 gives 9 blank labels and entries at x 0 to 7.
        int count = getXvalueCountBySelect(selected);
        for (int i = 0; i < count; i++) {
            xVals.add("");
        }
        for (int i = 0; i < list.size(); i++) {
            // Each sale becomes an entry whose x index is its position in the list.
            yVals.add(new Entry((float) list.get(i).getSale(), i));
        }
        //把数据装入mLineDataSets
        LineData mLineData = new LineData(xVals, getLineDataSet(yVals));
        showLineChart(lineChart, mLineData);
    }

    /**
     * @param yValues 折线的数据点
     * @return 包含该折线数据集的列表
     */
    private ArrayList<LineDataSet> getLineDataSet(ArrayList<Entry> yValues) {

        //新建一个数据集对象传入数据
        LineDataSet lineDataSet = new LineDataSet(yValues, "");

        lineDataSet.setLineWidth(1.75f); // 线条宽度
        lineDataSet.setCircleSize(3f);// 显示的圆形大小
        lineDataSet.setValueTextColor(Color.parseColor("#4BB5FF"));
        lineDataSet.setColor(Color.parseColor("#4BB5FE"));// 显示颜色
        lineDataSet.setCircleColor(Color.parseColor("#4BB5FE"));// 圆形的颜色
        lineDataSet.setHighLightColor(Color.parseColor("#4c4BB5FE")); // 高亮的线的颜色
        lineDataSet.setDrawHorizontalHighlightIndicator(false);//设置选中点是否有十字线
        lineDataSet.setHighlightLineWidth(1f);//设置选中线的宽度

        lineDataSet.setDrawCircles(true);//是否画圆点
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(Color.parseColor("#264BB5FF"));

        //把LineDataSet对象放到数据集中去
        ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
        lineDataSets.add(lineDataSet);
        return lineDataSets;
    }

    /**
     * 图形化方法
     *
     * @param lineChart
     * @param lineData
     */

    private void showLineChart(LineChart lineChart, LineData lineData) {
        lineChart.setDrawBorders(false);
        lineChart.setDescription("");
        lineChart.setNoDataTextDescription("没有数据");

        //不显示网格背景
        lineChart.setDrawGridBackground(false);
        lineChart.setGridBackgroundColor(Color.RED);

        //设置能否触摸交互
        lineChart.setTouchEnabled(true);

        //设置标记视图
        MyMarkerView mv = new MyMarkerView(this, calendarSelected, R.layout.line_chart_marker_view);
        lineChart.setMarkerView(mv);

        //设置各种交互
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);// 如果禁用,扩展可以在x轴和y轴分别完成
        lineChart.setPinchZoom(true);

        //圆点上不显示数据
        lineData.setDrawValues(false);


        // Zero offsets make the plot area span the whole view with no margins.
        lineChart.setExtraOffsets(0, 0, 0, 0);
        lineChart.setViewPortOffsets(0f, 0f, 0f, 0f);

        //获取到左下方图例
        Legend mLegend = lineChart.getLegend();
        mLegend.setForm(Legend.LegendForm.LINE);
        mLegend.setFormSize(0f);
        mLegend.setTextColor(Color.parseColor("#4BB5FF"));

        // The limit line sits at the data's average y value; its label switches to the monthly
        // wording only for period 2.
        LimitLine ll = new LimitLine(lineData.getAverage(), "日均营收线");
        if (calendarSelected == 2) {
            ll.setLabel("月均营收线");
        }
        ll.setLineWidth(2);
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll.setTextSize(12f);
        ll.setTextColor(Color.parseColor("#4BB5FE"));
        ll.setLineColor(Color.parseColor("#4c4BB5FE"));
        //获取x轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        //设置x轴文字颜色
        xAxis.setTextColor(Color.parseColor("#4BB5FF"));
        xAxis.setGridColor(Color.RED);

        xAxis.setDrawLabels(false);
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);

        lineChart.getXAxis().setDrawLabels(false);
        //获取y轴线
        YAxis yRightAxis = lineChart.getAxisRight();
        YAxis yLeftAxis = lineChart.getAxisLeft();
        //设置y轴数据的范围
        yLeftAxis.setAxisMaxValue(lineData.getYMax() * 1.5f);
        yLeftAxis.setStartAtZero(false);
        yLeftAxis.setAxisMinValue(0f - lineData.getYMax()/50);
        // Clearing old lines first leaves a single limit line after repeated draws.
        yLeftAxis.removeAllLimitLines();
        yLeftAxis.addLimitLine(ll);
        //不显示y轴的线

        yRightAxis.setDrawGridLines(false);
        yRightAxis.setDrawAxisLine(false);

        yLeftAxis.setDrawGridLines(false);
        yLeftAxis.setDrawAxisLine(false);
        //不显示坐标线上的数据
        yRightAxis.setDrawLabels(false);
        yLeftAxis.setDrawLabels(false);
        // The shown total is the sum of all points minus their average. For example, points 100,
        // 200 and 300 sum to 600 with average 200, so 400 is shown.
        float sum = lineData.getYValueSum()-lineData.getAverage();
        tv_totle_sale.setText(DataUtils.formatTosepara(sum));

        //把数据集添加到线中
        lineChart.setData(lineData);

        //设置动画效果
        lineChart.animateY(1400, Easing.EasingOption.EaseInOutQuart);

    }

    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_selected_calendar, null);
        // A focusable full-screen popup; with a background drawable set and outside touches
        // enabled, a touch outside the content dismisses it.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);

        ColorDrawable dw = new ColorDrawable(0x3c4bb5ff);
        popupWindow.setBackgroundDrawable(dw);
        grid_calendar = (GridView) contentView.findViewById(R.id.grid_calendar);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(iv_select_calendar);
        // Grid positions are used directly as period indexes in the click handler below.
        grid_calendar.setAdapter(new CalendarAdapter(this, calendarSelected));

        grid_calendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored first, so that a reply still in flight for another index is only cached,
                // and the next draw uses the right marker and label.
                calendarSelected = position;
                popupWindow.dismiss();
                notifyLineChartBg(position);
                List<SaleInfo> list = mapData.get(position);
                // A null entry means this period was never loaded or its earlier request failed,
                // so it is requested again.
                if (list == null) {
                    loadBrandSaleDetail(position);
                } else {
                    setData(position);
                }
            }
        });
    }

    private void loadBrandSaleDetail(final int index) {
        RequestParams params = new RequestParams();
        // Both values go out as request parameters, with the index sent as a decimal string.
        params.put("cloudId", branch.getSystemId());
        params.put("index", index + "");

        HttpUtils.get(UrlManage.loadBranchSaleDetail, params, new MyHttpResponse(this) {
            @Override
            public void onSuccess(boolean status, String message, String data) {
                super.onSuccess(status, message, data);
                // On a failed status nothing is cached, so the next pick of this period requests
                // it again.
                if (status) {
                    List<SaleInfo> list = JsonUtil.getModelList(data, SaleInfo[].class);
                    // The parsed list is passed through DataUtils.addAverage before caching, and
                    // setData draws that result.
                    list = DataUtils.addAverage(list);
                    mapData.put(index, list);

                    // A reply that comes after another period was picked is only cached.
                    if (index == calendarSelected) {
                        setData(index);
                    }
                }
            }
        });
    }
}
