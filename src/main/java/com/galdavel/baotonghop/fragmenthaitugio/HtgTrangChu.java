/*
 * Fetches one RSS feed in the background, keeps each entry whose description contains an image,
 * and lists the entries in a one-column RecyclerView. Unlike a lazily loaded tab, onCreateView
 * calls Refresh itself, so loading starts as soon as the view exists. The LoadRss task then shows
 * the activity's progress bar, parses with Jsoup off the UI thread, builds the adapter on the UI
 * thread, and hides the bar.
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

public class HtgTrangChu extends Fragment {
    private FeedAdapter adapter;
    private RecyclerView recyclerView;

    private ProgressBar progressBar;
    private View view;
    private final String url_rss = "http://www.24h.com.vn/upload/rss/trangchu24h.rss";
    private List<FeedItem> feedItems = new ArrayList<>();

    public HtgTrangChu(){} // must be no parameter constructor
    public static HtgTrangChu newInstance(){
        HtgTrangChu f = new HtgTrangChu();
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.htg_trangchu, container, false);
        // The progress bar belongs to the activity's layout, so it must already be in place when
        // this fragment's view is created.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        // Refresh runs here, after view and progressBar are assigned, because the task's callbacks
        // use both fields.
        Refresh();
        return view;
    }

    public void  Refresh(){
        // Each call replaces the field with a new list, so the task about to start fills its own
        // list instead of one an older task or adapter is using.
        feedItems = new ArrayList<>();

        LoadRss loadRssTask = new LoadRss();
        loadRssTask.execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String,Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = HtgTrangChu.this.feedItems;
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
                // A failed fetch throws an IOException. The catch below only logs it, and the task
                // returns an empty list.
                doc = Jsoup.connect(urlStr).get();
                items = doc.select("item");
                String title,url,description,thumbnail="",pubtime;
                for (Element e : items){
                    // Besides double quotes, this feed's titles also have numeric apostrophe
                    // entities decoded into plain characters.
                    title = e.select("title").text().replaceAll("&#34;","\"").replaceAll("&#39;","'");
                    url = e.select("link").text();
                    description  = e.select("description").html().replaceAll("&lt;","<").replaceAll("&gt;",">").replaceAll("&amp;amp;#34;","\"").replaceAll("<br />","");
                    pubtime = e.select("pubDate").text();
                    docDescription = Jsoup.parse(description);
                    try {
                        // Reads the first img src in the parsed description. With no img, get(0)
                        // throws, and the catch yields an empty thumbnail.
                        thumbnail = docDescription.select("img").get(0).attr("src");//lấy hình ảnh đại diện đầu tiên
                    }catch(Exception e2){thumbnail = "";}
                    // br tags are swapped for a marker before the text is extracted and restored
                    // as newlines afterwards, so "A<br>B" ends up as "A\nB" rather than "AB".
                    description = description.replaceAll("(?i)<br[^>]*>","br2n");
                    description = Jsoup.parse(description).text().replaceAll("br2n","\n");
                    // Only entries with a thumbnail are added; entries without an image never
                    // reach the list.
                    if (!thumbnail.isEmpty()){
                        FeedItem feedItem = new FeedItem(title,description,pubtime,thumbnail,url,"Tin chính","24H");
                        feedItems.add(feedItem);
                    }
                }
            }  catch (IOException e1) {
                e1.printStackTrace();
            }
            // The list created by Refresh is returned, with any items added before an exception.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // This runs on the UI thread. A new adapter is attached on every load, so the previous
            // list is replaced rather than merged.
            adapter = new FeedAdapter(view.getContext(),feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_htg_trangchu);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
