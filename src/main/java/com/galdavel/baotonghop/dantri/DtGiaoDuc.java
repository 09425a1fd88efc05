/*
 * Loads the RSS feed at url_rss and displays its items in a one-column RecyclerView of this
 * fragment's layout. Refresh swaps in a fresh empty list and executes LoadRss. LoadRss makes the
 * activity's progress bar visible and parses the feed into that list on a worker thread. On the
 * main thread it then sets a new FeedTitleAdapter and hides the bar. Loading starts only from
 * Refresh, which must run after onCreateView has set the view and progress bar the task depends
 * on.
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

public class DtGiaoDuc extends Fragment {

    /**
     * Taken from the host activity, not the fragment layout, so it is the same bar anything else
     * there finds by R.id.progressBar.
     */
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private FeedTitleAdapter adapter;
    /**
     * Set in onCreateView; onPostExecute needs it for a context and to locate the RecyclerView.
     */
    private View view;
    private final String url_rss = "http://dantri.com.vn/giao-duc-khuyen-hoc.rss";
    /**
     * The adapter is fed the list returned by a finished task, not this field.
     */
    private List<FeedItem> feedItems = new ArrayList<>();

    /**
     * No arguments bundle is set; DtFragmentAdapter creates a new one whenever page 4 is built.
     */
    public static DtGiaoDuc newInstance() {
        return new DtGiaoDuc();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dt_giaoduc, container, false);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);

        return view;
    }
    /**
     * doInBackground fills a list on a worker thread and returns that same object to onPostExecute
     * on the main thread.
     */
    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = DtGiaoDuc.this.feedItems;

        @Override
        protected void onPreExecute() {
            // Fails with NullPointerException when Refresh precedes onCreateView.
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            // Download RSS Feed

            try {
                String url = params[0];
                // Blocking request parsed by Jsoup; an IOException bypasses the loop, leaving the
                // returned list empty.
                Document doc = Jsoup.connect(url).get();
                // Items in feed order; an item-less feed also shows an empty list.
                Elements elements = doc.select("item");
                for (Element el : elements) {
                    // text() yields an empty string for an absent tag, so incomplete items are
                    // still added.
                    String title = el.select("title").text();
                    String link = el.select("link").text();
                    String description = el.select("description").text();
                    String pubDate = el.select("pubDate").text();

                    Document doc_description = Jsoup.parse(description);
                    String rss_image_tmp = "";
                    try {
                        // get(0) throws when no img exists, and the empty catch keeps ""; a
                        // description with only text produces an item whose image is "".
                        rss_image_tmp = doc_description.select("img").get(0).attr("src");
                    } catch (Exception eq) {
                    }
                    String rss_content = Jsoup.parse(description.replaceAll("(?i)<br[^>]*>", "br2n")).text().replaceAll("br2n", "\n");
                    // title fills two arguments, and the label and "DANTRI" are constant for this
                    // page.
                    feedItems.add(new FeedItem(title,title,  pubDate, rss_image_tmp, link, "Giáo dục", "DANTRI"));


                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The cast cannot fail because the list is always created as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> rssItems) {
            super.onPostExecute(rssItems);
            // A fresh adapter per load, holding just the items this task parsed.
            adapter = new FeedTitleAdapter(view.getContext(), rssItems);

            recyclerView = (RecyclerView) view.findViewById((R.id.recyc_dt_giaoduc));
            // A span count of 1 gives a single column.
            GridLayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);

            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // dismiss the progressbar after received RSS data
            progressBar.setVisibility(View.GONE);

        }
    }
    /**
     * Calling again mid-load runs two tasks on separate lists; whichever completes last sets the
     * adapter.
     */
    public void Refresh(){
        // So each reload begins with zero items instead of extending the previous ones.
        feedItems = new ArrayList<>();
        new LoadRss().execute(new String[]{url_rss});

    }
}
