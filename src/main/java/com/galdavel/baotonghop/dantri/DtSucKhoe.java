/*
 * Downloads an RSS category feed and presents it as a single-column RecyclerView inside a
 * fragment. Refresh starts from an empty list and executes LoadRss. The task shows the activity's
 * progress bar and builds one FeedItem per item element on a background thread. It then hands the
 * list to a new adapter and hides the bar on the main thread. Because both ends of the task use v
 * and progressBar, Refresh only works after onCreateView.
 */
package com.galdavel.baotonghop.dantri;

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
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DtSucKhoe#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DtSucKhoe extends Fragment {
    private final String url_rss = "http://dantri.com.vn/suc-khoe.rss";
    private View v;
    private ProgressBar progressBar;
    /**
     * Refresh points this at a new list each time, so an older task keeps filling the list it
     * captured.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedTitleAdapter adapter;
    private RecyclerView recyclerView;

    public DtSucKhoe() {
    }

    public static DtSucKhoe newInstance() {
        DtSucKhoe fragment = new DtSucKhoe();
        return fragment;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.dt_suckhoe,container, false);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return v;
    }

    /**
     * Runs one more download per call; with two in flight, whichever finishes last decides what
     * the list shows.
     */
    public void Refresh() {
        feedItems = new ArrayList<>();
        new DtSucKhoe.LoadRss().execute(new String[]{url_rss});
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = DtSucKhoe.this.feedItems;
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        protected ArrayList<FeedItem> doInBackground(String... params) {
            Document doc = null;
            String content = "";
            String url = params[0];

            try {
                doc = Jsoup.connect(url).get();
                Iterator<Element> iterator = doc
                        .select("item").iterator();
                while (iterator.hasNext()) {
                    Element ele = iterator.next();
                    String title = ele.select("title").text();
                    String link = ele.select("link").text();
                    // Its text is parsed again as HTML next, so tags held as text in the
                    // description can be searched.
                    content = ele.select("description").text();
                    String time = ele.select("pubDate").text();
                    String imgUrl = "";
                    String des = "";

                    org.jsoup.nodes.Document document = Jsoup.parse(content);
                    try {
                        Elements temps = document.select("img");
                        // get(0) throws when there is no img, and the catch leaves imgUrl empty.
                        // When there is one or more, the first src is kept.
                        imgUrl = temps.get(0).attr("src");
                    } catch (Exception ex) {
                    }
                    // The match ignores case and allows attributes, so <br>, <BR/> and <br
                    // class="x"> all match.
                    // text() collapses breaks, so each one turns into a marker and then a newline:
                    // "A<br/>B" gives "Abr2nB", then "A\nB".
                    String temDoc = content.replaceAll("(?i)<br[^>]*>",
                            "br2n");
                    org.jsoup.nodes.Document document2 = Jsoup.parse(temDoc);
                    temDoc = document2.text();
                    des = temDoc.replaceAll("br2n", "\n");
                    FeedItem rssObj = new FeedItem(title, title, time, imgUrl,
                            link, "Sức khỏe", "DANTRI");
                    feedItems.add(rssObj);
                }

            } catch (IOException e) {
                // The error is printed and not rethrown, so the items collected so far, maybe
                // none, are returned as normal.
                e.printStackTrace();
            }

            // The cast holds because every list assigned here is created as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        protected void onPostExecute(ArrayList<FeedItem> feed_list) {
            super.onPostExecute(feed_list);

            // A fresh adapter on every load means a refresh replaces the shown list wholesale.
            adapter = new FeedTitleAdapter(v.getContext(), feed_list);
            recyclerView = (RecyclerView) v.findViewById(R.id.recyc_dt_suckhoe);
            // One span, so the grid is a plain vertical list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(v.getContext(), 1);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);

            // Hidden after the adapter is set, also when the list is empty after a failed load.
            progressBar.setVisibility(View.GONE);
        }
    }
}
