/*
 * Shows the rows of one fixed RSS feed as a scrolling list. onCreateView only inflates the layout
 * and finds the activity's progress bar; nothing in this class calls Refresh, so the list stays
 * empty until a caller does. Refresh starts LoadRss, which shows the bar, fetches and parses the
 * feed in the background into FeedItems, then binds them to the RecyclerView and hides the bar.
 * Refresh must run only after onCreateView, because both LoadRss callbacks use view and
 * progressBar.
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

public class VnexCongDong extends Fragment {

    private final String url_rss = "https://vnexpress.net/rss/cong-dong.rss";
    private View view;
    private List<FeedItem> feedItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    private ProgressBar progressBar;
    public static VnexCongDong newInstance(){
        VnexCongDong fragment = new VnexCongDong();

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
        // Taken from the activity rather than this layout. A null here would make the next load
        // fail in onPreExecute.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public  void Refresh(){
        // New list per load, so rows from an earlier load are not repeated.
        feedItems = new ArrayList<>();
        VnexCongDong.LoadRss load = new VnexCongDong.LoadRss();
        load.execute(url_rss);
    }


    public class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = VnexCongDong.this.feedItems;

        @Override
        protected void onPreExecute() {
            // Main-thread step that shows the bar before the background fetch starts.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String link = params[0];

            // Only IOException is caught. On that path the rows parsed so far, possibly none, are
            // still returned and shown.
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

                    // The description text is parsed again as HTML to reach an img tag inside it.
                    Document des = Jsoup.parse(description);
                    String imgUrl = "";
                    try {
                        Elements imgSrc = des.select("img");
                        // With no img in the description, get(0) throws and imgUrl stays empty.
                        imgUrl = imgSrc.get(0).attr("src");

                    }catch (Exception ex){

                    }
                    String desText;
                    // br tags are replaced by the marker br2n before text() strips tags and
                    // collapses whitespace, then restored as newlines. For example "x<BR>y" ends
                    // as "x\ny".
                    desText = description.replaceAll("(?i)<br[^>]*>","br2n");
                    desText = Jsoup.parse(desText).text();
                    desText = desText.replaceAll("br2n","\n");

                    FeedItem item = new FeedItem(title,desText,time,imgUrl,url,"Cộng đồng" ,"VNEXPRESS");
                    feedItems.add(item);

                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            // The cast is valid since only ArrayList instances are ever stored in the field.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);

            // Main-thread step; the adapter is rebuilt on each load.
            adapter = new FeedAdapter(view.getContext(),feedItems);

            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_congdong);

            //using grid
            int numColumn = 1;
            // One column makes the grid a plain vertical list.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(view.getContext(),numColumn);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }

}
