/*
 * Builds a titleless dialog from dialog_progress; show sets its message and cancel behaviour and
 * displays it in one call. The short show overload lets the dialog be cancelled both by back and
 * by a touch outside. Callers keep the returned dialog to dismiss it later.
 */
package com.rentavan.meishidata.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.rentavan.meishidata.R;

/**
 * A spinner with a message, shown while a request runs.
 */
public class MyProgressDialog extends Dialog {

	public MyProgressDialog(Context context) {
		super(context);
		// A window feature must be requested before content is set, otherwise the request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_progress);
	}

	public static MyProgressDialog show(Context context, String message) {
		return show(context, message, true, true);
	}

	public static MyProgressDialog show(Context context, String message, boolean cancelable, boolean cancelOnTouchOutside) {
		MyProgressDialog dialog = new MyProgressDialog(context);
		((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		dialog.show();
		return dialog;
	}
}
