/*
 * Static helpers for the sales screens: number formatting, percentage shares of branch revenue,
 * averaging and summing sale lists, and Chinese month and period labels. getBranchRevenue changes
 * and returns the Branch list it is given, and addAverage inserts into the caller's list.
 * getTotalSaleDelAvg skips index 0, which matches the entry that addAverage places there.
 */
package com.rentavan.meishidata.util;

import com.rentavan.meishidata.R;
import com.rentavan.meishidata.model.Branch;
import com.rentavan.meishidata.model.SaleInfo;

import java.text.DecimalFormat;
import java.util.List;

public class DataUtils {
	
	/**
	 * Twelve oval drawables that RevenueShopAdapter reads by row position.
	 */
	public static final int[] branchDrawables = { 
		 R.drawable.baranch_oval1,
		 R.drawable.baranch_oval2,
		 R.drawable.baranch_oval3,
		 R.drawable.baranch_oval4,
		 R.drawable.baranch_oval5,
		 R.drawable.baranch_oval6,
		 R.drawable.baranch_oval7,
		 R.drawable.baranch_oval8,
		 R.drawable.baranch_oval9,
		 R.drawable.baranch_oval10,
		 R.drawable.baranch_oval11,
		 R.drawable.baranch_oval12,};
	
	/**
	 * 将数据按千位加逗号分隔,显示两位小数,格式为：###,###,###,##0.00
	 */
	public static String formatTosepara(Object data) {
		// For example, 1234567.891 becomes "1,234,567.89" and 0 becomes "0.00"; DecimalFormat
		// rounds half-even by default.
		DecimalFormat df = new DecimalFormat("###,###,###,##0.00");
		return df.format(data);
	}
	
	public static List<Branch> getBranchRevenue(List<Branch> list){
		if(list == null || list.size() == 0){
			return list;
		}
		double totalRevenue = getTotalRevenue(list);
		for(Branch branch : list){
			// Truncating each share to an int can leave the sum below 100; for three branches
			// selling 1 each, every scale is 33 and the sum is 99.
			int scale = (int) (branch.getSale() * 100.0/totalRevenue);
			branch.setScale(scale);
		}
		int totalScale = 0;
		for(Branch branch : list){
			totalScale += branch.getScale();
		}
		
		// 把取整丢失的百分比补给前几家分店，使总和为100
		if(totalScale != 0){
			// In that example differentials is 1, so the first branch becomes 34. When all sales
			// are 0 every scale casts to 0, and the top-up is skipped.
			int differentials = 100 - totalScale;
			for (int i = 0; i < differentials; i++) {
				Branch shopRevenue = list.get(i);
				shopRevenue.setScale(shopRevenue.getScale() + 1);
			}
		}
		return list;
	}
	
	private static double getTotalRevenue(List<Branch> list){
		double totalRevenue = 0;
		for(Branch branch : list){
			totalRevenue += branch.getSale();
		}
		return totalRevenue;
	}
	
	public static List<SaleInfo> addAverage(List<SaleInfo> list){
		double totalSale = getTotalSale(list);
		SaleInfo saleInfo = new SaleInfo();
		saleInfo.setDate("");
		// The mean is taken before the insert, so it covers only the original entries; sales of
		// 100, 200 and 300 give a leading entry of 200 with an empty date.
		saleInfo.setSale(totalSale / list.size());
		list.add(0, saleInfo);
		return list;
	}
	
	public static double getTotalSale(List<SaleInfo> list){
		double totalSale = 0;
		for(SaleInfo saleInfo : list){
			totalSale += saleInfo.getSale();
		}
		return totalSale;
	}
	
	public static double getTotalSaleDelAvg(List<SaleInfo> list){
		double totalSale = 0;
		for (int i =1; i < list.size(); i ++) {
			totalSale += list.get(i).getSale();
		}
		return totalSale;
	}
	
	public static String getMonth(int month){
		String monthStr = "";
		switch (month) {
		case 1:
			monthStr = "一";
			break;
		case 2:
			monthStr = "二";
			break;
		case 3:
			monthStr = "三";
			break;
		case 4:
			monthStr = "四";
			break;
		case 5:
			monthStr = "五";
			break;
		case 6:
			monthStr = "六";
			break;
		case 7:
			monthStr = "七";
			break;
		case 8:
			monthStr = "八";
			break;
		case 9:
			monthStr = "九";
			break;
		case 10:
			monthStr = "十";
			break;
		case 11:
			monthStr = "十一";
			break;
		case 12:
			monthStr = "十二";
			break;

		default:
			break;
		}
		return monthStr;
	}
	
	public static String getCenterText(int calendarSelected){
		String centerText = "";
		switch (calendarSelected) {
		case 0://本周
			centerText = "本周";
			break;
		case 1://本月
			centerText = "本月";
			break;
		case 2://本年
			centerText = "本年";
			break;
		default://具体某个月
			// Values from 3 upward map to months: 3 gives "一月" and 14 gives "十二月". Any value
			// outside 0 to 14 yields just "月".
			centerText = getMonth(calendarSelected - 2) + "月";
			break;
		}
		return centerText;
	}
}
