/*
 * Fetches one RSS feed, maps each item to a FeedItem and displays the items as a single-column
 * list. Refresh launches a LoadRss task that collects items into a new list off the UI thread. The
 * task then attaches them through a new FeedAdapter and toggles the activity's progress bar around
 * the load. No code here calls Refresh, so the caller must call it after onCreateView, because the
 * task reads view and progressBar.
 */
package com.galdavel.baotonghop.zing;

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

public class ZiXuatBan extends Fragment {

    private View view;
    private final String url_rss = "https://news.zing.vn/rss/xuat-ban.rss";
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    /**
     * Each Refresh assigns a new ArrayList here, which is what lets doInBackground cast the list
     * to ArrayList on return.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    /**
     * This bar is the host activity's, found through getActivity, and it stays null until
     * onCreateView has run.
     */
    ProgressBar progressBar;

    public static ZiXuatBan newInstance() {
        return new ZiXuatBan();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.zi_xuatban, container, false);
        progressBar = (ProgressBar)getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public void Refresh() {
        // Assigning the list before building the task lets the task's field capture it; AsyncTask
        // requires execute to be called on the UI thread.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = ZiXuatBan.this.feedItems;
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String url_rss = params[0];
            Document document;
            FeedItem item;
            String url;

            try {
                document = Jsoup.connect(url_rss).get();
                Elements elementsItem = document.select("item");
                for (Element element : elementsItem) {
                    String title = element.select("title").text();
                    String link = element.select("link").text();
                    String desc = element.select("description").text();
                    String time = element.select("pubDate").text();
                    try {
                        // An item without an enclosure makes get(0) throw, and the catch below
                        // leaves the url empty.
                        Element e = element.select("enclosure").get(0);
                        url = e.attr("url");
                    } catch (Exception ex) {
                        url = "";
                    }
                    String htmlStr = "";
                    String cleanText = "";
                    Document doc;
                    // keep <br> line breaks through Jsoup's text() via a placeholder
                    desc = desc.replaceAll("(?i)<br[^>]*>", "br2n");
                    doc = Jsoup.parse(desc);
                    htmlStr = doc.text();
                    // For example "P<br />Q" becomes "Pbr2nQ", text() keeps it as one line, and
                    // this replace yields "P" and "Q" on separate lines.
                    cleanText = htmlStr.replaceAll("br2n", "\n");
                    item = new FeedItem(title, cleanText, time, url, link, "Xuất bản", "ZING");
                    feedItems.add(item);
                }

            } catch (IOException e) {
                // The download is the only call that can throw here, and it fails before any item
                // is added, so the list shown is empty.
                e.printStackTrace();
            }
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> items) {
            super.onPostExecute(items);
            adapter = new FeedAdapter(view.getContext(), items);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_zi_xuatban);
            // A span count of 1 lays items out one per row; each load attaches a new adapter,
            // which replaces the earlier contents.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
