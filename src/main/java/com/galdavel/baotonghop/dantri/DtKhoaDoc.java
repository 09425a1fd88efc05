/*
 * Retrieves the RSS feed at url_rss and presents its items in a single-column RecyclerView in this
 * fragment's layout. Refresh puts a new empty list in place and runs LoadRss. The task shows the
 * progress bar owned by the activity and parses the feed into the list on a worker thread. Then,
 * on the main thread, it installs a new FeedTitleAdapter and hides the bar. Nothing is fetched
 * until Refresh is called, and that call has to happen after onCreateView, which sets the view and
 * bar the task uses.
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

public class DtKhoaDoc extends Fragment {

    /**
     * Resolved against the host activity's views, so it is the bar shared with anything else there
     * using R.id.progressBar.
     */
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private FeedTitleAdapter adapter;
    /**
     * Holds the inflated root once onCreateView runs; onPostExecute takes its context and searches
     * it for the RecyclerView.
     */
    private View view;
    private final String url_rss = "http://dantri.com.vn/khoa-hoc-cong-nghe.rss";
    /**
     * What the adapter shows comes from the list a completed task returns, not from reading this
     * field.
     */
    private List<FeedItem> feedItems = new ArrayList<>();

    /**
     * Creates an instance with no arguments bundle; the pager adapter calls it for page 23.
     */
    public static DtKhoaDoc newInstance() {
        return new DtKhoaDoc();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dt_khoahoc, container, false);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);

        return view;
    }
    /**
     * One feed load: a worker thread fills the list in doInBackground, and onPostExecute on the
     * main thread receives that same list.
     */
    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = DtKhoaDoc.this.feedItems;

        @Override
        protected void onPreExecute() {
            // progressBar is still null, and this throws, if Refresh runs before onCreateView.
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            // Download RSS Feed

            try {
                String url = params[0];
                // Blocking download parsed by Jsoup; after an IOException no items are added and
                // an empty list is displayed.
                Document doc = Jsoup.connect(url).get();
                // Item elements in document order; if there are none, the list also stays empty.
                Elements elements = doc.select("item");
                for (Element el : elements) {
                    // text() on a missing tag returns an empty string, so a missing field does not
                    // stop the item.
                    String title = el.select("title").text();
                    String link = el.select("link").text();
                    String description = el.select("description").text();
                    String pubDate = el.select("pubDate").text();

                    Document doc_description = Jsoup.parse(description);
                    String rss_image_tmp = "";
                    try {
                        // With no img element get(0) throws, and the empty catch leaves ""; a
                        // text-only description gives an image of "".
                        rss_image_tmp = doc_description.select("img").get(0).attr("src");
                    } catch (Exception eq) {
                    }
                    String rss_content = Jsoup.parse(description.replaceAll("(?i)<br[^>]*>", "br2n")).text().replaceAll("br2n", "\n");
                    // The title goes into two arguments, followed by this page's fixed label and
                    // "DANTRI".
                    feedItems.add(new FeedItem(title,title,  pubDate, rss_image_tmp, link, "Khoa học - Công nghệ", "DANTRI"));


                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Casting is sound because every assignment to the list creates an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> rssItems) {
            super.onPostExecute(rssItems);
            // The adapter is rebuilt each load around only this task's items.
            adapter = new FeedTitleAdapter(view.getContext(), rssItems);

            recyclerView = (RecyclerView) view.findViewById((R.id.recyc_dt_khoahoc));
            // A single span yields one column of items.
            GridLayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);

            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // dismiss the progressbar after received RSS data
            progressBar.setVisibility(View.GONE);

        }
    }
    /**
     * A second call while loading creates another task with its own list; the later finisher sets
     * the adapter.
     */
    public void Refresh(){
        // This lets a reload start from an empty list instead of appending to earlier results.
        feedItems = new ArrayList<>();
        new LoadRss().execute(new String[]{url_rss});

    }
}
