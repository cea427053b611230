/*
 * Shows the player screen and drives MusicServer through its static fields and methods. onCreate
 * registers the activity as MusicServer.playerActivity, builds a track model from the launching
 * intent and starts the service with it. Buttons toggle play, change track, seek by 15 seconds or
 * open a share panel. The service's timer calls back into the public refresh methods to update the
 * times, seek bar and artwork. Seek bar values are milliseconds throughout, matching the player's
 * duration and position.
 */
package com.brimeza.qiangge.brimeza.activity.server;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brimeza.qiangge.brimeza.R;
import com.brimeza.qiangge.brimeza.activity.BaseActivity;
import com.brimeza.qiangge.brimeza.model.MusicListModel;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.text.DecimalFormat;

public class PlayerActivity extends BaseActivity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener{

    private  ImageView nextBtn;
    private ImageView prevBtn;
    private View backView;
    private ImageView playMusic;
    private ImageView centerImage;
    private ImageView back15;
    private ImageView speed15;
    private MusicListModel model;
    /**
     * Local view of the play state: true on create and updated by setIsplay. play() reads it to
     * choose the button image before toggling.
     */
    private boolean isPlay;
    private   SeekBar seekBar;
    /**
     * Static, so it refers to the title view of the most recently created instance.
     */
    private static TextView titleView;
    private RelativeLayout view;
    private TextView currentTime;
    private TextView durationTime;
    /**
     * Last position the user dragged to, in milliseconds, applied when the touch is released.
     */
    private  int changeProgress;
    private View shareView;
    /**
     * Drawable sent with a share; the column branches in initView replace this default.
     */
    private int currentImage = R.drawable.app_icon;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        // Registered before the service is started, since the service's track-change and timer
        // code call into this field.
        MusicServer.playerActivity = this;
        getPlayData();
        view = (RelativeLayout)findViewById(R.id.playBackView);
        view.setBackgroundResource(R.drawable.player_back);
        isPlay = true;
        initView();
    }

    /**
     * A serialized model takes precedence. Otherwise a model of type "TS" is built from the "html"
     * and "title" extras. Either path starts the service. With neither, the service keeps its
     * current track and model stays null, which disables sharing and the seek on drag release.
     */
    private void getPlayData() {
        model = (MusicListModel) getIntent().getSerializableExtra("model");
        if (model != null){
            startPlay();
        }
        Bundle bun = getIntent().getExtras();
        if (bun != null){
            if (model == null){
                model = new MusicListModel();
                model.setSong(bun.getString("html"));
                model.setTitle(bun.getString("title"));
                model.setType("TS");
                startPlay();
            }
        }
        // Also written directly, so MusicServer.model is set without waiting for onStartCommand.
        if (model != null)
            MusicServer.model = model;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Each call delivers a new intent to onStartCommand, which reloads the model and restarts
     * preparation from the beginning.
     */
    private void startPlay() {
            Intent intent = new Intent();
            intent.putExtra("model", model);
            intent.setClass(this, MusicServer.class);
            startService(intent);
    }

    private void initView(){
        backView = findViewById(R.id.playerLeftBtn);
        backView.setOnClickListener(this);
        shareView = findViewById(R.id.shareBtn);
        playMusic = (ImageView)findViewById(R.id.playBtn);
        nextBtn = (ImageView)findViewById(R.id.nextBtn);
        prevBtn = (ImageView)findViewById(R.id.prevBtn);
        centerImage = (ImageView)findViewById(R.id.playCenter);
        back15 = (ImageView)findViewById(R.id.back15Btn);
        speed15 = (ImageView)findViewById(R.id.speed15Btn);
        playMusic.setOnClickListener(this);
        prevBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        shareView.setOnClickListener(this);
        back15.setOnClickListener(this);
        speed15.setOnClickListener(this);
        // "TS" models skip column artwork. Other models pick the center and share images by column
        // name, and an unmatched column keeps the defaults.
        if (model != null && !model.getType().equals("TS")) {
            centerImage = (ImageView)findViewById(R.id.playCenter);
            if (model.getColumn().equals("玄艺综述")) {
                Picasso.with(this).load(R.drawable.player_xyzs).into(centerImage);
                currentImage = R.drawable.share_xyzs;
            }
            if (model.getColumn().equals("玄艺问答")) {
                Picasso.with(this).load(R.drawable.player_xywd).into(centerImage);
                currentImage = R.drawable.share_xywd;
            }
            if (model.getColumn().equals("师父开示")) {
                Picasso.with(this).load(R.drawable.player_fhks).into(centerImage);
                currentImage = R.drawable.share_fhks;
            }
            if (model.getColumn().equals("白话佛法")) {
                Picasso.with(this).load(R.drawable.player_bhff).into(centerImage);
                currentImage = R.drawable.share_bhff;
            }
        }

        seekBar = (SeekBar)findViewById(R.id.playSeek);
        seekBar.setOnSeekBarChangeListener(this);
        titleView = (TextView)findViewById(R.id.playTitle);
        currentTime =  (TextView)findViewById(R.id.playCurrentTime);
        durationTime = (TextView)findViewById(R.id.playDurationTime);
    }

    /**
     * Called by MusicServer on a track change. It zeroes the seek bar and times until the next
     * timer tick reports the new duration.
     */
    public  void refreshPlayTitle(MusicListModel model){
        titleView.setText(model.getTitle());
        seekBar.setProgress(0);
        durationTime.setText("00:00");
        currentTime.setText("00:00");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.playBtn ){
            play();

        }else if (v.getId() == R.id.nextBtn)
        {
            nextMusic();
        }
        else if (v.getId() == R.id.prevBtn){
            prevMusic();
        }
        else if (v.getId() == R.id.playerLeftBtn){
            finish();
        }else if (v.getId() == R.id.shareBtn){
            // Sharing needs a loaded model. The share title falls back from the column to the
            // track title when the column is empty.
            if (model == null)
                Toast.makeText(this,"收听录音后才可分享哦^_^",Toast.LENGTH_LONG).show();
            else {
                setShareTag("webShare");
                setShareUrl(model.getSong());
                setShareTitle(model.getColumn().length() == 0 ? model.getTitle() : model.getColumn());
                setContent(model.getTitle().length() == 0 ? "" : model.getTitle());
                setShareImage(currentImage);
                mShareAction.open();
            }
        }else if (v.getId() == R.id.speed15Btn){
            // Skipped while progress is 0, which is before the first refresh tick. The jump is
            // counted from the seek bar position: 60000 ms becomes 75000 ms.
            if (seekBar.getProgress() != 0) {
                MusicServer.seekChange(seekBar.getProgress() + 15000);
            }
        }else if (v.getId() == R.id.back15Btn){
            // Same rule backwards: 60000 ms becomes 45000 ms.
            if (seekBar.getProgress() != 0) {
                    MusicServer.seekChange(seekBar.getProgress() - 15000);
            }
        }
    }

    /**
     * Only switches to the pause image; the play image is set by play() before it toggles.
     */
    public void setIsplay(boolean isPlay) {
        this.isPlay = isPlay;
        if (isPlay)
            playMusic.setBackgroundResource(R.drawable.pause);
    }

    private void nextMusic(){
        MusicServer.nextMusicPlayer();
    }

    private void prevMusic(){
        MusicServer.prevMusicPlayer();
    }

    /**
     * Ignored until the track is prepared. The image is chosen from isPlay before the toggle:
     * while playing it shows the play icon, because the toggle will pause.
     */
    private void play(){
        if (MusicServer.canPlay) {
            if (isPlay)
                playMusic.setBackgroundResource(R.drawable.play_icon);
            else playMusic.setBackgroundResource(R.drawable.pause);
            MusicServer.play();
        }
    }

    /**
     * Called on every refresh tick, but loads artwork only while the image view is empty, taking
     * the column from the service's current model.
     */
    public void setPlayCenterImage(MusicListModel sourceModel){
        if (centerImage.getDrawable() == null) {
            if (sourceModel.getColumn().equals("玄艺综述")) {
                Picasso.with(this).load(R.drawable.player_xyzs).into(centerImage);
            }
            if (sourceModel.getColumn().equals("玄艺问答")) {
                Picasso.with(this).load(R.drawable.player_xywd).into(centerImage);
            }
            if (sourceModel.getColumn().equals("师父开示")) {
                Picasso.with(this).load(R.drawable.player_fhks).into(centerImage);
            }
            if (sourceModel.getColumn().equals("白话佛法")) {
                Picasso.with(this).load(R.drawable.player_bhff).into(centerImage);
            }
        }
    }

    /**
     * Converts milliseconds to two-digit mm:ss: 754321 ms gives 754 seconds, which shows as 12:34.
     * Minutes are not folded into hours, so three hours shows 180:00. It also moves the seek bar.
     */
    public void refreshCurrentTime(int current){
        int seconds =  current/1000;
        int mm = seconds / 60;
        int ss = seconds %60;
        DecimalFormat df = new DecimalFormat("00");
        String s = df.format(ss);
        String m = df.format(mm);
        currentTime.setText(m + ":" + s);
        seekBar.setProgress(current);
    }

    /**
     * The max is set first, so progress from refreshCurrentTime is on the same millisecond scale.
     */
    public void refreshDurationTime(int duration){
        seekBar.setMax(duration);
        int seconds =  duration/1000;
        int mm = seconds / 60;
        int ss = seconds %60;
        DecimalFormat df = new DecimalFormat("00");
        String s = df.format(ss);
        String m = df.format(mm);
        durationTime.setText(m + ":" + s);
    }

    public void refreshSeekbarSecondaryProgress(int progress){
        seekBar.setSecondaryProgress(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are stored and shown here; programmatic updates from refreshCurrentTime
        // already set the text themselves.
        if (fromUser) {
            changeProgress = progress;
            int seconds = progress / 1000;
            int mm = seconds / 60;
            int ss = seconds % 60;
            DecimalFormat df = new DecimalFormat("00");
            String s = df.format(ss);
            String m = df.format(mm);
            currentTime.setText(m + ":" + s);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Toggles playback when a drag starts, normally pausing it, which also stops the timer
        // from moving the thumb.
        MusicServer.play();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the dragged position, then toggles again to resume.
        if (model != null) {
            MusicServer.seekChange(changeProgress);
            MusicServer.play();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().setBackgroundDrawable(null);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share library so share flows started from this screen can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new extras are not read until getPlayData runs again, which happens only in
        // onCreate.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause to bracket the screen's analytics session.
        MobclickAgent.onResume(this);
        if (MusicServer.model != null){
            // Shows the service's current track, which may have changed through auto-advance while
            // the screen was away.
            titleView.setText(MusicServer.model.getTitle());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
