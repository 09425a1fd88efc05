/*
 * Shows one RSS feed as a single-column list inside a tab. onCreateView inflates the tab layout
 * and takes the progress bar from the hosting activity. Refresh then starts a LoadRss task, which
 * downloads and parses the feed off the UI thread and turns each item into a FeedItem with an
 * image URL and a plain-text description. When the task finishes, it installs a new FeedAdapter on
 * the RecyclerView. Refresh relies on onCreateView having run first, because the task uses both
 * the inflated view and the progress bar.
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

public class TtBanDocLamBao extends Fragment {

    private View view;
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    private ProgressBar progressBar;
    /**
     * Feed address, passed to LoadRss as its only parameter.
     */
    private final String url_rss = "http://tuoitre.vn/rss/ban-doc-lam-bao.rss";
    /**
     * Refresh replaces this with a new empty list before each load, so items from an earlier load
     * are not added into the next one.
     */
    private List<FeedItem> feedItems = new ArrayList<FeedItem>();


    public static TtBanDocLamBao newInstance() {
        TtBanDocLamBao fragment = new TtBanDocLamBao();
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tt_bandoclambao, container, false);
        // The progress bar is looked up in the activity layout, not in this tab's layout, so
        // getActivity() must be non-null when the view is created.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    /**
     * Call on the UI thread, and only after onCreateView. Each call starts its own download, and
     * the list created here is the one that task fills.
     */
    public void Refresh() {
        feedItems = new ArrayList<FeedItem>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = TtBanDocLamBao.this.feedItems;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the bar stays visible for the whole
            // download.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String url = params[0];
            Document doc;
            try {
                // Fetches the feed and parses it with Jsoup's HTML parser. A network or HTTP
                // failure throws IOException, which the catch below handles.
                doc = Jsoup.connect(url).get();
                Elements elements = doc.select("item");
                for (Element e : elements) {
                    String title = e.select("title").text();
                    String link = e.select("link").text();
                    String description = e.select("description").text();
                    String date = e.select("pubDate").text();

                    // Parses the description text as HTML only to find its first img. The original
                    // string is kept for the text cleanup further down.
                    Document document = Jsoup.parse(description);
                    String image = "";
                    try {
                        // If there is no img, get(0) throws and the empty catch leaves image as
                        // "". Every 80_50 is replaced: a src ending in /80_50/a.jpg becomes
                        // /200_113/a.jpg.
                        image = document.select("img").get(0).attr("src");
                        image = image.replaceAll("80_50", "200_113");
                    } catch (Exception ex) {
                    }

                    // Jsoup's text() collapses whitespace, which would drop line breaks. Each br
                    // tag, in any letter case and with any attributes, is therefore swapped for
                    // the marker br2n first. The marker becomes a newline after text extraction:
                    // "A<br/>B" gives "Abr2nB", then "A\nB".
                    description = description.replaceAll("(?i)<br[^>]*>", "br2n");
                    Document des_doc = Jsoup.parse(description);
                    description = des_doc.text();
                    description = description.replaceAll("br2n", "\n");

                    // The last two arguments are this tab's label and a fixed source tag, and they
                    // are the same for every item from this feed.
                    FeedItem feedItem = new FeedItem(title, description, date, image, link, "Bạn đọc làm báo", "TUOITRE");
                    feedItems.add(feedItem);
                }

            } catch (IOException e) {
                // Only the fetch can throw IOException here, so on failure the list comes back
                // empty and onPostExecute shows an empty list.
                e.printStackTrace();
            }
            // The raw cast works because Refresh always stores an ArrayList in the field this task
            // captured.
            return (ArrayList) feedItems;

        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // Runs on the UI thread. Each load builds a new adapter and sets the layout manager
            // and animator again, rather than updating an existing adapter.
            adapter = new FeedAdapter(view.getContext(), feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_tt_bandoclambao);
            // A span count of one turns the grid into a single-column list.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // Hides the bar that onPreExecute showed, once the list is attached.
            progressBar.setVisibility(View.GONE);
        }
    }
}
