/*
 * Shows the "Dân chơi" category of the ngoisao RSS feed as a scrolling list inside a fragment.
 * onCreateView inflates the layout and takes the activity's shared progress bar. Refresh then
 * starts a LoadRss task, which downloads and parses the feed with Jsoup off the UI thread. Back on
 * the UI thread, the task puts a FeedAdapter into the RecyclerView and hides the bar. Refresh must
 * come after onCreateView because the task reads both the view and progressBar fields, and nothing
 * in this class calls Refresh itself.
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

public class NsDanChoi extends Fragment {
    private final String url_rss = "https://ngoisao.net/rss/dan-choi.rss";
    /**
     * Refresh replaces this with a fresh list each time, so a new load starts empty instead of
     * appending to the earlier results.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;
    private ProgressBar progressBar;
    private View view;
    private RecyclerView recyclerView;
    /**
     * Takes no arguments and sets no Bundle, because the feed address is fixed in url_rss.
     */
    public static NsDanChoi newInstance() {
        NsDanChoi fragment = new NsDanChoi();
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ns_danchoi,container,false);
        // Found in the hosting activity's layout, not in the inflated view, so every page in that
        // activity shows and hides the same bar.
        progressBar = getActivity().findViewById(R.id.progressBar);
        return view;
    }
    /**
     * Swapping in an empty list before execute gives each task instance its own list to fill.
     */
    public void Refresh(){
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }
    public class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>>{
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = NsDanChoi.this.feedItems;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            // Only the first argument is read, and Refresh passes exactly one URL.
            String url = strings[0];

            try {
                // This is a blocking network fetch. If it fails, the IOException is thrown before
                // the loop, so the task returns the still-empty list and the page shows no items.
                Document doc = Jsoup.connect(url).get();
                Elements mes = doc.select("item");
                for (Element e : mes) {
                    String title = e.select("title").text();
                    String link = e.select("link").text();
                    String description = e.select("description").text();
                    String pubDate = e.select("pubDate").text();
                    // The description is parsed as HTML only to find its first img. If there is
                    // none, get(0) throws, and the empty catch leaves img_url as "".
                    Document doc_img = Jsoup.parse(description);
                    String img_url ="";
                    try{
                        img_url = doc_img.select("img").get(0).attr("src");
                    }catch (Exception e1){}
                    // text() collapses whitespace, so line breaks would be lost. Each br tag (any
                    // case, with or without attributes) becomes a marker first and is turned into
                    // a newline after the tags are stripped: "a<br/>b" becomes "abr2nb", text()
                    // keeps that, and the replace gives "a\nb".
                    description = description.replaceAll("(?i)<br[^>]*>", "br2n");
                    description = Jsoup.parse(description).text().replaceAll("br2n", "\n");;
                    // The last two arguments tag every item with this page's category label and
                    // the source name.
                    FeedItem item = new FeedItem(title, description, pubDate, img_url,link,"Dân chơi","NGOISAO");
                    feedItems.add(item);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The cast holds because Refresh and the field initializer always create this list as
            // an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> items) {
            super.onPostExecute(items);
            // Runs on the UI thread. Every load builds a new adapter and a one-column
            // GridLayoutManager, which lays items out as a plain vertical list, instead of
            // updating the previous ones.
            adapter = new FeedAdapter(view.getContext(),items);
            recyclerView = view.findViewById(R.id.recyc_ns_danchoi);
            RecyclerView.LayoutManager manager = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);

        }
    }

}
