/*
 * Builds and displays a branch revenue ring chart with MPAndroidChart. getPieData makes one
 * unlabeled slice per branch, sized by its sale. Either showPieChart overload then styles the
 * chart as a thin, touch-disabled ring and fills its hole with three lines: a headline, the total
 * formatted by DataUtils.formatTosepara, and the branch count. The overloads differ only in where
 * the headline comes from and in whether the no-data text is set. Each text builder enlarges the
 * amount line with the same span rule.
 */
package com.rentavan.meishidata.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.rentavan.meishidata.model.Branch;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieChartUtils {
	public static PieData getPieData(Context context,List<Branch> branchList){
		ArrayList<String> xValues = new ArrayList<String>();
		ArrayList<Entry> yValues = new ArrayList<Entry>();
		ArrayList<Integer> colorList = new ArrayList<Integer>();
		for(int i = 0 ; i < branchList.size() ; i++){
			// The x labels are empty because slice text is switched off in showPieChart and no
			// names are shown.
			xValues.add("");
			// Colors repeat every twelve branches, so index 12 takes the first color again.
			colorList.add(context.getResources().getColor(ColorUtils.branchColors[i % ColorUtils.branchColors.length]));
			yValues.add(new Entry((float) branchList.get(i).getSale(), i));
		}
		PieDataSet pieDataSet = new PieDataSet(yValues,"");
		pieDataSet.setSliceSpace(0f); //设置条块间距
		pieDataSet.setColors(colorList);
		pieDataSet.setDrawValues(false); //设置是否显示值
		pieDataSet.setSelectionShift(0f); //选中的块突出偏移量
		PieData pieData = new PieData(xValues,pieDataSet);
		return pieData;
	}
	
	/**
	 * Uses the fixed-headline text builder below for the center text.
	 */
	public static void showPieChart(PieChart pieChart,PieData pieData,double totalTurnover,int branchCount){
		
		pieChart.setHoleColorTransparent(true); //中心圆的颜色是否透明
		// A hole radius of 90 percent leaves only a thin outer ring, with room inside for the
		// center text.
		pieChart.setHoleRadius(90f); //中心圆半径
		pieChart.setTransparentCircleRadius(0f); //透明圆半径
		pieChart.setDescription(""); //图表标题
		pieChart.setDrawCenterText(true);
		pieChart.setDrawHoleEnabled(true); //是否绘制中心圆
		pieChart.setRotationAngle(90); //起始偏移角度
		pieChart.setRotationEnabled(false); //是否允许手势旋转
		pieChart.setUsePercentValues(true); //是否显示百分比
		pieChart.setTouchEnabled(false); //设置是否可以触摸
		pieChart.setNoDataText("没有数据");
		pieChart.setCenterText(generateCenterSpannableText(totalTurnover,branchCount));
		pieChart.setCenterTextSize(15f);
		pieChart.setCenterTextColor(Color.parseColor("#FFFFFF"));
		pieChart.setData(pieData);
		pieChart.setDrawSliceText(false); //设置饼块是否显示文字
		// Passing null clears any slice highlight left from earlier data.
		pieChart.highlightValues(null); //清除选中高亮
		Legend mLegend = pieChart.getLegend(); //获取图例
		mLegend.setPosition(Legend.LegendPosition.PIECHART_CENTER); //设置图例位置
		mLegend.setFormSize(0); //设置图例形状大小
		mLegend.setXEntrySpace(0f); //设置图例实体之间延X轴的间距（setOrientation = HORIZONTAL有效）
		mLegend.setYEntrySpace(0f); //设置图例实体之间延Y轴的间距（setOrientation = VERTICAL 有效）
		//设置动画
		pieChart.animateXY(1000, 1000);
	}
	
	/**
	 * Same ring as above, but with the given center headline, and no "no data" text is set.
	 */
	public static void showPieChart(PieChart pieChart,PieData pieData,String headline,double totalTurnover,int branchCount){
		
		pieChart.setHoleColorTransparent(true); //中心圆的颜色是否透明
		pieChart.setHoleRadius(90f); //中心圆半径
		pieChart.setTransparentCircleRadius(0f); //透明圆半径
		pieChart.setDescription(""); //图表标题
		pieChart.setDrawCenterText(true);
		pieChart.setDrawHoleEnabled(true); //是否绘制中心圆
		pieChart.setRotationAngle(90); //起始偏移角度
		pieChart.setRotationEnabled(false); //是否允许手势旋转
		pieChart.setUsePercentValues(true); //是否显示百分比
		pieChart.setTouchEnabled(false); //设置是否可以触摸
		pieChart.setCenterText(generateCenterSpannableText(headline,totalTurnover,branchCount));
		pieChart.setCenterTextSize(15f);
		pieChart.setCenterTextColor(Color.parseColor("#FFFFFF"));
		pieChart.setData(pieData);
		pieChart.setDrawSliceText(false); //设置饼块是否显示文字
		pieChart.highlightValues(null); //清除选中高亮
		Legend mLegend = pieChart.getLegend(); //获取图例
		mLegend.setPosition(Legend.LegendPosition.PIECHART_CENTER); //设置图例位置
		mLegend.setFormSize(0); //设置图例形状大小
		mLegend.setXEntrySpace(0f); //设置图例实体之间延X轴的间距（setOrientation = HORIZONTAL有效）
		mLegend.setYEntrySpace(0f); //设置图例实体之间延Y轴的间距（setOrientation = VERTICAL 有效）
		//设置动画
		pieChart.animateXY(1000, 1000);
	}
	
	private static SpannableString generateCenterSpannableText(double totalTurnover,int branchCount) {
		String todayTurnover = "今日总营收(元)";
		String turnoverPrice = DataUtils.formatTosepara(totalTurnover);
		String turnoverCount = "共"+branchCount+"家分店";
		SpannableString spannableString = new SpannableString(
				todayTurnover + "\n" + turnoverPrice + "\n" + turnoverCount);
		// The span runs from the newline after the headline to just past the amount, enlarging it
		// 1.66 times. With the 8-character headline and an amount of "1,234.50", it covers indices
		// 8 to 16.
		spannableString.setSpan(new RelativeSizeSpan(1.66f), todayTurnover.length(),
				todayTurnover.length() + turnoverPrice.length() + 1, 0);
		return spannableString;
	}
	
	/**
	 * Produces the same three lines as the builder above, except that the caller supplies the
	 * first line.
	 */
	private static SpannableString generateCenterSpannableText(String headline,double totalTurnover,int branchCount) {
		String turnoverPrice = DataUtils.formatTosepara(totalTurnover);
		String turnoverCount = "共"+branchCount+"家分店";
		SpannableString spannableString = new SpannableString(
				headline + "\n" + turnoverPrice + "\n" + turnoverCount);
		// Same span rule as above, with the given headline, so its length sets the start.
		spannableString.setSpan(new RelativeSizeSpan(1.66f), headline.length(),
				headline.length() + turnoverPrice.length() + 1, 0);
		return spannableString;
	}
}
