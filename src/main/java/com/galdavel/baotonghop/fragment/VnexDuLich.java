/*
 * Turns one fixed RSS feed into a scrolling list of FeedItem rows. onCreateView inflates the
 * layout and picks up the activity's progress bar but starts no load; nothing in this class calls
 * Refresh. Refresh replaces the list field and runs LoadRss, which shows the bar, downloads and
 * parses the feed in the background, then on the main thread attaches a new FeedAdapter to the
 * RecyclerView and hides the bar. Calling Refresh before onCreateView leaves view and progressBar
 * null for those callbacks.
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

public class VnexDuLich extends Fragment{

    private final String url_rss = "https://vnexpress.net/rss/du-lich.rss";
    private View view;
    private List<FeedItem> feedItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    ProgressBar progressBar;
    public static VnexDuLich newInstance(){
        VnexDuLich fragment = new VnexDuLich();

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.vnex_dulich, container,false);
        // Found through the activity, so this bar lives outside the fragment's own layout.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public  void Refresh(){
        // Each load fills its own new list instead of the previous one.
        feedItems = new ArrayList<>();
        VnexDuLich.LoadRss load = new VnexDuLich.LoadRss();
        load.execute(url_rss);
    }


    public class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = VnexDuLich.this.feedItems;

        @Override
        protected void onPreExecute() {
            // Shows the bar on the main thread before the download begins.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String link = params[0];

            try {
                // Jsoup fetches and parses the feed in one blocking call, which is why this runs
                // in doInBackground.
                Document document = Jsoup.connect(link).get();

                // Each RSS item element becomes one row, in feed order.
                Elements tagElements = document.select("item");

                for (Element element : tagElements){
                    String title = element.select("title").text();
                    String url = element.select("link").text();
                    String description = element.select("description").text();;
                    String time = element.select("pubDate").text();

                    // Parses the description's text as HTML to look for an image.
                    Document des = Jsoup.parse(description);
                    String imgUrl = "";
                    try {
                        Elements imgSrc = des.select("img");
                        // Throws when no img exists; the catch then leaves imgUrl empty.
                        imgUrl = imgSrc.get(0).attr("src");

                    }catch (Exception ex){

                    }
                    String desText;
                    // br tags become the marker br2n, survive text(), which drops tags and
                    // collapses whitespace, and are then restored as newlines. For example
                    // "a<br>b" gives "a\nb".
                    desText = description.replaceAll("(?i)<br[^>]*>","br2n");
                    desText = Jsoup.parse(desText).text();
                    desText = desText.replaceAll("br2n","\n");

                    FeedItem item = new FeedItem(title,desText,time,imgUrl,url,"Du lịch" ,"VNEXPRESS");
                    feedItems.add(item);

                }

            } catch (IOException e) {
                // After an IOException, the rows built so far, possibly none, are still returned
                // below.
                e.printStackTrace();
            }
            // The cast relies on the field only ever holding an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);

            // Built on the main thread; every load installs a new adapter.
            adapter = new FeedAdapter(view.getContext(),feedItems);

            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_dulich);

            //using grid
            int numColumn = 1;
            // A single-column grid gives a plain vertical list.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(view.getContext(),numColumn);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }

}
