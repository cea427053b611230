/*
 * Robolectric tests that start the app from its launcher and walk its audio, news and video
 * screens against feeds that a local HTTP server returns by full URL. setUp fixes every media
 * source at 125 seconds and registers three feeds before serve() starts the server and points the
 * JVM's HTTP proxy at it, and tearDown stops it after each test. Any URL not in feeds gets a 404
 * with no body. Screens are reached with Host's open(), which taps a row and then starts the
 * activity that the tapped screen asked for, so each step also asserts the class it expects.
 */
package com.brimeza.qiangge.brimeza;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.brimeza.qiangge.brimeza.activity.MainActivity;
import com.brimeza.qiangge.brimeza.activity.music.MusicCategoryActivity;
import com.brimeza.qiangge.brimeza.activity.music.MusicListActivity;
import com.brimeza.qiangge.brimeza.activity.others.NewsListActivity;
import com.brimeza.qiangge.brimeza.activity.server.MusicServer;
import com.brimeza.qiangge.brimeza.activity.server.PlayerActivity;
import com.brimeza.qiangge.brimeza.activity.video.VideoDetailListActivity;
import com.brimeza.qiangge.brimeza.activity.video.VideoListActivity;
import com.brimeza.qiangge.brimeza.activity.video.VideoTutengTypeActivity;
import com.brimeza.qiangge.brimeza.activity.video.VideoTypeActivity;
import com.brimeza.qiangge.brimeza.activity.webview.LocalWebViewActivity;
import com.brimeza.qiangge.brimeza.model.MusicListModel;
import com.brimeza.qiangge.brimeza.model.VideoModel;
import com.brimeza.qiangge.brimeza.tool.DataTools;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import static com.brimeza.qiangge.brimeza.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    /**
     * Text comes before the JSON object, yet dataToolsReadEveryElementUnderTheKey still gets three
     * tracks from it, so the parser finds the object inside surrounding text. Only the 玄艺综述 key is
     * present, which is why reading 玄艺问答 gives none.
     */
    static final String TRACKS = "feed:{\"玄艺综述\":[{\"song\":\"http://content.example/t1.mp3\",\"title\":\"第一集\",\"page\":\"http://content.example/1\"},"
            + "{\"song\":\"http://content.example/t2.mp3\",\"title\":\"第二集\",\"page\":\"http://content.example/2\"},"
            + "{\"song\":\"http://content.example/t3.mp3\",\"title\":\"第三集\",\"page\":\"http://content.example/3\"}]}";
    /**
     * A format template in which %s becomes the array's key, so setUp makes two feeds holding the
     * same three videos under different keys. The pic and video fields are read back as
     * getImageURL and getUrl.
     */
    static final String VIDEOS = "{\"%s\":[{\"pic\":\"http://videos.example/1.jpg\",\"title\":\"法会一\",\"video\":\"http://videos.example/1.mp4\"},"
            + "{\"pic\":\"http://videos.example/2.jpg\",\"title\":\"法会二\",\"video\":\"http://videos.example/2.mp4\"},"
            + "{\"pic\":\"http://videos.example/3.jpg\",\"title\":\"法会三\",\"video\":\"http://videos.example/3.mp4\"}]}";

    /**
     * Maps a whole request URL to its response body. serve() looks up this map on each request, so
     * entries must be in place before a screen fetches.
     */
    private final Map<String, String> feeds = new HashMap<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Runs again before each test because the list of created players and the shadow's media
        // info are static.
        mediaLasts125Seconds();
        feeds.put("http://content.example/appxuanyizongshu.xml", TRACKS);
        feeds.put("http://videos.example/appvideo2017.xml", String.format(VIDEOS, "2017年法会"));
        feeds.put("http://portal.example/videozhenhan.xml", String.format(VIDEOS, "震撼视频"));
        // serve() also sets the http.proxyHost and http.proxyPort system properties, so the app's
        // plain http requests to the example hosts reach this server.
        server = serve(feeds);
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once; the next test's setUp starts a new one on a fresh
        // port.
        server.stop(0);
    }

    /**
     * Home row 4 opens the audio category grid, and the category position picks its track list.
     * open() asserts each screen's class on the way.
     */
    static MusicListActivity trackList(MainActivity home, int category) throws Exception {
        MusicCategoryActivity categories = open(home, R.id.mainList, 4, MusicCategoryActivity.class);
        return open(categories, R.id.musicCategroyGridView, category, MusicListActivity.class);
    }

    /** Chooses a track of the first category and starts the player service as Android would. */
    static PlayerActivity playTrack(int position) throws Exception {
        MusicListActivity list = trackList(home(), 0);
        // The rows arrive after a background fetch, so tapping before the adapter exists would
        // find nothing to tap.
        waitFor(() -> ((ListView) list.findViewById(R.id.musicList)).getAdapter() != null);
        PlayerActivity player = open(list, R.id.musicList, position, PlayerActivity.class);
        // Robolectric only records startService, so the recorded intent is used to build
        // MusicServer and deliver onStartCommand with flags 0 and start id 1. Idling then runs the
        // work the service posted to the main looper.
        Robolectric.buildService(MusicServer.class, shadowOf(player).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void audioCategoryListsEveryTrackOfItsFeed() throws Exception {
        // Category 0 is the 玄艺综述 feed, so the bar shows that key and the list gets all three
        // entries, with 第三集 at index 2.
        MusicListActivity list = trackList(home(), 0);
        assertEquals("玄艺综述", barTitle(list));
        waitFor(() -> ((ListView) list.findViewById(R.id.musicList)).getAdapter() != null);
        AdapterView<?> rows = list.findViewById(R.id.musicList);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("第三集", ((MusicListModel) rows.getAdapter().getItem(2)).getTitle());
    }

    @Test
    public void unreachableFeedShowsTheTimeoutToast() throws Exception {
        // With no list for category 1, the wait passes only once the toast naming 玄艺问答 is the
        // latest one. The dialog check then shows that this failure path also closes the dialog.
        trackList(home(), 1);
        waitFor(() -> "玄艺问答请求超时,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void playerFollowsAndControlsTheChosenTrack() throws Exception {
        // Position 1 is 第二集. The screen and the static MusicServer.player are checked together
        // because the service owns playback.
        PlayerActivity player = playTrack(1);
        assertEquals("第二集", text(player, R.id.playTitle));
        assertTrue(MusicServer.player.isPlaying());
        // Advancing the main looper's clock by 3 seconds lets playback reach 3000 ms and runs the
        // screen's posted updates. The 125000 ms duration from mediaLasts125Seconds shows as
        // 02:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> text(player, R.id.playCurrentTime).equals("00:03") && text(player, R.id.playDurationTime).equals("02:05"));
        SeekBar seek = player.findViewById(R.id.playSeek);
        // The seek bar holds milliseconds, so a progress of about 3000 divides down to 3.
        assertEquals(3, seek.getProgress() / 1000);
        // The column picks the centre image.
        waitFor(() -> ((ImageView) player.findViewById(R.id.playCenter)).getDrawable() != null);

        // The play button toggles between pause and resume. Its background's resource id shows
        // which icon is up: play_icon while paused and pause while playing.
        View play = player.findViewById(R.id.playBtn);
        play.performClick();
        assertFalse(MusicServer.player.isPlaying());
        assertEquals(R.drawable.play_icon, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        assertTrue(MusicServer.player.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(play.getBackground()).getCreatedFromResId());

        // The 15-second jump is measured from the bar's last reading, for example 3000 becomes
        // 18000. The bar must therefore match the player when it is read.
        int before = seek.getProgress();
        click(player, R.id.speed15Btn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 15000, MusicServer.player.getCurrentPosition());
        // Calls the seek-bar callbacks in the order a drag produces them: start, a user change to
        // 60000 ms, then stop. The player should land at 60 seconds and keep playing.
        player.onStartTrackingTouch(seek);
        player.onProgressChanged(seek, 60000, true);
        player.onStopTrackingTouch(seek);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, MusicServer.player.getCurrentPosition() / 1000);
        assertTrue(MusicServer.player.isPlaying());
        // Waits for the bar to catch up with the seek, so the 15-second step back is measured from
        // the new spot, for example 60000 becomes 45000.
        waitFor(() -> seek.getProgress() >= 60000);
        before = seek.getProgress();
        click(player, R.id.back15Btn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before - 15000, MusicServer.player.getCurrentPosition());

        // timer is a private static field of MusicServer, so it is read by reflection with a null
        // target.
        Field timer = MusicServer.class.getDeclaredField("timer");
        timer.setAccessible(true);
        Timer lastTimer = (Timer) timer.get(null);
        click(player, R.id.nextBtn);
        shadowOf(Looper.getMainLooper()).idle();
        // The next track's timer replaces the last one, which takes no more ticks.
        assertThrows(IllegalStateException.class, () -> lastTimer.schedule(new TimerTask() {
            public void run() {
            }
        }, 1000));
        // nextBtn moves from 第二集 to 第三集 and sets the player's data source to that track's song
        // URL, not its page URL.
        assertEquals("第三集", text(player, R.id.playTitle));
        assertEquals(DataSource.toDataSource("http://content.example/t3.mp3"), shadowOf(MusicServer.player).getDataSource());
        assertTrue(MusicServer.player.isPlaying());
    }

    @Test
    public void nextAndPreviousWrapAroundTheCategory() throws Exception {
        // Starts on the last of the three tracks. Next wraps to the first, and previous from the
        // first wraps back to the last.
        PlayerActivity player = playTrack(2);
        click(player, R.id.nextBtn);
        assertEquals("第一集", text(player, R.id.playTitle));
        click(player, R.id.prevBtn);
        assertEquals("第三集", text(player, R.id.playTitle));
        click(player, R.id.prevBtn);
        assertEquals("第二集", text(player, R.id.playTitle));
    }

    @Test
    public void timeLabelsShowMinutesAndSecondsWithoutHours() throws Exception {
        PlayerActivity player = playTrack(0);
        // 3725000 ms is 3725 s, which is 62 minutes and 5 seconds; minutes are not folded into
        // hours.
        player.refreshCurrentTime(3725000);
        assertEquals("62:05", text(player, R.id.playCurrentTime));
        // 59999 ms is cut down to 59 s rather than rounded up to 01:00.
        player.refreshDurationTime(59999);
        assertEquals("00:59", text(player, R.id.playDurationTime));
    }

    @Test
    public void dataToolsReadEveryElementUnderTheKey() {
        // Reads the constant together with its leading text; the key picks which array is read.
        List<MusicListModel> tracks = DataTools.dealMusicData(TRACKS, "玄艺综述");
        assertEquals(3, tracks.size());
        assertEquals("http://content.example/t3.mp3", tracks.get(2).getSong());
        // A key that is absent from the object gives an empty list, not an error.
        assertEquals(0, DataTools.dealMusicData(TRACKS, "玄艺问答").size());
        // An element that lacks a field ends the reading with what came before it.
        assertEquals(1, DataTools.dealMusicData("{\"k\":[{\"song\":\"s\",\"title\":\"t\",\"page\":\"p\"},{\"title\":\"t\"}]}", "k").size());
        List<VideoModel> videos = DataTools.dealVideoData(String.format(VIDEOS, "2017年法会"), "2017年法会");
        assertEquals(3, videos.size());
        assertEquals("http://videos.example/3.jpg", videos.get(2).getImageURL());
        assertEquals("http://videos.example/3.mp4", videos.get(2).getUrl());
        // A body with no object in it, as an empty response gives, is an empty list.
        assertEquals(0, DataTools.dealMusicData("<html><body></body></html>", "k").size());
        // An empty string goes the same way for video data.
        assertEquals(0, DataTools.dealVideoData("", "k").size());
    }

    @Test
    public void messagesOpenByTypeAndLongPressDeletes() throws Exception {
        Context app = app();
        // Messages are stored as a JSON array in the xxData preferences under list, before home()
        // starts, so the news screen reads all three when it opens. The type field picks the
        // screen that a row opens, and html is what that screen loads or plays.
        app.getSharedPreferences("xxData", Context.MODE_PRIVATE).edit().putString("list", "["
                + "{\"type\":\"webView\",\"title\":\"法会通知\",\"html\":\"http://content.example/notice.html\"},"
                + "{\"type\":\"audio\",\"title\":\"开示录音\",\"html\":\"http://content.example/talk.mp3\"},"
                + "{\"type\":\"video\",\"title\":\"法会视频\",\"html\":\"http://videos.example/talk.mp4\"}]").commit();
        MainActivity home = home();
        // Home row 6 is the message list. newsTitle is hidden while there are messages and shown
        // when the list is empty, as checked at the end.
        NewsListActivity news = open(home, R.id.mainList, 6, NewsListActivity.class);
        assertEquals(View.GONE, news.findViewById(R.id.newsTitle).getVisibility());
        // Each open() taps a row of the same news screen and starts only the activity that tap
        // asked for, so the three rows can be checked in turn. A webView row loads its html, an
        // audio row puts its title on the player and a video row puts its title on the detail
        // screen.
        LocalWebViewActivity web = open(news, R.id.newsList, 0, LocalWebViewActivity.class);
        assertEquals("http://content.example/notice.html", shadowOf((WebView) web.findViewById(R.id.loactionWebView)).getLastLoadedUrl());
        assertEquals("开示录音", text(open(news, R.id.newsList, 1, PlayerActivity.class), R.id.playTitle));
        assertEquals("法会视频", text(open(news, R.id.newsList, 2, VideoDetailListActivity.class), R.id.videoTitle));

        ListView rows = news.findViewById(R.id.newsList);
        // The long-press listener is called directly with a null view. The confirming dialog's
        // positive button then removes the row from the adapter and from the stored list.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getAdapter().getCount());
        assertFalse(app.getSharedPreferences("xxData", Context.MODE_PRIVATE).getString("list", "").contains("法会通知"));

        // With the preferences cleared, a fresh news screen has no messages to show.
        app.getSharedPreferences("xxData", Context.MODE_PRIVATE).edit().clear().commit();
        NewsListActivity empty = open(home, R.id.mainList, 6, NewsListActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.newsTitle).getVisibility());
    }

    @Test
    public void videoCategoriesFetchTheirGridsAndPlayTheChosenVideo() throws Exception {
        // Home row 5 is the video types grid. Grid position 1 goes straight to a video list, while
        // positions 0 and 2 go through year lists of 7 and 10 rows.
        VideoTypeActivity types = open(home(), R.id.mainList, 5, VideoTypeActivity.class);
        VideoListActivity direct = open(types, R.id.videoGridView, 1, VideoListActivity.class);
        // The list is filled from a background fetch, so the test waits for its adapter before
        // counting the three videos.
        waitFor(() -> ((AdapterView<?>) direct.findViewById(R.id.videoListView)).getAdapter() != null);
        assertEquals(3, ((AdapterView<?>) direct.findViewById(R.id.videoListView)).getAdapter().getCount());

        VideoTutengTypeActivity years = open(types, R.id.videoGridView, 0, VideoTutengTypeActivity.class);
        assertEquals(7, ((AdapterView<?>) years.findViewById(R.id.videoTutengType)).getAdapter().getCount());
        assertEquals(10, ((AdapterView<?>) open(types, R.id.videoGridView, 2, VideoTutengTypeActivity.class)
                .findViewById(R.id.videoTutengType)).getAdapter().getCount());
        // Year row 0 is titled 2017年法会, and its grid gets the three entries of that feed.
        VideoListActivity grid = open(years, R.id.videoTutengType, 0, VideoListActivity.class);
        assertEquals("2017年法会", barTitle(grid));
        waitFor(() -> ((AdapterView<?>) grid.findViewById(R.id.videoListView)).getAdapter() != null);
        VideoDetailListActivity video = open(grid, R.id.videoListView, 1, VideoDetailListActivity.class);
        // Runs the prepared callback that the player posted, so playback has started by the time
        // it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("法会二", text(video, R.id.videoTitle));
        // lastPlayer() is the newest MediaPlayer created during this test.
        assertEquals(DataSource.toDataSource("http://videos.example/2.mp4"), shadowOf(lastPlayer()).getDataSource());
        assertTrue(lastPlayer().isPlaying());
        assertEquals(3, ((ListView) video.findViewById(R.id.videoDetailList)).getAdapter().getCount());
        // Tapping row 2 of the detail list switches the title and source to the third video within
        // the same screen.
        tap(video, R.id.videoDetailList, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("法会三", text(video, R.id.videoTitle));
        assertEquals(DataSource.toDataSource("http://videos.example/3.mp4"), shadowOf(lastPlayer()).getDataSource());
        assertTrue(lastPlayer().isPlaying());

        // Year row 1 gets no list. The wait passes only when the general timeout toast is the
        // latest one, and the dialog is closed by then.
        open(years, R.id.videoTutengType, 1, VideoListActivity.class);
        waitFor(() -> "请求超时,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
