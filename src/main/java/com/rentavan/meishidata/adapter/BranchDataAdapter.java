package com.rentavan.meishidata.adapter;

import android.content.Context;

import com.rentavan.meishidata.model.Branch;

import java.util.List;

/**
 * Branch names for the home gallery, marked as BranchAdapter marks them.
 */
public class BranchDataAdapter extends BranchAdapter {

	public BranchDataAdapter(Context context, List<Branch> list) {
		super(context, list);
	}
}
