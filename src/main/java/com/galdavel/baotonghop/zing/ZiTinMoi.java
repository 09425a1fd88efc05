/*
 * Downloads one RSS feed, turns each item into a FeedItem and shows the items as a single-column
 * list. Refresh starts a LoadRss task that fills a fresh list on a background thread. The task
 * then binds that list on the UI thread through a new FeedAdapter, showing the activity's progress
 * bar before the load and hiding it after. Nothing here calls Refresh, so a caller must call it
 * after onCreateView, because the task uses view and progressBar.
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

public class ZiTinMoi extends Fragment {

    private View view;
    private final String url_rss = "https://news.zing.vn/rss/tin-moi.rss";
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    /**
     * Each Refresh replaces this with a new ArrayList, and doInBackground relies on it being an
     * ArrayList when it casts the list to its return type.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    /**
     * The bar belongs to the host activity's layout, not this fragment's, and stays null until
     * onCreateView runs.
     */
    ProgressBar progressBar;

    public static ZiTinMoi newInstance() {
        return new ZiTinMoi();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.zi_tinmoi, container, false);
        progressBar = (ProgressBar)getActivity().findViewById(R.id.progressBar);
        return view;
    }

    /**
     * The new list is assigned before the task is built, so the task's field captures it;
     * AsyncTask requires execute to be called on the UI thread.
     */
    public void Refresh() {
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = ZiTinMoi.this.feedItems;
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
                        // get(0) throws when the item has no enclosure, and the catch turns that
                        // into an empty url.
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
                    // For example "A<br/>B" becomes "Abr2nB", text() leaves it on one line, and
                    // this replace splits it into "A" and "B" on separate lines.
                    cleanText = htmlStr.replaceAll("br2n", "\n");
                    item = new FeedItem(title, cleanText, time, url, link, "Tin mới", "ZING");
                    feedItems.add(item);
                }

            } catch (IOException e) {
                // Only the download can throw here, before any item is added, so a failed load
                // shows an empty list instead of an error.
                e.printStackTrace();
            }
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> items) {
            super.onPostExecute(items);
            adapter = new FeedAdapter(view.getContext(), items);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_zi_tinmoi);
            // Span count 1 gives one item per row; each load attaches a new adapter, so the
            // previous list is replaced rather than extended.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
