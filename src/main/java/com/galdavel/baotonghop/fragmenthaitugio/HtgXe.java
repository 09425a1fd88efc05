/*
 * Loads one RSS feed on a background thread and shows the entries that carry an image as a
 * single-column list. A caller triggers loading through Refresh, which gives a LoadRss task a
 * fresh list. The task shows the progress bar, parses the feed with Jsoup, and then sets up the
 * RecyclerView on the fragment's view and hides the bar. Refresh must not be called before
 * onCreateView has run, because the task reads view and progressBar.
 */
package com.galdavel.baotonghop.fragmenthaitugio;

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

public class HtgXe extends Fragment {
    private FeedAdapter adapter;
    private RecyclerView recyclerView;

    private ProgressBar progressBar;
    private View view;
    private final String url_rss = "http://www.24h.com.vn/upload/rss/otoxemay.rss";
    private List<FeedItem> feedItems = new ArrayList<>();

    public HtgXe(){} // must be no parameter constructor
    public static HtgXe newInstance(){
        HtgXe f = new HtgXe();
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.htg_xe, container, false);
        // The progress bar is taken from the activity's layout, not from this fragment's view.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    /**
     * A new list per call means a running or finished task keeps its own list, and the new load
     * starts from empty.
     */
    public void  Refresh(){
        feedItems = new ArrayList<>();

        HtgXe.LoadRss loadRssTask = new HtgXe.LoadRss(); // create Instance
        loadRssTask.execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String,Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = HtgXe.this.feedItems;
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String urlStr = params[0];
            Document doc = null;
            Elements items = null;
            Document docDescription = null;
            try {
                // This is a blocking download. On an IOException, the loop is skipped and the task
                // ends with whatever the list holds, which is empty at that point.
                doc = Jsoup.connect(urlStr).get();
                items = doc.select("item");
                String title,url,description,thumbnail="",pubtime;
                for (Element e : items){
                    title = e.select("title").text().replaceAll("&#34;","\"");
                    url = e.select("link").text();
                    // The escaped tags in the description are restored so that Jsoup can find the
                    // img inside it, and literal "<br />" tags are removed.
                    description = e.select("description").html().replaceAll("&lt;","<").replaceAll("&gt;",">").replaceAll("&amp;amp;#34;","\"").replaceAll("<br />","");
                    pubtime = e.select("pubDate").text();
                    docDescription = Jsoup.parse(description);
                    try {
                        // Reads the first img src. A description with no image makes get(0) throw,
                        // and the catch leaves thumbnail empty.
                        thumbnail = docDescription.select("img").get(0).attr("src");//lấy hình ảnh đại diện đầu tiên
                    }catch(Exception e2){thumbnail = "";}
                    // Other br forms become a marker that text extraction keeps, then newlines.
                    // For example, "X<br/>Y" becomes "XYbr2n"-free text "X\nY".
                    description = description.replaceAll("(?i)<br[^>]*>","br2n");
                    description = Jsoup.parse(description).text().replaceAll("br2n","\n");
                    // Entries without an image are skipped, so the list can be shorter than the
                    // feed.
                    if (!thumbnail.isEmpty()){
                        FeedItem feedItem = new FeedItem(title,description,pubtime,thumbnail,url,"Ô tô - Xe máy","24H");
                        feedItems.add(feedItem);
                    }
                }
            }  catch (IOException e1) {
                e1.printStackTrace();
            }
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // Runs on the UI thread. Each load attaches a new adapter and layout manager,
            // replacing the ones from the earlier load.
            adapter = new FeedAdapter(view.getContext(),feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_htg_xe);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
