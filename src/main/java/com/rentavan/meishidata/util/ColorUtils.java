/*
 * Twelve color resource ids for branches; PieChartUtils.getPieData cycles through them by index
 * modulo the array length.
 */
package com.rentavan.meishidata.util;

import com.rentavan.meishidata.R;

public class ColorUtils {

	public static final int[] branchColors = {R.color.branch_color1, R.color.branch_color2, R.color.branch_color3,
		R.color.branch_color4, R.color.branch_color5, R.color.branch_color6, R.color.branch_color7, R.color.branch_color8,
		R.color.branch_color9, R.color.branch_color10, R.color.branch_color11, R.color.branch_color12};
	
}
