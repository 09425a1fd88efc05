/*
 * Shows the video RSS feed at url_rss as a one-column list. Refresh shows the progress bar, gives
 * the fragment a fresh list and starts LoadRss. LoadRss fetches and parses the feed on a worker
 * thread, then builds the adapter and RecyclerView on the main thread. Refresh needs onCreateView
 * to have run first, because Refresh and onPostExecute use the progressBar and view fields set
 * there.
 */
package com.galdavel.baotonghop.nguoiduatin;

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

public class NdtVideo extends Fragment {
    private final String url_rss = "http://www.nguoiduatin.vn/rss/video.rss";
    /**
     * Holds the items of the current load. Refresh replaces this list before each load, so a new
     * load never appends to the items of an earlier one.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private View view;
    private RecyclerView recyclerView;
    private FeedTitleAdapter adapter;
    private ProgressBar progressBar;

    public NdtVideo() {
        // Required empty public constructor
    }

    public static NdtVideo newInstance() {
        NdtVideo fragment = new NdtVideo();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.ndt_video, container, false);
        // The bar is looked up in the activity, not in this fragment's layout, so it is the same
        // bar the other feed fragments show and hide.
        progressBar = getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public void Refresh() {
        // This fragment shows the bar here rather than in onPreExecute; onPostExecute hides it
        // again.
        progressBar.setVisibility(View.VISIBLE);
        feedItems = new ArrayList<>();
        // LoadRss is built after the assignment above, so it captures the new list. execute runs
        // doInBackground off the main thread and onPostExecute on it.
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = NdtVideo.this.feedItems;

        @Override
        protected ArrayList<FeedItem> doInBackground(String... url) {
            String rssfeed = url[0];
            Elements articles;

            try {
                // This is a blocking fetch and parse, allowed here only because doInBackground
                // runs on a worker thread; a network or HTTP failure throws IOException.
                Document document = Jsoup.connect(rssfeed).get();
                articles = document.select("item");

                // Adds one FeedItem per item element, in feed order; a feed with no items leaves
                // the list empty.
                for (Element e: articles){
                    String title = e.select("title").text();
                    String urlItem = e.select("link").text();
                    String date = e.select("pubDate").text();
                    // A missing image child selects nothing and gives an empty string.
                    String image = e.select("image").text();
                    String description = "";
                    // The description is left empty, and every item gets this tab's category label
                    // and source label.
                    FeedItem item = new FeedItem(description, title, date, image, urlItem, "Video", "NGUOIDUATIN");
                    feedItems.add(item);
                }
            } catch (IOException e) {
                // The failure is only printed, and the items gathered so far (possibly none) are
                // still returned and shown.
                e.printStackTrace();
            }
            // The cast holds because every value this class stores in the outer feedItems field is
            // an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> itemArrayList) {
            super.onPostExecute(itemArrayList);
            // A new adapter is built on every load instead of updating the previous one.
            adapter = new FeedTitleAdapter(view.getContext(),itemArrayList);
            recyclerView= view.findViewById(R.id.recyc_ndt_video);
            // A span count of 1 gives a single column.
            GridLayoutManager layoutManager=new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
