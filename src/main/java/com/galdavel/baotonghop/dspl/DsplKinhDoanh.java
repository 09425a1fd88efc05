/*
 * Loads one RSS feed into a one-column list for a pager tab. onCreateView calls Refresh, which
 * replaces the item list with an empty one and starts LoadRss. The task shows the activity's
 * progress bar and, on a background thread, downloads the feed and turns each item into a
 * FeedItem. Back on the UI thread it attaches a new FeedAdapter to the RecyclerView and hides the
 * bar.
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

public class DsplKinhDoanh extends Fragment {
    private final String url_rss = "http://www.doisongphapluat.com/rss/kinh-doanh.rss";
    private List<FeedItem> feedItems =new ArrayList<FeedItem>();
    private View view;
    private FeedAdapter adapter;
    private RecyclerView recyclerView;
    ProgressBar progressBar;

    public static DsplKinhDoanh newInstance() {
        DsplKinhDoanh fragment = new DsplKinhDoanh();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.dspl_kinhdoanh,container,false);
        // The bar is found through the activity rather than the inflated layout, so fragments of
        // that activity that look up this id toggle one shared widget.
        progressBar=(ProgressBar) getActivity().findViewById(R.id.progressBar);
        // Every view creation starts a fresh download, so items from an earlier view are not
        // reused.
        Refresh();
        return view;
    }

    public void Refresh(){
        // Must precede constructing the task, which copies this field when built; without the new
        // list a reload would append onto the previous items and list each twice.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }
    public class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = DsplKinhDoanh.this.feedItems;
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
                    // Handles titles escaped twice, which still show "&amp;" after text().
                    String title = i.select("title").text().replace("&amp;", "&");
                    String link = i.select("link").text();
                    String desc = i.select("description").text();
                    String date = i.select("pubDate").text();

                    // The description's markup is parsed to take the src of its first img; when
                    // there is none, get(0) throws, the empty catch swallows it and img stays
                    // empty.
                    Document doc = Jsoup.parse(desc);
                    String img = "";
                    try {
                        Elements imgs = doc.select("img");
                        img = imgs.get(0).attr("src");
                    }catch (Exception e){}
                    // text() would drop the line breaks with the tags and collapse whitespace, so
                    // br tags of any case or attributes become a marker first and newlines after:
                    // "M<br />N" gives "Mbr2nN", then "M\nN".
                    desc = desc.replaceAll("(?i)<br[^>]*>", "br2n");
                    Document doc1 = Jsoup.parse(desc);
                    String des = doc1.text();
                    des = des.replaceAll("br2n", "\n");

                    FeedItem item1 = new FeedItem(title, des, date, img, link,"Kinh doanh","DSPL");
                    feedItems.add(item1);
                }
            } catch (IOException e) {
                // The fetch is the only source of IOException, so on failure the list stays empty
                // and onPostExecute still displays an empty list.
                e.printStackTrace();
            }
            // This cast is safe to rely on only because Refresh and the field initializer both
            // create ArrayLists.
            return (ArrayList<FeedItem>) feedItems;
        }
        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // Each load builds a new adapter and layout manager; span count 1 turns the grid into
            // a single-column list.
            adapter = new FeedAdapter(view.getContext(),feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_dspl_kinhdoanh);
            GridLayoutManager mLayoutManager = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
