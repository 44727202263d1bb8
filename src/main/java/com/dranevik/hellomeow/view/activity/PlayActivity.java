/*
 * Plays one video whose URL arrives in the intent extra "url", using the SuperPlayerView from the
 * bound layout. The player is reset on every way out: its own quit callback, the back press and
 * onDestroy. Pausing the activity pauses the player and then finishes the activity, so playback
 * never resumes in the same instance. hideBottomUIMenu picks full-screen system UI flags according
 * to the API level.
 */
package com.dranevik.hellomeow.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.databinding.PlayActivityBinding;
import com.dranevik.hellomeow.view.base.BaseActivity;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class PlayActivity extends BaseActivity {

    private String url;
    private PlayActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(context, R.layout.activity_play);

        SuperPlayerModel model = new SuperPlayerModel();
        // If the extra is missing, the URL is null, and it is handed to the model as it is.
        url = getIntent().getStringExtra("url");
        model.videoURL = url;
        binding.player.playWithMode(model);
        binding.player.setPlayerViewCallback(new SuperPlayerView.PlayerViewCallback() {
            // Quitting from the player's own controls resets it and closes the activity. The show
            // and hide view callbacks do nothing.
            @Override
            public void onQuit(int playMode) {
                binding.player.resetPlayer();
                finish();
            }

            @Override
            public void showViews() {
            }

            @Override
            public void hideViews() {
            }
        });




    }

    private void initView() {

    }

    private void initClick() {

    }

    protected void hideBottomUIMenu() {
        // API 12 to 18 gets only hide-navigation and full-screen. KITKAT (19) and above also keeps
        // the layout stable behind the bars, uses immersive mode and adds a translucent navigation
        // flag.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void onBackPressed() {
        binding.player.resetPlayer();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.player.onPause();
        // Any pause, including switching to another app, ends the activity after the player is
        // paused.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.player.resetPlayer();
    }



}
