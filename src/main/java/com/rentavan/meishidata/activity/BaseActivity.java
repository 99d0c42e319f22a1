/*
 * Base for the app's screens: onBack finishes the activity, and both title setters write to a
 * tv_title view that is found on first use and then cached in textView.
 */
package com.rentavan.meishidata.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentavan.meishidata.R;

public class BaseActivity extends Activity {

    public void onBack(View view) {
        finish();
    }

    TextView textView;

    public void setTitle(String newtitle) {
        // The lookup needs a layout containing tv_title to be set already; before that,
        // findViewById returns null.
        if (textView == null) {
            textView = (TextView) findViewById(R.id.tv_title);
        }

        textView.setText(newtitle);
    }
    @Override
    public void setTitle(int newtitle) {
        if (textView == null) {
            textView = (TextView) findViewById(R.id.tv_title);
        }

        textView.setText(newtitle);
    }
}
