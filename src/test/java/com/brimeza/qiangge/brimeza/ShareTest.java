/*
 * Robolectric tests of sharing a track and a video to WeChat. Each share button opens a board, and
 * pickWeChat picks its first item and unwraps the intent inside the system chooser so its subject
 * and text can be checked. The track test starts its own server with just the 玄艺综述 feed, because
 * setUp here only fixes media length.
 */
package com.brimeza.qiangge.brimeza;

import android.app.Activity;
import android.content.Intent;

import com.brimeza.qiangge.brimeza.activity.MainActivity;
import com.brimeza.qiangge.brimeza.activity.beginner.LocalListViewActivity;
import com.brimeza.qiangge.brimeza.activity.server.PlayerActivity;
import com.brimeza.qiangge.brimeza.activity.video.VideoDetailListActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.brimeza.qiangge.brimeza.Host.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void setUp() {
        mediaLasts125Seconds();
    }

    /** Picks WeChat on the open share board; returns what reaches Android's share sheet. */
    private static Intent pickWeChat(Activity screen) {
        // Item 0 of the latest alert dialog is taken to be WeChat.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void aTrackIsSharedWithItsColumnTitleAndLink() throws Exception {
        MainActivity home = home();
        // The bar's right button opens the player with no track chosen, where sharing only shows a
        // toast.
        click(home, R.id.naviRightBtn);
        PlayerActivity idle = next(home, PlayerActivity.class);
        click(idle, R.id.shareBtn);
        assertEquals("收听录音后才可分享哦^_^", ShadowToast.getTextOfLatestToast());

        // The try/finally stops the server even when an assertion fails.
        HttpServer server = serve(Collections.singletonMap("http://content.example/appxuanyizongshu.xml", FeedsTest.TRACKS));
        try {
            PlayerActivity player = FeedsTest.playTrack(0);
            click(player, R.id.shareBtn);
            Intent send = pickWeChat(player);
            assertEquals("玄艺综述", send.getStringExtra(Intent.EXTRA_SUBJECT));
            // The text is the track's title, a newline and its song URL, not its page URL.
            assertEquals("第一集\nhttp://content.example/t1.mp3", send.getStringExtra(Intent.EXTRA_TEXT));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aVideoIsSharedWithItsTitleAndLink() throws Exception {
        // Home row 9 opens a local list whose first row is a video with a fixed title and URL.
        LocalListViewActivity guide = open(home(), R.id.mainList, 9, LocalListViewActivity.class);
        VideoDetailListActivity video = open(guide, R.id.localListView, 0, VideoDetailListActivity.class);
        click(video, R.id.videoshareBtn);
        Intent send = pickWeChat(video);
        assertEquals("小房子介绍视频版", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("小房子介绍视频版\nhttp://app.cdn.media-b.example/jingcai/xiaofangzi.mp4", send.getStringExtra(Intent.EXTRA_TEXT));

        // Opened by its html and title extras alone, before any row is chosen.
        VideoDetailListActivity bare = start(VideoDetailListActivity.class, new Intent(app(), VideoDetailListActivity.class)
                .putExtra("html", "http://videos.example/talk.mp4").putExtra("title", "法会视频"));
        // The shared text is built from the title and html extras in the same way as from a chosen
        // row.
        click(bare, R.id.videoshareBtn);
        assertEquals("法会视频\nhttp://videos.example/talk.mp4", pickWeChat(bare).getStringExtra(Intent.EXTRA_TEXT));
    }
}
