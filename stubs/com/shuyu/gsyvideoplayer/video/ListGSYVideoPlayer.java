// Stand-in for GSYVideoPlayer's ListGSYVideoPlayer: a black frame with thumb, back button and
// title that plays the current playlist url through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.List;

public class ListGSYVideoPlayer extends GSYVideoPlayer {
    private final ImageView backButton;
    private final TextView titleView;
    private View thumb;
    private MediaPlayer mediaPlayer;
    private List<GSYVideoModel> urls;
    private int position;

    public ListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * The cache flag is ignored in this stub, which stores nothing, whereas in GSYVideoPlayer it
     * turns on caching of the video as it plays.
     */
    public boolean setUp(List<GSYVideoModel> urls, boolean cache, int position) {
        this.urls = urls;
        this.position = position;
        titleView.setText(urls.get(position).getTitle());
        return true;
    }

    public void startPlayLogic() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setDataSource(urls.get(position).getUrl());
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("ListGSYVideoPlayer", "cannot play " + urls.get(position).getUrl(), e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops playback when the screen goes away.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void setThumbImageView(View view) {
        if (thumb != null) {
            removeView(thumb);
        }
        thumb = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return null;
    }

    // No renderer reports playback events and there is no full-screen lock, so nothing is kept.
    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
    }

    public void setLockClickListener(LockClickListener listener) {
    }

    public void setIsTouchWiget(boolean touch) {
    }

    public void setRotateViewAuto(boolean auto) {
    }

    public void setRotateWithSystem(boolean withSystem) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setShowFullAnimation(boolean show) {
    }

    public void setNeedLockFull(boolean need) {
    }
}
