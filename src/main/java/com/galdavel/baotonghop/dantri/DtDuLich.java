/*
 * Fetches the RSS feed at url_rss and shows its items in a one-column RecyclerView inside this
 * fragment's layout. Refresh gives the fragment a new empty list and starts a LoadRss task. The
 * task shows the activity's progress bar, then downloads and parses the feed on a worker thread
 * into that list. Back on the main thread it wraps the list in a new FeedTitleAdapter and hides
 * the bar. Nothing loads until Refresh is called, and Refresh must follow onCreateView, because
 * the task uses the view and progress bar set there.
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
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DtDuLich extends Fragment {

    /**
     * Found in the host activity, not in this fragment's layout, so it is one bar shared with
     * whatever else in the activity uses R.id.progressBar.
     */
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private FeedTitleAdapter adapter;
    /**
     * Null until onCreateView runs; onPostExecute takes its context and finds the RecyclerView
     * inside it.
     */
    private View view;
    private final String url_rss = "http://dantri.com.vn/du-lich.rss";
    /**
     * Starts empty; the adapter is built from the list a finished LoadRss returns, never read from
     * this field directly.
     */
    private List<FeedItem> feedItems = new ArrayList<>();

    /**
     * Takes no arguments bundle; DtFragmentAdapter calls it each time the pager builds page 21.
     */
    public static DtDuLich newInstance() {
        return new DtDuLich();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dt_dulich, container, false);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }
    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread;
     * the result handed between them is the same list object the task fills.
     */
    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = DtDuLich.this.feedItems;

        @Override
        protected void onPreExecute() {
            // Throws NullPointerException if Refresh ran before onCreateView set progressBar.
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            // Download RSS Feed

            try {
                String url = params[0];
                // Blocking HTTP GET parsed by Jsoup; an IOException skips the loop, so the task
                // returns its list with nothing added and an empty list is shown.
                Document doc = Jsoup.connect(url).get();
                // Every item element in document order; a feed with none also yields an empty
                // list.
                Elements elements = doc.select("item");
                for (Element el : elements) {
                    // Elements.text() gives an empty string when the tag is missing, so an item
                    // lacking a field still produces a FeedItem.
                    String title = el.select("title").text();
                    String link = el.select("link").text();
                    String description = el.select("description").text();
                    String pubDate = el.select("pubDate").text();

                    Document doc_description = Jsoup.parse(description);
                    String rss_image_tmp = "";
                    try {
                        // get(0) throws when the description holds no img, and the empty catch
                        // keeps the empty string; for example, a plain-text description gives an
                        // item with image "".
                        rss_image_tmp = doc_description.select("img").get(0).attr("src");
                    } catch (Exception eq) {
                    }
                    String rss_content = Jsoup.parse(description.replaceAll("(?i)<br[^>]*>", "br2n")).text().replaceAll("br2n", "\n");
                    // The title fills two constructor arguments, and the label and "DANTRI" are
                    // the same for every item of this page.
                    feedItems.add(new FeedItem(title,title,  pubDate, rss_image_tmp, link, "Du lịch", "DANTRI"));


                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The cast holds because both the field initializer and Refresh assign an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> rssItems) {
            super.onPostExecute(rssItems);
            // A new adapter per load, so the list shows exactly the items this task collected.
            adapter = new FeedTitleAdapter(view.getContext(), rssItems);

            recyclerView = (RecyclerView) view.findViewById((R.id.recyc_dt_dulich));
            // A span count of 1 lays the grid out as a single column.
            GridLayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);

            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // dismiss the progressbar after received RSS data
            progressBar.setVisibility(View.GONE);

        }
    }
    /**
     * Calling it while a load is running starts a second task; each task fills its own list, and
     * whichever finishes last sets the adapter.
     */
    public void Refresh(){
        // A new list makes a reload start from zero items instead of appending to the previous
        // results.
        feedItems = new ArrayList<>();
        new LoadRss().execute(new String[]{url_rss});

    }
}
