/*
 * Shows the user's follows in two swipeable tabs, one per title, each a MyFollowFragment that
 * receives its tab index through setStatus: 0 for the first title, 1 for the second.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.viewpager.MainViewPageAdapter;
import com.dranevik.hellomeow.databinding.ActivityMyfollowBinding;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.fragment.MyFollowFragment;

public class MyFollowActivity extends BaseActivity {

    private ActivityMyfollowBinding binding;
    private String[] titles = {"商品", "店铺"};
    /**
     * Sized from titles, so each fragment lines up by index with its tab title in the pager
     * adapter.
     */
    private Fragment[] fragments = new Fragment[titles.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_myfollow);

        initView();
        initClick();
    }

    private void initView() {

        for (int i = 0; i < titles.length; i++) {
            MyFollowFragment fragment = new MyFollowFragment();
            fragment.setStatus(i);
            fragments[i] = fragment;
        }


        binding.viewPager.setAdapter(new MainViewPageAdapter(getSupportFragmentManager(), fragments, titles));
        binding.tabLayout.setViewPager(binding.viewPager);

    }

    private void initClick() {
    }
}
