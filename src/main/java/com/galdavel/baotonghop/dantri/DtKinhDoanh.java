/*
 * Pulls the RSS feed at url_rss and lists its items in a one-column RecyclerView within this
 * fragment's layout. Refresh replaces the list with an empty one and executes LoadRss. LoadRss
 * reveals the activity's progress bar and parses the feed into that list on a worker thread. It
 * then attaches a new FeedTitleAdapter on the main thread and hides the bar. Loading begins only
 * when Refresh is called, and Refresh must come after onCreateView, because the task reads the
 * view and bar that method assigns.
 */
package com.galdavel.baotonghop.dantri;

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
import com.galdavel.baotonghop.adapter.FeedTitleAdapter;
import com.galdavel.baotonghop.model.FeedItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DtKinhDoanh extends Fragment {

    /**
     * Fetched from the host activity, not from this layout, so it is the bar shared with anything
     * else there that uses R.id.progressBar.
     */
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private FeedTitleAdapter adapter;
    /**
     * Assigned by onCreateView; onPostExecute relies on it for a context and the RecyclerView
     * lookup.
     */
    private View view;
    private final String url_rss = "http://dantri.com.vn/kinh-doanh.rss";
    /**
     * The adapter receives the list a finished task returns; this field is never passed to it
     * directly.
     */
    private List<FeedItem> feedItems = new ArrayList<>();

    /**
     * Returns a fragment with no arguments bundle; a new one is made each time the pager builds
     * page 7.
     */
    public static DtKinhDoanh newInstance() {
        return new DtKinhDoanh();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dt_kinhdoanh, container, false);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);

        return view;
    }
    /**
     * The list filled on the worker thread by doInBackground is the same object handed to
     * onPostExecute on the main thread.
     */
    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = DtKinhDoanh.this.feedItems;

        @Override
        protected void onPreExecute() {
            // If Refresh runs before onCreateView, progressBar is null and this throws
            // NullPointerException.
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            // Download RSS Feed

            try {
                String url = params[0];
                // Blocking call parsed by Jsoup; an IOException means the loop is skipped and an
                // empty list is shown.
                Document doc = Jsoup.connect(url).get();
                // Item elements in feed order; a feed without items also produces an empty list.
                Elements elements = doc.select("item");
                for (Element el : elements) {
                    // For a tag the item lacks, text() returns an empty string instead of failing.
                    String title = el.select("title").text();
                    String link = el.select("link").text();
                    String description = el.select("description").text();
                    String pubDate = el.select("pubDate").text();

                    Document doc_description = Jsoup.parse(description);
                    String rss_image_tmp = "";
                    try {
                        // get(0) throws when the description has no img, and the empty catch keeps
                        // ""; for example, plain text yields an image of "".
                        rss_image_tmp = doc_description.select("img").get(0).attr("src");
                    } catch (Exception eq) {
                    }
                    String rss_content = Jsoup.parse(description.replaceAll("(?i)<br[^>]*>", "br2n")).text().replaceAll("br2n", "\n");
                    // The title occupies two argument positions, while the label and "DANTRI" are
                    // fixed for this page.
                    feedItems.add(new FeedItem(title,title,  pubDate, rss_image_tmp, link, "Kinh doanh", "DANTRI"));


                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The cast is valid since the list is only ever created as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> rssItems) {
            super.onPostExecute(rssItems);
            // Every load makes a new adapter wrapping just the items this task parsed.
            adapter = new FeedTitleAdapter(view.getContext(), rssItems);

            recyclerView = (RecyclerView) view.findViewById((R.id.recyc_dt_kinhdoanh));
            // Span count 1 keeps the items in one column.
            GridLayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);

            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // dismiss the progressbar after received RSS data
            progressBar.setVisibility(View.GONE);

        }
    }
    /**
     * If called during a load, two tasks fill separate lists, and the one that finishes last
     * decides the adapter shown.
     */
    public void Refresh(){
        // A reload thus starts from zero items rather than accumulating onto the previous ones.
        feedItems = new ArrayList<>();
        new LoadRss().execute(new String[]{url_rss});

    }
}
