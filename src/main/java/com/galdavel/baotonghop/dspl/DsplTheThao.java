/*
 * Loads one RSS feed and shows it as a one-column list. onCreateView inflates the layout, takes
 * the host activity's progress bar and calls Refresh, which starts a LoadRss task. The task shows
 * the bar and downloads and parses the feed off the main thread into FeedItem objects. Back on the
 * main thread, it puts them in a FeedAdapter on the RecyclerView and hides the bar.
 */
package com.galdavel.baotonghop.dspl;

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

public class DsplTheThao extends Fragment {

    ProgressBar progressBar;
    private final String url_rss = "http://www.doisongphapluat.com/rss/the-thao.rss";
    private List<FeedItem> feedItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    private View view;

    public static DsplTheThao newInstance() {
        DsplTheThao fragment = new DsplTheThao();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Kept so onPostExecute can find the RecyclerView and a context after the load ends.
        view = inflater.inflate(R.layout.dspl_thethao, container, false);

        // Set before Refresh because execute runs onPreExecute at once on this thread, and that
        // shows the bar.
        progressBar = getActivity().findViewById(R.id.progressBar);

        Refresh();

        return view;

    }

    public void Refresh() {
        // Replaced before the task is built because LoadRss copies this field on construction, so
        // each load fills its own list.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = DsplTheThao.this.feedItems;
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            String url = strings[0];

            try {
                Document document = Jsoup.connect(url).get();

                Elements elements = document.select("item");
                for (Element e : elements) {
                    // Turns an "&amp;" still left after entity decoding into "&", as happens with
                    // doubly escaped titles.
                    String title = e.select("title").text().replace("&amp;", "&");
                    String link = e.select("link").text();
                    String descript = e.select("description").text();
                    String pubDate = e.select("pubDate").text();

                    // Parsed again as HTML to take the first img src; with no img, get(0) throws
                    // and the catch leaves image empty.
                    Document d = Jsoup.parse(descript);
                    String image = "";
                    try {
                        image = d.select("img").get(0).attr("src");
                    } catch (Exception ex) {

                    }

                    // mark <br> tags so line breaks survive text extraction
                    descript = descript.replaceAll("(?i)<br[^>]*>", "br2n");
                    Document d2 = Jsoup.parse(descript);
                    // text() drops tags and collapses whitespace, so the marker is turned back
                    // into a newline after it: "a<br/>b" becomes "abr2nb", then "a", newline, "b".
                    descript = d2.text().replaceAll("br2n", "\n");
                    FeedItem item = new FeedItem(title, descript, pubDate, image, link, "Thể thao", "DSPL");

                    feedItems.add(item);
                }

            } catch (IOException e) {
                // Only the download can throw an IOException here, so on failure the loop never
                // runs and an empty list goes to onPostExecute, which still sets it on the list
                // and hides the bar.
                e.printStackTrace();
            }

            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> list) {
            super.onPostExecute(list);
            adapter = new FeedAdapter(view.getContext(), list);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_dspl_thethao);

            // A span count of 1 gives a single column.
            GridLayoutManager mlayout = new GridLayoutManager(view.getContext(), 1);

            recyclerView.setLayoutManager(mlayout);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);

            progressBar.setVisibility(View.GONE);
        }
    }

}
