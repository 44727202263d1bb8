/*
 * Drives a collapsing-header effect from the AppBarLayout scroll offset. As the bar collapses, the
 * header image fades out, the toolbar fades in, and the floating container shrinks towards toolbar
 * height while its top margin shrinks to zero. The status-bar style follows the collapse amount,
 * and the last style chosen is applied again whenever the fragment becomes visible.
 */
package com.dranevik.hellomeow.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.databinding.FragmentOldmainBinding;
import com.dranevik.hellomeow.tool.util.DisplayUtils;
import com.dranevik.hellomeow.tool.util.StatusBarStyleUtil;
import com.dranevik.hellomeow.view.base.BaseFragment;

public class OldMainFragment extends BaseFragment {

    private FragmentOldmainBinding binding;

    private float totalHeight;//appbar整个高度
    private float toolBarHeight;//toolbar高度
    private float llHeight;//当前悬浮图层高度，每次初始化后不可改变
    private float llHeightOffScale;//悬浮图层高度缩小比例
    private float offSetHeight;//悬浮图层高度改变距离（除去工具条）
    private float llOffDistance;//悬浮图层初始上边距
    private float llOffDistanceScale;//悬浮图层上边距变化比例
    private FrameLayout.LayoutParams params;//悬浮图层params
    /**
     * Remembers which status-bar style the offset listener last applied; 0 means none yet, so
     * becoming visible changes nothing.
     */
    private int isWhite = 0;//0空，1白，2黑

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_oldmain, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {

        //初始透明
        binding.toolbar.setAlpha(0);
        // A height of 0 marks the container measurements as not yet taken.
        llHeight = 0;

        totalHeight = getResources().getDimension(R.dimen.app_bar_height);
        toolBarHeight = getResources().getDimension(R.dimen.tool_bar_height);
        // The distance over which the container shrinks: app bar height minus toolbar height, plus
        // the status bar height.
        offSetHeight = totalHeight - toolBarHeight + DisplayUtils.getStatusBarHeight();

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The container is measured on the first offset callback, after layout, and the
                // values stay fixed after that.
                if (llHeight == 0) {//初始移动值等
                    llHeight = binding.llContainer.getMeasuredHeight();
                    params = (FrameLayout.LayoutParams) binding.llContainer.getLayoutParams();
                    // The fraction of height to remove at full travel. With llHeight 300 and
                    // toolBarHeight 100 it is 2/3, so at offset offSetHeight the height becomes
                    // 300 × 1/3 = 100.
                    llHeightOffScale = 1 - toolBarHeight / llHeight;
                    llOffDistance = params.topMargin;
                    llOffDistanceScale = llOffDistance / offSetHeight;
                }

                // verticalOffset is 0 when the bar is fully open and negative while it collapses,
                // so scale goes from 0 to 1. With a total of 400, a toolbar of 100 and an offset
                // of -30, scale is 0.1.
                float scale = -verticalOffset / (totalHeight - toolBarHeight);//总比例
                float llHeightScale = 1 - llHeightOffScale * (-verticalOffset / (offSetHeight));//悬浮图层高度比例
                // The top margin drops linearly, from its initial value at offset 0 to 0 at offset
                // offSetHeight.
                float llOffDistanceNewHeight = llOffDistance - (-verticalOffset) * llOffDistanceScale;//悬浮图层新的上边距

                // Below 10% collapse the white style is used. At exactly 0.1 the other style
                // already applies.
                if (scale < 0.1f) {
                    isWhite = 1;
                    StatusBarStyleUtil.applyWhiteStyle(context);
                } else {
                    isWhite = 2;
                    StatusBarStyleUtil.applyStatusBarStyle(context);
                }
                binding.image.setAlpha(1 - scale);
                binding.toolbar.setAlpha(scale);

                // The int casts truncate. requestLayout on frameLayout is needed for the changed
                // params to take effect.
                params.height = (int) (llHeight * llHeightScale);
                params.setMargins(0, (int) llOffDistanceNewHeight, 0, 0);
                binding.frameLayout.requestLayout();//必须刷新

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tab switches do not fire the offset listener, so the stored style is applied again here.
        if (isVisibleToUser) {
            if (isWhite == 1) {
                StatusBarStyleUtil.applyWhiteStyle(context);
            } else if (isWhite == 2) {
                StatusBarStyleUtil.applyStatusBarStyle(context);
            }

        }
    }
}
