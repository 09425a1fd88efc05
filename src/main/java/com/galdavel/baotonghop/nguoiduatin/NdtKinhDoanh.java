/*
 * Fetches the RSS feed at url_rss and shows its items as a one-column list. onCreateView inflates
 * the layout and keeps the activity's progress bar. Refresh then makes the bar visible, replaces
 * feedItems with a new list and starts LoadRss. LoadRss parses the feed on a background thread,
 * and onPostExecute on the main thread hands the items to the RecyclerView and hides the bar.
 * Refresh must not run before onCreateView, since both it and the task read progressBar and view.
 */
package com.galdavel.baotonghop.nguoiduatin;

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

public class NdtKinhDoanh extends Fragment{
    private FeedTitleAdapter adapter;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private final String url_rss = "http://www.nguoiduatin.vn/rss/kinh-doanh.rss";
    /**
     * Only ever assigned a new ArrayList, here or in Refresh, which is what lets the cast in
     * doInBackground succeed.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private View view;



    public static NdtKinhDoanh newInstance() {
        NdtKinhDoanh fragmentFirst = new NdtKinhDoanh();
        return fragmentFirst;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ndt_kinhdoanh, container, false);
        // Found through the activity, not this fragment's view, so the bar is shared with every
        // fragment doing the same lookup, and any finished load hides it.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);

        return view;

    }


    public  void Refresh() {
        progressBar.setVisibility(View.VISIBLE);
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);

    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = NdtKinhDoanh.this.feedItems;

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String urll = params[0];

            try {

                // Executes on the background thread. select("item") yields each item element, or
                // nothing when the page has no such tags, so the list stays empty.
                Document doc = Jsoup.connect(urll).get();
                Elements itemElements = doc.select("item");

                for (Element itemElement : itemElements) {
                    String title = itemElement.select("title").text();
                    String link = itemElement.select("link").text();
                    String date = itemElement.select("pubDate").text();
                    String thumbnail = itemElement.select("image").text();

                    // Each item carries the fixed label "Kinh doanh" and a fixed source tag. A
                    // child tag that is absent yields an empty string, as text() on an empty
                    // selection is empty.
                    feedItems.add(new FeedItem("",title, date, thumbnail, link,  "Kinh doanh" , "NGUOIDUATIN"));
                }

            } catch (IOException e) {
                // A fetch or read failure ends the loop early. Whatever was added before it,
                // possibly nothing, is still returned and displayed.
                e.printStackTrace();
            }
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);

            //Set up FeedTitleAdapter
            adapter = new FeedTitleAdapter(view.getContext(), feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_ndt_kinhdoanh);

            // A span count of 1 lays the items out in one column.
            GridLayoutManager mLayoutManager = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(mLayoutManager);

            recyclerView.setItemAnimator(new DefaultItemAnimator());

            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
