/*
 * Lists the rows of a single RSS feed in a RecyclerView. Setup and loading are split: onCreateView
 * inflates the layout and finds the activity's progress bar, while Refresh, which nothing in this
 * class calls, starts a LoadRss task. That task shows the bar, fetches and parses the feed in the
 * background into FeedItems, then binds them through a new FeedAdapter and hides the bar. Because
 * those callbacks read view and progressBar, Refresh is only usable after onCreateView has run.
 */
package com.galdavel.baotonghop.fragment;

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

public class VnexCuoi extends Fragment{

    private final String url_rss = "https://vnexpress.net/rss/cuoi.rss";
    private View view;
    private List<FeedItem> feedItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    ProgressBar progressBar;
    public static VnexCuoi newInstance(){
        VnexCuoi fragment = new VnexCuoi();

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.vnex_congdong, container,false);
        // The progress bar belongs to the hosting activity's layout, not to this fragment's view.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public  void Refresh(){
        // Replacing the field gives each load its own empty list to fill.
        feedItems = new ArrayList<>();
        VnexCuoi.LoadRss load = new VnexCuoi.LoadRss();
        load.execute(url_rss);
    }


    public class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = VnexCuoi.this.feedItems;

        @Override
        protected void onPreExecute() {
            // Called on the main thread before doInBackground, so the bar shows first.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String link = params[0];

            // A network or parse IOException is printed, and whatever rows were built before it
            // are still returned.
            try {
                //step 1 : parse to document java
                Document document = Jsoup.connect(link).get();

                //step 2 : select tag xml
                Elements tagElements = document.select("item");

                for (Element element : tagElements){
                    String title = element.select("title").text();
                    String url = element.select("link").text();
                    String description = element.select("description").text();;
                    String time = element.select("pubDate").text();

                    // The description string is read as HTML markup so its first img can be
                    // selected.
                    Document des = Jsoup.parse(description);
                    String imgUrl = "";
                    try {
                        Elements imgSrc = des.select("img");
                        // No img means get(0) throws; the catch keeps imgUrl as the empty string.
                        imgUrl = imgSrc.get(0).attr("src");

                    }catch (Exception ex){

                    }
                    String desText;
                    // Each br tag, matched case-insensitively with any attributes, becomes the
                    // marker br2n so the line break survives text(), which collapses whitespace.
                    // The marker is then turned into a newline: "p<br />q" ends as "p\nq".
                    desText = description.replaceAll("(?i)<br[^>]*>","br2n");
                    desText = Jsoup.parse(desText).text();
                    desText = desText.replaceAll("br2n","\n");

                    // The last two arguments are fixed strings shared by every row of this feed.
                    FeedItem item = new FeedItem(title,desText,time,imgUrl,url,"Cười" ,"VNEXPRESS");
                    feedItems.add(item);

                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // Safe cast only because the field always holds an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);

            // On the main thread; a fresh adapter replaces the previous load's adapter.
            adapter = new FeedAdapter(view.getContext(),feedItems);

            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_congdong);

            //using grid
            int numColumn = 1;
            // With one column the grid behaves as a vertical list.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(view.getContext(),numColumn);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }

}
