/*
 * Lists branches by rank, showing each one's percentage share and its sale amount with thousands
 * separators. The constructor passes the list through DataUtils.getBranchRevenue, which writes a
 * percentage into each Branch. As a result, getView only reads the stored scale.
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
import com.rentavan.meishidata.util.DataUtils;

import java.util.List;

public class RevenueShopAdapter extends BaseAdapter {
	
	private Context context;
	private List<Branch> list;
	private int[] branchBg;

	public RevenueShopAdapter(Context context, List<Branch> list) {
		this.context = context;
		this.list = DataUtils.getBranchRevenue(list);
		branchBg = DataUtils.branchDrawables;
	}
	
	
	@Override
	public int getCount() {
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_revenue_shop, null);
			holder = new ViewHolder();
			holder.tv_revenue_scale = (TextView) convertView
					.findViewById(R.id.tv_revenue_scale);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_revenue = (TextView) convertView.findViewById(R.id.tv_revenue);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Branch branch = this.getItem(position);
		// The background drawable is chosen by row position from DataUtils.branchDrawables, one
		// entry per position.
		holder.tv_revenue_scale.setBackgroundResource(branchBg[position]);
		// With a single branch the share is 100% for any nonzero sale, so the label is left blank.
		if(getCount() > 1){
			holder.tv_revenue_scale.setText(branch.getScale()+"%");
		}else{
			holder.tv_revenue_scale.setText("");
		}
		holder.tv_name.setText("No."+(position+1)+" "+ branch.getName());
		holder.tv_revenue.setText(DataUtils.formatTosepara(branch.getSale()));
		return convertView;
	}
	
	class ViewHolder{
		TextView tv_revenue_scale;
		TextView tv_name;
		TextView tv_revenue;
	}

}
