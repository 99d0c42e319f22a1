/*
 * Shows one brand's revenue over a chosen period as a line chart that sits on a grid background
 * and above a row of date labels. On create it binds the views and requests period 0; a calendar
 * popup lets the user pick another period. Picking a period redraws the background and date row at
 * once, then draws the chart from mapData, a cache keyed by period index, or fetches the data
 * first. loadBrandSaleDetail fills that cache, and setData, getLineDataSet and showLineChart turn
 * one cached list into the chart and the total-revenue text.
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

public class RevenueDetailsActivity extends BaseActivity implements View.OnClickListener
 {
    private BrandInfo brandInfo;
    private LineChart lineChart;
    private GridView grid_calendar;
    private ImageView iv_select_calendar;
    private int calendarSelected = 0;
    /**
     * Sale lists by period index; nothing is removed, so each period is fetched at most once while
     * this activity lives, unless a request for it fails.
     */
    Map<Integer,List<SaleInfo>> mapData = new HashMap<>();
    private TextView tv_totle_text ;
    private TextView tv_totle_sale ;
    private GridView grid_line_chart_bg;
    private LineChartBgAdapter bgAdapter ;
    private LineChartDateAdapter dateAdapter ;
    /**
     * Height passed to the background adapter: the screen height without the status bar, minus
     * twice the title height.
     */
    private int height ;
    private GridView grid_xval;
    private List<String> listDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_details);
        brandInfo=MyApplication.getBrand().getBrand();
        lineChart = (LineChart) findViewById(R.id.line_chart);
        iv_select_calendar = (ImageView) findViewById(R.id.iv_select_calendar);

     height =   (int) (ScreenUtils.getScreenHeightNoStatus(this)-getResources().getDimension(R.dimen.title_height)*2);
        lineChart.setNoDataText("");
        // setData, run when this reply arrives, writes to tv_totle_text and tv_totle_sale, which
        // initLineChartBg binds on the next line.
        loadBrandSaleDetail(0);
        initLineChartBg();

        iv_select_calendar.setOnClickListener(this);
    }

    private void initLineChartBg(){
        tv_totle_text = (TextView) findViewById(R.id.tv_totle_text);
        tv_totle_sale = (TextView) findViewById(R.id.tv_totle_sale);
        grid_line_chart_bg = (GridView) findViewById(R.id.grid_line_chart_bg);
        grid_xval = (GridView) findViewById(R.id.grid_xval);
        // Starts with 8 background columns, the count getCountBySelect gives for period 0, to
        // match the first request.
        bgAdapter = new LineChartBgAdapter(this, 8, height);
        grid_line_chart_bg.setAdapter(bgAdapter);
        grid_line_chart_bg.setNumColumns(bgAdapter.getCount());
        listDate = TimeUtils.getWeeks();
        dateAdapter = new LineChartDateAdapter(this,listDate);
        grid_xval.setAdapter(dateAdapter);
        grid_xval.setNumColumns(dateAdapter.getCount());
    }

    private int getCountBySelect(int select){
        // Background column count per period: 0 gives 8, 2 gives 13, and every other index gives
        // 11.
        return select==0?8:select==2?13:11;
    }

    private int getXvalueCountBySelect(int select){
        // Number of x slots on the chart: 0 gives 9, 2 gives 14, any other index gives 34; these
        // are blank labels, so only the spacing of the points depends on them.
        return select==0?9:select==2?14:34;
    }

    private void setTitleBySelect(int select){
        String text = DataUtils.getCenterText(select);
        setTitle(text+ "总营收变化");
        tv_totle_text.setText(text +"总营收（元）");
    }

    /**
     * Refills the shared listDate in place so the adapter built in initLineChartBg sees the new
     * labels. Index 0 uses weeks, 1 the current month, 2 years, and 3 and above call
     * getMonth(select-2), so index 3 asks for getMonth(1).
     */
    private void notifyDateAdapter(int select){
        listDate.clear();
        if (select==0){
            listDate.addAll(TimeUtils.getWeeks());
        }else if(select==1){
            listDate.addAll(TimeUtils.getCurMonth());
        }else if(select==2){
            listDate.addAll(TimeUtils.getYears());
        }else {
            listDate.addAll(TimeUtils.getMonth(select-2));
        }
        dateAdapter.notifyDataSetChanged();
        // The date row's column count follows the label list, so each label gets one column.
        grid_xval.setNumColumns(dateAdapter.getCount());
    }

    private void notifyLineChartBg(int select){
        bgAdapter.setCount(getCountBySelect(select));
        grid_line_chart_bg.setNumColumns(getCountBySelect(select));
       // Updates only the background, date row and titles; the chart itself is redrawn later by
       // setData.
       notifyDateAdapter(select);
        setTitleBySelect(select);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_select_calendar:
                showPopupWindow();
                break;
        }
    }

    /**
     * Only called once mapData holds a list for selected. Each sale becomes an Entry whose x index
     * is its position in the list, so the first sale lands in slot 0.
     */
    private void setData(int  selected){
        setTitleBySelect(selected);
        List<SaleInfo> list = mapData.get(selected);
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();
        int count = getXvalueCountBySelect(selected);
        for (int i = 0; i <count  ; i++) {
            xVals.add("");
        }
        for (int i = 0; i <list.size() ; i++) {
            yVals.add(new Entry((float) list.get(i).getSale(),i));
        }
       LineData lineData = new LineData(xVals,getLineDataSet(yVals));
        showLineChart(lineChart,lineData);
    }

    private ArrayList<LineDataSet> getLineDataSet(ArrayList<Entry> yValues) {
        // One filled, circle-marked line in the app's blue, with no horizontal highlight line when
        // a point is touched.
        LineDataSet dataSet = new LineDataSet(yValues, "");
        dataSet.setLineWidth(1.75f); // 折线的宽度
        dataSet.setCircleSize(3f); // 标记的大小
        dataSet.setValueTextColor(Color.parseColor("#4BB5FF")); // 值字体颜色
        dataSet.setColor(Color.parseColor("#4BB5FE"));// 折线颜色
        dataSet.setCircleColor(Color.parseColor("#4BB5FE"));
        dataSet.setHighLightColor(Color.parseColor("#4c4BB5FE"));  //点击颜色
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighlightLineWidth(1);
        dataSet.setDrawCircles(true);   //是否显示圆心
        dataSet.setDrawFilled(true);   //图线下是否填充
        dataSet.setFillColor(Color.parseColor("#264BB5FF"));
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet); // add the datasets
        return dataSets;
    }

    private void showLineChart(LineChart lineChart,LineData lineData){
        lineChart.setDrawBorders(false); //是否显示border样式
        lineChart.setDescription(""); //描述样式
        lineChart.setNoDataTextDescription("没有数据");
        lineChart.setDrawGridBackground(false); //是否显示表格颜色
        lineChart.setGridBackgroundColor(Color.RED); // 表格的的颜色
        lineChart.setTouchEnabled(true); // 如果禁用,将有可能不执行highlight/克里克/拖曳/缩放
        // The marker is rebuilt on every draw so it receives the period currently selected.
        MyMarkerView mv = new MyMarkerView(this,calendarSelected, R.layout.line_chart_marker_view);
        lineChart.setMarkerView(mv);
        lineChart.setDragEnabled(true);// 是否可以拖拽
        lineChart.setScaleEnabled(false);// 是否可以缩放
        lineChart.setPinchZoom(true);// 如果禁止，x轴和y轴可以分别分组进行缩放
        lineData.setDrawValues(false);  //设置数据是否显示在点上

        lineChart.setExtraOffsets(0, 0, 0, 0);  //设置图表偏移量(左 ，顶，右，下)
        lineChart.setViewPortOffsets(0, 0, 0, 0); // 设置图表偏移量


        Legend mLegend = lineChart.getLegend(); // 设置比例图标示

        mLegend.setForm(Legend.LegendForm.LINE);// 样式
        mLegend.setFormSize(0);// 图例形状大小
        mLegend.setTextColor(Color.parseColor("#4BB5FF"));// 颜色

        // The dashed limit line sits at the average of the chart data; period 2 relabels it as a
        // monthly average instead of a daily one.
        LimitLine ll = new LimitLine(lineData.getAverage(), "日均营收线");

        if(calendarSelected==2){
            ll.setLabel("月均营收线");
        }

        ll.setLineWidth(2f);
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll.setTextSize(12f);
        ll.setTextColor(Color.parseColor("#4BB5FE"));
        ll.setLineColor(Color.parseColor("#4c4BB5FE"));
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
        xAxis.setTextColor(Color.parseColor("#4BB5FF"));
        xAxis.setGridColor(Color.RED);
        xAxis.setDrawLabels(false); //是否显示X轴的值(日期)
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawAxisLine(false);  //是否绘制轴线
        xAxis.setDrawGridLines(false);  //设置x轴的表格线
        lineChart.getXAxis().setDrawLabels(false);
        YAxis yRightAxis = lineChart.getAxisRight();
        YAxis yLeftAxis = lineChart.getAxisLeft();
        // The y range runs from slightly below zero to 1.5 times the peak, for example a peak of
        // 1000 gives an axis from -20 to 1500.
        yLeftAxis.setAxisMaxValue(lineData.getYMax()*1.5f);
        yLeftAxis.setStartAtZero(false);
        yLeftAxis.setAxisMinValue(0-lineData.getYMax()/50);

        // Clears the previous period's average line so repeated draws don't stack them.
        yLeftAxis.removeAllLimitLines();
        yLeftAxis.addLimitLine(ll);
        yRightAxis.setDrawGridLines(false);  //设置图标中表格线
        yRightAxis.setDrawAxisLine(false);  //设置坐标轴线
        yLeftAxis.setDrawGridLines(false);
        yLeftAxis.setDrawAxisLine(false);
        yRightAxis.setDrawLabels(false);
        yLeftAxis.setDrawLabels(false);

        // The total shown is the sum of all points minus their average, for example points 100,
        // 200 and 300 give 600 - 200 = 400.
        float sum = lineData.getYValueSum() - lineData.getAverage();
        tv_totle_sale.setText(DataUtils.formatTosepara(sum));
        lineChart.setData(lineData); // 设置数据
        lineChart.animateY(1400, Easing.EasingOption.EaseInOutQuart);
    }

    private void showPopupWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_selected_calendar, null);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Translucent blue backdrop; with a background set and outside touches enabled, a tap
        // outside the grid closes the popup.
        ColorDrawable dw = new ColorDrawable(0x3c4BB5FF);
        popupWindow.setBackgroundDrawable(dw);
        grid_calendar = (GridView) contentView.findViewById(R.id.grid_calendar);
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAsDropDown(iv_select_calendar);

        // The grid is given the current index so it can mark the active period.
        grid_calendar.setAdapter(new CalendarAdapter(this, calendarSelected));
        grid_calendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                calendarSelected = position;
                popupWindow.dismiss();
                // The background and labels change before any data is known; the chart follows
                // from the cache right away or when the request returns.
                notifyLineChartBg(position);
                List<SaleInfo> list = mapData.get(position);
                 if(list==null){
                     loadBrandSaleDetail(position);
                 }else {
                     setData(position);
                 }
            }
        });
    }

     /**
      * Requests the sales of period index for the current brand. On success the parsed list goes
      * through DataUtils.addAverage and is stored in mapData under index. Failed replies store
      * nothing, so picking that period again retries.
      */
     private void loadBrandSaleDetail(final int index){
         RequestParams params = new RequestParams();
         params.put("id",brandInfo.getSystemId());
         params.put("index",index+"");
         HttpUtils.get(UrlManage.loadBrandSaleDetail, params, new MyHttpResponse(this){
             @Override
             public void onSuccess(boolean status, String message, String data) {
                 super.onSuccess(status, message, data);
                 if(status){
                     List<SaleInfo> list =JsonUtil.getModelList(data, SaleInfo[].class);
                     list = DataUtils.addAverage(list);
                     mapData.put(index,list);
                     // A reply that comes after another period was picked is only cached.
                     if(index==calendarSelected){
                         setData(index);
                     }
                 }
             }
         });

     }
}
