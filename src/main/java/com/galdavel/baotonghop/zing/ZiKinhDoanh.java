/*
 * Pulls one category of a news RSS feed and shows its stories as a list in a fragment. Refresh
 * sets up an empty list and starts a LoadRss task. The task shows the host activity's progress
 * bar, then fetches and parses the feed on a worker thread into FeedItem objects. Back on the UI
 * thread it attaches them to the RecyclerView with a new FeedAdapter and hides the bar.
 * onCreateView has to run before Refresh, since the task reads the stored view and progress bar.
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

public class ZiKinhDoanh extends Fragment {
    /**
     * Requested again on each Refresh, and it is the only URL the task receives.
     */
    private final String url_rss = "https://news.zing.vn/rss/kinh-doanh-tai-chinh.rss";

    /**
     * Each Refresh installs a new list here. It must be an ArrayList because doInBackground casts
     * the captured list to that type.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;
    private RecyclerView rvKN;
    /**
     * Stored by onCreateView so onPostExecute can take its context and find the RecyclerView.
     */
    private View view;
    /**
     * Null before onCreateView. The bar belongs to the host activity, so each load here shows and
     * hides that shared widget.
     */
    private ProgressBar progressBar;

    /**
     * Kept public and argument-free so the framework can rebuild the fragment.
     */
    public ZiKinhDoanh() {
    }

    /**
     * Adds no arguments bundle; the hardcoded URL is all the configuration there is.
     */
    public static ZiKinhDoanh newInstance(){
        return new ZiKinhDoanh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.zi_kinhdoanh, container, false);

        // progress bar lives in the host activity
        progressBar = (ProgressBar)getActivity().findViewById(R.id.progressBar);

        return view;
    }

    /**
     * Call only after onCreateView. A fresh task is needed each time because an AsyncTask instance
     * executes only once. The field is swapped first because the new task captures the list the
     * field holds at construction.
     */
    public void Refresh() {
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = ZiKinhDoanh.this.feedItems;
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the download.
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... arg0) {
            String strRSSFeedURL = arg0[0];
            try {
                // A blocking network call, permitted because doInBackground runs on a worker
                // thread. An IOException stops the loop but keeps the items already collected.
                Document doc = Jsoup.connect(strRSSFeedURL).get();
                // Every item element becomes one FeedItem, in feed order; an empty feed yields an
                // empty list.
                Elements item = doc.select("item");
                for(Element element: item){
                    String title = element.select("title").text();
                    String link = element.select("link").text();
                    String description = element.select("description").text();
                    String pubDate = element.select("pubDate").text();
                    String enclosure = "";
                    try {
                        // get(0) throws if the item has no enclosure, and the empty catch leaves
                        // the image URL as "".
                        enclosure = element.select("enclosure").get(0).attr("url");
                    } catch (Exception e){}
                    //using Jsoup
                    //change <br> to \n
                    description = description.replaceAll("(?i)<br[^>]*>","br2n");
                    // text() collapses whitespace and would drop a real newline, so each <br> was
                    // first turned into the marker br2n. Parsing strips the other tags, and the
                    // next line converts the marker to a newline. Example: "A<br/>B" becomes
                    // "Abr2nB", passes through parsing unchanged, and ends as A, a newline, B.
                    description = Jsoup.parse(description).text();
                    // Text that already contained br2n also gains a line break here.
                    description = description.replaceAll("br2n","\n");

                    // The category label and source name are fixed for this fragment rather than
                    // parsed from the feed.
                    feedItems.add(
                            new FeedItem(
                                    title,
                                    description,
                                    pubDate,
                                    enclosure,
                                    link,
                                    "Kinh doanh",
                                    "ZING"
                            )
                    );

                }
            } catch (IOException e) {
                // The failure is just logged, and the list is returned anyway, possibly empty or
                // partial.
                e.printStackTrace();
            }
            // The cast succeeds because the list was created as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);

            // Runs on the UI thread. Each completed load creates a new adapter that replaces the
            // earlier one.
            adapter = new FeedAdapter(view.getContext(), feedItems);
            rvKN = (RecyclerView) view.findViewById(R.id.recyc_zi_kinhdoanh);
            // A grid with one span shows the items as a single vertical column.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);
            rvKN.setLayoutManager(mLayoutManager);
            rvKN.setItemAnimator(new DefaultItemAnimator());
            rvKN.setAdapter(adapter);

            // Hidden when this load ends, whether or not it yielded items.
            progressBar.setVisibility(View.GONE);
        }
    }
}
