/*
 * HTTP response handler that unwraps a JSON body into its success, message and data fields. It
 * then passes them to the three-argument onSuccess, which is empty here so that subclasses
 * override it. An unparseable body, a missing field, or any request failure shows the server error
 * toast instead.
 */
package com.rentavan.meishidata.util;

import android.content.Context;

import com.rentavan.meishidata.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHttpResponse extends AsyncHttpResponseHandler {

	private Context mContext;

	public MyHttpResponse(Context context) {
		this.mContext = context;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			JSONObject jsonObject = new JSONObject(content);
			boolean success = jsonObject.getBoolean("success");
			String message = jsonObject.getString("message");
			// data is converted to text whatever its JSON type, so an object or array arrives as a
			// JSON string.
			String data = jsonObject.get("data").toString();
			onSuccess(success, message, data);
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showShort(mContext, R.string.server_error);
		}
	}

	public void onSuccess(boolean success, String message, String data) {
		
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		ToastUtil.showShort(mContext, R.string.server_error);
	}

}
