// Stand-in for Tencent's SuperPlayer (not served): a video player view. The player is not rebuilt:
// this plain view holds the model it is given and decodes nothing.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SuperPlayerView extends FrameLayout {

    /** Told when the user leaves the player and when its controls show or hide. */
    public interface PlayerViewCallback {
        void onQuit(int playMode);

        void showViews();

        void hideViews();
    }

    private SuperPlayerModel model;
    private PlayerViewCallback playerViewCallback;

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playWithMode(SuperPlayerModel model) {
        this.model = model;
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        playerViewCallback = callback;
    }

    public void onPause() {
    }

    public void resetPlayer() {
        model = null;
    }
}
