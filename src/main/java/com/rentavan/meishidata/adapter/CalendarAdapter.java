package com.rentavan.meishidata.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rentavan.meishidata.R;
import com.rentavan.meishidata.util.TimeUtils;

/**
 * The periods of TimeUtils.getSaleMenu for the period popup; the one shown now is marked.
 */
public class CalendarAdapter extends LineChartDateAdapter {

	private int selected;

	public CalendarAdapter(Context context, int selected) {
		super(context, TimeUtils.getSaleMenu(), R.layout.grid_calendar_item);
		this.selected = selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		view.setActivated(position == selected);
		return view;
	}
}
