/*
 * Binds a list of branches to rows of branch_item, each showing the branch name, and marks at most
 * one row as activated. The marked position is kept in selected, and setSelected redraws the list
 * through notifyDataSetChanged.
 */
package com.rentavan.meishidata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rentavan.meishidata.R;
import com.rentavan.meishidata.model.Branch;

import java.util.List;

/**
 * Branch names of the picker and of the home gallery; the selected branch is marked.
 */
public class BranchAdapter extends BaseAdapter {

	private Context context;
	private List<Branch> list;
	/**
	 * -1 matches no position, so no row is activated until setSelected is called.
	 */
	private int selected = -1;

	public BranchAdapter(Context context, List<Branch> list) {
		this.context = context;
		this.list = list;
	}

	public void setSelected(int selected) {
		this.selected = selected;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row.
		return list == null ? 0 : list.size();
	}

	@Override
	public Branch getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.branch_item, null);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		tv_name.setText(getItem(position).getName());
		// Set on every bind, not only on inflate, because a recycled row would otherwise keep the
		// mark of the position it showed before.
		tv_name.setActivated(position == selected);
		return convertView;
	}
}
