/*
 * Fetches the Soha cu-dan-mang RSS feed at url_rss and fills a one-column RecyclerView with its
 * entries. Refresh gives the fragment a new list and starts LoadRss. LoadRss shows the activity's
 * progress bar in onPreExecute, parses each entry in the background, and builds the adapter and
 * hides the bar in onPostExecute. Unlike the plain feeds, each entry's image comes from the first
 * img tag inside its HTML description. onCreateView must run before Refresh, because LoadRss uses
 * the view and progressBar fields set there.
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

public class SohaCuDanMang extends Fragment {
    private final String url_rss = "http://soha.vn/cu-dan-mang.rss";
    private List<FeedItem> feedItems = new ArrayList<>();
    private View view;
    private RecyclerView recyclerView;
    private FeedTitleAdapter adapter;
    private ProgressBar progressBar;

    public SohaCuDanMang() {
        // Required empty public constructor
    }

    public static SohaCuDanMang newInstance() {
        SohaCuDanMang fragment = new SohaCuDanMang();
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
        view = inflater.inflate(R.layout.soha_cudanmang, container, false);
        // The bar is looked up in the activity, so every feed fragment in that activity shows and
        // hides the same bar.
        progressBar = getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public void Refresh() {
        // Refresh does not touch the bar; LoadRss.onPreExecute shows it on the main thread just
        // before the background work.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = SohaCuDanMang.this.feedItems;

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread, so changing the view's visibility here is
            // allowed.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... url) {
            String rssfeed = url[0];
            Elements articles;

            try {
                // This is a blocking download and parse, which runs here only because
                // doInBackground is on a worker thread; a failure throws IOException.
                Document document = Jsoup.connect(rssfeed).get();
                articles = document.select("item");

                for (Element e: articles){
                    String title = e.select("title").text();
                    String urlItem = e.select("link").text();
                    String desc = e.select("description").text();
                    String date = e.select("pubDate").text();
                    // The description text is parsed again as its own HTML document so that the
                    // img tags inside it can be selected.
                    Document temp = Jsoup.parse(desc);
                    String image;
                    try{
                        // If the description has no img, get(0) throws and the catch sets image to
                        // an empty string. Otherwise the first image's src is used.
                        image = temp.select("img").get(0).attr("src");
                    }catch (Exception e2) {
                        image = "";
                    }
                    // The regex is case-insensitive and matches br tags with or without attributes
                    // or a slash. Each br becomes a plain marker because text() collapses
                    // whitespace, so a newline put in before parsing would be lost. For example,
                    // "a<br/>b" becomes "abr2nb", whose text is "abr2nb".
                    desc = Jsoup.parse(desc.replaceAll("(?i)<br[^>]*>", "br2n")).text();
                    // Turns each marker back into a newline, so "abr2nb" from the step above
                    // becomes "a", newline, "b".
                    desc = desc.replaceAll("br2n", "\n");
                    String description = "";
                    // The item's description is empty; its category is "Cư dân mạng" and its
                    // source label is "SOHA".
                    FeedItem item = new FeedItem(description, title, date, image, urlItem, "Cư dân mạng", "SOHA");
                    feedItems.add(item);
                }
            } catch (IOException e) {
                // The failure is only printed; whatever items were added before it, possibly none,
                // are returned and shown.
                e.printStackTrace();
            }
            // The cast holds because the outer feedItems field only ever gets ArrayList values in
            // this class.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> itemArrayList) {
            super.onPostExecute(itemArrayList);
            // A fresh adapter is created on each load and replaces the previous one.
            adapter = new FeedTitleAdapter(view.getContext(),itemArrayList);
            recyclerView= view.findViewById(R.id.recyc_soha_cudanmang);
            // A span count of 1 makes the grid a single vertical column.
            GridLayoutManager layoutManager=new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
