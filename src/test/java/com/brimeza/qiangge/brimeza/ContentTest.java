/*
 * Robolectric tests that walk from the home screen into content screens and check what they show.
 * They cover recitation text with its audio controls, the two beginner lists, and both book
 * listings down to chapter pages. The page helper turns a WebView's last loaded asset URL back
 * into an asset path and reads the file. Assertions therefore run on the page source, not on
 * rendered output. setUp runs before every test, and the 02:05 end time asserted below equals the
 * 125 seconds it names.
 */
package com.brimeza.qiangge.brimeza;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brimeza.qiangge.brimeza.activity.MainActivity;
import com.brimeza.qiangge.brimeza.activity.beginner.LerningActivity;
import com.brimeza.qiangge.brimeza.activity.beginner.LerningDetailsActivity;
import com.brimeza.qiangge.brimeza.activity.beginner.LocalListViewActivity;
import com.brimeza.qiangge.brimeza.activity.beginner.OffLineBookActivity;
import com.brimeza.qiangge.brimeza.activity.beginner.OffLineBookDetailsActivity;
import com.brimeza.qiangge.brimeza.activity.beginner.bhffBookActivity;
import com.brimeza.qiangge.brimeza.activity.video.VideoDetailListActivity;
import com.brimeza.qiangge.brimeza.activity.webview.LocalWebViewActivity;
import com.brimeza.qiangge.brimeza.model.BeginerModel;
import com.brimeza.qiangge.brimeza.model.OffLineBookModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static com.brimeza.qiangge.brimeza.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @Before
    public void setUp() {
        mediaLasts125Seconds();
    }

    /** The page a web screen shows, read from the app's assets. */
    private static String page(Activity screen, int webId) throws Exception {
        String url = shadowOf((WebView) screen.findViewById(webId)).getLastLoadedUrl();
        try (InputStream in = app().getAssets().open(url.replace("file:///android_asset/", ""))) {
            // Pages are decoded as UTF-8 so the Chinese text searched for below compares
            // correctly.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void recitationTextShowsItsPageAndPlaysItsTrack() throws Exception {
        LerningActivity texts = open(home(), R.id.mainList, 1, LerningActivity.class);
        // Sixteen texts in the recitation list; the one at position 2 is expected to be titled 心经.
        assertEquals(16, ((ListView) texts.findViewById(R.id.lerningList)).getAdapter().getCount());
        LerningDetailsActivity text = open(texts, R.id.lerningList, 2, LerningDetailsActivity.class);
        assertEquals("心经", barTitle(text));
        assertTrue(page(text, R.id.lerningWebView).contains("心经"));
        // 02:05 is 125 seconds written as minutes and seconds, matching the media length set up
        // before each test.
        assertEquals("02:05", text(text, R.id.webEndTime));

        click(text, R.id.lerningPlay);
        // The button reads 暂停 while playing and 播放 while paused, so its text shows the player
        // state.
        assertEquals("暂停", text(text, R.id.lerningPlay));
        // Advancing the main looper by three seconds lets the timed position updates run; waitFor
        // then waits until the start label reads 00:03.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> text(text, R.id.webStarTime).equals("00:03"));

        click(text, R.id.lerningPlay);
        assertEquals("播放", text(text, R.id.lerningPlay));
        assertEquals(false, lastPlayer().isPlaying());

        SeekBar seek = text.findViewById(R.id.timeline);
        // A drag seeks the track and plays on from there.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seek);
        // 60000 is one minute; fromUser true marks the change as a drag by the user, and the
        // position is checked only after the touch stops and the looper idles.
        drag.onProgressChanged(seek, 60000, true);
        drag.onStopTrackingTouch(seek);
        shadowOf(Looper.getMainLooper()).idle();
        // The player position equals the dragged progress, so the seek bar's progress is in
        // milliseconds.
        assertEquals(60000, lastPlayer().getCurrentPosition());
        assertTrue(lastPlayer().isPlaying());

        // Paused, a touch that does not move the thumb plays on, and the button pauses again.
        click(text, R.id.lerningPlay);
        // No onProgressChanged between start and stop, so the thumb never moves; even so, ending
        // the touch resumes the paused track.
        drag.onStartTrackingTouch(seek);
        drag.onStopTrackingTouch(seek);
        assertTrue(lastPlayer().isPlaying());
        click(text, R.id.lerningPlay);
        assertEquals("播放", text(text, R.id.lerningPlay));
        assertEquals(false, lastPlayer().isPlaying());
    }

    @Test
    public void beginnerListsOpenTheirPagesAndTheIntroVideo() throws Exception {
        MainActivity home = home();
        LocalListViewActivity altar = open(home, R.id.mainList, 8, LocalListViewActivity.class);
        ListAdapter rows = ((ListView) altar.findViewById(R.id.localListView)).getAdapter();
        // getView with a null convertView and parent builds a standalone row, so its two text
        // views can be inspected without laying out the list.
        View row = rows.getView(1, null, null);
        assertEquals("供品的摆放", ((TextView) row.findViewById(R.id.ftTitle)).getText().toString());
        // Row 1 shows the subtitle at position 1 of the second array MainActivity passes for the
        // altar list.
        assertEquals("鲜花、水果与清水", ((TextView) row.findViewById(R.id.ftSubTitle)).getText().toString());
        LocalWebViewActivity page = open(altar, R.id.localListView, 1, LocalWebViewActivity.class);
        assertEquals("供品的摆放", barTitle(page));
        assertTrue(page(page, R.id.loactionWebView).contains("供品的摆放"));

        LocalListViewActivity guide = open(home, R.id.mainList, 9, LocalListViewActivity.class);
        View intro = ((ListView) guide.findViewById(R.id.localListView)).getAdapter().getView(0, null, null);
        // The intro row, whose page name is empty, is expected to show locaImage, and a tap on it
        // opens VideoDetailListActivity instead of a page.
        assertEquals(View.VISIBLE, intro.findViewById(R.id.locaImage).getVisibility());
        VideoDetailListActivity video = open(guide, R.id.localListView, 0, VideoDetailListActivity.class);
        // The video title is expected without the (推荐) suffix that the row title carries.
        assertEquals("小房子介绍视频版", text(video, R.id.videoTitle));
        // Rows 1 to 3 name pages, and each page must contain its own row's title.
        for (int i = 1; i < 4; i++) {
            BeginerModel model = (BeginerModel) ((ListView) guide.findViewById(R.id.localListView)).getAdapter().getItem(i);
            assertTrue(page(open(guide, R.id.localListView, i, LocalWebViewActivity.class), R.id.loactionWebView).contains(model.getTitle()));
        }
    }

    @Test
    public void bookGridListsChaptersThatOpenTheirPages() throws Exception {
        OffLineBookActivity books = open(home(), R.id.mainList, 2, OffLineBookActivity.class);
        // The grid holds 22 books; cell 2 is expected to be 白话佛法第三册 with two chapters.
        assertEquals(22, ((GridView) books.findViewById(R.id.offLineGridView)).getAdapter().getCount());
        OffLineBookDetailsActivity book = open(books, R.id.offLineGridView, 2, OffLineBookDetailsActivity.class);
        assertEquals("白话佛法第三册", barTitle(book));
        assertEquals(2, ((ListView) book.findViewById(R.id.localListView)).getAdapter().getCount());
        LocalWebViewActivity chapter = open(book, R.id.localListView, 1, LocalWebViewActivity.class);
        // Chapter 1 of book 2 must load 26791.html from the baihuafofa asset folder.
        assertEquals("file:///android_asset/baihuafofa/html/26791.html",
                shadowOf((WebView) chapter.findViewById(R.id.loactionWebView)).getLastLoadedUrl());
        // The chapter page must contain the chapter screen's own bar title.
        assertTrue(page(chapter, R.id.loactionWebView).contains(barTitle(chapter)));
    }

    @Test
    public void bookShelfListsChaptersThatOpenTheirPages() throws Exception {
        bhffBookActivity shelf = open(home(), R.id.mainList, 3, bhffBookActivity.class);
        // Row 21 of the bookshelf opens 天地人, and its first chapter's page must contain 天地人 第一讲.
        OffLineBookDetailsActivity book = open(shelf, R.id.bhffList, 21, OffLineBookDetailsActivity.class);
        assertEquals("天地人", barTitle(book));
        LocalWebViewActivity chapter = open(book, R.id.localListView, 0, LocalWebViewActivity.class);
        assertTrue(page(chapter, R.id.loactionWebView).contains("天地人 第一讲"));
    }

    /** Each chapter's page is the book's start index plus the chapter's position, for every book. */
    @Test
    public void everyChapterPageIsTheStartIndexPlusItsPosition() throws Exception {
        OffLineBookActivity books = open(home(), R.id.mainList, 2, OffLineBookActivity.class);
        ListAdapter cells = ((GridView) books.findViewById(R.id.offLineGridView)).getAdapter();
        // Walks every book and every chapter, so a single wrong starIndex fails the test.
        for (int b = 0; b < cells.getCount(); b++) {
            OffLineBookModel model = (OffLineBookModel) cells.getItem(b);
            OffLineBookDetailsActivity book = open(books, R.id.offLineGridView, b, OffLineBookDetailsActivity.class);
            ListAdapter chapters = ((ListView) book.findViewById(R.id.localListView)).getAdapter();
            // An empty chapter list would let the inner loop check nothing, so each book must list
            // at least one chapter.
            assertTrue(chapters.getCount() > 0);
            for (int c = 0; c < chapters.getCount(); c++) {
                BeginerModel chapter = (BeginerModel) chapters.getItem(c);
                // For example, a book with starIndex 40 must give its chapter at position 2 the
                // selectIndex 42.
                assertEquals(model.getStarIndex() + c, chapter.getSelectIndex());
                LocalWebViewActivity page = open(book, R.id.localListView, c, LocalWebViewActivity.class);
                // Opening each chapter also checks that its page contains the chapter's title.
                assertTrue(page(page, R.id.loactionWebView).contains(chapter.getTitle()));
            }
        }
    }
}
