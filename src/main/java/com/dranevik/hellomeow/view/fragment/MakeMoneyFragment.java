/*
 * Shows a ViewPager of two pages with a linked tab strip under a spacer sized to the status bar:
 * the first page is a JoinUsFragment and the second a DuoSchoolFragment. The pages are built once
 * in onActivityCreated, and the status bar style is applied again each time this fragment becomes
 * visible to the user.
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
import com.dranevik.hellomeow.databinding.FragmentMakeMoneyBinding;
import com.dranevik.hellomeow.tool.util.DisplayUtils;
import com.dranevik.hellomeow.tool.util.StatusBarStyleUtil;
import com.dranevik.hellomeow.view.base.BaseFragment;

public class MakeMoneyFragment extends BaseFragment{

    private FragmentMakeMoneyBinding binding;

    /**
     * One page per title; the loop in initView fills this array by title index, so both arrays
     * must have the same length.
     */
    private Fragment[] fragments = new Fragment[2];
    private String titles[] = new String[]{"招募精英","星辰商学院"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_make_money,container,false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        // The cast requires viewTop's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewTop.getLayoutParams();
        layoutParams.height = DisplayUtils.getStatusBarHeight();
        binding.viewTop.setLayoutParams(layoutParams);

        // Index 0 gets a JoinUsFragment and every other index gets a DuoSchoolFragment.
        for(int i=0; i<titles.length;i++){
            if(i==0){
                JoinUsFragment fragment = new JoinUsFragment();
                fragments[i]=fragment;
            }else{
                DuoSchoolFragment fragment = new DuoSchoolFragment();
                fragments[i]=fragment;
            }
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        binding.viewPager.setAdapter(new MainViewPageAdapter(getChildFragmentManager(), fragments, titles));
        binding.pagerTab.setViewPager(binding.viewPager);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible reapplies the style; becoming hidden changes nothing.
        if (isVisibleToUser) {
            StatusBarStyleUtil.applyStatusBarStyle(context);
        }
    }
}
