/*
 * Loads the "Hollywood" category of the ngoisao RSS feed and lists it in a fragment. onCreateView
 * inflates the layout and keeps a reference to the progress bar owned by the activity. Refresh
 * starts a LoadRss task, which shows the bar, fetches and parses the feed with Jsoup in the
 * background, and then attaches a FeedAdapter to the RecyclerView and hides the bar on the UI
 * thread. This class never calls Refresh, and the method depends on onCreateView having run first.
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

public class NsHollywood extends Fragment {
    private final String url_rss = "https://ngoisao.net/rss/hollywood.rss";
    /**
     * Each Refresh replaces this with an empty list, so items from an earlier load are not shown
     * again.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;
    private ProgressBar progressBar;
    private View view;
    private RecyclerView recyclerView;
    public static NsHollywood newInstance() {
        NsHollywood fragment = new NsHollywood();
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ns_hollywood,container,false);
        // Taken from the activity rather than the fragment's view, so the indicator is shared
        // across pages.
        progressBar = getActivity().findViewById(R.id.progressBar);
        return view;
    }
    /**
     * Builds the new list first so that the LoadRss created next captures it.
     */
    public void Refresh(){
        feedItems = new ArrayList<>();
        new NsHollywood.LoadRss().execute(url_rss);
    }
    public class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = NsHollywood.this.feedItems;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            // Reads only the first argument, the single URL that Refresh passes.
            String url = strings[0];

            try {
                // This call blocks. On an IOException the loop never runs, the error is printed,
                // and an empty list is returned.
                Document doc = Jsoup.connect(url).get();
                Elements mes = doc.select("item");
                for (Element e : mes) {
                    String title = e.select("title").text();
                    String link = e.select("link").text();
                    String description = e.select("description").text();
                    String pubDate = e.select("pubDate").text();
                    // Parses the description's HTML to find the first image. When there is no img,
                    // the exception from get(0) is swallowed and img_url remains "".
                    Document doc_img = Jsoup.parse(description);
                    String img_url ="";
                    try{
                        img_url = doc_img.select("img").get(0).attr("src");
                    }catch (Exception e1){
                    }
                    // text() would flatten line breaks, so each br tag is first replaced by a
                    // marker. "a<br/>b" turns into "abr2nb" and then "a\nb".
                    description = description.replaceAll("(?i)<br[^>]*>", "br2n");
                    description = Jsoup.parse(description).text().replaceAll("br2n", "\n");;
                    // "Hollywood" and "NGOISAO" mark each item's category and source.
                    FeedItem item = new FeedItem(title, description, pubDate, img_url,link,"Hollywood","NGOISAO");
                    feedItems.add(item);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The cast holds because the list is created only as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> items) {
            super.onPostExecute(items);
            // Runs on the UI thread. A new adapter and a single-column GridLayoutManager are set
            // on each load, giving one item per row.
            adapter = new FeedAdapter(view.getContext(),items);
            recyclerView = view.findViewById(R.id.recyc_ns_hollywood);
            RecyclerView.LayoutManager manager = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);

        }
    }

}
