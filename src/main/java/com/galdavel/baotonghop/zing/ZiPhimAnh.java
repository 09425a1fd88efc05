/*
 * Loads one category of a news RSS feed and displays its stories as a list in a fragment. Refresh
 * installs a fresh list and kicks off a LoadRss task. The task shows the host activity's progress
 * bar, then fetches and parses the feed on a worker thread into FeedItem objects. On the UI thread
 * it gives them to the RecyclerView through a new FeedAdapter and hides the bar. onCreateView must
 * have run before Refresh, since the task relies on the stored view and progress bar.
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

public class ZiPhimAnh extends Fragment {
    /**
     * Downloaded again on each Refresh, and it is the only URL passed into the task.
     */
    private final String url_rss = "https://news.zing.vn/rss/phim-anh.rss";

    /**
     * Each Refresh replaces this list. It must be an ArrayList because doInBackground casts the
     * captured list to ArrayList.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;
    private RecyclerView rvPhimAnh;
    /**
     * Stored by onCreateView for onPostExecute, which needs its context and the RecyclerView
     * inside it.
     */
    private View view;
    /**
     * Null before onCreateView. The bar belongs to the host activity, so every load here shows and
     * hides that shared bar.
     */
    ProgressBar progressBar;

    /**
     * Kept public with no arguments so the framework can recreate the fragment.
     */
    public ZiPhimAnh() {
    }

    /**
     * Provides no arguments bundle; the feed URL is the fragment's only configuration.
     */
    public static ZiPhimAnh newInstance(){
        return new ZiPhimAnh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.zi_phimanh, container, false);

        // progress bar lives in the host activity
        progressBar = (ProgressBar)getActivity().findViewById(R.id.progressBar);

        return view;
    }

    /**
     * Call only after onCreateView. Since an AsyncTask instance executes once, each call makes a
     * new task. The field is replaced first because the task captures the list present at its
     * construction.
     */
    public void Refresh() {
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);

    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>>{
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = ZiPhimAnh.this.feedItems;
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the fetch begins.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... arg0) {
            String strRSSFeedURL = arg0[0];
            try {
                // A blocking download, allowed because doInBackground runs off the UI thread. An
                // IOException ends the loop but keeps the items gathered so far.
                Document doc = Jsoup.connect(strRSSFeedURL).get();
                // Each item element becomes one FeedItem, in feed order; no items leaves the list
                // empty.
                Elements item = doc.select("item");
                for(Element element: item){
                    String title = element.select("title").text();
                    String link = element.select("link").text();
                    String description = element.select("description").text();
                    String pubDate = element.select("pubDate").text();
                    String enclosure = "";
                    try {
                        // get(0) throws when the item lacks an enclosure, and the empty catch
                        // keeps the image URL as "".
                        enclosure = element.select("enclosure").get(0).attr("url");
                    } catch (Exception e){}
                    //using Jsoup
                    //change <br> to \n
                    description = description.replaceAll("(?i)<br[^>]*>","br2n");
                    // text() collapses whitespace and would throw away a real newline, so each
                    // <br> was first swapped for the marker br2n. Parsing removes the remaining
                    // tags, and the next line maps the marker back to a newline. Example:
                    // "A<br/>B" becomes "Abr2nB", is unaffected by parsing, and ends as A, a
                    // newline, B.
                    description = Jsoup.parse(description).text();
                    // Any br2n already in the feed text turns into a line break as well.
                    description = description.replaceAll("br2n","\n");

                    // The category label and source name are fixed here rather than taken from the
                    // feed.
                    feedItems.add(
                            new FeedItem(
                                    title,
                                    description,
                                    pubDate,
                                    enclosure,
                                    link,
                                    "Phim ảnh",
                                    "ZING"
                            )
                    );

                }
            } catch (IOException e) {
                // The exception is only printed, and the list is returned regardless, possibly
                // empty or partial.
                e.printStackTrace();
            }
            // The cast is safe to perform because the list was created as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);

            // Runs on the UI thread. Each completed load gets a new adapter, which replaces the
            // one before it.
            adapter = new FeedAdapter(view.getContext(), feedItems);
            rvPhimAnh = (RecyclerView) view.findViewById(R.id.recyc_zi_phimanh);
            // One span makes the grid a single vertical column.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);
            rvPhimAnh.setLayoutManager(mLayoutManager);
            rvPhimAnh.setItemAnimator(new DefaultItemAnimator());
            rvPhimAnh.setAdapter(adapter);

            // Hidden when this load finishes, whether or not it produced items.
            progressBar.setVisibility(View.GONE);
        }
    }
}
