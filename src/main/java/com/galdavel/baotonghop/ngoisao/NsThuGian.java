/*
 * Loads the ngoisao.net thư giãn RSS feed and displays its entries in a single-column
 * RecyclerView. The fragment's view and the activity-level progress bar are set in onCreateView,
 * and LoadRss uses both, so Refresh is only valid afterwards. Refresh resets the list and runs
 * LoadRss. onPreExecute shows the bar, doInBackground downloads and parses items, and
 * onPostExecute binds them and hides the bar.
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

public class NsThuGian extends Fragment {

    /**
     * Fetched by every Refresh; the category label given to each FeedItem is fixed separately in
     * doInBackground.
     */
    private final String url_rss = "https://ngoisao.net/rss/thu-gian.rss";
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    private View view;
    private ProgressBar progressBar;
    private List<FeedItem> feedItems = new ArrayList<>();

    public static NsThuGian newInstance() {
        return new NsThuGian();
    }

    public NsThuGian() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ns_thugian, container, false);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public void Refresh() {
        this.feedItems = new ArrayList<>();
        // Before onCreateView, progressBar is still null and onPreExecute would fail; the new list
        // above is what this task captures.
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = NsThuGian.this.feedItems;

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            String url = strings[0];
            org.jsoup.nodes.Document doc;
            try {
                doc = Jsoup.connect(url).get();
                // Each RSS item element becomes one FeedItem, in feed order.
                Elements elements = doc.select("item");

                for (Element e : elements) {
                    String title = e.select("title").text();
                    String link = e.select("link").text();
                    String desc = e.select("description").text();
                    String date = e.select("pubDate").text();

                    // The description's text is parsed again as HTML so that its first image can
                    // be found.
                    org.jsoup.nodes.Document docDesc = Jsoup.parse(desc);
                    // Element containting image
                    String picUrl = "";
                    try {
                        // No img means get(0) throws IndexOutOfBoundsException; it is caught and
                        // the item keeps an empty picture URL.
                        Element contentContainer = docDesc.select("img").get(0);
                        picUrl = contentContainer.attr("src");
                    } catch (Exception ex) {

                    }


                    // Marking br tags as "br2n" lets line breaks outlive text(), which collapses
                    // whitespace; e.g. "X<br />Y" becomes "Xbr2nY" and then "X\nY".
                    desc = Jsoup.parse(desc.replaceAll("(?i)<br[^>]*>", "br2n")).text(); // Replace line break with newline
                    desc = desc.replaceAll("br2n", "\n");
                    FeedItem item = new FeedItem(title,desc,date,picUrl,link,"Thư giãn", "NGOISAO");
                    feedItems.add(item);
                }

            } catch (IOException e) {
                // An IOException can only come from the fetch, so the list returned afterwards is
                // empty and the view shows nothing.
                e.printStackTrace();
            }
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> items) {
            super.onPostExecute(items);
            // Cập nhật lại giao diện
            adapter = new FeedAdapter(view.getContext(), items);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_ns_thugian);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 1);
            // Span count 1 gives one column; the layout manager and adapter are rebuilt on every
            // load rather than updated.
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
