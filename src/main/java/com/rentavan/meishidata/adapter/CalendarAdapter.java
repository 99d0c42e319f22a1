package com.rentavan.meishidata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentavan.meishidata.R;
import com.rentavan.meishidata.util.TimeUtils;

import java.util.List;

/**
 * The periods of TimeUtils.getSaleMenu for the period popup; the one shown now is marked.
 */
public class CalendarAdapter extends BaseAdapter {

	private Context context;
	private List<String> list;
	private int selected;

	public CalendarAdapter(Context context, int selected) {
		this.context = context;
		this.selected = selected;
		list = TimeUtils.getSaleMenu();
	}

	@Override
	public int getCount() {
		return list.size();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_calendar_item, null);
		}
		TextView textView = (TextView) convertView;
		textView.setText(getItem(position));
		textView.setActivated(position == selected);
		return convertView;
	}
}
