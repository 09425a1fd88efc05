/*
 * Shows one news category as a single-column list built from an RSS feed. Refresh starts a LoadRss
 * task that downloads and parses the feed with Jsoup on a background thread. The task keeps only
 * the items that have an image, turning each into a FeedItem. Back on the UI thread it binds a new
 * FeedAdapter to the RecyclerView. onCreateView must run first, because the task uses the inflated
 * view and the host activity's progress bar that it stores.
 */
package com.galdavel.baotonghop.fragmenthaitugio;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.galdavel.baotonghop.R;
import com.galdavel.baotonghop.adapter.FeedAdapter;
import com.galdavel.baotonghop.model.FeedItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtgDoiSong extends Fragment {

    private View view;

    /**
     * The feed address is handed to each task as its only parameter and read back there as
     * params[0].
     */
    private final String url_rss = "http://www.24h.com.vn/upload/rss/doisongshowbiz.rss";
    /**
     * Refresh replaces this list before every load, so a new load fills an empty list instead of
     * appending to the last result.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    private ProgressBar progressBar;

    public HtgDoiSong() {

    }

    /**
     * The pager adapter uses this factory at position 22. The fragment takes no arguments, so no
     * Bundle is set.
     */
    public static HtgDoiSong newInstance() {
        HtgDoiSong htgDoiSong = new HtgDoiSong();
        return htgDoiSong;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.htg_doisong, container, false);
        // The bar is looked up in the activity's layout, not in this fragment's view, so fragments
        // that look up the same id share one bar.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    /**
     * Call only after onCreateView: the task's onPreExecute and onPostExecute read progressBar and
     * view, which are set there.
     */
    public void Refresh(){
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = HtgDoiSong.this.feedItems;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts, so the bar shows for the whole
            // download.
            progressBar.setVisibility(View.VISIBLE);
        }

        protected ArrayList<FeedItem> doInBackground(String... params) {

            String linkFeed = params[0];
            String title = "";
            String link = "";
            String description = "";
            String pubDate = "";
            String image = "";
            Document document;

            try {
                document = Jsoup.connect(linkFeed).get();

                // Each <item> element yields at most one FeedItem. A feed with no items gives an
                // empty list.
                Elements elements1 = document.select("item");

                for (Element element1 : elements1) {
                    title = element1.select("title").text().replaceAll("&#34;", "\"");
                    link = element1.select("link").text();
                    // The description arrives as escaped markup. Unescaping the angle brackets
                    // turns it back into HTML that can be parsed, and the double-escaped quote
                    // entity becomes a plain quote. The exact "<br />" form is dropped here, so
                    // only other br spellings reach the line-break step below.
                    description = element1.select("description").html().replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;amp;#34;", "\"").replaceAll("<br />", "");
                    pubDate = element1.select("pubDate").text();

                    Document document2 = Jsoup.parse(description);
                    try {
                        // The first img in the description supplies the thumbnail. With no img,
                        // get(0) throws and the catch sets an empty string, so a previous item's
                        // image never carries over.
                        image = document2.select("img").get(0).attr("src");
                    } catch (Exception e) {
                        image = "";
                    }
                    // Text extraction strips tags and collapses whitespace, so each br is swapped
                    // for a marker first and turned back into a newline after. For example, "<img
                    // src=a.jpg><br>Hi" becomes "<img src=a.jpg>br2nHi", then the text "br2nHi",
                    // then "\nHi".
                    description = Jsoup.parse(description.replaceAll("(?i)<br[^>]*>", "br2n")).text().replaceAll("br2n", "\n");

                    // Items without an image are left out of the result entirely.
                    if (!image.isEmpty()) {
                        feedItems.add(new FeedItem(title, description, pubDate, image, link, "Đời sống Showbiz", "24H"));
                    }
                }
            } catch (IOException e) {
                // An I/O failure ends the loop early, and the items already added are still
                // returned, which may be none.
                e.printStackTrace();
            }

            // The cast holds because the captured list was created as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(final ArrayList<FeedItem> result) {
            super.onPostExecute(result);
            // Runs on the UI thread. Each load builds a new adapter rather than updating the one
            // already attached.
            adapter = new FeedAdapter(view.getContext(), result);

            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_htg_doisong);
            // A span count of 1 lays the cards out as one vertical column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // The shared bar is hidden even when the result is empty.
            progressBar.setVisibility(View.GONE);
        }
    }
}
