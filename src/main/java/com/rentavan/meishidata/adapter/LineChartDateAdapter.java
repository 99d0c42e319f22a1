/*
 * Shows a list of strings one per cell, inflating the layout given to the constructor, whose root
 * must be a TextView because getView casts the whole cell to one. The public constructor uses
 * grid_date_item; subclasses pass another layout through the protected one, as CalendarAdapter
 * does. A null list shows no cells.
 */
package com.rentavan.meishidata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentavan.meishidata.R;

import java.util.List;

/**
 * Labels of a grid, one a cell: by default the date labels under a detail chart.
 */
public class LineChartDateAdapter extends BaseAdapter {

	private Context context;
	private List<String> list;
	private int layout;

	public LineChartDateAdapter(Context context, List<String> list) {
		this(context, list, R.layout.grid_date_item);
	}

	protected LineChartDateAdapter(Context context, List<String> list, int layout) {
		this.context = context;
		this.list = list;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new cells are inflated; a recycled cell only gets its new text.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, null);
		}
		((TextView) convertView).setText(getItem(position));
		return convertView;
	}
}
