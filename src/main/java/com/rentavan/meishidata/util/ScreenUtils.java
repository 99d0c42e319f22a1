/*
 * Reads the screen width and height in pixels from the display metrics.
 */
package com.rentavan.meishidata.util;

import android.content.Context;

public class ScreenUtils {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * The screen height less the status bar.
	 */
	public static int getScreenHeightNoStatus(Context context) {
		int statusBar = 0;
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// The status bar height is looked up by its platform dimen name; if no such resource
		// exists the id is 0 and the full height is returned.
		if (id > 0) {
			statusBar = context.getResources().getDimensionPixelSize(id);
		}
		return getScreenHeight(context) - statusBar;
	}
}
