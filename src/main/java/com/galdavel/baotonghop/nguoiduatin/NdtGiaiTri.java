/*
 * Fetches the RSS feed at url_rss and lists its items in a single column. onCreateView inflates
 * the layout and takes the activity's progress bar. Refresh then shows the bar, puts a fresh list
 * in feedItems and starts LoadRss. LoadRss parses the feed off the main thread, and onPostExecute,
 * back on the main thread, attaches the items to the RecyclerView and hides the bar. Refresh may
 * only run after onCreateView, because it and the task use progressBar and view.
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

public class NdtGiaiTri extends Fragment{
    private FeedTitleAdapter adapter;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private final String url_rss = "http://www.nguoiduatin.vn/rss/giai-tri.rss";
    /**
     * Always an ArrayList, whether from this initializer or from Refresh, which lets
     * doInBackground cast it back to ArrayList.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private View view;



    public static NdtGiaiTri newInstance() {
        NdtGiaiTri fragmentFirst = new NdtGiaiTri();
        return fragmentFirst;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ndt_giaitri, container, false);
        // Looked up in the activity rather than in this fragment's layout, so every fragment doing
        // the same lookup shares one bar, and each finished load sets it to GONE.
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
        private final List<FeedItem> feedItems = NdtGiaiTri.this.feedItems;

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String urll = params[0];

            try {

                // Runs on the background thread. select("item") returns every item element, or
                // none when the page has no such tags, which leaves the list empty.
                Document doc = Jsoup.connect(urll).get();
                Elements itemElements = doc.select("item");

                for (Element itemElement : itemElements) {
                    String title = itemElement.select("title").text();
                    String link = itemElement.select("link").text();
                    String date = itemElement.select("pubDate").text();
                    String thumbnail = itemElement.select("image").text();

                    // Every item gets the fixed section label "Giải trí" and a fixed source tag. A
                    // missing child tag gives an empty string, because text() of an empty
                    // selection is empty.
                    feedItems.add(new FeedItem("",title, date, thumbnail, link,  "Giải trí" , "NGUOIDUATIN"));
                }

            } catch (IOException e) {
                // On a failed fetch or read, the loop stops. The items added so far, possibly
                // none, are still returned and shown by onPostExecute.
                e.printStackTrace();
            }
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);

            //Set up FeedTitleAdapter
            adapter = new FeedTitleAdapter(view.getContext(), feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_ndt_giaitri);

            // A span count of 1 makes the grid a single column.
            GridLayoutManager mLayoutManager = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(mLayoutManager);

            recyclerView.setItemAnimator(new DefaultItemAnimator());

            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
