/*
 * Builds, in code, a ViewPager that fills the view and a row of dots along its bottom center.
 * setImageResources creates one ImageView and one dot per entry, asks the listener to load each
 * image, and installs a pager adapter over that fixed list. A page-change listener keeps the
 * highlighted dot in step with the current page and passes drag state to the listener. A
 * self-reposting Runnable runs from attach until detach and moves one page on every CYCLE_DELAY
 * ms, wrapping back to the first.
 */
package com.dranevik.hellomeow.view.custom;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.entity.ImageCycleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: pages through a list of images, moving on by itself every few seconds, with a
 * dot for each image under them. The listener loads each image, hears of taps and of the user
 * dragging the pages.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * The caller implements this; the view never loads images itself.
     */
    public interface ImageCycleViewListener {
        /** Loads the image at imageURL into imageView. */
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(ImageCycleEntity info, int position, View imageView);

        /** True when the user starts dragging the pages, false when they settle. */
        void onMove(boolean isMove);
    }

    /**
     * Milliseconds between automatic page turns.
     */
    private static final long CYCLE_DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout dotLayout;
    /**
     * Set by setImageResources. Until then it is null and drag changes are not reported.
     */
    private ImageCycleViewListener listener;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            // Before setImageResources the pager has no adapter, so the count is 0.
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            // With zero or one image nothing moves, but the runnable still reschedules itself.
            if (count > 1) {
                // Wraps around: on the last of 4 images, (3 + 1) % 4 = 0 returns to the first.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            // Reposting keeps the cycle going until onDetachedFromWindow removes it.
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        // Dot row padding of 8 dp, converted to pixels.
        int padding = (int) (getResources().getDisplayMetrics().density * 8);
        dotLayout.setPadding(padding, padding, padding, padding);
        addView(dotLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // SETTLING is skipped, so the listener hears true when a drag starts and false for
                // the remaining state, idle.
                if (listener == null || state == ViewPager.SCROLL_STATE_SETTLING) {
                    return;
                }
                listener.onMove(state == ViewPager.SCROLL_STATE_DRAGGING);
            }
        });
    }

    /**
     * Shows the given images from the first one on, replacing those shown before.
     */
    public void setImageResources(final ArrayList<ImageCycleEntity> list, final ImageCycleViewListener listener) {
        this.listener = listener;
        // All image views are built up front and kept here. The adapter only attaches and detaches
        // them.
        final List<ImageView> imageViews = new ArrayList<>();
        // Old dots are removed so repeated calls don't add up.
        dotLayout.removeAllViews();
        int dotSize = (int) (getResources().getDisplayMetrics().density * 6);
        for (int i = 0; i < list.size(); i++) {
            // The index is copied into a final local so the click listener reports this image's
            // own position.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(list.get(position), position, v);
                }
            });
            listener.displayImage(list.get(i).getImage(), imageView);
            imageViews.add(imageView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Half a dot of margin on each side: with 6 dp dots, neighbouring dots sit 6 dp apart.
            params.setMargins(dotSize / 2, 0, dotSize / 2, 0);
            dotLayout.addView(new View(getContext()), params);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page view is also the key object returned, so isViewFromObject compares by
                // identity.
                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view leaves only the container and stays in imageViews, so it can be
                // attached again later.
                container.removeView((View) object);
            }
        });
        // Highlights the first dot for the new list.
        showDot(0);
    }

    private void showDot(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            // Each dot gets a new oval drawable on every call: principal color for the current
            // page, white for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.app_home_principal : R.color.app_color_white));
            dotLayout.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first automatic turn comes one full delay after the view is attached.
        postDelayed(cycle, CYCLE_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so the runnable stops reposting while the view is off screen.
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
