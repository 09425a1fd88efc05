/*
 * Presents one RSS feed as a single-column list in a pager tab. The view's creation triggers
 * Refresh, which installs an empty list and runs LoadRss. The task makes the activity's progress
 * bar visible, fills the list from the parsed feed off the UI thread, then binds a new FeedAdapter
 * to the RecyclerView and hides the bar.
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

public class DsplGiaoDuc extends Fragment {
    private final String url_rss = "http://www.doisongphapluat.com/rss/giao-duc.rss";
    private List<FeedItem> feedItems =new ArrayList<FeedItem>();
    private View view;
    private FeedAdapter adapter;
    private RecyclerView recyclerView;
    ProgressBar progressBar;

    public static DsplGiaoDuc newInstance() {
        DsplGiaoDuc fragment = new DsplGiaoDuc();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.dspl_giaoduc,container,false);
        // The bar comes from the activity, not from this fragment's view, so all fragments of that
        // activity that find it by this id share one widget.
        progressBar=(ProgressBar) getActivity().findViewById(R.id.progressBar);
        // Each view creation triggers a new download, so rebuilding the view never reuses items
        // from a previous load.
        Refresh();
        return view;
    }

    public void Refresh(){
        // This must run before the task is created, since LoadRss captures this field at
        // construction; skipping it would make a reload append to the old list and repeat every
        // item.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = DsplGiaoDuc.this.feedItems;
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

                    // Only the first img in the description's markup supplies the image; with no
                    // img, get(0) throws, the empty catch absorbs it and img stays empty.
                    Document doc=Jsoup.parse(desc);
                    String img="";
                    try {
                        Elements imgs=doc.select("img");
                        img=imgs.get(0).attr("src");
                    }catch (Exception e){}

                    // Because text() removes tags and collapses whitespace, the br tags, matched
                    // case-insensitively, are replaced by a marker first and restored as newlines
                    // after: "P<Br>Q" becomes "Pbr2nQ", then "P\nQ".
                    desc=desc.replaceAll("(?i)<br[^>]*>", "br2n");
                    Document doc1=Jsoup.parse(desc);
                    String des=doc1.text();
                    des=des.replaceAll("br2n","\n");

                    FeedItem item1 = new FeedItem(title, des, date, img, link,"Giáo dục","DSPL");
                    feedItems.add(item1);
                }
            } catch (IOException e) {
                // Only the fetch can throw IOException here, so a failure leaves the list empty,
                // and the tab then shows an empty list.
                e.printStackTrace();
            }
            // The cast is valid because Refresh and the field initializer each create an
            // ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }
        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // A new adapter and layout manager are created on every load; a span count of 1 makes
            // the grid a one-column list.
            adapter = new FeedAdapter(view.getContext(),feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_dspl_giaoduc);
            GridLayoutManager mLayoutManager = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
