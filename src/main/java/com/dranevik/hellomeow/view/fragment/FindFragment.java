/*
 * Hosts four tabbed FindTwoFragment pages in a ViewPager, each given its tab index through
 * setStatus, with a search entry and a publish button above them. The second tab and the publish
 * button both need a login. When the pager settles on tab 1 without a login, it moves back to the
 * first tab. Publishing first shows a one-time DialogVip, remembered through the isFirstfabu
 * preference, then a DialogSelectWay whose two buttons open EditContentActivity with discoverType
 * 1 or 2.
 */
package com.dranevik.hellomeow.view.fragment;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.viewpager.MainViewPageAdapter;
import com.dranevik.hellomeow.databinding.FragmentFindBinding;
import com.dranevik.hellomeow.tool.util.DisplayUtils;
import com.dranevik.hellomeow.tool.util.PrefsManager;
import com.dranevik.hellomeow.tool.util.StatusBarStyleUtil;
import com.dranevik.hellomeow.tool.util.UserSession;
import com.dranevik.hellomeow.view.activity.EditContentActivity;
import com.dranevik.hellomeow.view.activity.SearchHistoryActivity;
import com.dranevik.hellomeow.view.base.BaseFragment;
import com.dranevik.hellomeow.view.dialog.DialogSelectWay;
import com.dranevik.hellomeow.view.dialog.DialogVip;

public class FindFragment extends BaseFragment {
    private FragmentFindBinding binding;
    /**
     * One title per tab. Its length must not exceed the size of the fragments array, because
     * initView fills fragments by title index.
     */
    private String[] titles = {"推荐", "关注", "图片", "视频"};
    private android.support.v4.app.Fragment[] fragments = new android.support.v4.app.Fragment[4];

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_find, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        initClick();
    }

    private void initView() {
        // Makes a spacer as tall as the status bar. The cast requires viewTop to sit inside a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewTop.getLayoutParams();
        layoutParams.height = DisplayUtils.getStatusBarHeight();
        binding.viewTop.setLayoutParams(layoutParams);
        // Tab i gets setStatus(i), so the statuses run 0 to 3 in title order.
        for (int i = 0; i < titles.length; i++) {
            FindTwoFragment findFragment = new FindTwoFragment();
            findFragment.setStatus(i);
            fragments[i] = findFragment;
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        binding.viewPager.setAdapter(new MainViewPageAdapter(getChildFragmentManager(), fragments, titles));
        binding.pagerTab.setViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Checked only once the pager comes to rest, so swiping past tab 1 is not blocked.
                // Resting on index 1 without a login sends the pager back to index 0.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (binding.viewPager.getCurrentItem() == 1){
                        if (!UserSession.checkLogin(context,true)){
                            binding.viewPager.setCurrentItem(0);
                        }
                    }
                }
            }
        });
    }

    private void initClick() {
        binding.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.checkLogin(context,true)){
                    return;
                }
                // The preference defaults to true, so the first tap shows the dialog. It is set to
                // false only in the dialog's bottom-button handler, and only that button then goes
                // on to the edit choice.
                if (PrefsManager.getInstance().getBoolean("isFirstfabu",true)){
                    DialogVip.Builder builder = new DialogVip.Builder(context, "pro");
                    builder.setBomButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PrefsManager.getInstance().putBoolean("isFirstfabu",false);
                            goToEdit();
                        }
                    });
                    builder.create();
                    builder.show();
                }else {
                    goToEdit();
                }
            }
        });
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivity(SearchHistoryActivity.class);
            }
        });
    }

    private void goToEdit() {
        DialogSelectWay.Builder builder = new DialogSelectWay.Builder(context);
        // The two choices differ only in discoverType, 1 or 2.
        builder.setOneButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StartActivity(EditContentActivity.class, "discoverType", 1);

            }
        });
        builder.setTwoButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StartActivity(EditContentActivity.class, "discoverType", 2);

            }
        });
        builder.create();
        builder.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Restyles the status bar each time this page becomes visible to the user.
        if (isVisibleToUser) {
        StatusBarStyleUtil.applyStatusBarStyle(context);
        }
    }
}
