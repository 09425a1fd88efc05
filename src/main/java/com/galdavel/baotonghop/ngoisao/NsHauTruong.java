/*
 * Fetches the "Hậu trường" category of the ngoisao RSS feed and lists it in a fragment. Unlike
 * pages that wait for an outside Refresh call, this one starts loading from onCreateView. It does
 * so after inflating the layout and taking the activity's progress bar, because both fields are
 * used by LoadRss. The task parses items with Jsoup on a background thread and, on the UI thread,
 * binds them to the RecyclerView and hides the bar. Each time the view is created again, a new
 * download runs.
 */
package com.galdavel.baotonghop.ngoisao;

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

public class NsHauTruong extends Fragment {

    private final String url_rss = "https://ngoisao.net/rss/hau-truong.rss";
    /**
     * A fresh list is swapped in on every Refresh so that a reload does not add duplicates to the
     * earlier items.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;
    private ProgressBar progressBar;
    private View view;
    private RecyclerView recyclerView;
    public static NsHauTruong newInstance() {
        NsHauTruong fragment = new NsHauTruong();
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ns_hautruong,container,false);
        // Must be assigned before Refresh, because execute runs onPreExecute synchronously and
        // that method uses the bar right away.
        progressBar = getActivity().findViewById(R.id.progressBar);
        // Starts the load each time the view is created. When the pager recreates this page, the
        // feed is downloaded again.
        Refresh();
        return view;
    }
    public void Refresh(){
        feedItems = new ArrayList<>();
        // The task copies the list that Refresh just created, and that list is what onPostExecute
        // finally receives.
        new NsHauTruong.LoadRss().execute(url_rss);
    }
    public class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>>{
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = NsHauTruong.this.feedItems;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            // Only the first URL is used; Refresh passes exactly one.
            String url = strings[0];

            try {
                // A blocking HTTP fetch. An IOException skips the loop, is printed, and leaves the
                // list empty, so the page shows nothing rather than crashing.
                Document doc = Jsoup.connect(url).get();
                Elements mes = doc.select("item");
                for (Element e : mes) {
                    String title = e.select("title").text();
                    String link = e.select("link").text();
                    String description = e.select("description").text();
                    String pubDate = e.select("pubDate").text();
                    // Parses the description as HTML to pull the first img src. When no image
                    // exists, get(0) throws and the empty catch keeps img_url as "".
                    Document doc_img = Jsoup.parse(description);
                    String img_url ="";
                    try{
                        img_url = doc_img.select("img").get(0).attr("src");
                    }catch (Exception e1){
                    }
                    // Turns br tags into a marker that survives text(), which would otherwise
                    // merge lines. After stripping, "a<br />b" ends as "a\nb".
                    description = description.replaceAll("(?i)<br[^>]*>", "br2n");
                    description = Jsoup.parse(description).text().replaceAll("br2n", "\n");;
                    // The category label and source name are stored on every item.
                    FeedItem item = new FeedItem(title, description, pubDate, img_url,link,"Hậu trường","NGOISAO");
                    feedItems.add(item);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Safe to cast here because every assignment of this list uses an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> items) {
            super.onPostExecute(items);
            // Runs on the UI thread. It replaces the adapter and layout manager on each load, and
            // a GridLayoutManager with span 1 gives one item per row.
            adapter = new FeedAdapter(view.getContext(),items);
            recyclerView = view.findViewById(R.id.recyc_ns_hautruong);
            RecyclerView.LayoutManager manager = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);

        }
    }

}
