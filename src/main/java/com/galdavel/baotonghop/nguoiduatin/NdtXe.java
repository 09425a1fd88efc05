/*
 * Loads the car and motorbike RSS feed at url_rss and lists its entries in one column. Refresh
 * shows the activity's progress bar, installs a new list and runs LoadRss. LoadRss reads the feed
 * in the background and then, on the main thread, attaches a new adapter to the RecyclerView and
 * hides the bar. The view and progressBar that Refresh and onPostExecute rely on are only set in
 * onCreateView, so that must come first.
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

public class NdtXe extends Fragment {
    private final String url_rss = "http://www.nguoiduatin.vn/rss/o-to-xe-may.rss";
    /**
     * Refresh swaps in a new list before each load, so a load starts from an empty list.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private View view;
    private RecyclerView recyclerView;
    private FeedTitleAdapter adapter;
    private ProgressBar progressBar;

    public NdtXe() {
        // Required empty public constructor
    }

    public static NdtXe newInstance() {
        NdtXe fragment = new NdtXe();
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
        view = inflater.inflate(R.layout.ndt_xe, container, false);
        // The bar is found through the activity, so it lives outside this fragment's own layout.
        progressBar = getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public void Refresh() {
        progressBar.setVisibility(View.VISIBLE);
        feedItems = new ArrayList<>();
        // The task captures feedItems when it is constructed, which is why the list is replaced
        // first.
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = NdtXe.this.feedItems;

        @Override
        protected ArrayList<FeedItem> doInBackground(String... url) {
            // Only the first URL is read; Refresh passes exactly one.
            String rssfeed = url[0];
            Elements articles;

            try {
                // The network call blocks, which is why it sits in doInBackground rather than on
                // the main thread.
                Document document = Jsoup.connect(rssfeed).get();
                articles = document.select("item");

                for (Element e: articles){
                    String title = e.select("title").text();
                    String urlItem = e.select("link").text();
                    String date = e.select("pubDate").text();
                    // If an item has no image element, text() returns an empty string, so image
                    // becomes "".
                    String image = e.select("image").text();
                    String description = "";
                    // Each item is tagged with this tab's category and the source label; its
                    // description stays empty.
                    FeedItem item = new FeedItem(description, title, date, image, urlItem, "Ôtô - xe máy", "NGUOIDUATIN");
                    feedItems.add(item);
                }
            } catch (IOException e) {
                // Errors are only printed; the partly or fully empty list is still returned and
                // displayed.
                e.printStackTrace();
            }
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> itemArrayList) {
            super.onPostExecute(itemArrayList);
            // This runs on the main thread after doInBackground, so creating the adapter and
            // touching views is allowed.
            adapter = new FeedTitleAdapter(view.getContext(),itemArrayList);
            recyclerView= view.findViewById(R.id.recyc_ndt_xe);
            GridLayoutManager layoutManager=new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // This hides the shared bar that Refresh made visible.
            progressBar.setVisibility(View.GONE);
        }
    }
}
