/*
 * Reads the image list from the "info" extra and builds one FragmentImageDetails page and one dot
 * view per image. The pager opens at "index". showDot recolours the dots by position; it is called
 * on each page change and once at the start.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.adapter.viewpager.MainViewPageAdapter;
import com.dranevik.hellomeow.databinding.ActivityImageDetailsBinding;
import com.dranevik.hellomeow.tool.util.DisplayUtils;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.fragment.FragmentImageDetails;

import java.util.ArrayList;

/**
 * Shows the pictures of the "info" extra full screen, one FragmentImageDetails page each, starting
 * at the "index" extra; a row of dots marks the page shown.
 */
public class ImageDetailsActivity extends BaseActivity {

    private ActivityImageDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_image_details);
        // A char sequence list; each entry is handed as it is to its page.
        ArrayList<CharSequence> images = getIntent().getCharSequenceArrayListExtra("info");
        Fragment[] fragments = new Fragment[images.size()];
        for (int i = 0; i < images.size(); i++) {
            FragmentImageDetails fragment = new FragmentImageDetails();
            fragment.setImage(images.get(i));
            fragments[i] = fragment;
            View dot = new View(context);
            // Each dot is this size square, with half that size as margin on each side.
            // Neighbouring dots therefore sit one dot width apart: 3dp plus 3dp for a 6dp dot.
            int size = DisplayUtils.dpToPx(6.0F);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            // Dots are added in image order, so child i of linGroup marks page i.
            binding.linGroup.addView(dot, params);
        }
        binding.viewPager.setAdapter(new MainViewPageAdapter(getSupportFragmentManager(), fragments));
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
        int index = getIntent().getIntExtra("index", 0);
        binding.viewPager.setCurrentItem(index);
        // Called directly because setCurrentItem(0) on a pager already at 0 fires no
        // onPageSelected, and the dots would start uncoloured.
        showDot(index);
    }

    private void showDot(int position) {
        for (int i = 0; i < binding.linGroup.getChildCount(); i++) {
            // The current page's dot is white and every other dot takes the dark text colour.
            binding.linGroup.getChildAt(i).setBackgroundColor(ContextCompat.getColor(context,
                    i == position ? R.color.app_color_white : R.color.app_color_text_dark));
        }
    }
}
