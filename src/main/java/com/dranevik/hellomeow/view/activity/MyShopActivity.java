/*
 * Hosts a single MyShopFragment, added under the tag "my" into the tabcontent container, and lets
 * the layout draw behind a transparent status bar. Tapping the left bar area closes the screen.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.databinding.ActivityShopBinding;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.dranevik.hellomeow.view.fragment.MyShopFragment;

public class MyShopActivity extends BaseActivity {

    private ActivityShopBinding binding;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private String tag = "my";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(context, R.layout.activity_shop);

        // On KitKat only the translucent status flag is set. On Lollipop and later that flag is
        // cleared and replaced by full-screen layout flags and a transparent status bar colour, so
        // the content extends under the status bar.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }

        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, the fragment manager restores the tagged fragment.
        // Looking it up by tag avoids adding a second copy; a found one is only shown.
        Fragment singlefragment = mFragmentManager.findFragmentByTag(tag);
        if (singlefragment == null) {
            MyShopFragment single = new MyShopFragment();
            mFragmentTransaction.add(R.id.tabcontent, single, tag);
        } else {
            mFragmentTransaction.show(singlefragment);
        }
        mFragmentTransaction.commit();

        binding.rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyShopActivity.this.finish();
            }
        });
    }

    /**
     * Only delegates to the superclass; there is nothing of its own to release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
