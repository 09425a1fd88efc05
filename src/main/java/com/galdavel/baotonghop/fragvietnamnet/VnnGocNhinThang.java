/*
 * Fetches one RSS category and lists its items in a RecyclerView. Calling Refresh replaces the
 * list field with a new empty list and starts LoadRss; that task fills the list on a worker thread
 * and then, on the main thread, gives it to a new FeedAdapter. Both task callbacks use view and
 * progressBar from onCreateView, so Refresh has to come after it.
 */
package com.galdavel.baotonghop.fragvietnamnet;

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

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class VnnGocNhinThang extends Fragment {

    private final String url_rss = "http://vietnamnet.vn/rss/goc-nhin-thang.rss";

    private View view;

    private ProgressBar progressBar;

    /**
     * Holds the list of the latest Refresh; the running LoadRss captures it at creation and adds
     * to it from the background thread.
     */
    private List<FeedItem> feedItems = new ArrayList<FeedItem>();
    private FeedAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Creates the fragment with no arguments Bundle; the feed address is a fixed field.
     */
    public static VnnGocNhinThang newInstance(){
        VnnGocNhinThang fragment = new VnnGocNhinThang();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.vnn_gocnhinthang, container, false);
        // Fetched from the activity, not the inflated layout, so this fragment shares that bar.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }
    public void Refresh(){
        feedItems = new ArrayList<FeedItem>();
        new VnnGocNhinThang.LoadRss().execute(url_rss);

    }
    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = VnnGocNhinThang.this.feedItems;

        @Override
        protected void onPreExecute() {

            // Runs on the main thread before doInBackground starts, so the bar appears before the
            // fetch.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            Elements items;
            String title, link, description, pubDate;
            String url = params[0];
            try {
                Connection connection = Jsoup.connect(url);
                Document document = null;
                document = connection.get();
                // The page is parsed as HTML by jsoup, and each item element in it becomes one
                // FeedItem.
                items = document.select("item");
                for(Element item : items){
                    title = item.select("title").text();

                    link = item.select("link").text();

                    description = item.select("description").text();

                    pubDate = item.select("pubDate").text();

                    Document doc = Jsoup.parse(description);
                    String image = "";
                    try {
                        // With no img in the description, get(0) throws, is caught below, and the
                        // image stays empty.
                        image = doc.select("img").get(0).attr("src");
                    }catch (Exception e){
                        image = "";
                    }
                    description = description.replaceAll("(?i)<br[^>]*>", "br2n");
                    doc = Jsoup.parse(description);
                    // text() strips remaining tags and joins whitespace, so the br markers are the
                    // only line breaks kept; for example "one<br>two" ends as "one", a newline,
                    // then "two".
                    description = doc.text().replaceAll("br2n", "\n");
                    FeedItem feedItem = new FeedItem(title, description, pubDate, image, link, "Góc nhìn thẳng", "VIETNAMNET");
                    feedItems.add(feedItem);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The cast is sound because Refresh always creates this list as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        /**
         * Receives the same list doInBackground filled; a new adapter and layout manager replace
         * the old ones on every load.
         */
        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            adapter = new FeedAdapter(view.getContext(), feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_vnn_gocnhinthang);
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);

            progressBar.setVisibility(View.GONE);
        }
    }
}
