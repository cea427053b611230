/*
 * Robolectric tests of the home screen's navigation, built on static helpers imported from Host.
 * Every home row must start a screen whose bar title equals the row's title. The blog row must
 * load its page URL. The downloads screen must keep its two tabs and its pager in step. The bar
 * buttons must open the player and finish the screen.
 */
package com.brimeza.qiangge.brimeza;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;

import com.brimeza.qiangge.brimeza.activity.MainActivity;
import com.brimeza.qiangge.brimeza.activity.beginner.BokeActivity;
import com.brimeza.qiangge.brimeza.activity.beginner.LerningActivity;
import com.brimeza.qiangge.brimeza.activity.downLoad.DownLoadActivity;
import com.brimeza.qiangge.brimeza.activity.server.PlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brimeza.qiangge.brimeza.Host.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherReachesHomeWhoseRowsOpenTheirScreens() throws Exception {
        MainActivity home = home();
        ListView rows = home.findViewById(R.id.mainList);
        // Ten rows, matching MainActivity's title array; adding or removing a row means updating
        // this count.
        assertEquals(10, rows.getAdapter().getCount());
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            tap(home, R.id.mainList, i);
            // Takes the intent the tap started and builds the screen from that same intent. This
            // way the extras MainActivity added, such as titles and list, reach the screen as in a
            // real launch.
            Intent intent = shadowOf(home).getNextStartedActivity();
            Activity screen = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            // Row i's item is its title string, which must equal the started screen's bar title.
            assertEquals(rows.getAdapter().getItem(i), barTitle(screen));
        }
    }

    @Test
    public void blogShowsItsPage() throws Exception {
        BokeActivity blog = open(home(), R.id.mainList, 0, BokeActivity.class);
        assertEquals("博客", barTitle(blog));
        WebView web = blog.findViewById(R.id.BaseWebView);
        // Compares the last URL the WebView was asked to load; nothing is rendered or fetched.
        assertEquals("http://www.blog.example/tul2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void downloadsPageBetweenTwoTabs() throws Exception {
        DownLoadActivity downloads = open(home(), R.id.mainList, 7, DownLoadActivity.class);
        TabLayout tabs = downloads.findViewById(R.id.download_FindFragment_title);
        ViewPager pager = downloads.findViewById(R.id.downloadviewPager);
        // Exactly two tabs, with the in-progress tab first and the finished tab second.
        assertEquals(2, tabs.getTabCount());
        assertEquals("正在下载", tabs.getTabAt(0).getText());
        assertEquals("已完成", tabs.getTabAt(1).getText());
        // Checks the link both ways: selecting a tab moves the pager, and moving the pager selects
        // the tab.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void barButtonsOpenThePlayerAndGoBack() throws Exception {
        LerningActivity texts = open(home(), R.id.mainList, 1, LerningActivity.class);
        click(texts, R.id.naviRightBtn);
        // The right bar button on a content screen is expected to start PlayerActivity, as it does
        // on the home screen.
        next(texts, PlayerActivity.class);
        click(texts, R.id.naviLeftBtn);
        // isFinishing turns true once finish() is called, which the left bar button does.
        assertEquals(true, texts.isFinishing());
    }
}
