/*
 * Home screen that reads the Brand stored in MyApplication and shows the brand name as the title,
 * a pie chart over the branches, a line chart of the week's sales over a seven-column background
 * grid, and a Gallery of branches whose selection updates the turnover text. initview binds the
 * views and listeners once, and initdata, which needs those views, fills them from the current
 * fields. onNewIntent re-reads the Brand and runs initdata again. Tapping a branch opens
 * SingleShopActivity with that Branch and its index, and the menu icon, pie chart and detail link
 * each open their own screen. Pressing back twice within two seconds clears the Brand and closes
 * the screen.
 */
package com.rentavan.meishidata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.rentavan.meishidata.R;
import com.rentavan.meishidata.adapter.BranchDataAdapter;
import com.rentavan.meishidata.adapter.LineChartBgAdapter;
import com.rentavan.meishidata.model.Branch;
import com.rentavan.meishidata.model.Brand;
import com.rentavan.meishidata.model.BrandInfo;
import com.rentavan.meishidata.model.SaleInfo;
import com.rentavan.meishidata.util.DataUtils;
import com.rentavan.meishidata.util.DensityUtils;
import com.rentavan.meishidata.util.LineChartUtils;
import com.rentavan.meishidata.util.PieChartUtils;
import com.rentavan.meishidata.util.ScreenUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_branch_turnover;

    private Gallery page_branch;

    private PieChart main_pie_chart;

    private LineChart main_line_chart;
    private GridView grid_line_chart_bg;

    private Brand brand;
    private List<Branch> branchList;
    private BrandInfo brandInfo;
    private List<SaleInfo> saleList;
    private BranchDataAdapter branchDataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // MyApplication must already hold a Brand, as set after login; a null value fails on the
        // very next line.
        brand = MyApplication.getBrand();
        brandInfo = brand.getBrand();
        branchList = brand.getBranchList();
        saleList = brand.getWeekSaleList();

        initview();
        main_pie_chart.setNoDataText("");
        main_line_chart.setNoDataText("");
        int padding = DensityUtils.dip2px(this, 25.0F);
        // The same dp-based offset is applied on all four sides of the line chart.
        main_line_chart.setViewPortOffsets(padding, padding, padding, padding);
        initdata();
    }

    private void initview() {
        tv_branch_turnover = (TextView) findViewById(R.id.tv_branch_turnover);
        main_pie_chart = (PieChart) findViewById(R.id.main_pie_chart);
        main_line_chart = (LineChart) findViewById(R.id.main_line_chart);
        grid_line_chart_bg = (GridView) findViewById(R.id.grid_line_chart_bg);

        findViewById(R.id.iv_main_menu).setOnClickListener(this);
        findViewById(R.id.tv_revenue_detail).setOnClickListener(this);

        float fact = 0.30911902F;
        // 设置占屏幕高度的百分比
        int height = (int) (ScreenUtils.getScreenHeightNoStatus(this) * fact);
        // The adapter's column count and setNumColumns both use 7, so each grid row lines up as
        // one row of cells.
        grid_line_chart_bg.setAdapter(new LineChartBgAdapter(this, 7, height));
        grid_line_chart_bg.setNumColumns(7);

        page_branch = (Gallery) findViewById(R.id.page_branch);
        page_branch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, SingleShopActivity.class);
                // The Branch is passed as an intent extra, so the model must be Serializable or
                // Parcelable.
                intent.putExtra("branch", branchList.get(position));
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        page_branch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // branchDataAdapter is created in initdata before the Gallery has an adapter, so
                // it exists by the time selection events arrive.
                tv_branch_turnover.setText(DataUtils.formatTosepara(branchList.get(position).getSale()));
                branchDataAdapter.setSelected(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        main_pie_chart.setOnClickListener(this);
    }

    private void initdata() {
        setTitle(brandInfo.getName());

        PieData mPieData = PieChartUtils.getPieData(this, branchList);
        LineData mLineData = LineChartUtils.getLineData(saleList);

        PieChartUtils.showPieChart(main_pie_chart, mPieData, brandInfo.getTodaySale(), branchList.size());
        LineChartUtils.showLineChart(main_line_chart, mLineData);

        branchDataAdapter = new BranchDataAdapter(MainActivity.this, branchList);
        page_branch.setAdapter(branchDataAdapter);
        // With more than two branches the third one starts selected; otherwise the Gallery keeps
        // its default selection.
        if (branchList.size() > 2) {
            page_branch.setSelection(2);
            branchDataAdapter.setSelected(2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_main_menu:
                Intent intent = new Intent(this, SelectBranchActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_up_in, R.anim.push_alpha_out);
                break;
            case R.id.main_pie_chart:
                startActivity(new Intent(this, RevenueScaleActivity.class));
                overridePendingTransition(R.anim.push_up_in, R.anim.push_alpha_out);
                break;
            case R.id.tv_revenue_detail:
                startActivity(new Intent(this, RevenueDetailsActivity.class));
                break;

            default:

                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The same field refresh as in onCreate, so a new intent redraws every chart and list from
        // the current Brand.
        brand = MyApplication.getBrand();
        brandInfo = brand.getBrand();
        branchList = brand.getBranchList();
        saleList = brand.getWeekSaleList();
        initdata();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click(); // 调用双击退出函数
        }
        // False is returned for every key, back included.
        return false;
    }

    private void exitBy2Click() {
        // The first press sets isExit and shows a hint; a second press while it is still set
        // clears the Brand and finishes.
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            final Timer tExit = new Timer();
            // TimerTask runs on the timer's own thread, resets isExit after 2000 ms and then
            // cancels its timer so the thread ends.
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel(); // 结束计时线程
                }
            }, 2000); // 2秒后重置退出标志
        } else {
            MyApplication.setBrand(null);
            finish();
        }
    }

    /**
     * Shared between the key handler on the UI thread and the timer thread that resets it.
     */
    boolean isExit = false;
}
