/*
 * Sets up five fragments in one pager with five tab buttons, whose icons and texts are held in
 * arrays in the same order as the fragments. Every tap goes through select(index), which moves the
 * pager and restyles all five tabs. The call select(0) in onCreate therefore sets the starting
 * state.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.viewpager.MainViewPageAdapter;
import com.dranevik.hellomeow.databinding.ActivityHomeMainBinding;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.fragment.FindFragment;
import com.dranevik.hellomeow.view.fragment.MainFragment;
import com.dranevik.hellomeow.view.fragment.MakeMoneyFragment;
import com.dranevik.hellomeow.view.fragment.MyFragment;
import com.dranevik.hellomeow.view.fragment.SaveMoneyFragment;

/**
 * Home screen: five tabs (home, shop, discover, make money, mine) over a pager that doesn't swipe.
 */
public class HomeMainActivity extends BaseActivity implements View.OnClickListener {

    private ActivityHomeMainBinding binding;
    /**
     * Index i here, in texts and in the fragments array all refer to the same tab.
     */
    private ImageView[] icons;
    private TextView[] texts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_home_main);
        icons = new ImageView[]{binding.ivMain, binding.ivTwo, binding.ivFind, binding.ivFour, binding.ivMy};
        texts = new TextView[]{binding.tvMain, binding.tvTwo, binding.tvFind, binding.tvFour, binding.tvMy};
        Fragment[] fragments = new Fragment[]{new MainFragment(), new SaveMoneyFragment(), new FindFragment(), new MakeMoneyFragment(), new MyFragment()};
        binding.viewPager.setAdapter(new MainViewPageAdapter(getSupportFragmentManager(), fragments));
        // A limit of 4 keeps the other four pages alive, so switching tabs doesn't recreate a
        // fragment.
        binding.viewPager.setOffscreenPageLimit(fragments.length - 1);
        binding.reMain.setOnClickListener(this);
        binding.reTwo.setOnClickListener(this);
        binding.reFind.setOnClickListener(this);
        binding.reFour.setOnClickListener(this);
        binding.reMy.setOnClickListener(this);
        select(0);
    }

    @Override
    public void onClick(View v) {
        // Each tab's container maps to its position: re_main 0, re_two 1, re_find 2, re_four 3,
        // re_my 4.
        switch (v.getId()) {
            case R.id.re_main:
                select(0);
                break;
            case R.id.re_two:
                select(1);
                break;
            case R.id.re_find:
                select(2);
                break;
            case R.id.re_four:
                select(3);
                break;
            case R.id.re_my:
                select(4);
                break;
        }
    }

    /**
     * Shows the tab's page; only the selected tab's icon and text are drawn in the app colour.
     */
    private void select(int index) {
        // false jumps straight to the page without the scroll animation, even between tabs far
        // apart.
        binding.viewPager.setCurrentItem(index, false);
        // Every tab is reset each time, so the previously selected tab goes back to the off icon
        // and light text without being tracked.
        for (int i = 0; i < icons.length; i++) {
            icons[i].setImageResource(i == index ? R.mipmap.ic_tab_on : R.mipmap.ic_tab_off);
            texts[i].setTextColor(ContextCompat.getColor(context, i == index ? R.color.app_home_principal : R.color.app_color_text_light));
        }
    }
}
