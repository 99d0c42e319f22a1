/*
 * Lists the current brand's branches and lets the user pick one. The "position" extra sets how a
 * pick is handled. With no extra (-1), a pick opens SingleShopActivity for that branch. With a
 * position, which SingleShopActivity sends when it starts this screen for a result, picking a
 * different row returns the branch and its index with RESULT_OK, and picking the same row just
 * closes. In every case the screen finishes after a pick.
 */
package com.rentavan.meishidata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.rentavan.meishidata.R;
import com.rentavan.meishidata.adapter.BranchAdapter;
import com.rentavan.meishidata.model.Branch;
import com.rentavan.meishidata.model.BrandInfo;
import com.rentavan.meishidata.tools.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SelectBranchActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
	private BrandInfo brandInfo;
	private List<Branch> branchList;
	private BranchAdapter adapter;
	private ListView list_branch;
	/**
	 * -1 means no branch is current yet; any other value is the row to highlight and the row
	 * onItemClick compares the pick against.
	 */
	private int position = -1;
	private ImageView iv_brand_image;
	private DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
			.displayer(new CircleBitmapDisplayer()).build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_branch);
		position = getIntent().getIntExtra("position", -1);
		branchList = MyApplication.getBrand().getBranchList();
		brandInfo = MyApplication.getBrand().getBrand();
		setTitle(brandInfo.getName());
		initview();
	}

	private void initview() {
		findViewById(R.id.tv_change_user).setOnClickListener(this);
		iv_brand_image = (ImageView) findViewById(R.id.iv_brand_image);
		list_branch = (ListView) findViewById(R.id.list_branch);
		adapter = new BranchAdapter(this, branchList);
		list_branch.setAdapter(adapter);
		ImageLoader.getInstance().displayImage(brandInfo.getImgUrl(), iv_brand_image, options);
		// Highlighting happens only in result mode; a passed position of 2 makes row 2 the
		// adapter's selected row.
		if (position != -1) {
			adapter.setSelected(position);
			adapter.notifyDataSetChanged();
		}
		list_branch.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		Branch branch = branchList.get(position);
		intent.putExtra("branch", branch);
		intent.putExtra("position", position);
		if (this.position == -1) {
			intent.setClass(SelectBranchActivity.this, SingleShopActivity.class);
			startActivity(intent);
		} else if (this.position != position) {
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	@Override
	public void onBack(View v) {
		super.onBack(v);
		// The exit animation pairs with the push_up_in entry animation that SingleShopActivity
		// uses when it opens this screen.
		overridePendingTransition(R.anim.push_alpha_in, R.anim.push_up_out);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_alpha_in, R.anim.push_up_out);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("type", 1);
		startActivity(intent);
	}
}
