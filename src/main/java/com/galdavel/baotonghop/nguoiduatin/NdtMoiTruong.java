/*
 * Fetches the RSS feed at url_rss and displays its items in one column. onCreateView inflates the
 * layout and stores the activity's progress bar. Refresh shows the bar, gives feedItems a new list
 * and launches LoadRss. LoadRss parses the feed on a background thread, then onPostExecute on the
 * main thread binds the items to the RecyclerView and hides the bar. onCreateView has to run
 * before Refresh, since Refresh and the task use progressBar and view.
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

public class NdtMoiTruong extends Fragment{
    private FeedTitleAdapter adapter;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private final String url_rss = "http://www.nguoiduatin.vn/rss/moi-truong.rss";
    /**
     * Always assigned an ArrayList, by this initializer or by Refresh, so doInBackground can cast
     * it back to ArrayList.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private View view;



    public static NdtMoiTruong newInstance() {
        NdtMoiTruong fragmentFirst = new NdtMoiTruong();
        return fragmentFirst;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ndt_moitruong, container, false);
        // Taken from the activity, not this fragment's layout, so one bar is shared by all
        // fragments that look it up this way, and each completed load sets it to GONE.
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
        private final List<FeedItem> feedItems = NdtMoiTruong.this.feedItems;

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String urll = params[0];

            try {

                // Runs off the main thread. select("item") returns all item elements, or none if
                // the page has no such tags, in which case the list stays empty.
                Document doc = Jsoup.connect(urll).get();
                Elements itemElements = doc.select("item");

                for (Element itemElement : itemElements) {
                    String title = itemElement.select("title").text();
                    String link = itemElement.select("link").text();
                    String date = itemElement.select("pubDate").text();
                    String thumbnail = itemElement.select("image").text();

                    // Every item gets the fixed label "Môi trường" and a fixed source tag. A
                    // missing child tag yields an empty string, because text() on an empty
                    // selection is empty.
                    feedItems.add(new FeedItem("",title, date, thumbnail, link,  "Môi trường" , "NGUOIDUATIN"));
                }

            } catch (IOException e) {
                // If the fetch or read fails, the loop ends early. The items gathered so far,
                // possibly none, are still returned and shown.
                e.printStackTrace();
            }
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);

            //Set up FeedTitleAdapter
            adapter = new FeedTitleAdapter(view.getContext(), feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_ndt_moitruong);

            // A span count of 1 gives a single-column list.
            GridLayoutManager mLayoutManager = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(mLayoutManager);

            recyclerView.setItemAnimator(new DefaultItemAnimator());

            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
