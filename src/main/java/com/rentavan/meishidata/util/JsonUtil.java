package com.rentavan.meishidata.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Turns the "data" part of a response into models.
 */
public class JsonUtil {

	private static Gson gson = new Gson();

	public static <T> T getModel(String json, Class<T> cls) {
		return gson.fromJson(json, cls);
	}

	/**
	 * The list is a new ArrayList, so callers may add to it.
	 */
	public static <T> List<T> getModelList(String json, Class<T[]> cls) {
		return new ArrayList<T>(Arrays.asList(gson.fromJson(json, cls)));
	}
}
