package com.rentavan.meishidata.activity;

import android.app.Application;

import com.rentavan.meishidata.model.Brand;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Holds the logged-in brand for all screens and sets up the image loader.
 */
public class MyApplication extends Application {

	private static Brand brand;

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static Brand getBrand() {
		return brand;
	}

	public static void setBrand(Brand brand) {
		MyApplication.brand = brand;
	}
}
