/*
 * Shows the entries of one RSS feed in this fragment's list. Refresh creates a new list and starts
 * LoadRss, which displays the activity's progress bar, parses the feed into FeedItem objects on a
 * worker thread, and then sets a FeedAdapter on the RecyclerView and hides the bar on the UI
 * thread. onCreateView has to run before Refresh, because the task uses the view and the bar saved
 * there.
 */
package com.galdavel.baotonghop.ngoisao;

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

public class NsCoDau extends Fragment {

    private final String url_rss = "https://ngoisao.net/rss/co-dau.rss";
    private View view;
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    private List<FeedItem> feedItems = new ArrayList<>();
    private ProgressBar progressBar;

    public NsCoDau() {
    }


    public static NsCoDau newInstance() {
        return new NsCoDau();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ns_codau, container, false);
        // This is looked up in the host activity's layout instead of this fragment's view, so that
        // layout must have this id.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;

    }

    /**
     * A fresh list for each load stops a repeat Refresh from adding to the items of the last one.
     */
    public void Refresh() {
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = NsCoDau.this.feedItems;

        @Override
        protected void onPreExecute() {
            // show progress bar
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String url = params[0];

            try {
                // Jsoup downloads and parses the feed, and each item element yields one FeedItem.
                org.jsoup.nodes.Document doc = Jsoup.connect(url).get();

                Elements entries = doc.select("item");

                for (Element content : entries) {
                    String c_title = content.select("title").text();
                    String c_link = content.select("link").text();
                    String c_description = content.select("description").text();
                    String c_date = content.select("pubDate").text();

                    // The description's text is treated as markup and parsed again: <img
                    // src="a.jpg">Hi<br>there gives image a.jpg and summary Hi, a newline, then
                    // there.
                    org.jsoup.nodes.Document desDoc = Jsoup.parse(c_description);
                    String c_image;
                    try {
                        Elements desEle = desDoc.select("img");
                        // If there is no img, get(0) throws and the catch stores an empty image
                        // string.
                        Element el = desEle.get(0);
                        c_image = el.attr("src");
                    } catch (Exception ex) {
                        c_image = "";
                    }
                    // get text
                    String c_sub = Jsoup.parse(c_description.replaceAll("(?i)<br[^>]*>", "br2n")).text();
                    // br tags in any case were replaced by br2n before text() could collapse them,
                    // and the marker is restored here as a newline.
                    c_sub = c_sub.replaceAll("br2n", "\n");

                    feedItems.add(new FeedItem(c_title, c_sub, c_date, c_image, c_link, "Cô dâu", "NGOISAO"));
                }

            } catch (IOException e) {
                // A download error is only printed, and the list is returned with no items, so
                // nothing is listed and the bar is still hidden.
                e.printStackTrace();
            }
            // The cast works because this list is only ever created as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> list) {
            super.onPostExecute(list);

            adapter = new FeedAdapter(view.getContext(), list);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_ns_codau);
            // A span count of 1 makes a single-column list.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // stop progress bar
            progressBar.setVisibility(View.GONE);
        }
    }
}
