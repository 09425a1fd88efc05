/*
 * Robolectric tests that each source screen shows its title, home list and tabs. The first source
 * loads in MainActivity, and the others open from its drawer, each built as the activity its
 * started intent names. Helpers read the titleApp text, wait until a list shows a given number of
 * row views, and tap a tab in the strip the way a user would, idling the looper afterwards.
 */
package com.galdavel.baotonghop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SourcesTest {
    @Rule
    public Feeds feeds = new Feeds();

    static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.titleApp)).getText().toString();
    }

    static void waitForRows(Activity activity, int listId, int rows) throws InterruptedException {
        Feeds.waitFor(() -> {
            RecyclerView list = activity.findViewById(listId);
            // Counts laid-out child views, not adapter items, so items a tab drops must not appear
            // as rows either.
            return list != null && list.getAdapter() != null && list.getChildCount() == rows;
        });
    }

    /** Taps tab n of the screen's tab strip, as a reader does. */
    static void selectTab(Activity activity, int n) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(n).performClick();
        // Runs the main-thread work the click posted, such as the pager's page change.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void startOpensVnExpressWithItsTabsDrawerAndHomeList() throws Exception {
        feeds.feed("https://vnexpress.net/rss/tin-moi-nhat.rss", "Tin một", "Tin hai", "Tin ba");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("VnExpress", title(main));
        // The toolbar background must be a plain colour, #9F224E.
        assertEquals(Color.parseColor("#9F224E"), ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
        // 18 pages in the pager and 13 entries in the drawer.
        assertEquals(18, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(13, ((ListView) main.findViewById(R.id.left_drawer)).getAdapter().getCount());
        assertEquals(com.google.android.gms.ads.AdView.class, main.findViewById(R.id.adView).getClass());
        // The home list keeps all three items, including the last one, which has no image.
        waitForRows(main, R.id.recyc_trangchu, 3);
    }

    @Test
    public void selectingAVnExpressTabListsItsFeed() throws Exception {
        feeds.feed("https://vnexpress.net/rss/kinh-doanh.rss", "Giá vàng tăng", "Chứng khoán giảm");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Position 3 in the strip is the kinh-doanh tab.
        selectTab(main, 3);

        // This tab drops items without an image.
        waitForRows(main, R.id.recyc_kinhdoanh, 1);
        // Only "Giá vàng tăng" has an image, so it is the one row left.
        assertEquals("Giá vàng tăng", ((TextView) ((RecyclerView) main.findViewById(R.id.recyc_kinhdoanh))
                .getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void returningToATabWhileItLoadsListsItsFeedOnce() throws Exception {
        feeds.feed("https://vnexpress.net/rss/thoi-su.rss", "Tin một", "Tin hai", "Tin ba");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Each selection refreshes the tab; the first load is still running at the second.
        selectTab(main, 1);
        selectTab(main, 2);
        selectTab(main, 1);

        RecyclerView list = main.findViewById(R.id.recyc_thoisu);
        // Waits for a load to finish, then sleeps and idles so any second load can finish too. A
        // count of 3, not 6, shows that the loads did not add to one list.
        Feeds.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void everySourceOpensFromTheDrawerWithItsHomeListAndTabs() throws Exception {
        // Drawer place, title, home feed and list, its second tab's feed and list, rows kept of
        // three (24h drops the item without an image).
        Object[][] sources = {
                {1, "Vietnamnet", "http://vietnamnet.vn/rss/trang-chu.rss", R.id.recyc_vnn_trangchu, "http://vietnamnet.vn/rss/tin-moi.rss", R.id.recyc_vnn_tinmoi, 3},
                {2, "24h", "http://www.24h.com.vn/upload/rss/trangchu24h.rss", R.id.recyc_htg_trangchu, "http://www.24h.com.vn/upload/rss/tintuctrongngay.rss", R.id.recyc_htg_tinmoi, 2},
                {3, "Kênh 14", "http://kenh14.vn/trang-chu.rss", R.id.recyc_k14_trangchu, "http://kenh14.vn/star.rss", R.id.recyc_k14_star, 3},
                {4, "Dân trí", "http://dantri.com.vn/trang-chu.rss", R.id.recyc_dt_trangchu, "http://dantri.com.vn/suc-khoe.rss", R.id.recyc_dt_suckhoe, 3},
                {5, "Đời sống pháp luật", "http://www.doisongphapluat.com/trang-chu.rss", R.id.recyc_dspl_trangchu, "http://www.doisongphapluat.com/rss/tin-tuc.rss", R.id.recyc_dspl_tintuc, 3},
                {6, "Người đưa tin", "http://www.nguoiduatin.vn/rss/trang-chu.rss", R.id.recyc_ndt_trangchu, "http://www.nguoiduatin.vn/rss/phap-luat.rss", R.id.recyc_ndt_phapluat, 3},
                {7, "Zing", "https://news.zing.vn/rss/trang-chu.rss", R.id.recyc_zi_trangchu, "https://news.zing.vn/rss/tin-moi.rss", R.id.recyc_zi_tinmoi, 3},
                {8, "Tuổi trẻ", "http://tuoitre.vn/rss/trang-chu.rss", R.id.recyc_tt_trangchu, "http://tuoitre.vn/rss/thoi-su.rss", R.id.recyc_tt_thoisu, 3},
                {9, "Ngôi sao", "https://ngoisao.net/rss/hau-truong.rss", R.id.recyc_ns_hautruong, "https://ngoisao.net/rss/ben-le.rss", R.id.recyc_ns_benle, 3},
                {10, "Genk", "http://genk.vn/trang-chu.rss", R.id.recyc_genk_trangchu, "http://genk.vn/mobile.rss", R.id.recyc_genk_mobile, 3},
                {11, "Soha", "http://soha.vn/trang-chu.rss", R.id.recyc_soha_trangchu, "http://soha.vn/giai-tri.rss", R.id.recyc_soha_giaitri, 3},
                {12, "Thanh niên", "https://thanhnien.vn/rss/home.rss", R.id.recyc_tn_trangchu, "https://thanhnien.vn/rss/chinh-tri-xa-hoi.rss", R.id.recyc_tn_thoisu, 3}};
        // One MainActivity serves as launcher for every source, and each drawer click's intent is
        // consumed before the next.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = main.findViewById(R.id.left_drawer);
        for (Object[] source : sources) {
            // Both feeds are written before the click, so they are served when the new screen
            // starts loading.
            feeds.feed((String) source[2], "Tin một", "Tin hai", "Tin ba");
            feeds.feed((String) source[4], "Tin bốn", "Tin năm", "Tin sáu");
            drawer.performItemClick(null, (Integer) source[0], (Integer) source[0]);
            Intent intent = shadowOf(main).getNextStartedActivity();
            // The intent's class name is resolved and built, so the activity the drawer entry
            // names is the one tested.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();

            assertEquals(source[1], title(screen));
            // Both lists expect the count in source[6]: 3 rows of 3, or 2 for 24h.
            waitForRows(screen, (Integer) source[3], (Integer) source[6]);
            selectTab(screen, 1);
            waitForRows(screen, (Integer) source[5], (Integer) source[6]);
            int tabs = ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter().getCount();
            // The remaining tabs are only tapped, to check that selecting them does not fail;
            // their lists are not waited on.
            for (int tab = 2; tab < tabs; tab++) {
                selectTab(screen, tab);
            }
        }
    }
}
