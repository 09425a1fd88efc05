/*
 * Fetches one category of a news RSS feed and lists its stories in a fragment. Refresh installs a
 * new empty list and starts a LoadRss task. The task shows the host activity's progress bar, then
 * downloads and parses the feed on a worker thread into FeedItem objects. On the UI thread it
 * hands them to a new FeedAdapter on the RecyclerView and hides the bar. Refresh must come after
 * onCreateView, because the task uses the stored view and progress bar.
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

public class ZiGiaoDuc extends Fragment {
    /**
     * Fetched anew on every Refresh, and it is the only URL passed to the task.
     */
    private final String url_rss = "https://news.zing.vn/rss/giao-duc.rss";

    /**
     * Replaced by each Refresh. It must stay an ArrayList because doInBackground casts the
     * captured list to that type.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;
    private RecyclerView rvGD;
    /**
     * Set in onCreateView and read by onPostExecute for its context and to find the RecyclerView.
     */
    private View view;
    /**
     * Null until onCreateView looks it up in the host activity, so every load here shows and hides
     * that shared bar.
     */
    private ProgressBar progressBar;

    /**
     * Must stay public with no arguments so the framework can recreate the fragment.
     */
    public ZiGiaoDuc() {
    }

    /**
     * Supplies no arguments bundle; the feed URL is the only configuration.
     */
    public static ZiGiaoDuc newInstance(){
        return new ZiGiaoDuc();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.zi_giaoduc, container, false);

        // progress bar lives in the host activity
        progressBar = (ProgressBar)getActivity().findViewById(R.id.progressBar);

        return view;
    }

    /**
     * Call only after onCreateView. An AsyncTask can execute just once, so each call builds a new
     * task. The field is replaced first because the task captures the current list when it is
     * constructed.
     */
    public void Refresh() {
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = ZiGiaoDuc.this.feedItems;
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work begins.
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... arg0) {
            String strRSSFeedURL = arg0[0];
            try {
                // A blocking download, which is allowed because doInBackground runs off the UI
                // thread. An IOException leaves the loop early but keeps the items added so far.
                Document doc = Jsoup.connect(strRSSFeedURL).get();
                // Each item element becomes one FeedItem, in feed order; no items means an empty
                // list.
                Elements item = doc.select("item");
                for(Element element: item){
                    String title = element.select("title").text();
                    String link = element.select("link").text();
                    String description = element.select("description").text();
                    String pubDate = element.select("pubDate").text();
                    String enclosure = "";
                    try {
                        // get(0) throws when there is no enclosure, and the empty catch keeps the
                        // image URL as "".
                        enclosure = element.select("enclosure").get(0).attr("url");
                    } catch (Exception e){}
                    //using Jsoup
                    //change <br> to \n
                    description = description.replaceAll("(?i)<br[^>]*>","br2n");
                    // text() collapses whitespace and would lose a real newline, so each <br> was
                    // first replaced by the marker br2n. Parsing removes the remaining tags, and
                    // the next line restores the marker as a newline. Example: "A<br/>B" becomes
                    // "Abr2nB", is unchanged by parsing, and ends as A, a newline, B.
                    description = Jsoup.parse(description).text();
                    // A br2n that was already in the feed text also becomes a line break.
                    description = description.replaceAll("br2n","\n");

                    // The category label and source name are constants of this fragment, not
                    // values from the feed.
                    feedItems.add(
                            new FeedItem(
                                    title,
                                    description,
                                    pubDate,
                                    enclosure,
                                    link,
                                    "Giáo dục",
                                    "ZING"
                            )
                    );

                }
            } catch (IOException e) {
                // The error is only printed, so the list is still returned, perhaps empty or
                // partial.
                e.printStackTrace();
            }
            // The cast is valid because the list was created as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);

            // Runs on the UI thread. A new adapter is built for each finished load and replaces
            // the old one.
            adapter = new FeedAdapter(view.getContext(), feedItems);
            rvGD = (RecyclerView) view.findViewById(R.id.recyc_zi_giaoduc);
            // Span count 1 makes the grid a single vertical column.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);
            rvGD.setLayoutManager(mLayoutManager);
            rvGD.setItemAnimator(new DefaultItemAnimator());
            rvGD.setAdapter(adapter);

            // Hidden once this load finishes, whether or not any items were parsed.
            progressBar.setVisibility(View.GONE);
        }
    }
}
