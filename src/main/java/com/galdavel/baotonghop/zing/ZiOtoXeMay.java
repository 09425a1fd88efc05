/*
 * Downloads one category of a news RSS feed and shows it as a list in a fragment. Refresh gives
 * the fragment a new empty list and launches a LoadRss task. The task shows the host activity's
 * progress bar, then parses the feed on a worker thread into FeedItem objects. On the UI thread it
 * places them in the RecyclerView through a new FeedAdapter and hides the bar. Refresh depends on
 * onCreateView having run first, because the task uses the stored view and progress bar.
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

public class ZiOtoXeMay extends Fragment {
    /**
     * Fetched again on every Refresh, and it is the single URL given to the task.
     */
    private final String url_rss = "https://news.zing.vn/rss/oto-xe-may.rss";

    /**
     * Replaced by each Refresh. It has to be an ArrayList because doInBackground casts the
     * captured list to ArrayList.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;
    private RecyclerView rvXeMay;
    /**
     * Set in onCreateView and used by onPostExecute for a context and to locate the RecyclerView.
     */
    private View view;
    /**
     * Null until onCreateView finds it in the host activity, so each load of this fragment shows
     * and hides that shared bar.
     */
    ProgressBar progressBar;

    public ZiOtoXeMay() {
        // Required empty public constructor
    }

    /**
     * Uses no arguments bundle; the feed URL is the only setting.
     */
    public static ZiOtoXeMay newInstance(){
        return new ZiOtoXeMay();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.zi_xe, container, false);

        // progress bar lives in the host activity
        progressBar = (ProgressBar)getActivity().findViewById(R.id.progressBar);

        return view;
    }

    /**
     * Call only after onCreateView. Because an AsyncTask runs once, every call creates a new task.
     * The field is replaced before that, since the task captures the list the field holds when it
     * is built.
     */
    public void Refresh() {
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);

    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = ZiOtoXeMay.this.feedItems;
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread ahead of the download.
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... arg0) {
            String strRSSFeedURL = arg0[0];
            try {
                // A blocking fetch, acceptable because doInBackground runs off the UI thread. An
                // IOException exits the loop but leaves the items added so far.
                Document doc = Jsoup.connect(strRSSFeedURL).get();
                // Each item element yields one FeedItem, in feed order; with no items the list
                // stays empty.
                Elements item = doc.select("item");
                for(Element element: item){
                    String title = element.select("title").text();
                    String link = element.select("link").text();
                    String description = element.select("description").text();
                    String pubDate = element.select("pubDate").text();
                    String enclosure = "";
                    try {
                        // get(0) throws for an item without an enclosure, and the empty catch
                        // keeps the image URL as "".
                        enclosure = element.select("enclosure").get(0).attr("url");
                    } catch (Exception e){}
                    //using Jsoup
                    //change <br> to \n
                    description = description.replaceAll("(?i)<br[^>]*>","br2n");
                    // text() collapses whitespace and would discard a real newline, so each <br>
                    // was first replaced with the marker br2n. Parsing removes the remaining tags,
                    // and the next line brings the marker back as a newline. Example: "A<br/>B"
                    // becomes "Abr2nB", is untouched by parsing, and ends as A, a newline, B.
                    description = Jsoup.parse(description).text();
                    // Any br2n already in the feed text is also turned into a line break.
                    description = description.replaceAll("br2n","\n");

                    // The category label and source name are set by this fragment, not taken from
                    // the feed.
                    feedItems.add(
                            new FeedItem(
                                    title,
                                    description,
                                    pubDate,
                                    enclosure,
                                    link,
                                    "Ôtô - Xe máy",
                                    "ZING"
                            )
                    );

                }
            } catch (IOException e) {
                // The exception is only printed, so the list is still returned, which may be empty
                // or partial.
                e.printStackTrace();
            }
            // The cast works because the list was created as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);

            // Runs on the UI thread. Every finished load builds a new adapter, replacing the
            // previous one.
            adapter = new FeedAdapter(view.getContext(), feedItems);
            rvXeMay = (RecyclerView) view.findViewById(R.id.recyc_zi_xe);
            // Span count 1 turns the grid into a single vertical column.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);
            rvXeMay.setLayoutManager(mLayoutManager);
            rvXeMay.setItemAnimator(new DefaultItemAnimator());
            rvXeMay.setAdapter(adapter);

            // Hidden when this load completes, whether or not any items arrived.
            progressBar.setVisibility(View.GONE);
        }
    }
}
