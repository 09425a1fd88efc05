/*
 * Loads one RSS feed in the background and shows its items as a single-column list in a tab.
 * onCreateView inflates the layout and takes the progress bar from the activity. Refresh starts
 * LoadRss, whose doInBackground parses each feed item into a FeedItem on a worker thread.
 * onPostExecute then builds the adapter and RecyclerView setup on the UI thread. Refresh must come
 * after onCreateView, because the task reads view and progressBar.
 */
package com.galdavel.baotonghop.tuoitre;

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

public class TtCongNghe extends Fragment {
    private View view;
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    private ProgressBar progressBar;
    /**
     * Only input to LoadRss; execute passes it through as params[0].
     */
    private final String url_rss = "http://tuoitre.vn/rss/nhip-song-so.rss";
    /**
     * Swapped for a new empty list on each Refresh, so every load starts from zero items.
     */
    private List<FeedItem> feedItems = new ArrayList<FeedItem>();


    public static TtCongNghe newInstance() {
        TtCongNghe fragment = new TtCongNghe();
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tt_congnghe, container, false);
        // The bar belongs to the activity layout, which is why getActivity() is used instead of
        // the inflated view. It needs the fragment to be attached.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    /**
     * UI-thread only, and valid only once onCreateView has set view and progressBar. Repeated
     * calls each start a separate task with its own new list.
     */
    public void Refresh() {
        feedItems = new ArrayList<FeedItem>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = TtCongNghe.this.feedItems;

        @Override
        protected void onPreExecute() {
            // Shown on the UI thread just before the background work starts.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String url = params[0];
            Document doc;
            try {
                // Downloads and parses the feed with Jsoup's HTML parser. Connection or HTTP
                // errors surface as IOException.
                doc = Jsoup.connect(url).get();
                Elements elements = doc.select("item");
                for (Element e : elements) {
                    String title = e.select("title").text();
                    String link = e.select("link").text();
                    String description = e.select("description").text();
                    String date = e.select("pubDate").text();

                    // Parses the description as HTML, used only to pick out the first img. The
                    // string itself is cleaned separately below.
                    Document document = Jsoup.parse(description);
                    String image = "";
                    try {
                        // With no img, get(0) throws and the empty catch keeps image as "".
                        // Otherwise every 80_50 in the URL is rewritten, so x/80_50/p.jpg becomes
                        // x/200_113/p.jpg.
                        image = document.select("img").get(0).attr("src");
                        image = image.replaceAll("80_50", "200_113");
                    } catch (Exception ex) {
                    }

                    // Line breaks would be lost when text() collapses whitespace. Each br tag,
                    // whatever its case or attributes, is first replaced by the marker br2n, which
                    // becomes a newline after extraction. For example, "One<BR>Two" becomes
                    // "One\nTwo".
                    description = description.replaceAll("(?i)<br[^>]*>", "br2n");
                    Document des_doc = Jsoup.parse(description);
                    description = des_doc.text();
                    description = description.replaceAll("br2n", "\n");

                    // Category label and source tag are constants for this tab, shared by every
                    // item it loads.
                    FeedItem feedItem = new FeedItem(title, description, date, image, link, "Công nghệ", "TUOITRE");
                    feedItems.add(feedItem);
                }

            } catch (IOException e) {
                // Only the fetch throws IOException here, so a failure yields an empty list and
                // the tab shows no items.
                e.printStackTrace();
            }
            // The cast to a raw ArrayList holds because the captured list was created as an
            // ArrayList in Refresh.
            return (ArrayList) feedItems;

        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // Each finished load creates a new adapter and sets the layout manager and animator
            // again, on the UI thread.
            adapter = new FeedAdapter(view.getContext(), feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_tt_congnghe);
            // A span count of 1 gives one column.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // Hides the bar shown in onPreExecute once the list is attached.
            progressBar.setVisibility(View.GONE);
        }
    }
}
