/*
 * Loads one category of a news RSS feed and shows it as a list inside a fragment. Refresh swaps in
 * a fresh list and starts a LoadRss task. The task shows the host activity's progress bar, then
 * parses the feed on a worker thread into FeedItem objects. Back on the UI thread it binds them to
 * the RecyclerView through a new FeedAdapter and hides the bar. onCreateView must run before
 * Refresh, because the task uses the inflated view and the progress bar it looks up.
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

public class ZiGiaiTri extends Fragment {

    /**
     * Fetched again on every Refresh, and it is the only URL handed to the task.
     */
    private final String url_rss = "https://news.zing.vn/rss/giai-tri.rss";

    /**
     * Refresh replaces this list. It has to be an ArrayList because doInBackground casts the
     * captured list to ArrayList.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;
    private RecyclerView rvGT;
    private View view;
    /**
     * Null until onCreateView runs. The widget belongs to the host activity, so each load of this
     * fragment shows and then hides that shared bar.
     */
    ProgressBar progressBar;

    /**
     * Kept public and argument-free so the framework can recreate the fragment on its own.
     */
    public ZiGiaiTri() {
    }

    /**
     * Passes no arguments bundle; the only configuration is the hardcoded feed URL.
     */
    public static ZiGiaiTri newInstance(){
        return new ZiGiaiTri();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Stored because onPostExecute needs it later for a context and to find the RecyclerView.
        view = inflater.inflate(R.layout.zi_giaitri, container, false);

        // progress bar lives in the host activity
        progressBar = (ProgressBar)getActivity().findViewById(R.id.progressBar);

        return view;
    }

    /**
     * Call only after onCreateView. A new task is made on every call because an AsyncTask instance
     * can execute only once. The field must be replaced first, since the task captures whatever
     * list the field holds when it is constructed.
     */
    public void Refresh() {
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>>{
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = ZiGiaiTri.this.feedItems;
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the download starts.
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... arg0) {
            String strRSSFeedURL = arg0[0];
            try {
                // A blocking network fetch, allowed here because doInBackground runs off the UI
                // thread. An IOException skips the rest of the loop but keeps the items already
                // added.
                Document doc = Jsoup.connect(strRSSFeedURL).get();
                // Each item element yields one FeedItem, in feed order; a feed with no items gives
                // an empty list.
                Elements item = doc.select("item");
                for(Element element: item){
                    String title = element.select("title").text();
                    String link = element.select("link").text();
                    String description = element.select("description").text();
                    String pubDate = element.select("pubDate").text();
                    String enclosure = "";
                    try {
                        // get(0) throws when the item has no enclosure, and the empty catch then
                        // leaves the image URL as "".
                        enclosure = element.select("enclosure").get(0).attr("url");
                    } catch (Exception e){}
                    //using Jsoup
                    //change <br> to \n
                    description = description.replaceAll("(?i)<br[^>]*>","br2n");
                    // text() collapses whitespace and would drop a real newline, so each <br> tag
                    // was first swapped for the marker br2n. Parsing then strips the remaining
                    // tags, and the next line turns the marker back into a newline. Example:
                    // "A<br/>B" becomes "Abr2nB", survives parsing unchanged, and ends as A, a
                    // newline, B.
                    description = Jsoup.parse(description).text();
                    // Any br2n already present in the feed text also becomes a line break.
                    description = description.replaceAll("br2n","\n");

                    // The category label and source name are fixed for this fragment rather than
                    // read from the feed.
                    feedItems.add(
                            new FeedItem(
                                    title,
                                    description,
                                    pubDate,
                                    enclosure,
                                    link,
                                    "Giải trí",
                                    "ZING"
                            )
                    );

                }
            } catch (IOException e) {
                // The failure is only logged, and the method still returns the list, possibly
                // empty or partial.
                e.printStackTrace();
            }
            // The cast holds because the list was created as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);

            // Runs on the UI thread. Each finished load builds a new adapter, which replaces the
            // previous one on the RecyclerView.
            adapter = new FeedAdapter(view.getContext(), feedItems);
            rvGT = (RecyclerView) view.findViewById(R.id.recyc_zi_giaitri);
            // A grid with span count 1 lays the items out as a single vertical column.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);
            rvGT.setLayoutManager(mLayoutManager);
            rvGT.setItemAnimator(new DefaultItemAnimator());
            rvGT.setAdapter(adapter);

            // Hidden when this load finishes, whether or not it produced any items.
            progressBar.setVisibility(View.GONE);
        }


    }
}
