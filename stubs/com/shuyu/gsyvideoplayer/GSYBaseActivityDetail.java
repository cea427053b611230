// Stand-in for GSYVideoPlayer's GSYBaseActivityDetail: base of a detail screen with a player;
// with no rotation sensor, orientationUtils stays null.
package com.shuyu.gsyvideoplayer;

import android.support.v7.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public abstract class GSYBaseActivityDetail extends AppCompatActivity
        implements StandardVideoAllCallBack {

    protected OrientationUtils orientationUtils;

    // Rotation and full screen are not available here, so there is nothing to set up.
    public void initVideo() {
    }

    public abstract boolean getDetailOrientationRotateAuto();

    public abstract GSYBaseVideoPlayer getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    public abstract void clickForFullScreen();
}
