/*
 * JUnit rule that creates a temporary folder for each test, starts a NewsSites server over it and
 * removes both afterwards. page writes a body to a file whose path comes from a URL's host and
 * path, and feed builds RSS text and hands it to page. waitFor drives the Robolectric main looper
 * while background loads run.
 */
package com.galdavel.baotonghop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import newssites.NewsSites;

/** Serves the feeds a test writes, at the addresses the app's code names. */
public class Feeds extends ExternalResource {
    private final TemporaryFolder folder = new TemporaryFolder();
    private NewsSites sites;

    @Override
    protected void before() throws Throwable {
        folder.create();
        sites = NewsSites.start(folder.getRoot());
    }

    @Override
    protected void after() {
        sites.stop();
        folder.delete();
    }

    /** Writes a file served at url. */
    public void page(String url, String body) throws Exception {
        URL u = new URL(url);
        File file = new File(folder.getRoot(), u.getHost() + u.getPath());
        // Creates the host and path folders the first time a page under them is written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** An RSS feed at url with an item per title, links http://host/bai-N.html; the last has no image. */
    public void feed(String url, String... titles) throws Exception {
        String host = new URL(url).getHost();
        StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss><channel>");
        for (int i = 0; i < titles.length; i++) {
            String img = i < titles.length - 1 ? "http://" + host + "/anh-" + i + ".jpg" : null;
            // The description is escaped markup, so readers see it as text holding a div with the
            // optional linked img and a div with "Mô tả" and the title.
            rss.append("<item><title>").append(titles[i]).append("</title><link>http://").append(host)
                    .append("/bai-").append(i).append(".html</link><description>&lt;div&gt;")
                    .append(img == null ? "" : "&lt;a href=\"x\"&gt;&lt;img src=\"" + img + "\" /&gt;&lt;/a&gt;")
                    .append("&lt;/div&gt;&lt;div&gt;Mô tả ").append(titles[i]).append("&lt;/div&gt;</description>")
                    .append("<pubDate>Mon, 14 Dec 2026 08:00:00 +0700</pubDate>");
            if (img != null) {
                rss.append("<image>").append(img).append("</image><enclosure url=\"").append(img)
                        .append("\" type=\"image/jpeg\" />");
            }
            rss.append("</item>");
        }
        page(url, rss.append("</channel></rss>").toString());
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms. Each round runs queued main-thread work, then sleeps so
        // background threads can progress.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more after the loop, since the condition may turn true during the last
        // round.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
