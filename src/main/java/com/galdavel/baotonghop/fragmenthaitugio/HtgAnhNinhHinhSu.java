/*
 * Loads one RSS feed in the background, builds a FeedItem for each item and lists them in this
 * fragment's RecyclerView. Refresh puts a fresh empty list in place and launches LoadRss, which
 * keeps that list, fills it off the main thread and hands it to onPostExecute. There a new
 * FeedAdapter is built and bound. The activity's shared progress bar is made visible before the
 * fetch and hidden once binding is done. Items whose description carries no img tag are dropped.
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

/**
 * Shows one RSS feed as a single-column list. Loading starts only when Refresh is called from
 * outside, not when the view is created.
 */
public class HtgAnhNinhHinhSu extends Fragment {
    /**
     * A new adapter is built by each finished load; the old one is simply replaced.
     */
    private FeedAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Found in the activity's layout during onCreateView; null before that call.
     */
    private ProgressBar progressBar;
    /**
     * Root of the inflated layout, used by LoadRss to find the RecyclerView and its Context.
     */
    private View view;
    /**
     * The only feed this fragment loads; passed to execute on every Refresh.
     */
    private final String url_rss = "http://www.24h.com.vn/upload/rss/anninhhinhsu.rss";
    /**
     * LoadRss copies this reference when constructed, so Refresh must reset it before creating the
     * task.
     */
    private List<FeedItem> feedItems = new ArrayList<>();

    /**
     * Android re-creates fragments through a public no-argument constructor, so nothing may depend
     * on constructor arguments.
     */
    public HtgAnhNinhHinhSu(){} // must be no parameter constructor
    /**
     * No arguments are taken, so no Bundle is needed when the fragment is re-created.
     */
    public static HtgAnhNinhHinhSu newInstance(){
        HtgAnhNinhHinhSu f = new HtgAnhNinhHinhSu();
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container.
        view = inflater.inflate(R.layout.htg_anhninhhinhsu, container, false);
        // The progress bar belongs to the host activity's layout, not this fragment's, so it is
        // shared with the sibling fragments.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    /**
     * Call only after onCreateView: onPreExecute needs progressBar and onPostExecute needs view,
     * and both are set there.
     */
    public void  Refresh(){
        // Each refresh gets a fresh list, so the background task appends to it rather than to the
        // items shown before.
        feedItems = new ArrayList<>();

        // Built after the reset, so the task keeps the new empty list.
        HtgAnhNinhHinhSu.LoadRss loadRssTask = new HtgAnhNinhHinhSu.LoadRss(); // create Instance
        // execute calls onPreExecute immediately on the caller's thread, so Refresh belongs on the
        // main thread.
        loadRssTask.execute(url_rss);
    }

    /**
     * Non-static so it can touch the fragment's view, progressBar and adapter.
     */
    public class LoadRss extends AsyncTask<String,Void, ArrayList<FeedItem>>{
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = HtgAnhNinhHinhSu.this.feedItems;
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            // Only the first argument is used; Refresh passes a single URL.
            String urlStr = params[0];
            Document doc = null;
            Elements items = null;
            Document docDescription = null;
            try {
                // Blocking fetch and parse; kept in doInBackground so the main thread is not held
                // up.
                doc = Jsoup.connect(urlStr).get();
                items = doc.select("item");
                String title,url,description,thumbnail="",pubtime;
                for (Element e : items){
                    // Quote entities left in the title turn back into double quotes.
                    title = e.select("title").text().replaceAll("&#34;","\"");
                    url = e.select("link").text();
                    // The description arrives escaped. Unescaping the angle brackets lets it parse
                    // as HTML so its img tag can be found.
                    description = e.select("description").html().replaceAll("&lt;","<").replaceAll("&gt;",">").replaceAll("&amp;amp;#34;","\"").replaceAll("<br />","");
                    // The date is kept as the feed's raw string and is not parsed.
                    pubtime = e.select("pubDate").text();
                    // Parsed just to find the thumbnail; the displayed text is built from
                    // description afterwards.
                    docDescription = Jsoup.parse(description);
                    // With no img, get(0) throws. Resetting to "" stops the previous item's
                    // thumbnail from being reused, since the variable lives outside the loop.
                    try {
                        thumbnail = docDescription.select("img").get(0).attr("src");//lấy hình ảnh đại diện đầu tiên
                    }catch(Exception e2){thumbnail = "";}
                    // text() collapses line breaks, so br tags become a placeholder first and turn
                    // into newlines after the markup is stripped.
                    description = description.replaceAll("(?i)<br[^>]*>","br2n");
                    // For "a<br>b": the marker step gives "abr2nb", text() keeps it, and the
                    // replace gives "a\nb".
                    description = Jsoup.parse(description).text().replaceAll("br2n","\n");
                    // Items without a thumbnail are left out of the list.
                    if (!thumbnail.isEmpty()){
                        // Category and source labels are fixed constants for this fragment.
                        FeedItem feedItem = new FeedItem(title,description,pubtime,thumbnail,url,"An ninh","24H");
                        feedItems.add(feedItem);
                    }
                }

            }  catch (IOException e1) {
                // On a network or parse failure, the items gathered so far are still returned,
                // possibly none.
                e1.printStackTrace();
            }
            // The cast holds since the list was created as an ArrayList, in Refresh or the
            // initializer.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // Each refresh builds a new adapter and layout manager. A span count of 1 gives a
            // plain vertical list.
            adapter = new FeedAdapter(view.getContext(),feedItems);
            // Found on every load, so the field stays null until a load completes.
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_htg_anhninhhinhsu);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // Hidden only after setAdapter, so the bar covers binding too.
            progressBar.setVisibility(View.GONE);
        }
    }
}
