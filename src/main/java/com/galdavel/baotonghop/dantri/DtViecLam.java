/*
 * Downloads the "Việc làm" RSS feed from url_rss and shows each entry's title in a one-column
 * RecyclerView. Nothing happens until the host calls Refresh, which must come after onCreateView.
 * Refresh puts a new list in feedItems and starts a LoadRss task, which captures that list.
 * onPreExecute shows the activity's progress bar. doInBackground fetches and parses the feed with
 * Jsoup on a worker thread and appends FeedItem objects. onPostExecute then binds the items to a
 * new FeedTitleAdapter and hides the bar. The view, progressBar and adapter fields are shared
 * between the fragment and its inner task.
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

public class DtViecLam extends Fragment {
    /**
     * Set in onCreateView. onPostExecute finds the RecyclerView in it and takes its Context, so it
     * must be set before any load finishes.
     */
    private View view;
    /**
     * Replaced by a new adapter on every completed load.
     */
    private FeedTitleAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Handed to the task as its single argument.
     */
    private final String url_rss = "http://dantri.com.vn/viec-lam.rss";
    /**
     * Starts empty. Each Refresh swaps in a new list, and the task it starts fills that list on
     * its worker thread.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private ProgressBar progressBar;

    /**
     * Public no-argument constructor, which the framework uses to recreate the fragment.
     */
    public DtViecLam() {
    }

    /**
     * Sets no arguments, so it is the same as calling the constructor directly.
     */
    public static DtViecLam newInstance() {
        DtViecLam fragment = new DtViecLam();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dt_vieclam, container, false);
        // The progress bar comes from the host activity's layout, not this fragment's view, so
        // other screens share it. getActivity() must not be null here.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        // Nothing loads here. The list stays empty until Refresh() is called from outside.
        return view;
    }

    /**
     * Call this on the UI thread after onCreateView. AsyncTask.execute is a UI-thread call, and
     * the task's callbacks use view and progressBar.
     */
    public void Refresh() {
        // A new list is set before each load so that a second refresh does not add items after the
        // old ones. The task appends straight to this field.
        feedItems = new ArrayList<>();
        // A new task is built each time because an AsyncTask instance can be executed only once.
        new LoadRss().execute(url_rss);
    }

    /**
     * An inner, non-static class, so its callbacks can reach the fragment's view, progressBar and
     * adapter fields.
     */
    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = DtViecLam.this.feedItems;

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread before doInBackground starts.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... url_rss) {
            // Only the first argument is read. Refresh always passes exactly one URL.
            String url = url_rss[0];
            try {
                // A blocking fetch, which is allowed because doInBackground runs off the UI
                // thread. A network or HTTP failure throws the IOException handled below.
                Document document = Jsoup.connect(url).get();
                // Each item element is one feed entry. A feed with no items gives an empty list.
                Elements rssItems = document.select("item");
                for (Element rssItem : rssItems) {
                    // Elements.text() returns an empty string when the tag is missing, so absent
                    // fields become empty strings rather than null.
                    String title = rssItem.select("title").text();
                    String rss_link = rssItem.select("link").text();
                    String description = rssItem.select("description").text();
                    String pubDate = rssItem.select("pubDate").text();

                    // The description text holds HTML markup, so it is parsed again to reach its
                    // tags.
                    Document des = Jsoup.parse(description);

                    // Stays empty when the description has no <img>. In that case get(0) throws
                    // and the catch leaves this value as it is.
                    String img = "";
                    try {
                        Elements imgs = des.select("img");
                        img = imgs.get(0).attr("src");
                    } catch (Exception e) {

                    }

                    // text() collapses whitespace, so <br> tags are swapped for a marker first and
                    // turned back into newlines afterwards. For example, "A<br/>B" becomes "A\nB".
                    // A literal "br2n" in the feed text also becomes a newline.
                    des = Jsoup.parse(description.replaceAll("(?i)<br[^>]*>", "br2n"));
                    description = des.text().replaceAll("br2n", "\n");
                    // This list only shows titles, so the title is also passed as the description
                    FeedItem item = new FeedItem(title, title, pubDate, img, rss_link, "Việc làm", "DANTRI");
                    // Items are appended in feed order.
                    feedItems.add(item);
                }
            } catch (IOException e) {
                // On a network failure, the items read so far (possibly none) are still returned
                // and shown.
                e.printStackTrace();
            }

            // The cast holds because this field is only ever assigned an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> items) {
            super.onPostExecute(items);

            // Runs on the UI thread. Each load builds a new adapter rather than updating the old
            // one.
            adapter = new FeedTitleAdapter(view.getContext(), items);
            // Looked up again on every load, so the id must exist in the inflated dt_vieclam
            // layout.
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_dt_vieclam);
            // A one-column grid, so the items show as a single vertical list.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(view.getContext(), 1);
            // A new layout manager is attached on each load, along with the new adapter.
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);

            // Hidden even after a failed load, so the spinner does not stay up.
            progressBar.setVisibility(View.GONE);
        }
    }
    
}
