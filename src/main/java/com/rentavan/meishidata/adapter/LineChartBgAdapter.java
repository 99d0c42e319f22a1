/*
 * Supplies count empty cells from grid_line_chart_bg_item, each given the fixed height passed to
 * the constructor, so that a grid of them lines up behind a chart of that height. setCount changes
 * the number of cells and refreshes the grid; items carry no data, and getItem just returns the
 * position.
 */
package com.rentavan.meishidata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.rentavan.meishidata.R;

/**
 * Columns of the grid drawn behind a line chart, each as tall as the chart.
 */
public class LineChartBgAdapter extends BaseAdapter {

	private Context context;
	private int count;
	private int height;

	public LineChartBgAdapter(Context context, int count, int height) {
		this.context = context;
		this.count = count;
		this.height = height;
	}

	public void setCount(int count) {
		this.count = count;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_line_chart_bg_item, null);
			// Height is fixed at construction, so setting the params once, when a cell is first
			// inflated, is enough for recycled cells too.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
		}
		return convertView;
	}
}
