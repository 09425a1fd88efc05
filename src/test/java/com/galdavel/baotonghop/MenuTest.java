/*
 * Robolectric tests of the options menu, the drawer and the article screen across the source
 * activities. pick clicks a menu item through the shadow activity and returns the intent it
 * started, and opens builds Webview2 from such an intent and checks the loaded URL and title.
 * menuButton and tapSource act on the drawer, then report through drawerOpen whether it ends open.
 * Feeds are written only by the tests that need list rows.
 */
package com.galdavel.baotonghop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdavel.baotonghop.history.HistoryActivity;
import com.galdavel.baotonghop.listpaper.DanTriActivity;
import com.galdavel.baotonghop.listpaper.HaitugioActivity;
import com.galdavel.baotonghop.listpaper.Kenh14Activity;
import com.galdavel.baotonghop.listpaper.SohaActivity;
import com.galdavel.baotonghop.listpaper.ThanhNienActivity;
import com.galdavel.baotonghop.listpaper.TuoiTreActivity;
import com.galdavel.baotonghop.listpaper.ZingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Rule
    public Feeds feeds = new Feeds();

    static <T extends Activity> T start(Class<T> screen) {
        // Builds the activity through create, start and resume, so its menu and drawer exist
        // before any click.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Picks a menu item and returns the intent it started. */
    static Intent pick(Activity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        // Returns null when the item started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the intent in Webview2 and checks the page it loads and the title it shows. */
    static void opens(Intent intent, String url, String title) {
        // Fails first if the intent names another screen.
        assertEquals(Webview2.class.getName(), intent.getComponent().getClassName());
        Webview2 page = Robolectric.buildActivity(Webview2.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(title, ((TextView) page.findViewById(R.id.txtTitle)).getText().toString());
    }

    static boolean menuButton(Activity screen) {
        // The tests expect the toolbar's home button to toggle the drawer.
        pick(screen, android.R.id.home);
        return drawerOpen(screen);
    }

    /**
     * Clicks a drawer row, passing its position also as the row id.
     */
    static boolean tapSource(Activity screen, int entry) {
        ((ListView) screen.findViewById(R.id.left_drawer)).performItemClick(null, entry, entry);
        return drawerOpen(screen);
    }

    /** Lets the drawer finish sliding (nothing draws here, so its scroll is stepped by hand). */
    static boolean drawerOpen(Activity screen) {
        DrawerLayout drawer = screen.findViewById(R.id.drawerlayout);
        // Running delayed messages for a second, forcing one computeScroll and idling again moves
        // the drawer to its end state before isDrawerOpen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        return drawer.isDrawerOpen(screen.findViewById(R.id.left_drawer));
    }

    @Test
    public void toolItemsOpenTheirPageWithItsTitle() {
        MainActivity main = start(MainActivity.class);
        // Each tool item is expected to open Webview2 at a fixed address, titled with the item's
        // own string resource.
        opens(pick(main, R.id.xoso), "http://m.kqxs.vn/", main.getString(R.string.xoso));

        Kenh14Activity k14 = start(Kenh14Activity.class);
        opens(pick(k14, R.id.bitcoin), "http://www.tygia.com/api2.php?locale=vn&nganhang=Crypto",
                k14.getString(R.string.bitcoin));
        opens(pick(k14, R.id.video), "http://video.kenh14.vn/", k14.getString(R.string.video));

        HaitugioActivity htg = start(HaitugioActivity.class);
        opens(pick(htg, R.id.video), "https://www.24h.com.vn/tong-hop-video.html", htg.getString(R.string.video));
    }

    @Test
    public void searchOpensTheSourceSearchPage() {
        TuoiTreActivity tuoitre = start(TuoiTreActivity.class);
        opens(pick(tuoitre, R.id.action_search), "https://tuoitre.vn/tim-kiem.html",
                tuoitre.getString(R.string.tuoitre));
    }

    @Test
    public void shareOffersTheShareTextWithTheStoreLink() {
        ThanhNienActivity tn = start(ThanhNienActivity.class);
        // The share item starts a chooser; the actual share intent rides inside it as
        // EXTRA_INTENT.
        Intent chooser = pick(tn, R.id.chiase);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected text is the share title string with the store address appended directly,
        // with no separator.
        assertEquals(tn.getString(R.string.title_share)
                + "https://play.google.com/store/apps/details?id=com.galdavel.baotonghop",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheMarketAppOrElseTheStoreWebPage() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents no
        // activity resolves. Which address the rate item ends on therefore depends on the handlers
        // added by handles.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With only the web address handled, the started intent must carry the web address.
        handles("http://play.google.com/store/apps/details?id=com.galdavel.baotonghop");
        SohaActivity soha = start(SohaActivity.class);
        assertEquals("http://play.google.com/store/apps/details?id=com.galdavel.baotonghop",
                pick(soha, R.id.rate).getDataString());

        // Once the market address is handled too, the same item must start the market address
        // instead.
        handles("market://details?id=com.galdavel.baotonghop");
        assertEquals("market://details?id=com.galdavel.baotonghop", pick(soha, R.id.rate).getDataString());
    }

    /** Installs an app that views the address. */
    static void handles(String address) {
        // A minimal fake app whose package name comes from the scheme, such as app.for.market, so
        // each address gets a distinct handler.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "app.for." + Uri.parse(address).getScheme();
        app.activityInfo.name = "View";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), app);
    }

    @Test
    public void theMenuButtonOpensAndClosesTheDrawer() {
        MainActivity main = start(MainActivity.class);
        // The first press opens the drawer and the second closes it.
        assertTrue(menuButton(main));
        assertFalse(menuButton(main));
    }

    @Test
    public void aDrawerEntryOpensItsSourceAndTheScreensOwnEntryJustClosesIt() {
        DanTriActivity dantri = start(DanTriActivity.class);
        menuButton(dantri);
        assertFalse(tapSource(dantri, 4)); // Dân trí, this screen
        // Picking the current screen's own entry starts nothing.
        assertNull(shadowOf(dantri).getNextStartedActivity());
        assertTrue(menuButton(dantri));
        // Entry 7 starts ZingActivity and leaves the drawer closed.
        assertFalse(tapSource(dantri, 7));
        assertEquals(ZingActivity.class.getName(), shadowOf(dantri).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyOpensTheHistoryScreen() {
        assertEquals(HistoryActivity.class.getName(),
                pick(start(ZingActivity.class), R.id.action_history).getComponent().getClassName());
    }

    @Test
    public void anArticleTakesTheSourceColourAndBackWalksItsPagesThenCloses() throws Exception {
        feeds.feed("https://news.zing.vn/rss/trang-chu.rss", "Tin một", "Tin hai");
        Webview web = ArticleTest.open(ArticleTest.tapFirstRow(start(ZingActivity.class), R.id.recyc_zi_trangchu));
        // The article screen's background must equal the zing colour resource.
        assertEquals(web.getColor(R.color.zing),
                ((ColorDrawable) web.findViewById(R.id.container).getBackground()).getColor());

        WebView view = web.findViewById(R.id.webview);
        shadowOf(view).pushEntryToHistory(ArticleTest.loaded(web)); // the engine's history, page by page
        // The client is called directly; the test expects it to load the address into the same
        // view.
        view.getWebViewClient().shouldOverrideUrlLoading(view, "http://news.zing.vn/bai-1.html");
        assertEquals("http://news.zing.vn/bai-1.html", ArticleTest.loaded(web));
        shadowOf(view).pushEntryToHistory("http://news.zing.vn/bai-1.html");
        // The shadow history now holds two pages, so the first back returns to bai-0 and keeps the
        // screen open. The second back, with nothing behind it, finishes the screen.
        web.onBackPressed();
        assertEquals("http://news.zing.vn/bai-0.html", view.getUrl());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void theThanhNienXeTabListsTheXeFeed() throws Exception {
        // One title, so the single item has no image.
        feeds.feed("https://thanhnien.vn/rss/xe.rss", "Xe mới");
        ThanhNienActivity tn = start(ThanhNienActivity.class);
        ((ViewPager) tn.findViewById(R.id.viewpager)).setCurrentItem(13);
        // Tab 13 is expected to hold the xe list, and its row's intent must carry the article
        // address as LINK.
        assertEquals("http://thanhnien.vn/bai-0.html", ArticleTest.tapFirstRow(tn, R.id.recyc_tn_xe).getStringExtra("LINK"));
    }
}
