/*
 * Lists the items of one RSS feed in a pager tab as a single column. onCreateView calls Refresh,
 * which assigns a new list and launches LoadRss. The task shows the activity's progress bar,
 * downloads and parses the feed on a background thread into that list, then sets a fresh
 * FeedAdapter on the RecyclerView and hides the bar.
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

public class DsplDoiSong extends Fragment {
    private final String url_rss = "http://www.doisongphapluat.com/rss/doi-song.rss";
    private List<FeedItem> feedItems =new ArrayList<FeedItem>();
    private View view;
    private FeedAdapter adapter;
    private RecyclerView recyclerView;
    ProgressBar progressBar;

    public static DsplDoiSong newInstance() {
        DsplDoiSong fragment = new DsplDoiSong();
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.dspl_doisong,container,false);
        // The lookup goes through the activity, not the inflated view, so each fragment of that
        // activity using this id shows and hides the same bar.
        progressBar=(ProgressBar) getActivity().findViewById(R.id.progressBar);
        // Called every time the view is created, so a recreated view loads the feed from the
        // network again.
        Refresh();
        return view;
    }
    public void Refresh(){
        // The order matters: LoadRss copies this field as it is built, so without a new list
        // first, a reload would add its items after the old ones and duplicate them.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }
    public class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = DsplDoiSong.this.feedItems;
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String feedurl = params[0];
            try {
                //Gọi đến Document chứa nội dung của trang web cần lấy
                Document document = Jsoup.connect(feedurl).get();
                // Lấy danh sách các item của RSS
                Elements items = document.select("item");
                for (Element i : items) {
                    String title = i.select("title").text().replace("&amp;", "&");
                    String link = i.select("link").text();
                    String desc = i.select("description").text();
                    String date = i.select("pubDate").text();

                    // The description is parsed again as HTML to find its first img; if it has
                    // none, get(0) throws, the empty catch ignores it and img stays empty.
                    Document doc = Jsoup.parse(desc);
                    String img = "";
                    try {
                        Elements imgs = doc.select("img");
                        img = imgs.get(0).attr("src");
                    }catch (Exception e){}
                    // The br tags are swapped for a marker before text() strips markup and
                    // collapses whitespace, and the marker becomes a newline afterwards; for
                    // example "X<br class=a>Y" yields "Xbr2nY", then "X\nY".
                    desc = desc.replaceAll("(?i)<br[^>]*>", "br2n");
                    Document doc1 = Jsoup.parse(desc);
                    String des = doc1.text();
                    des = des.replaceAll("br2n", "\n");

                    FeedItem item1 = new FeedItem(title, des, date, img, link,"Đời sống","DSPL");
                    feedItems.add(item1);
                }
            } catch (IOException e) {
                // IOException can only come from the fetch, so after a failure the list is still
                // empty and an empty list is displayed.
                e.printStackTrace();
            }
            // The cast works because both Refresh and the field initializer create an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }
        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // Runs on the UI thread and rebuilds the adapter and layout manager on each load; span
            // count 1 gives one column.
            adapter = new FeedAdapter(view.getContext(),feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_dspl_doisong);
            GridLayoutManager mLayoutManager = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
