package com.rentavan.meishidata.tools;

/**
 * Shows the loaded image cropped to a circle, as the image loader's own circle displayer does.
 */
public class CircleBitmapDisplayer extends com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer {
}
