/*
 * Shows a chant's text in a web view and plays its matching raw audio clip, with a play/pause
 * button, a seek bar and labels for elapsed and total time. onCreate picks the clip by the "index"
 * extra, sets the seek bar maximum to the clip's duration in milliseconds and wires up the
 * listeners. startTimer then polls the player once per second on a Timer thread and posts the
 * position to the UI thread. The button, the seek bar listener, the completion listener and
 * onDestroy all share playState, the player and the timer. onDestroy cancels the timer before it
 * stops and releases the player.
 */
package com.brimeza.qiangge.brimeza.activity.beginner;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brimeza.qiangge.brimeza.R;
import com.brimeza.qiangge.brimeza.activity.BaseActivity;
import com.brimeza.qiangge.brimeza.activity.server.PlayerActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class LerningDetailsActivity extends BaseActivity {
    private View naviLeftView;
    private View naviRightView;
    private TextView textV;
    /**
     * Elapsed-time label, rewritten on each timer tick and reset to 00:00 on completion.
     */
    TextView currentTextV;

    private WebView web;
    private String title,webUrl;
    private int index ; //传递播放的音乐的索引
    private Button playBtn;

    MediaPlayer player;  //播放器
    Timer timer;     //计时器，为了每1秒钟更新一次seekBar;

    /**
     * The play button flips this on every press; when true, the button reads "暂停".
     */
    boolean playState; //播放状态
    private SeekBar seekBar;  //进度条

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_lerningdetails);
        // Starts false, so nothing plays until the button is pressed or a seek-bar drag ends.
        playState=false;

        naviLeftView=findViewById(R.id.naviLeftBtn);
        naviRightView=findViewById(R.id.naviRightBtn);

        textV= (TextView) findViewById(R.id.naviText);
        currentTextV= (TextView) findViewById(R.id.webStarTime);
        final TextView endTimeText=(TextView)findViewById(R.id.webEndTime);
        playBtn= (Button) findViewById(R.id.lerningPlay);
        seekBar= (SeekBar) findViewById(R.id.timeline);

        title=getIntent().getStringExtra("titles");
        textV.setText(title);

        naviLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        naviRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent music=new Intent(LerningDetailsActivity.this,PlayerActivity.class);
                startActivity(music);
            }
        });

        web= (WebView) findViewById(R.id.lerningWebView);

        // Defaults to 0, so a missing extra plays the first clip.
        index=getIntent().getIntExtra("index",0);
        webUrl=getIntent().getStringExtra("weburl");
        web.loadUrl(webUrl);

        // Sixteen clips in the same order as the title and urls arrays of LerningActivity; an
        // index outside 0..15 throws ArrayIndexOutOfBoundsException here.
        int[] musicName={R.raw.jkyzy,
                R.raw.dbz,
                R.raw.xj,
                R.raw.lfdchw,
                R.raw.xzjx,
                R.raw.gdbssz,
                R.raw.ztsz,
                R.raw.swls,
                R.raw.gylgzy,
                R.raw.jjz,
                R.raw.djxtnz,
                R.raw.ryblw,
                R.raw.wsz,
                R.raw.qfmzzy,
                R.raw.ysgdzy,
                R.raw.bqzy};
        // MediaPlayer.create returns an already prepared player, which is why getDuration can be
        // read right after.
        player=MediaPlayer.create(LerningDetailsActivity.this,musicName[index]);
        player.setLooping(true);   //自动重复播放
        final int durationTime=player.getDuration(); // 获取最总时长
        seekBar.setMax(durationTime);           //  进度条总长度

        // Turns the duration into mm:ss; for example, 125400 ms gives 125 s, which is 2 min 5 s
        // and shows as "02:05". Minutes are not capped, so 3725 s shows as "62:05".
        int e_second=durationTime/1000;
        int e_m=e_second/60;
        int e_s=e_second%60;
        DecimalFormat df=new DecimalFormat("00");
        String e_s_string=df.format(e_s);
        String e_m_string=df.format(e_m);
        endTimeText.setText(e_m_string+":"+e_s_string);
        // Puts the controls back to the start state: stops the tick timer, relabels the button,
        // and zeroes the bar and the label.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp){
                if (timer != null){
                    timer.cancel();
                }
                playBtn.setText("播放");
                playState=false;
                seekBar.setProgress(0);
                currentTextV.setText("00:00");
            }
        });

        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing cancels the current Timer. A cancelled java.util.Timer cannot be
                // scheduled again, so resuming goes through startTimer, which creates a new one.
                if (playState){
                    playBtn.setText("播放");
                    player.pause();
                    timer.cancel();
                }
                else {
                    playBtn.setText("暂停");
                    startTimer();
                    player.start();
                }
                playState=!playState;
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags move the playback position; progress set by the timer tick
                // arrives with fromUser false and is ignored here.
                if (fromUser){
                    playBtn.setText("播放");
                    player.seekTo(progress);
                    playState = true;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing playback and the ticks during a drag keeps the timer from resetting the
                // thumb while the user moves it.
                if (player.isPlaying()){
                    player.pause();
                }
                if (timer != null){
                    timer.cancel();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Letting go of the thumb always resumes playback from the new position, even if
                // playback was paused before the drag.
                player.start();
                startTimer(); //继续计时开启
                playBtn.setText("暂停");
                playState = true;
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer stays null until the first play, hence the check; cancelling first stops
        // further ticks from being scheduled against the released player.
        if (timer != null){
            timer.cancel();
        }
        player.stop();
        player.release();
    }

    //计时开始
    public void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                // This runs on the Timer thread. Values are computed here, and views are changed
                // only inside runOnUiThread, because Android allows view changes only on the UI
                // thread.
                final int current =player.getCurrentPosition(); // 获取当前时间
                // Uses the same mm:ss formatting as the total time; for example, 61500 ms shows as
                // "01:01".
                int c_second=current/1000;
                int c_m=c_second/60;
                int c_s=c_second%60;
                DecimalFormat df=new DecimalFormat("00");
                final String s =df.format(c_s);
                final String m =df.format(c_m);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentTextV.setText(m +":"+s);
                        seekBar.setProgress(current);
                    }
                });
            }
        }, 1000, 1000);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);   //友盟统计
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
