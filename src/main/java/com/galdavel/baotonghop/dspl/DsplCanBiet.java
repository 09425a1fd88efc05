/*
 * Loads one RSS feed on a background thread and lists its entries, with text and a first image, in
 * a one-column list. onCreateView inflates the layout, takes the progress bar from the host
 * activity and calls Refresh. Refresh replaces the fragment's list and runs LoadRss: onPreExecute
 * shows the bar, doInBackground parses the feed with Jsoup, and onPostExecute sets a FeedAdapter
 * and hides the bar. Each Refresh starts a separate task, and the last one to finish sets the
 * adapter that is shown.
 */
package com.galdavel.baotonghop.dspl;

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

public class DsplCanBiet extends Fragment {
    private View view;
    private FeedAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Feed address passed to each LoadRss.
     */
    private final String url_rss = "http://www.doisongphapluat.com/rss/can-biet.rss";
    private List<FeedItem> feedItems = new ArrayList<>();
    ProgressBar progressBar;

    public DsplCanBiet() {
    }

    public static DsplCanBiet newInstance() {
        DsplCanBiet fragment = new DsplCanBiet();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dspl_canbiet, container, false);
        // The bar lives in the activity, not in this fragment's layout, so the activity must
        // contain a view with this id.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        // Called after view and progressBar are assigned, because the task reads both.
        Refresh();
        return view;
    }

    public void Refresh() {
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = DsplCanBiet.this.feedItems;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the download starts.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... url_rss) {
            String url = url_rss[0];
            try {
                // Blocking fetch; a failure here raises an IOException and ends the loop.
                Document document = Jsoup.connect(url).get();
                Elements rssItems = document.select("item");
                for (Element rssItem : rssItems) {
                    // Turns an escaped ampersand left in the title back into "&". For example, "A
                    // &amp; B" becomes "A & B".
                    String title = rssItem.select("title").text().replace("&amp;", "&");
                    String rss_link = rssItem.select("link").text();
                    String description = rssItem.select("description").text();
                    String pubDate = rssItem.select("pubDate").text();

                    // The description is parsed as its own HTML so that tags inside it can be
                    // selected.
                    Document des = Jsoup.parse(description);

                    String img = "";
                    // Takes the src of the first img, if there is one; an empty selection throws
                    // on get(0) and img stays "".
                    try {
                        Elements imgs = des.select("img");
                        img = imgs.get(0).attr("src");
                    } catch (Exception e) {

                    }

                    // Because text() collapses whitespace, each br tag becomes the marker "br2n"
                    // first, and the marker becomes "\n" once the tags are stripped. For example,
                    // "A<br>B" gives "Abr2nB" and then "A\nB".
                    des = Jsoup.parse(description.replaceAll("(?i)<br[^>]*>", "br2n"));
                    description = des.text().replaceAll("br2n", "\n");
                    FeedItem item = new FeedItem(title, description, pubDate, img, rss_link, "Cần biết", "DSPL");
                    feedItems.add(item);
                }
            } catch (IOException e) {
                // Only logged; the items parsed before the failure are still returned, and an
                // empty list if none were.
                e.printStackTrace();
            }

            // The cast is valid because Refresh always creates the list as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> items) {
            super.onPostExecute(items);

            // A new adapter over this load's items replaces the previous one.
            adapter = new FeedAdapter(view.getContext(), items);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_dspl_canbiet);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);

            // Called on success and failure alike, balancing the show in onPreExecute.
            progressBar.setVisibility(View.GONE);
        }
    }
}
