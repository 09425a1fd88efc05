/*
 * Fetches one RSS feed away from the main thread and presents its entries in a one-column
 * RecyclerView. Refresh swaps in a new list and runs LoadRss on it. The task's doInBackground uses
 * Jsoup to read each item, finds the first image in its description and converts the rest to text,
 * and keeps the entry only if an image was found. onPostExecute then binds the list to a new
 * FeedAdapter. Refresh relies on onCreateView having already run.
 */
package com.galdavel.baotonghop.fragmenthaitugio;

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

public class HtgThoiTrang extends Fragment{

    private View view;
    /**
     * Resolved from the activity's layout rather than view, so these fragments share one bar.
     */
    private ProgressBar progressBar;
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;
    private RecyclerView recyclerView;
    private final String url_rss = "http://www.24h.com.vn/upload/rss/thoitrang.rss";
    public static HtgThoiTrang newInstance() {
        return new HtgThoiTrang();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.htg_thoitrang, container, false);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    /**
     * Needs onCreateView done first: the task uses progressBar in onPreExecute and view in
     * onPostExecute.
     */
    public void Refresh() {
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = HtgThoiTrang.this.feedItems;

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            String url = strings[0];
            try {
                Document doc = Jsoup.connect(url).get();
                Elements items = doc.select("item");
                for (Element element : items) {
                    String title = element.select("title").text().replaceAll("&#34;", "\"");
                    String link = element.select("link").text();
                    // Puts the tags back from their escaped form for parsing, and deletes exact
                    // "<br />" tags; other forms such as "<br>" become newlines below.
                    String content = element.select("description").html().replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&amp;amp;#34;", "\"").replaceAll("<br />", "");
                    String pubDate = element.select("pubDate").text();
                    Document docImage = Jsoup.parse(content);
                    String image = "";
                    try {
                        // No img means get(0) throws; the catch leaves image empty and the entry
                        // is later dropped.
                        image = docImage.select("img").get(0).attr("src");
                    } catch (Exception ex) {
                        // no image in the description
                    }
                    // Break tags of any case turn into a marker that text() keeps, then into
                    // newlines: "<img src=m.jpg><br>Mẫu" gives "br2nMẫu", then "\nMẫu".
                    String description = content.replaceAll("(?i)<br[^>]*>", "br2n");
                    description = Jsoup.parse(description).text().replaceAll("br2n", "\n");
                    // Only entries with an image are kept.
                    if (!image.isEmpty()) {
                        feedItems.add(new FeedItem(title, description, pubDate, image, link, "Thời trang", "24H"));
                    }
                }
            } catch (IOException e) {
                // After an IOException the partial list, possibly empty, is still returned and
                // shown.
                e.printStackTrace();
            }
            // The cast holds because the list was always created as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> items) {
            super.onPostExecute(items);
            adapter = new FeedAdapter(view.getContext(), items);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_htg_thoitrang);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // Hidden only after the adapter is attached, so the bar stays visible for the whole
            // load.
            progressBar.setVisibility(View.GONE);
        }
    }
}
