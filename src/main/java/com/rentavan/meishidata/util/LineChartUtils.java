/*
 * Builds and displays a sales line chart with MPAndroidChart. getLineData turns a SaleInfo list
 * into one unnamed data set, using each date as the x label and the entry's list index as its x
 * position. showLineChart then styles a static, touch-disabled chart around that data and assigns
 * it. Because showLineChart reads lineData.getYMax() for the axis floor, the data must be built
 * before it is called.
 */
package com.rentavan.meishidata.util;

import android.graphics.Color;

import com.rentavan.meishidata.model.SaleInfo;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChartUtils {
	/**
	* 根据销售数据生成折线图数据
	*/
	public static LineData getLineData(List<SaleInfo> saleInfos) {
		ArrayList<Entry> yValues = new ArrayList<Entry>();
		ArrayList<String> xValues = new ArrayList<String>();
		int len = saleInfos.size();
		for (int i = 0; i < len; i++) {
		  SaleInfo saleInfo = saleInfos.get(i);
		  xValues.add(saleInfo.getDate());
		  // The sale value is narrowed from double to float, the type that chart entries hold.
		  yValues.add(new Entry((float)saleInfo.getSale(), i));
		}
		LineDataSet lineDataSet = new LineDataSet(yValues, "");
		lineDataSet.setLineWidth(1.75f); // 线宽
		lineDataSet.setCircleSize(3f);// 显示的圆形大小
		lineDataSet.setValueTextColor(Color.parseColor("#4BB5FF"));// 显示数值的字体颜色
		lineDataSet.setColor(Color.parseColor("#4BB5FE"));
		lineDataSet.setCircleColor(Color.parseColor("#4BB5FE"));// 圆形的颜色
		lineDataSet.setHighLightColor(Color.BLACK); // 高亮的线的颜色
		lineDataSet.setDrawCircles(true);
		ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
		lineDataSets.add(lineDataSet); // add the datasets
		// 创建LineData对象 属于LineChart折线图的数据集合
		LineData lineData = new LineData(xValues, lineDataSets);
		return lineData;
	}
	
	public static void showLineChart(LineChart lineChart,LineData lineData){
		lineChart.setDrawBorders(false);
		lineChart.setDescription(""); // 数据描述
		lineChart.setNoDataText("没有数据");// 如果没有数据，显示数据
		lineChart.setDrawGridBackground(false); // 是否显示表格颜色
		// Color.TRANSPARENT is 0, so the bitwise AND also yields 0, a fully transparent color.
		lineChart.setGridBackgroundColor(Color.TRANSPARENT & 0xfffafafa); // 表格的颜色，这里为透明
		lineChart.setTouchEnabled(false); // 设置是否可以触摸
		lineChart.setDragEnabled(false);// 是否可以拖拽
		lineChart.setScaleEnabled(false);// 是否可以缩放
		// Touch is disabled above, so the drag, scale and pinch settings have no visible effect.
		lineChart.setPinchZoom(true);
		lineData.setDrawValues(true);
		// 图例不显示形状
		Legend mLegend = lineChart.getLegend();
		mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
		mLegend.setForm(Legend.LegendForm.LINE);
		mLegend.setFormSize(0f);
		mLegend.setTextColor(Color.parseColor("#4BB5FF"));
		
		XAxis xAxis = lineChart.getXAxis();
		xAxis.setTextColor(Color.parseColor("#4BB5FF"));
		// A skip count of 0 shows every x label, one per date.
		xAxis.setLabelsToSkip(0);
		xAxis.setDrawAxisLine(false);
		xAxis.setDrawGridLines(false);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// 获取 Y坐标轴
		YAxis yRightAxis = lineChart.getAxisRight();// 右面的Y坐标轴
		YAxis yLeftAxis = lineChart.getAxisLeft();
		yRightAxis.setDrawGridLines(false);
		yRightAxis.setDrawAxisLine(false);
		yLeftAxis.setDrawGridLines(false);
		yLeftAxis.setStartAtZero(false);
		// Lowers the axis floor below zero by a tenth of the largest value, for example to -50
		// when the maximum is 500, so points at or near zero sit above the bottom edge.
		yLeftAxis.setAxisMinValue(0 - lineData.getYMax()/10);
		yLeftAxis.setDrawAxisLine(false);
		yRightAxis.setDrawLabels(false);
		yLeftAxis.setDrawLabels(false);
		
		//把数据弄到表中呈现
		lineChart.setData(lineData);
		// 设置动画
		lineChart.animateY(2000);
	}
}
