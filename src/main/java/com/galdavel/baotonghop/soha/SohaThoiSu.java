/*
 * Loads the RSS feed at url_rss and displays its entries as a one-column RecyclerView list in this
 * fragment. Each Refresh starts LoadRss with a new list. The task shows the activity's progress
 * bar and fetches and parses the feed on a worker thread, then on the main thread wraps the result
 * in a new adapter and hides the bar. The class never calls Refresh itself, and a call before
 * onCreateView fails because the task reads view and progressBar, which that method assigns.
 */
package com.galdavel.baotonghop.soha;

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

public class SohaThoiSu extends Fragment {

    private View view;
    private RecyclerView recyclerView;
    private FeedTitleAdapter adapter;
    private final String url_rss = "http://soha.vn/thoi-su.rss";
    private List<FeedItem> feedItems = new ArrayList<>();
    private ProgressBar progressBar;

    public static SohaThoiSu newInstance() {
        return new SohaThoiSu();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.soha_thoisu, container, false);
        // Found through the activity rather than the fragment's own layout; when absent it is null
        // and the first load fails in onPreExecute.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public void Refresh() {
        // Must happen before new LoadRss(), since the task copies the field on construction;
        // keeping the old list would duplicate every item in the adapter already showing it.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = SohaThoiSu.this.feedItems;
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String link = params[0];

            try {
                // Blocking request on the worker thread; the full document is read here, so an
                // IOException skips the loop and returns an empty list.
                Document doc = Jsoup.connect(link).get();
                Elements elements = doc.select("item");
                for (Element e : elements) {
                    String title = e.select("title").text();
                    String link_url = e.select("link").text();
                    String des = e.select("description").text();
                    String pubDate = e.select("pubDate").text();

                    Document doc_img = Jsoup.parse(des);
                    String image="";

                    try {
                        // Only the first img's src is used; get(0) throws when no img exists, so
                        // image remains empty.
                        image = doc_img.select("img").get(0).attr("src");
                    } catch (Exception ex) {
                        // description has no image
                    }

                    Document doc_text = Jsoup.parse(des.replaceAll("(?i)<br[^>]*>", "br2n"));
                    String text = doc_text.text().replaceAll("br2n", "\n");

                    feedItems.add(new FeedItem("", title, pubDate, image, link_url, "Thời sự", "SOHA"));

                }
            } catch (IOException e) {
                // Only logged; onPostExecute still runs with the empty list and hides the bar.
                e.printStackTrace();
            }
            return (ArrayList<FeedItem>) feedItems;
        }
        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // Built fresh on every completed load, so with overlapping loads the last finisher's
            // items are shown.
            adapter = new FeedTitleAdapter(view.getContext(), feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_soha_thoisu);
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), 1));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
