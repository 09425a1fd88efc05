/*
 * Robolectric tests for the remaining launcher, feed and article screens, the VOV screen and
 * Unit.getPhoneStatus. Tab tests write two-item feeds, then selectTab waits until the chosen tab's
 * adapter holds both items. Article tests build their screen from the fixed intent made by article
 * and check the loaded address, the shown title and the stored history row.
 */
package com.galdavel.baotonghop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdavel.baotonghop.history.HistoryActivity;
import com.galdavel.baotonghop.listpaper.ThanhNienActivity;
import com.galdavel.baotonghop.listpaper.VovActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    @Rule
    public Feeds feeds = new Feeds();

    /** Selects tab n and waits until the list listId, filled by that tab's feed, shows rows. */
    static void selectTab(Activity activity, int n, int listId) throws InterruptedException {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(n);
        // Waits on the adapter count rather than on child views, and on exactly 2 because every
        // feed these tests write has two titles.
        Feeds.waitFor(() -> {
            RecyclerView list = activity.findViewById(listId);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
    }

    static String started(Activity activity) {
        // Class name of the next started activity; throws NullPointerException if nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static Intent article(Class<?> screen) {
        // The checks below expect LINK as the loaded address, CTG as the shown title and TITLE as
        // the stored history title.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("LINK", "http://genk.vn/bai.html")
                .putExtra("TITLE", "Bài genk").putExtra("NAME", "GENK").putExtra("IMAGE", "http://genk.vn/anh.jpg")
                .putExtra("CTG", "Mobile");
    }

    @Test
    public void mainActivityOldTilesAndMenuOpenTheirScreens() {
        MainActivityOld old = Robolectric.buildActivity(MainActivityOld.class).setup().get();
        RecyclerView grid = old.findViewById(R.id.recycler_view);
        // Twelve tiles; the first must open NewFeedActivity.
        assertEquals(12, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        assertEquals(NewFeedActivity.class.getName(), started(old));
        shadowOf(old).clickMenuItem(R.id.action_history);
        assertEquals(HistoryActivity.class.getName(), started(old));
        shadowOf(old).clickMenuItem(R.id.action_search);
        // The search intent is built into GoogleSearchActivity, which must load the Google home
        // page.
        Intent search = shadowOf(old).getNextStartedActivity();
        GoogleSearchActivity page = Robolectric.buildActivity(GoogleSearchActivity.class, search).setup().get();
        assertEquals("https://www.google.com/", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void newFeedActivityLoadsTheTabsThatThrewAndItsDrawerOpensThanhNien() throws Exception {
        String[] rss = {"the-thao", "so-hoa", "the-gioi", "startup"};
        // Parallel arrays: feed rss[i] fills list lists[i] on tab tabs[i].
        int[] tabs = {2, 4, 6, 13};
        int[] lists = {R.id.recyc_thethao, R.id.recyc_sohoa, R.id.recyc_thegioi, R.id.recyc_startup};
        for (String name : rss) {
            feeds.feed("https://vnexpress.net/rss/" + name + ".rss", name + " một", name + " hai");
        }
        NewFeedActivity feed = Robolectric.buildActivity(NewFeedActivity.class).setup().get();
        for (int i = 0; i < tabs.length; i++) {
            // Tabs are selected in rising order, and each must reach two items before the next is
            // selected.
            selectTab(feed, tabs[i], lists[i]);
        }
        ((ListView) feed.findViewById(R.id.left_drawer)).performItemClick(null, 12, 12);
        // Drawer position 12 on this screen starts ThanhNienActivity.
        assertEquals(ThanhNienActivity.class.getName(), started(feed));
    }

    @Test
    public void newFeedActivity2HasHelpersTitleLoadsATabAndClosesOnAMenuItem() throws Exception {
        feeds.feed("https://vnexpress.net/rss/startup.rss", "Một", "Hai");
        NewFeedActivity2 feed = Robolectric.buildActivity(NewFeedActivity2.class).setup().get();
        // The title is read from the support action bar, not from a titleApp view.
        assertEquals("Vnexpress", feed.getSupportActionBar().getTitle());
        selectTab(feed, 13, R.id.recyc_startup);
        // The home item is passed straight to onOptionsItemSelected, which must finish the
        // activity.
        feed.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(feed.isFinishing());
    }

    @Test
    public void mainActivityTempLoadsSwappedTabsAndOpensAToolPage() throws Exception {
        feeds.feed("http://vietnamnet.vn/rss/the-thao.rss", "Một", "Hai");
        feeds.feed("http://vietnamnet.vn/rss/cong-nghe.rss", "Một", "Hai");
        MainActivityTemp temp = Robolectric.buildActivity(MainActivityTemp.class).setup().get();
        // Tab 4 must list the the-thao feed and tab 10 the cong-nghe feed.
        selectTab(temp, 4, R.id.recyc_vnn_thethao);
        selectTab(temp, 10, R.id.recyc_vnn_congnghe);
        shadowOf(temp).clickMenuItem(R.id.tygia);
        Intent tool = shadowOf(temp).getNextStartedActivity();
        // The tool item's intent must open Webview2 at the tygia address, without the Crypto
        // parameter used elsewhere, titled with R.string.tygia.
        Webview2 page = Robolectric.buildActivity(Webview2.class, tool).setup().get();
        assertEquals("http://www.tygia.com/api2.php?locale=vn",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(temp.getString(R.string.tygia), ((TextView) page.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void newsDetailStoresTheArticleAndShowsAVideoFullScreenAndBack() {
        // The controller is kept so the activity can be paused and resumed at the end.
        ActivityController<NewsDetailActivity> screen = Robolectric.buildActivity(NewsDetailActivity.class,
                article(NewsDetailActivity.class)).setup();
        NewsDetailActivity detail = screen.get();
        WebView web = detail.findViewById(R.id.webView);
        assertEquals("http://genk.vn/bai.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("Mobile", detail.getSupportActionBar().getTitle());
        // Opening the article stores it, and the first stored row holds its title.
        assertEquals("Bài genk", new DBHandler(detail).getAllDetails().get(0).getTitle());

        View page = detail.findViewById(R.id.nonVideoLayout);
        ViewGroup videos = detail.findViewById(R.id.videoLayout);
        View video = new View(detail);
        boolean[] hidden = {false};
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // The callback records whether the screen calls it when the video is hidden.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        // While a video shows, the page layout is invisible and the video is the first child of
        // videoLayout.
        assertEquals(View.INVISIBLE, page.getVisibility());
        assertEquals(View.VISIBLE, videos.getVisibility());
        assertSame(video, videos.getChildAt(0));
        // Hiding removes the video, restores the page and must call the stored callback.
        chrome.onHideCustomView();
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.INVISIBLE, videos.getVisibility());
        assertEquals(0, videos.getChildCount());
        assertTrue(hidden[0]);

        // Leaving the app pauses the page; coming back resumes it.
        screen.pause().resume();
        // Only checks that both calls happened at some point.
        assertTrue(shadowOf(web).wasOnPauseCalled() && shadowOf(web).wasOnResumeCalled());
    }

    @Test
    public void webviewUnderscoreShowsAndStoresTheArticle() {
        Webview_ web = Robolectric.buildActivity(Webview_.class, article(Webview_.class)).setup().get();
        assertEquals("http://genk.vn/bai.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("Mobile", ((TextView) web.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Bài genk", new DBHandler(web).getAllDetails().get(0).getTitle());
    }

    @Test
    public void vovActivityShowsItsLayout() {
        VovActivity vov = Robolectric.buildActivity(VovActivity.class).setup().get();
        // The only check is that the content root's first child is a LinearLayout.
        assertTrue(((ViewGroup) vov.findViewById(android.R.id.content)).getChildAt(0) instanceof LinearLayout);
    }

    @Test
    public void phoneStatusIsOneWithoutARadioAndZeroOnAPhone() {
        Context app = RuntimeEnvironment.getApplication();
        // getPhoneStatus reads the static Unit.context, so it is set first.
        Unit.context = app;
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        // PHONE_TYPE_NONE must give 1 and GSM must give 0.
        assertEquals(1, (int) Unit.getPhoneStatus());
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        assertEquals(0, (int) Unit.getPhoneStatus());
    }
}
