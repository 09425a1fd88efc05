/*
 * Downloads an RSS feed and presents its items in a single-column RecyclerView. Refresh assigns a
 * new empty list and launches LoadRss. LoadRss shows the activity's progress bar and, on a
 * background thread, reads the feed with Jsoup, producing one FeedItem for each item. On the main
 * thread it then attaches a fresh FeedAdapter and hides the bar. Refresh must follow onCreateView,
 * whose view and progressBar fields the task reads.
 */
package com.galdavel.baotonghop.tuoitre;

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

public class TtNhipSongTre extends Fragment {
    private View view;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private final String url_rss = "http://tuoitre.vn/rss/nhip-song-tre.rss";
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;

    static public TtNhipSongTre newInstance(){
        return new TtNhipSongTre();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState){
        view = inflater.inflate(R.layout.tt_nhipsongtre,container,false);
        // Found via the activity, so this bar belongs to the activity's layout rather than to
        // view.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return  view;
    }
    public void Refresh(){
        feedItems = new ArrayList<>();
        // The list assigned just above is the one the new task's field captures, so each call
        // fills its own list.
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>>{
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = TtNhipSongTre.this.feedItems;
        @Override
        protected void onPreExecute(){
            progressBar.setVisibility(View.VISIBLE);
        }
        protected ArrayList<FeedItem> doInBackground(String... url){

            try {
                String urlString = url[0];
                // When this throws IOException, control jumps past the loop and an empty list
                // comes back.
                Document doc = Jsoup.connect(urlString).get();
                Elements listItems = doc.select("item");
                for (Element element : listItems) {
                    String title = element.select("title").text();
                    String link = element.select("link").text();
                    String description = element.select("description").text();
                    String pubDate = element.select("pubDate").text();
                    Document doc_des = Jsoup.parse(description);
                    String src = "";
                    try{
                        Elements imgs = doc_des.select("img");
                        // Descriptions without any img make get(0) throw; the catch keeps src as
                        // the empty string.
                        Element img = imgs.get(0);
                        src = img.attr("src");
                        src = src.replaceAll("80_50","200_113");
                    } catch (Exception ex){}
                    // br tags in any case and with any attributes are first replaced by br2n,
                    // since text() collapses them into spaces, then br2n is turned into a newline:
                    // "m<br>n" becomes "mbr2nn" and then "m\nn".
                    String desParse = description.replaceAll( "(?i)<br[^>]*>", "br2n");
                    Document document = Jsoup.parse(desParse);
                    description = document.text().replaceAll("br2n","\n");
                    feedItems.add(new FeedItem(title,description,pubDate,src,link,"Nhịp sống trẻ","TUOITRE"));
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            // The list Refresh created is an ArrayList, so this cast holds.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // Runs on the main thread and builds a new adapter for each finished load instead of
            // reusing the last one.
            adapter = new FeedAdapter(view.getContext(),feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_tt_nhipsongtre);
            RecyclerView.LayoutManager mLayout = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(mLayout);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
