/*
 * Runs audio playback in a started service around one static MediaPlayer, sharing state with
 * PlayerActivity and PublicData through static fields. An intent carrying a serialized model sets
 * the current track, then startPlay resets the player and prepares it asynchronously. onPrepared
 * sets canPlay, starts playback and starts a timer that pushes duration, position and play state
 * to the registered activity twice a second. When a track completes, playback advances through
 * PublicData.listModels, wrapping at the end. The static methods work through the player and
 * instance stored in onCreate.
 */
package com.brimeza.qiangge.brimeza.activity.server;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.brimeza.qiangge.brimeza.model.MusicListModel;

import java.util.Timer;
import java.util.TimerTask;

public class MusicServer extends Service implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,MediaPlayer.OnInfoListener,MediaPlayer.OnErrorListener {
     /**
      * Created in onCreate and set to null in onDestroy, so code outside the service sees null
      * once the service has stopped.
      */
     public static MediaPlayer player;
     /**
      * Set by PlayerActivity.onCreate; play, the track changes and the timer task call it
      * directly, so it must be assigned before they run.
      */
     public static PlayerActivity playerActivity;
    public static MusicListModel model;
    /**
     * Only one refresh timer exists at a time: timerFresh replaces it, and play cancels it on
     * pause.
     */
    private static Timer timer = null;
    /**
     * startPlay sets this true before preparation finishes, and play flips it on each toggle.
     */
    public static boolean isplay = false;
    private static MusicServer musicServer;
    /**
     * False from the moment a new track starts loading until onPrepared fires; PlayerActivity
     * checks it before toggling, so taps during loading are ignored.
     */
    public static boolean canPlay;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // init runs first so the track from this intent is the one prepared; a null intent, as on
        // a sticky restart, keeps the previous model.
        init(intent);
        startPlay();
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One MediaPlayer per service instance, reused for every track through reset.
        player = new MediaPlayer();
        // Stored so the static startPlay can register this instance as the player's listener.
        musicServer = this;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);

        tm.getCallState();

        // The call state is only logged, except while ringing, where play() toggles the player.
        if(tm.getCallState() == TelephonyManager.CALL_STATE_IDLE)

        {

            Log.d("test", "call state idle...");

        }
        else if (tm.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK)

        {

            Log.d("test", "call state offhook...");

        }
        else if (tm.getCallState() == TelephonyManager.CALL_STATE_RINGING)

        {

            Log.d("test", "call state ringing...");
            play();

        }
    }

    private void init(Intent intent) {
        if (intent != null) {
            // The key matches the extra that PlayerActivity.startPlay puts.
            model = (MusicListModel) intent.getSerializableExtra("model");
        }
    }

    /**
     * reset returns the player to idle, so setDataSource is legal whatever state the previous
     * track left it in; prepareAsync returns at once and playback begins in onPrepared. A null
     * model does nothing, and an exception is printed with playback left stopped.
     */
    private static void startPlay() {
        try {
            if (model != null){
                canPlay = false;
                isplay = true;
                player.reset();
                player.setDataSource(model.getSong());
                player.prepareAsync();
                player.setOnBufferingUpdateListener(musicServer);
                player.setOnPreparedListener(musicServer);
                player.setOnCompletionListener(musicServer);
                player.setOnErrorListener(musicServer);
                player.setOnInfoListener(musicServer);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources; nulling the field makes CanPlay report false
        // afterwards.
        player.release();
        player = null;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // No binding is offered, so the service is driven only by startService and the static
        // methods.
        return null;
    }

    /**
     * Pausing cancels the refresh timer and resuming restarts it, with the activity's button and
     * isplay following. Does nothing once the player is released.
     */
    public static void play() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                timer.cancel();
                playerActivity.setIsplay(false);
                isplay = false;
            } else {
                player.start();
                timerFresh();
                playerActivity.setIsplay(true);
                isplay = true;
            }
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
       nextMusicPlayer();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // reset returns the player to idle. Returning false reports the error as unhandled, so
        // MediaPlayer also calls onCompletion, which moves on to the next track.
        player.reset();
        Toast.makeText(this,"加载音频资源失败,请重新选择",Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // canPlay is set before start, so the activity may toggle from here on.
        canPlay = true;
        player.start();
        timerFresh();
    }

    /**
     * Advances PublicData.selectIndex and plays that entry. With 3 entries and selectIndex 2, the
     * index is set to -1 and pre-incremented to 0, the first entry. Nothing happens while the list
     * is null.
     */
    public static  void nextMusicPlayer() {
        if (PublicData.listModels != null) {
            canPlay = false;
            // wrap around to the first track after the last one
            if (PublicData.selectIndex >= PublicData.listModels.size() - 1) {
                PublicData.selectIndex = -1;
            }
            model = PublicData.listModels.get(++PublicData.selectIndex);
            playerActivity.refreshPlayTitle(model);
            startPlay();
        }
    }

    /**
     * With 3 entries and selectIndex 0, the index becomes 3 and is pre-decremented to 2, the last
     * entry.
     */
    public static void prevMusicPlayer(){
        if (PublicData.listModels != null){
            canPlay = false;
            // wrap around to the last track before the first one
            if (PublicData.selectIndex <= 0){
                PublicData.selectIndex = PublicData.listModels.size();
            }
            model = PublicData.listModels.get(--PublicData.selectIndex);
            playerActivity.refreshPlayTitle(model);
            startPlay();
        }
    }

    /**
     * Runs on the UI thread from the timer. Duration and position are in milliseconds and become
     * the seek bar's max and progress. It is skipped while paused, so the display stays frozen.
     */
    public static void refreshUI(){
        if (player.isPlaying() && playerActivity != null){
            playerActivity.refreshDurationTime(player.getDuration());
            playerActivity.refreshCurrentTime(player.getCurrentPosition());
            playerActivity.setIsplay(true);
            playerActivity.setPlayCenterImage(model);
        }
    }

    public static void timerFresh()
    {
        // TimerTask runs on the Timer's own thread, so the view update is posted to the UI thread.
        // Ticks every 500 ms after a 1 s delay. The previous timer is cancelled, so only one
        // ticks at a time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                playerActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshUI();
                    }
                });
            }
        }, 1000, 500);
    }

    /**
     * progress is in milliseconds, the same scale the seek bar receives from refreshUI.
     */
    public static void seekChange(int progress){
        player.seekTo(progress);
    }

    /**
     * False once the player is released; otherwise it reports whether the current track has
     * finished preparing.
     */
    public static Boolean CanPlay() {
        if (player == null)
        return false;
        else return canPlay;
    }
}
