/*
 * Downloads one RSS feed and lists its items in a single-column RecyclerView. Refresh swaps in a
 * new empty list and starts LoadRss. LoadRss shows the activity's progress bar and fetches and
 * parses the feed with Jsoup on a background thread, building one FeedItem per item. Back on the
 * main thread it attaches a new FeedAdapter and hides the bar. Call Refresh only after
 * onCreateView, since LoadRss uses the view and progressBar fields that it sets.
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

public class TtGiaoDuc extends Fragment {
    private View view;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private final String url_rss = "http://tuoitre.vn/rss/giao-duc.rss";
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;

    static public TtGiaoDuc newInstance(){
        return new TtGiaoDuc();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState){
        view = inflater.inflate(R.layout.tt_giaoduc,container,false);
        // The bar comes from the host activity's layout, not this fragment's view, so it is shared
        // with anything else in that activity that toggles it.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return  view;
    }
    public void Refresh(){
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>>{
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = TtGiaoDuc.this.feedItems;
        @Override
        protected void onPreExecute(){
            progressBar.setVisibility(View.VISIBLE);
        }
        protected ArrayList<FeedItem> doInBackground(String... url){

            try {
                String urlString = url[0];
                // An IOException from this fetch skips the loop, so the task returns an empty list
                // and the RecyclerView shows no rows.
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
                        // With no img in the description, get(0) throws, the empty catch absorbs
                        // it and src stays the empty string.
                        Element img = imgs.get(0);
                        src = img.attr("src");
                        src = src.replaceAll("80_50","200_113");
                    } catch (Exception ex){}
                    // text() collapses whitespace, so each br tag, in any letter case and with any
                    // attributes, first becomes the br2n marker and then a newline: "A<br/>B"
                    // gives "Abr2nB", whose text "Abr2nB" becomes "A\nB".
                    String desParse = description.replaceAll( "(?i)<br[^>]*>", "br2n");
                    Document document = Jsoup.parse(desParse);
                    description = document.text().replaceAll("br2n","\n");
                    feedItems.add(new FeedItem(title,description,pubDate,src,link,"Giáo dục","TUOITRE"));
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            // The cast holds because the captured list is the ArrayList that Refresh created.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // Each finished load builds a new adapter instead of updating the old one, so the rows
            // are exactly this load's items.
            adapter = new FeedAdapter(view.getContext(),feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_tt_giaoduc);
            RecyclerView.LayoutManager mLayout = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(mLayout);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
