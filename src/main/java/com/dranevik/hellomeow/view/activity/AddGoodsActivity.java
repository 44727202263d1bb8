/*
 * Builds three AddGoodsFragment tabs numbered 0 to 2 and hands each the same ids list. That list
 * is kept current from EventBusAddGoods events that arrive without sure set. The static addNum
 * starts at the number of ids passed in. Confirming posts a copy of the list with sure set and
 * closes the screen, which is how the picks reach the caller.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.viewpager.MainViewPageAdapter;
import com.dranevik.hellomeow.databinding.ActivityAddgoodsBinding;
import com.dranevik.hellomeow.entity.EventBusAddGoods;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.fragment.AddGoodsFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks the goods linked to a post: three AddGoodsFragment tabs (status 0, 1, 2). The ids given
 * in "ids" start picked; confirming hands the picked ids back as an EventBusAddGoods with sure set.
 */
public class AddGoodsActivity extends BaseActivity {
    /**
     * The number of goods picked, shared by every tab's FollowGoodsAdapter.
     */
    public static int addNum = 0;

    private ActivityAddgoodsBinding binding;
    private String[] titles = {"限量购", "我的商品", "我的心选"};
    private Fragment[] fragments = new Fragment[titles.length];
    /**
     * The ids picked so far: it starts from the "ids" extra and is handed to every tab.
     */
    private ArrayList<String> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_addgoods);
        // The extra is optional; without it the screen starts with nothing picked and addNum at 0.
        if (getIntent().getStringArrayListExtra("ids") != null) {
            ids.addAll(getIntent().getStringArrayListExtra("ids"));
        }
        addNum = ids.size();
        for (int i = 0; i < titles.length; i++) {
            AddGoodsFragment fragment = new AddGoodsFragment();
            fragment.setStatus(i, ids);
            fragments[i] = fragment;
        }
        // A limit of 3 with three pages keeps every tab alive, so no tab is rebuilt while paging.
        binding.viewPager.setOffscreenPageLimit(titles.length);
        binding.viewPager.setAdapter(new MainViewPageAdapter(getSupportFragmentManager(), fragments, titles));
        binding.pagerTab.setViewPager(binding.viewPager);
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusAddGoods event = new EventBusAddGoods();
                event.setSure(true);
                // A copy, so later changes to ids don't alter the list already posted.
                event.setIdList(new ArrayList<>(ids));
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEventStatus(EventBusAddGoods event) {
        // Events with sure set are confirmations like the one this screen posts, not changes to
        // the picks, so they are ignored here.
        if (!event.isSure()) {
            // getAdd 0 marks an unpicked item and any other value a picked one.
            if (event.getAdd() == 0) {
                ids.remove(event.getId());
            } else {
                ids.add(event.getId());
            }
        }
    }
}
