/*
 * Hosts five order-list pages in a ViewPager linked to a tab strip. Each page is an
 * OrderListFragment that gets its tab position as a status and the "type" intent extra. The pager
 * opens on the page given by the "index" extra, and the search button opens a new search dialog on
 * each tap.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.viewpager.MainViewPageAdapter;
import com.dranevik.hellomeow.databinding.OrderBinding;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.dialog.DialogLoading;
import com.dranevik.hellomeow.view.dialog.DialogSearch;
import com.dranevik.hellomeow.view.fragment.OrderListFragment;

public class OrderActivity extends BaseActivity {


    private OrderBinding binding;
    private DialogLoading.Builder builder;
    /**
     * Five slots, one per title; the loop in initView fills every slot.
     */
    private Fragment [] fragments = new Fragment[5];
    private String[] titles = {"全部", "待付款", "待发货", "待收货", "取消/退货"};
    private int type;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_order);
        builder = new DialogLoading.Builder(context);
        builder.create();
        // Both extras default to 0 when missing, so the pager then opens on the first page.
        type = getIntent().getIntExtra("type", 0);
        index = getIntent().getIntExtra("index", 0);
        binding.titleBar.setCenterText("我的订单");

        initView();
        initClick();
    }

    private void initView() {
        for (int i = 0; i < titles.length; i++) {
            OrderListFragment fragment = new OrderListFragment();
            // The position i is passed as the status, so positions 0 to 4 follow the order of the
            // titles.
            fragment.setStatus(i, type);
            fragments[i] = fragment;
        }

        binding.viewPager.setAdapter(new MainViewPageAdapter(getSupportFragmentManager(), fragments, titles));
        binding.pagerTab.setViewPager(binding.viewPager);
        // Called after the adapter is set and the tab strip is linked, so the requested page opens
        // at start.
        binding.viewPager.setCurrentItem(index);
        // All three callbacks are empty, so page changes trigger nothing here.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
            }
        });


    }

    private void initClick() {
        binding.searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local builder hides the loading-dialog field, and a new search dialog is
                // built on each tap.
                DialogSearch.Builder builder = new DialogSearch.Builder(context);
                builder.create();
                builder.show();
            }
        });
    }
}
