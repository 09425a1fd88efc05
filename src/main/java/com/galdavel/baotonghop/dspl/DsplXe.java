/*
 * Shows the rows of one fixed RSS feed as a scrolling list. onCreateView inflates the layout,
 * finds the activity's progress bar and at once calls Refresh. Refresh swaps in a new list and
 * starts LoadRss. LoadRss shows the bar, downloads and parses the feed off the main thread and
 * turns each item into a FeedItem. Back on the main thread it binds the list to the RecyclerView
 * through a FeedAdapter and hides the bar. Both view and progressBar must be set before a load
 * starts, since the LoadRss callbacks use them.
 */
package com.galdavel.baotonghop.dspl;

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

public class DsplXe extends Fragment{

    private final String url_rss = "http://www.doisongphapluat.com/rss/oto-xemay.rss";

    private View view;
    private List<FeedItem> feedItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    ProgressBar progressBar;
    /**
     * Builds the fragment with no arguments bundle; all setup waits for onCreateView.
     */
    public static DsplXe newInstance(){
        DsplXe fargment = new DsplXe();
        return fargment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dspl_xe,container,false);
        // The bar is looked up in the hosting activity, not in this fragment's layout. It must be
        // found before Refresh on the next line, whose onPreExecute touches it.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        Refresh();
        return view;
    }

    public  void Refresh(){
        // A fresh list on every call, so a new load never appends to the rows of an earlier one.
        feedItems = new ArrayList<>();
        DsplXe.LoadRss load = new DsplXe.LoadRss();
        load.execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = DsplXe.this.feedItems;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the bar is visible before any
            // network work begins.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String link = params[0];

            // Only IOException from the fetch or parse is caught. Items added before the failure
            // stay in the list, and a failed connect yields an empty list that still reaches
            // onPostExecute.
            try {
                //step 1 : parse to document java
                Document document = Jsoup.connect(link).get();

                //step 2 : select tag xml
                Elements tagElements = document.select("item");

                for (Element element : tagElements){
                    String title = element.select("title").text();
                    // text() decodes one level of entities, so a doubly escaped title still holds
                    // "&amp;" at this point.
                    title = title.replace("&amp;","&");
                    String url = element.select("link").text();
                    String description = element.select("description").text();
                    String time = element.select("pubDate").text();


                    // The description's text is treated as HTML markup and parsed a second time,
                    // so its first img tag can be found.
                    Document des = Jsoup.parse(description);
                    String imgUrl = "";
                    try {
                        Elements imgSrc = des.select("img");
                        // get(0) throws when the description holds no img, and the catch then
                        // leaves imgUrl as the empty string.
                        imgUrl = imgSrc.get(0).attr("src");

                    }catch (Exception ex){

                    }
                    String desText;
                    // text() collapses line breaks, so each br tag (any case, any attributes) is
                    // first swapped for the marker br2n and turned back into a newline after the
                    // tags are stripped. For example "A<br/>B" becomes "Abr2nB", then "A\nB". The
                    // letters br2n already in the text also become a newline.
                    desText = description.replaceAll("(?i)<br[^>]*>","br2n");
                    desText = Jsoup.parse(desText).text();
                    desText = desText.replaceAll("br2n","\n");

                    // Every item from this feed gets the same two fixed label strings.
                    FeedItem item = new FeedItem(title,desText,time,imgUrl,url,"Ô tô - xe máy" ,"DSPL");
                    feedItems.add(item);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // The cast holds because the field's initializer and Refresh only ever store an
            // ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);

            // Runs on the main thread. Each load builds a new adapter and replaces the previous
            // one rather than updating it.
            adapter = new FeedAdapter(view.getContext(),feedItems);

            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_dspl_xe);

            //using grid
            int numColumn = 1;
            // A grid of one column lays the rows out as a single vertical list.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(view.getContext(),numColumn);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }

}
