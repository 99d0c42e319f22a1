/*
 * Lists one branch's dish sales for a day, week, month or year range picked with radio buttons.
 * Each range has its own cached list, which stays null until its first successful load; switching
 * to a range draws from its cache or requests it. A reply is stored under the range it asked for
 * and shown only if that range is still selected, by copying it into the list the adapter holds. A
 * progress dialog covers each request, and leaving the screen plays a custom exit animation.
 */
package com.rentavan.meishidata.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rentavan.meishidata.R;
import com.rentavan.meishidata.adapter.DishesSalesAdapter;
import com.rentavan.meishidata.dialog.MyProgressDialog;
import com.rentavan.meishidata.model.Branch;
import com.rentavan.meishidata.model.DishesSales;
import com.rentavan.meishidata.util.HttpUtils;
import com.rentavan.meishidata.util.JsonUtil;
import com.rentavan.meishidata.util.MyHttpResponse;
import com.rentavan.meishidata.util.ToastUtil;
import com.rentavan.meishidata.util.UrlManage;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class DishesSalesActivity extends BaseActivity {
    private Branch branch;
    private ListView list_dishes;
    /**
     * Backing list held by the adapter; setList clears and refills it rather than replacing it.
     */
    private List<DishesSales> list = new ArrayList<>();
    private DishesSalesAdapter adapter;
    private RadioButton rb_day;
    private RadioGroup date_group;
    /**
     * Selected range: 0 for day, 1 week, 2 month, 3 year. It matches the radio ids below and is
     * the value sent to the server.
     */
    private int range = 0;
    /**
     * Per-range caches; null means that range is not yet loaded.
     */
    private List<DishesSales> listDay;
    private List<DishesSales> listWeek;
    private List<DishesSales> listMonth;
    private List<DishesSales> listYear;
    MyProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dishes_sales);
        branch = (Branch) getIntent().getSerializableExtra("branch");

        list_dishes = (ListView) findViewById(R.id.list_dishes);
        rb_day = (RadioButton) findViewById(R.id.rb_day);
        date_group = (RadioGroup) findViewById(R.id.date_group);
        // The button is checked before the listener is attached, so no change callback fires here;
        // only the loadFoodSellInfo call below requests the day range.
        rb_day.setChecked(true);
        adapter = new DishesSalesAdapter(this, list);
        list_dishes.setAdapter(adapter);
        list_dishes.setLayoutAnimation(getListAnim());

        loadFoodSellInfo();

        date_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch sets range before loading or showing, since both loadFoodSellInfo
                // and setList read it.
                if (checkedId == R.id.rb_day) {
                    range = 0;
                    if (listDay == null) {
                        loadFoodSellInfo();
                    } else {
                        setList();
                    }
                } else if (checkedId == R.id.rb_week) {
                    range = 1;
                    if (listWeek == null) {
                        loadFoodSellInfo();
                    } else {
                        setList();
                    }
                } else if (checkedId == R.id.rb_month) {
                    range = 2;
                    if (listMonth == null) {
                        loadFoodSellInfo();
                    } else {
                        setList();
                    }
                } else if (checkedId == R.id.rb_year) {
                    range = 3;
                    if (listYear == null) {
                        loadFoodSellInfo();
                    } else {
                        setList();
                    }
                }
            }
        });
    }

    private void loadFoodSellInfo() {
        // A new dialog is shown for each request and dismissed in onFinish.
        dialog = MyProgressDialog.show(this, "加载中");
        RequestParams params = new RequestParams();
        params.put("cloudId", branch.getSystemId());
        params.put("range", range + "");
        // The range at call time is captured here, because the field may change before the reply
        // arrives.
        final int requested = range;

        HttpUtils.get(UrlManage.loadFoodSellInfo, params, new MyHttpResponse(this) {
            @Override
            public void onSuccess(boolean status, String message, String data) {
                super.onSuccess(status, message, data);
                if (status) {
                    if (requested == 0) {
                        // The parsed list is cached under the range it was asked for, and setList
                        // then copies the current range's list into the adapter's list.
                        listDay = JsonUtil.getModelList(data, DishesSales[].class);
                    } else if (requested == 1) {
                        listWeek = JsonUtil.getModelList(data, DishesSales[].class);
                    } else if (requested == 2) {
                        listMonth = JsonUtil.getModelList(data, DishesSales[].class);
                    } else if (requested == 3) {
                        listYear = JsonUtil.getModelList(data, DishesSales[].class);
                    }
                    // A reply for a range that is no longer selected is only cached.
                    if (requested == range) {
                        setList();
                    }
                } else {
                    // On failure the server message is toasted and nothing is cached, so returning
                    // to this range retries the request.
                    ToastUtil.showShort(DishesSalesActivity.this, message);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the dialog whether the request succeeded or failed.
                dialog.dismiss();
            }
        });
    }

    private void setList() {
        // Needs the current range's cache to be filled; callers only reach here after that list
        // has been stored.
        switch (range) {
            case 0:
                list.clear();
                list.addAll(listDay);
                break;
            case 1:
                list.clear();
                list.addAll(listWeek);
                break;
            case 2:
                list.clear();
                list.addAll(listMonth);
                break;
            case 3:
                list.clear();
                list.addAll(listYear);
                break;
        }
        adapter.notifyDataSetChanged();
    }

    private LayoutAnimationController getListAnim() {
        AnimationSet set = new AnimationSet(true);

        // Rows fade in over 300 ms while sliding down from one row height above over 500 ms.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        set.addAnimation(animation);

        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(500);
        set.addAnimation(animation);

        LayoutAnimationController controller =
                new LayoutAnimationController(set, 0.5f);
        return controller;
    }

    @Override
    public void onBack(View view) {
        super.onBack(view);
        // Uses the same exit transition as the system back button below, so both ways out look
        // alike.
        overridePendingTransition(R.anim.push_alpha_in, R.anim.push_up_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_alpha_in, R.anim.push_up_out);
    }
}
