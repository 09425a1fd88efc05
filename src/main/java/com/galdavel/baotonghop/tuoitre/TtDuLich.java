/*
 * Turns one RSS feed into a single-column list for a tab. onCreateView inflates the tab layout and
 * finds the activity's progress bar. Refresh launches LoadRss, which fetches and parses the feed
 * off the UI thread, builds a FeedItem per item with an image URL and plain-text description, and
 * then attaches a new FeedAdapter to the RecyclerView. The task uses view and progressBar, so
 * Refresh must follow onCreateView.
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

public class TtDuLich extends Fragment {
    private View view;
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    private ProgressBar progressBar;
    /**
     * Feed address, sent to LoadRss as params[0].
     */
    private final String url_rss = "http://tuoitre.vn/rss/du-lich.rss";
    /**
     * Refresh gives this field a new empty list before each load, so earlier results are not
     * carried over.
     */
    private List<FeedItem> feedItems = new ArrayList<FeedItem>();


    public static TtDuLich newInstance() {
        TtDuLich fragment = new TtDuLich();
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tt_dulich, container, false);
        // Found in the activity's layout rather than this fragment's, so the fragment must be
        // attached to an activity at this point.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    /**
     * Must run on the UI thread after onCreateView. Every call starts an independent task that
     * fills the list created here.
     */
    public void Refresh() {
        feedItems = new ArrayList<FeedItem>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = TtDuLich.this.feedItems;

        @Override
        protected void onPreExecute() {
            // Makes the bar visible on the UI thread before the download starts.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String url = params[0];
            Document doc;
            try {
                // Jsoup fetches the URL and parses the response as HTML. Network or HTTP failures
                // throw IOException.
                doc = Jsoup.connect(url).get();
                Elements elements = doc.select("item");
                for (Element e : elements) {
                    String title = e.select("title").text();
                    String link = e.select("link").text();
                    String description = e.select("description").text();
                    String date = e.select("pubDate").text();

                    // Reads the description string as HTML just to locate the first img. The
                    // unparsed string is cleaned in a later step.
                    Document document = Jsoup.parse(description);
                    String image = "";
                    try {
                        // No img means get(0) throws and the empty catch leaves image as "".
                        // Otherwise every 80_50 becomes 200_113, so a/80_50/b.jpg becomes
                        // a/200_113/b.jpg.
                        image = document.select("img").get(0).attr("src");
                        image = image.replaceAll("80_50", "200_113");
                    } catch (Exception ex) {
                    }

                    // text() collapses whitespace, so line breaks would be lost. Every br tag, in
                    // any case and with any attributes, is first turned into the marker br2n, and
                    // the marker is turned back into a newline after extraction. For example,
                    // "X<br />Y" becomes "X\nY".
                    description = description.replaceAll("(?i)<br[^>]*>", "br2n");
                    Document des_doc = Jsoup.parse(description);
                    description = des_doc.text();
                    description = description.replaceAll("br2n", "\n");

                    // This tab's label and the fixed source tag are attached to every item from
                    // this feed.
                    FeedItem feedItem = new FeedItem(title, description, date, image, link, "Du lịch", "TUOITRE");
                    feedItems.add(feedItem);
                }

            } catch (IOException e) {
                // The fetch is the only IOException source, so on failure an empty list is
                // returned and shown.
                e.printStackTrace();
            }
            // The raw ArrayList cast is valid because Refresh always creates an ArrayList for this
            // task.
            return (ArrayList) feedItems;

        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // Runs on the UI thread and replaces the adapter on every load instead of updating the
            // old one. The layout manager and animator are set again too.
            adapter = new FeedAdapter(view.getContext(), feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_tt_dulich);
            // One span means a single-column list.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // Hides the bar from onPreExecute after the list is attached.
            progressBar.setVisibility(View.GONE);
        }
    }
}
