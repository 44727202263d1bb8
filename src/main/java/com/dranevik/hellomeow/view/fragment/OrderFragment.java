/*
 * Shows an order screen: a spacer at the top is sized to the status bar height, and five
 * order-list pages sit in a tabbed ViewPager, one per title. Each time the fragment becomes
 * visible it applies the app's status-bar style.
 */
package com.dranevik.hellomeow.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.viewpager.MainViewPageAdapter;
import com.dranevik.hellomeow.databinding.FragmentOrderBinding;
import com.dranevik.hellomeow.tool.util.DisplayUtils;
import com.dranevik.hellomeow.tool.util.StatusBarStyleUtil;
import com.dranevik.hellomeow.view.base.BaseFragment;

public class OrderFragment extends BaseFragment {

    private FragmentOrderBinding binding;

    private Fragment[] fragments = new Fragment[5];
    private String[] titles = { "全部", "待审核", "待支付", "待出行", "取消/退款" };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView(){

        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) binding.viewTop.getLayoutParams(); //取状态栏占位控件当前的布局参数
        linearParams.height =  DisplayUtils.getStatusBarHeight();//高度设为状态栏高度
        binding.viewTop.setLayoutParams(linearParams);

        // Each page gets its tab index as its status, so the titles order fixes which status each
        // tab shows; the second argument is always 1.
        for (int i = 0; i < titles.length; i++) {
            OrderListFragment fragment = new OrderListFragment();
            fragment.setStatus(i,1);
            fragments[i]=fragment;
        }

        // Child fragment manager, so the order pages are nested inside this fragment.
        binding.viewPager.setAdapter(new MainViewPageAdapter(getChildFragmentManager(), fragments, titles));
        binding.pagerTab.setViewPager(binding.viewPager);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The style is applied on every switch to this tab, because other tabs may have changed
        // it.
        if (isVisibleToUser) {
            StatusBarStyleUtil.applyStatusBarStyle(context);
        }
    }
}
