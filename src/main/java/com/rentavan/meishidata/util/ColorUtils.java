package com.rentavan.meishidata.util;

public class ColorUtils {

	/**
	 * Color resource ids that PieChartUtils resolves per slice, wrapping after twelve.
	 */
	public static final int[] branchColors = {2131361803, 2131361807, 2131361808,
		2131361809, 2131361810, 2131361811, 2131361812, 2131361813,
		2131361814, 2131361804, 2131361805, 2131361806};
	
}
