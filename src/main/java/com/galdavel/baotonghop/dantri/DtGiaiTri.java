/*
 * Downloads the RSS feed at url_rss and lists its items in a single-column RecyclerView in this
 * fragment's layout. Refresh installs a new empty list and starts LoadRss. That task shows the
 * activity-wide progress bar and parses the feed off the main thread into the list. It then builds
 * a new FeedTitleAdapter on the main thread and hides the bar. No load happens until Refresh is
 * called, and the call has to come after onCreateView, since the task relies on the view and bar
 * assigned there.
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

public class DtGiaiTri extends Fragment {

    /**
     * Looked up in the host activity rather than this layout, so it is the bar shared with
     * anything else there that uses R.id.progressBar.
     */
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private FeedTitleAdapter adapter;
    /**
     * Null before onCreateView; onPostExecute uses it for a context and to find the RecyclerView.
     */
    private View view;
    private final String url_rss = "http://dantri.com.vn/giai-tri.rss";
    /**
     * The field itself is never read to fill the adapter; the list a finished LoadRss returns is.
     */
    private List<FeedItem> feedItems = new ArrayList<>();


    /**
     * Builds a fragment with no arguments bundle, once per getItem call for page 3.
     */
    public static DtGiaiTri newInstance() {
        return new DtGiaiTri();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dt_giaitri, container, false);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);

        return view;
    }
    /**
     * Hands its list from doInBackground on a worker thread to onPostExecute on the main thread;
     * both refer to the same object.
     */
    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = DtGiaiTri.this.feedItems;

        @Override
        protected void onPreExecute() {
            // A NullPointerException follows if Refresh is called before onCreateView assigns
            // progressBar.
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            // Download RSS Feed

            try {
                String url = params[0];
                // Blocking fetch parsed by Jsoup; on IOException the loop never runs and an empty
                // list reaches the adapter.
                Document doc = Jsoup.connect(url).get();
                // Items in document order; no items also ends in an empty list.
                Elements elements = doc.select("item");
                for (Element el : elements) {
                    // A missing tag makes text() return an empty string instead of throwing.
                    String title = el.select("title").text();
                    String link = el.select("link").text();
                    String description = el.select("description").text();
                    String pubDate = el.select("pubDate").text();

                    Document doc_description = Jsoup.parse(description);
                    String rss_image_tmp = "";
                    try {
                        // With no img in the description, get(0) throws and the empty catch leaves
                        // the image as ""; a plain-text description is one such case.
                        rss_image_tmp = doc_description.select("img").get(0).attr("src");
                    } catch (Exception eq) {
                    }
                    String rss_content = Jsoup.parse(description.replaceAll("(?i)<br[^>]*>", "br2n")).text().replaceAll("br2n", "\n");
                    // The title is passed in two argument slots, with this page's label and
                    // "DANTRI" fixed for all items.
                    feedItems.add(new FeedItem(title,title,  pubDate, rss_image_tmp, link, "Giải tri", "DANTRI"));


                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Safe to cast since only ArrayList instances are ever assigned to the list.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> rssItems) {
            super.onPostExecute(rssItems);
            // Each load gets its own adapter over exactly the items this task gathered.
            adapter = new FeedTitleAdapter(view.getContext(), rssItems);

            recyclerView = (RecyclerView) view.findViewById((R.id.recyc_dt_giaitri));
            // One span, so items stack in a single column.
            GridLayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);

            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // dismiss the progressbar after received RSS data
            progressBar.setVisibility(View.GONE);

        }
    }
    /**
     * Starting it during a running load makes two tasks with separate lists; the last to finish
     * decides what is shown.
     */
    public void Refresh(){
        // A reload therefore starts from zero items rather than adding to the old ones.
        feedItems = new ArrayList<>();
        new LoadRss().execute(new String[]{url_rss});

    }
}
