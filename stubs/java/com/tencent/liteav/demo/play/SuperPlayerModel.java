// Stand-in for Tencent's SuperPlayer (not served): what the player is to play.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public String videoURL;
}
