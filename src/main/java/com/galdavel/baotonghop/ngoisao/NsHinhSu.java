/*
 * Shows the "Hình sự" category of the ngoisao RSS feed as a list in a fragment. onCreateView only
 * inflates the layout and caches the activity's progress bar. Loading happens when Refresh is
 * called, which this class never does itself: LoadRss downloads and parses the feed on a worker
 * thread, then fills the RecyclerView with a FeedAdapter on the UI thread and hides the bar.
 * Because the task relies on the cached view and bar, Refresh is only usable after onCreateView.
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

public class NsHinhSu extends Fragment {
    private final String url_rss = "https://ngoisao.net/rss/hinh-su.rss";
    /**
     * Replaced with an empty list by each Refresh, so each load builds its results from nothing.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;
    private ProgressBar progressBar;
    private View view;
    private RecyclerView recyclerView;
    public static NsHinhSu newInstance() {
        NsHinhSu fragment = new NsHinhSu();
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ns_hinhsu,container,false);
        // Comes from the activity's layout, so every page in the pager drives the same loading
        // bar.
        progressBar = getActivity().findViewById(R.id.progressBar);
        return view;
    }
    /**
     * The new list is created before execute so that the task captures it when the task is
     * constructed.
     */
    public void Refresh(){
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }
    public class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = NsHinhSu.this.feedItems;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            String url = strings[0];

            try {
                // Blocks on the network. If the request fails, the trace is printed and the task
                // returns an empty list.
                Document doc = Jsoup.connect(url).get();
                Elements mes = doc.select("item");
                for (Element e : mes) {
                    String title = e.select("title").text();
                    String link = e.select("link").text();
                    String description = e.select("description").text();
                    String pubDate = e.select("pubDate").text();
                    // Used only to read the first img src. With no img, get(0) throws and img_url
                    // stays "".
                    Document doc_img = Jsoup.parse(description);
                    String img_url ="";
                    try{
                        img_url = doc_img.select("img").get(0).attr("src");
                    }catch (Exception e1){
                    }
                    // Marks br tags so that text(), which collapses whitespace, does not lose the
                    // breaks. "p<br>q" becomes "pbr2nq" and finally "p\nq".
                    description = description.replaceAll("(?i)<br[^>]*>", "br2n");
                    description = Jsoup.parse(description).text().replaceAll("br2n", "\n");;
                    // Every item records this category label and the source name.
                    FeedItem item = new FeedItem(title, description, pubDate, img_url,link,"Hình sự","NGOISAO");
                    feedItems.add(item);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The cast works because the list is always an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> items) {
            super.onPostExecute(items);
            // Runs on the UI thread. Each load creates a new adapter and a one-span grid, so items
            // appear one per row.
            adapter = new FeedAdapter(view.getContext(),items);
            recyclerView = view.findViewById(R.id.recyc_ns_hinhsu);
            RecyclerView.LayoutManager manager = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);

        }
    }

}
