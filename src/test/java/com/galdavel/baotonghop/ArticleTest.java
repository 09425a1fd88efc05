/*
 * Robolectric tests that tapping the first row of a list opens Webview on that row's article. The
 * screens covered are the first source screen, another source screen and the history screen, and a
 * tap on a feed row must also record the article in the history database. Each test writes feeds
 * through the Feeds rule, builds the screen, waits for its list to fill, taps the first row and
 * follows the started intent.
 */
package com.galdavel.baotonghop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.galdavel.baotonghop.history.HistoryActivity;
import com.galdavel.baotonghop.history.HistoryItem;
import com.galdavel.baotonghop.listpaper.DanTriActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
    /**
     * A new rule per test, so each test serves only the feeds it writes.
     */
    @Rule
    public Feeds feeds = new Feeds();

    /** Taps the first row of a list and returns the intent that the tap started. */
    static Intent tapFirstRow(Activity activity, int listId) throws InterruptedException {
        // The list fills only after a background load, so the main looper is run until a row
        // exists.
        Feeds.waitFor(() -> {
            RecyclerView list = activity.findViewById(listId);
            return list != null && list.getChildCount() > 0;
        });
        ((RecyclerView) activity.findViewById(listId)).getChildAt(0).performClick();
        // Robolectric records started activities instead of starting them; this returns the latest
        // one, or null if the tap started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Webview open(Intent intent) {
        // Fails before building if the intent targets any other screen; setup runs the activity
        // through create, start and resume.
        assertEquals(Webview.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Webview.class, intent).setup().get();
    }

    static String loaded(Webview web) {
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void aTappedFeedRowOpensTheArticleAndStoresIt() throws Exception {
        feeds.feed("https://vnexpress.net/rss/tin-moi-nhat.rss", "Tin một", "Tin hai");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Webview web = open(tapFirstRow(main, R.id.recyc_trangchu));

        assertEquals("http://vnexpress.net/bai-0.html", loaded(web));
        assertEquals("Tin chính", ((TextView) web.findViewById(R.id.txtTitle)).getText().toString());
        List<HistoryItem> stored = new DBHandler(web).getAllDetails();
        // One tap stores exactly one row.
        assertEquals(1, stored.size());
        assertEquals("Tin một", stored.get(0).getTitle());
        assertEquals("http://vnexpress.net/bai-0.html", stored.get(0).getLink());
    }

    @Test
    public void aTappedTitleRowOpensTheArticleWithItsSourceAndImage() throws Exception {
        feeds.feed("http://dantri.com.vn/trang-chu.rss", "Tin một", "Tin hai");
        Activity dantri = Robolectric.buildActivity(DanTriActivity.class).setup().get();

        Intent intent = tapFirstRow(dantri, R.id.recyc_dt_trangchu);

        assertEquals("DANTRI", intent.getStringExtra("NAME"));
        // Only the last of the two items lacks an image, so the first carries anh-0.jpg.
        assertEquals("http://dantri.com.vn/anh-0.jpg", intent.getStringExtra("IMAGE"));
        assertEquals("Tin một", intent.getStringExtra("TITLE"));
        assertEquals("http://dantri.com.vn/bai-0.html", loaded(open(intent)));
    }

    @Test
    public void historyListsTheArticlesReadAndReopensOne() throws Exception {
        // The row is inserted directly, so the history screen lists exactly this one article.
        new DBHandler(RuntimeEnvironment.getApplication()).addLDetails(new HistoryItem("http://zingnews.vn/anh.jpg",
                "Bài đã đọc", "http://zingnews.vn/bai.html", "ZING", "Âm nhạc", "ZING"));
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        Webview web = open(tapFirstRow(history, R.id.recycler_view));

        assertEquals("http://zingnews.vn/bai.html", loaded(web));
        assertEquals("Âm nhạc", ((TextView) web.findViewById(R.id.txtTitle)).getText().toString());
    }
}
