/*
 * Turns one RSS feed into a one-column list of items. Refresh puts in an empty item list and
 * launches LoadRss. The feed is fetched and parsed on a worker thread, and onPostExecute then sets
 * the adapter and hides the progress bar. Refresh relies on view and progressBar, which
 * onCreateView assigns, so it must be called later.
 */
package com.galdavel.baotonghop.nguoiduatin;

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

public class NdtDaChieu extends Fragment {
    private FeedTitleAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Looked up through the activity, so it is outside this fragment's own layout.
     */
    private ProgressBar progressBar;

    private final String url_rss = "http://www.nguoiduatin.vn/rss/da-chieu.rss";
    private List<FeedItem> feedItems = new ArrayList<FeedItem>();

    private View view;

    public static NdtDaChieu newInstance() {
        NdtDaChieu fragment = new NdtDaChieu();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ndt_dachieu, container, false);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public void Refresh(){
        progressBar.setVisibility(View.VISIBLE);
        // Not cleared in place, so an earlier task still adding items keeps its own list.
        feedItems = new ArrayList<FeedItem>();
        // LoadRss copies the feedItems reference on construction, so the swap above has to happen
        // first.
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = NdtDaChieu.this.feedItems;

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            // execute must pass at least one argument; only the first URL is read.
            String _url = params[0];
            Document doc = null;
            try {
                doc = Jsoup.connect(_url).get();
                Elements es = doc.select("item");
                for (Element e : es) {
                    // Elements.text() gives an empty string when no title matches, so title is
                    // never null.
                    String title = e.select("title").text();
                    String link = e.select("link").text();
                    String pubDate = e.select("pubDate").text();
                    String hinhanh = e.select("image").text();

                    feedItems.add(new FeedItem("", title, pubDate, hinhanh, link, "Đa chiều", "NGUOIDUATIN"));
                }
            }
            catch (IOException e) {
                // Printed only; nothing was added before the failure, so the returned list is
                // empty.
                e.printStackTrace();
            }
            // The cast is valid since every list assigned to feedItems is an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> result) {
            super.onPostExecute(result);

            adapter = new FeedTitleAdapter(view.getContext(), result);

            //set layout manager cho recyclerview
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_ndt_dachieu);
            // GridLayoutManager: item 1 cột
            RecyclerView.LayoutManager lm = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(lm);

            recyclerView.setItemAnimator(new DefaultItemAnimator());

            recyclerView.setAdapter(adapter);
            // Hidden only once the list is bound, so the bar stays up while a load is pending.
            progressBar.setVisibility(View.GONE);
        }
    }


}
