/*
 * Serializable holder for one branch's daily metrics. It pairs order count, sell count, average
 * cost and table turnover rate, each with a value for today and one for yesterday, and adds a list
 * of sale entries. It only has fields with getters and setters and computes nothing. Every field
 * starts at 0 or null until it is set.
 */
package com.rentavan.meishidata.model;

import java.io.Serializable;
import java.util.List;

public class BranchData implements Serializable {
	
	/**
	 * Counts are int while average cost and turnover rate are double, so only the latter hold
	 * fractional values.
	 */
	private int todayOrderCount;
	private int yesterdayOrderCount;
	private int todaySellCount;
	private int yesterdaySellCount;
	private double todayAverageCost;
	private double yesterdayAverageCost;
	private double todayTableTurnoverRate;
	private double yesterdayTableTurnoverRate;
	/**
	 * SaleInfo entries, the type LineChartUtils.getLineData turns into one chart point each, using
	 * the date as the x label.
	 */
	private List<SaleInfo> weekSaleList;
	
	public int getTodayOrderCount() {
		return todayOrderCount;
	}
	public void setTodayOrderCount(int todayOrderCount) {
		this.todayOrderCount = todayOrderCount;
	}
	public int getYesterdayOrderCount() {
		return yesterdayOrderCount;
	}
	public void setYesterdayOrderCount(int yesterdayOrderCount) {
		this.yesterdayOrderCount = yesterdayOrderCount;
	}
	public int getTodaySellCount() {
		return todaySellCount;
	}
	public void setTodaySellCount(int todaySellCount) {
		this.todaySellCount = todaySellCount;
	}
	public int getYesterdaySellCount() {
		return yesterdaySellCount;
	}
	public void setYesterdaySellCount(int yesterdaySellCount) {
		this.yesterdaySellCount = yesterdaySellCount;
	}
	public double getTodayAverageCost() {
		return todayAverageCost;
	}
	public void setTodayAverageCost(double todayAverageCost) {
		this.todayAverageCost = todayAverageCost;
	}
	public double getYesterdayAverageCost() {
		return yesterdayAverageCost;
	}
	public void setYesterdayAverageCost(double yesterdayAverageCost) {
		this.yesterdayAverageCost = yesterdayAverageCost;
	}
	public double getTodayTableTurnoverRate() {
		return todayTableTurnoverRate;
	}
	public void setTodayTableTurnoverRate(double todayTableTurnoverRate) {
		this.todayTableTurnoverRate = todayTableTurnoverRate;
	}
	public double getYesterdayTableTurnoverRate() {
		return yesterdayTableTurnoverRate;
	}
	public void setYesterdayTableTurnoverRate(double yesterdayTableTurnoverRate) {
		this.yesterdayTableTurnoverRate = yesterdayTableTurnoverRate;
	}
	public List<SaleInfo> getWeekSaleList() {
		return weekSaleList;
	}
	public void setWeekSaleList(List<SaleInfo> weekSaleList) {
		this.weekSaleList = weekSaleList;
	}
}
