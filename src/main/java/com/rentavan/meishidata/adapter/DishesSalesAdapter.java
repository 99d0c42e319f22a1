/*
 * Renders a ranked list of dishes as horizontal bars whose widths are proportional to each dish's
 * count, with a label such as "12份" beside the name. The constructor and notifyDataSetChanged
 * derive a pixels-per-unit ratio from the screen width and the first entry's count, and getView
 * multiplies each entry's count by that ratio to size its bar. The first five rows get the theme
 * background, light text and a "No.n" rank prefix. Later rows use another background and text
 * color and show the bare name.
 */
package com.rentavan.meishidata.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentavan.meishidata.R;
import com.rentavan.meishidata.model.DishesSales;
import com.rentavan.meishidata.util.DensityUtils;
import com.rentavan.meishidata.util.ScreenUtils;

import java.util.List;

public class DishesSalesAdapter extends BaseAdapter {
	
	private Context context;
	private List<DishesSales> list;
	private int itemWidth;
	private float ratio;
	int screenWidth = 0;
	
	public DishesSalesAdapter(Context context, List<DishesSales> list) {
		this.context = context;
		this.list = list;
		screenWidth = ScreenUtils.getScreenWidth(context);
		// Maximum bar width is the screen width minus 34dp; a 1080px screen where 34dp converts to
		// 102px gives 978px.
		itemWidth = screenWidth - DensityUtils.dip2px(context, 34f);
		if(list != null && list.size() > 0){
			// Pixels per unit of count, measured against the first entry. If its count is 50 and
			// itemWidth is 978, the ratio is 19.56, so an entry of 25 gets a 489px bar.
			ratio = (float)itemWidth / getMaxNumber();
		}
		
	}
	
	@Override
	public void notifyDataSetChanged() {
		// Recomputed because the list is held by reference and may have changed since
		// construction; when it is empty the previous ratio is kept.
		if(list != null && list.size() > 0){
			ratio = (float)itemWidth / getMaxNumber();
		}
		super.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}
	
	/**
	 * Treats the first entry's count as the maximum, so bars stay within itemWidth only when the
	 * list is ordered by descending count.
	 */
	private int getMaxNumber(){
		return list.get(0).getCount();
	}
	
	@Override
	public DishesSales getItem(int position) {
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
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_dishes_sales_item, null);
			holder.layout_dishes = (RelativeLayout) convertView
					.findViewById(R.id.layout_dishes);
			holder.layout_item = (RelativeLayout) convertView
					.findViewById(R.id.layout_item);
			holder.tv_dishes_name = (TextView) convertView
					.findViewById(R.id.tv_dishes_name);
			holder.tv_dishes_number = (TextView) convertView
					.findViewById(R.id.tv_dishes_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		DishesSales dishesSales = getItem(position);
		
		holder.tv_dishes_number.setText(dishesSales.getCount()+"份");
		
		int width = (int)(ratio * dishesSales.getCount()) ;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
		holder.layout_dishes.setLayoutParams(params);
		if(position < 5){
			holder.layout_dishes.setBackgroundResource(R.color.theme_color);
			holder.tv_dishes_name.setTextColor(Color.parseColor("#C9E9FE"));
			holder.tv_dishes_number.setTextColor(Color.parseColor("#C9E9FE"));
			String foodName = "";
			// Names longer than seven characters are cut to their first five; names of six or
			// seven characters stay whole.
			if(dishesSales.getName().length() > 7){
				foodName = dishesSales.getName().substring(0, 5);
			}else{
				foodName = dishesSales.getName();
			}
			holder.tv_dishes_name.setText("No."+(position+1)+"  "+ foodName);
		}else{
			holder.layout_dishes.setBackgroundResource(R.color.dishes_bottom);
			holder.tv_dishes_name.setTextColor(Color.parseColor("#4BB5FF"));
			holder.tv_dishes_number.setTextColor(Color.parseColor("#4BB5FF"));
			holder.tv_dishes_name.setText(dishesSales.getName());
		}
		return convertView;
	}

	
	class ViewHolder {
		RelativeLayout layout_item;
		RelativeLayout layout_dishes;
		TextView tv_dishes_name;
		TextView tv_dishes_number;
	}

}
