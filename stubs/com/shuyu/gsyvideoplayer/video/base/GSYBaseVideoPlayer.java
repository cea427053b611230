// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer: base view type; ListGSYVideoPlayer plays.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
