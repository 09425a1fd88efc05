/*
 * Reads one category of a news RSS feed and lists its stories in a fragment. Refresh puts a new
 * empty list in place and starts a LoadRss task. The task shows the host activity's progress bar,
 * then downloads and parses the feed on a worker thread into FeedItem objects. On the UI thread it
 * binds them to the RecyclerView via a new FeedAdapter and hides the bar. onCreateView must
 * precede Refresh, because the task needs the stored view and progress bar.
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

public class ZiPhapLuat extends Fragment {

    /**
     * Fetched anew on each Refresh, and it is the only URL the task is given.
     */
    private final String url_rss = "https://news.zing.vn/rss/phap-luat.rss";

    /**
     * Swapped out by every Refresh. It must be an ArrayList because doInBackground casts the
     * captured list to that type.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;
    private RecyclerView rvPL;
    /**
     * Kept so onPostExecute can take its context and find the RecyclerView later.
     */
    private View view;
    /**
     * Null until onCreateView. It is the host activity's bar, so each load here shows and hides
     * that shared widget.
     */
    ProgressBar progressBar;

    /**
     * Must remain public and argument-free so the framework can recreate the fragment.
     */
    public ZiPhapLuat() {
    }

    /**
     * Passes no arguments bundle; everything the fragment needs is the hardcoded URL.
     */
    public static ZiPhapLuat newInstance(){
        return new ZiPhapLuat();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.zi_phapluat, container, false);

        // progress bar lives in the host activity
        progressBar = (ProgressBar)getActivity().findViewById(R.id.progressBar);

        return view;
    }

    /**
     * Call only after onCreateView. A new task is required each time because an AsyncTask can
     * execute only once. The field is reset first because the task captures the current list when
     * it is constructed.
     */
    public void Refresh() {
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>>{
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = ZiPhapLuat.this.feedItems;
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background download.
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... arg0) {
            String strRSSFeedURL = arg0[0];
            try {
                // A blocking network fetch, allowed because doInBackground runs on a worker
                // thread. An IOException abandons the loop but keeps items already added.
                Document doc = Jsoup.connect(strRSSFeedURL).get();
                // Each item element produces one FeedItem, in feed order; a feed without items
                // gives an empty list.
                Elements item = doc.select("item");
                for(Element element: item){
                    String title = element.select("title").text();
                    String link = element.select("link").text();
                    String description = element.select("description").text();
                    String pubDate = element.select("pubDate").text();
                    String enclosure = "";
                    try {
                        // get(0) throws when no enclosure exists, and the empty catch leaves the
                        // image URL as "".
                        enclosure = element.select("enclosure").get(0).attr("url");
                    } catch (Exception e){}
                    //using Jsoup
                    //change <br> to \n
                    description = description.replaceAll("(?i)<br[^>]*>","br2n");
                    // text() collapses whitespace and would lose a real newline, so each <br> was
                    // first rewritten as the marker br2n. Parsing strips the remaining tags, and
                    // the next line restores the marker as a newline. Example: "A<br/>B" becomes
                    // "Abr2nB", survives parsing as is, and ends as A, a newline, B.
                    description = Jsoup.parse(description).text();
                    // A br2n that already appears in the text also becomes a line break.
                    description = description.replaceAll("br2n","\n");

                    // The category label and source name are constant for this fragment rather
                    // than read from the feed.
                    feedItems.add(
                            new FeedItem(
                                    title,
                                    description,
                                    pubDate,
                                    enclosure,
                                    link,
                                    "Pháp luật",
                                    "ZING"
                            )
                    );

                }
            } catch (IOException e) {
                // The failure is only logged, and the method still returns the list, possibly
                // partial or empty.
                e.printStackTrace();
            }
            // The cast holds because the list was created as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);

            // Runs on the UI thread. A new adapter is made for every finished load and replaces
            // the former one.
            adapter = new FeedAdapter(view.getContext(), feedItems);
            rvPL = (RecyclerView) view.findViewById(R.id.recyc_zi_phapluat);
            // A grid with one span lays the items out as one vertical column.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);
            rvPL.setLayoutManager(mLayoutManager);
            rvPL.setItemAnimator(new DefaultItemAnimator());
            rvPL.setAdapter(adapter);

            // Hidden at the end of this load, whether or not items were found.
            progressBar.setVisibility(View.GONE);
        }
    }
}
