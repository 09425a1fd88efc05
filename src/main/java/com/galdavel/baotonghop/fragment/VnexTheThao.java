/*
 * Fetches the "Thể thao" RSS feed and lists its entries with image, plain-text description and
 * publish date. The host must call Refresh after onCreateView. Refresh puts a new list in
 * feedItems and starts LoadRss, which captures that list. onPreExecute shows the activity's
 * progress bar. doInBackground downloads and parses the feed with Jsoup on a worker thread,
 * building one FeedItem per entry. onPostExecute binds the list to a new FeedAdapter in a
 * one-column RecyclerView and hides the bar.
 */
package com.galdavel.baotonghop.fragment;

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
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Shows the VnExpress "Thể thao" RSS feed as a list; nothing loads until Refresh is called.
 */
public class VnexTheThao extends Fragment {
    /**
     * Handed to the task as its only argument.
     */
    private final String url_rss = "https://vnexpress.net/rss/the-thao.rss";
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    /**
     * Replaced by Refresh on each load. A running task keeps the list it captured.
     */
    private List<FeedItem> feedItems = new ArrayList<FeedItem>();

    /**
     * Set in onCreateView from the activity's layout, not from this fragment's view.
     */
    ProgressBar progressBar;
    private View view;

    /**
     * Sets no arguments, so it is the same as calling the constructor.
     */
    public static VnexTheThao newInstance() {
        return new VnexTheThao();
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public VnexTheThao() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.vnex_thethao, container, false);
        // The progress bar lives in the host activity's layout, so sibling fragments share it.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public void Refresh() {
        // The task appends to whatever list this field holds, so a fresh list keeps reloads from
        // stacking up. Call this only after onCreateView, because the task uses progressBar and
        // view.
        feedItems = new ArrayList<FeedItem>();
        // A new task each time, because an AsyncTask instance can be executed only once.
        new LoadRss().execute(url_rss);
    }

    /**
     * An inner class, so its callbacks can reach the fragment's view, progressBar and adapter.
     */
    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = VnexTheThao.this.feedItems;
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the download starts.
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Runs on a worker thread. It overrides AsyncTask's abstract method even without the
         * annotation.
         */
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            String RSS_LINK = strings[0];
            try {
                // A blocking fetch. A connection or HTTP failure throws IOException and skips the
                // remaining entries.
                org.jsoup.nodes.Document document = Jsoup.connect(RSS_LINK).get();

                // get all available news
                Elements items = document.select("item");
                for (Element item : items) {
                    // Elements.text() returns an empty string when the tag is absent, so missing
                    // fields are empty rather than null.
                    String title = item.select("title").text();
                    String url = item.select("link").text();

                    //get description html and publish date
                    String pubDate = item.select("description").text();
                    // Despite its name, pubDate holds the description markup; the publish date
                    // goes into date.
                    String date = item.select("pubDate").text();


                    //get img url
                    org.jsoup.nodes.Document docNews = Jsoup.parse(pubDate);
                    // The description markup is parsed as its own document so the first img inside
                    // it can be found.
                    Elements imgSrc = docNews.select("img");
                    String image = "";

                    try{
                        // get(0) throws when there is no img, which leaves image empty.
                        image = imgSrc.get(0).attr("src");
                    }catch (Exception e){
                    }

                    //get description
                    pubDate = pubDate.replaceAll("(?i)<br[^>]*>", "br2n");
                    // br tags became a plain "br2n" marker that survives text(), and it is
                    // restored here as a newline: "a<br/>b" gives "a\nb".
                    String description = Jsoup.parse(pubDate).text().replaceAll("br2n", "\n");;


                    // The arguments are, in order, title, description, date, image and url,
                    // followed by the category and source labels fixed for this feed.
                    feedItems.add(new FeedItem(title, description, date, image, url, "Thể thao", "VNEXPRESS"));
                }

            } catch (IOException e) {
                // On IOException the items gathered so far, possibly none, are still shown.
                e.printStackTrace();
            }
            // The cast holds because the field is only ever assigned ArrayList instances.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // Runs on the UI thread. Each load makes a new adapter over the returned list instead
            // of updating the old one.
            adapter = new FeedAdapter(view.getContext(), feedItems);
            // Looked up on every load from the fragment's own inflated view.
            recyclerView = (RecyclerView)view.findViewById(R.id.recyc_thethao);

            // A span count of 1 gives a single column.
            GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // Hidden after every load, including one that hit an IOException.
            progressBar.setVisibility(View.GONE);
        }
    }
}
