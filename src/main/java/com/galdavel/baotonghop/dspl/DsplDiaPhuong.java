/*
 * Shows one RSS feed as a one-column list in a pager tab. Creating the view calls Refresh, which
 * puts in a fresh list and starts LoadRss. The task shows the activity's progress bar and fetches
 * and parses the feed into that list off the UI thread. It then attaches a new FeedAdapter to the
 * RecyclerView and hides the bar.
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

public class DsplDiaPhuong extends Fragment {
    private final String url_rss = "http://www.doisongphapluat.com/rss/dia-phuong.rss";
    private List<FeedItem> feedItems =new ArrayList<FeedItem>();
    private View view;
    private FeedAdapter adapter;
    private RecyclerView recyclerView;
    ProgressBar progressBar;

    public static DsplDiaPhuong newInstance() {
        DsplDiaPhuong fragment = new DsplDiaPhuong();
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.dspl_diaphuong,container,false);
        // The bar is looked up in the host activity, not in this fragment's layout, so every
        // fragment of that activity that looks up this id toggles the same widget.
        progressBar=(ProgressBar) getActivity().findViewById(R.id.progressBar);
        // Runs on each view creation, so a rebuilt view fetches the feed again instead of reusing
        // earlier items.
        Refresh();
        return view;
    }
    public void Refresh(){
        // Must happen before the task is built, because the task copies this field when it is
        // constructed; otherwise a reload would append to the last load's items and show each one
        // twice.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }
    public class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>>{
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = DsplDiaPhuong.this.feedItems;
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String feedurl=params[0];
            try {
                //Gọi đến Document chứa nội dung của trang web cần lấy
                Document document = Jsoup.connect(feedurl).get();
                // Lấy danh sách các item của RSS
                Elements items = document.select("item");
                for (Element i : items) {
                    String title = i.select("title").text().replace("&amp;","&");
                    String link = i.select("link").text();
                    String desc = i.select("description").text();
                    String date = i.select("pubDate").text();

                    // Only the first img in the description's markup is used; when there is none,
                    // get(0) throws, the empty catch swallows it and img stays empty.
                    Document doc=Jsoup.parse(desc);
                    String img="";
                    try {
                        Elements imgs=doc.select("img");
                        img=imgs.get(0).attr("src");
                    }catch (Exception e){}

                    // text() drops tags and collapses whitespace, so each br tag, in any case or
                    // with attributes, first becomes a marker that survives and is later turned
                    // into a newline: "A<BR/>B" gives "Abr2nB", then "A\nB".
                    desc=desc.replaceAll("(?i)<br[^>]*>", "br2n");
                    Document doc1=Jsoup.parse(desc);
                    String des=doc1.text();
                    des=des.replaceAll("br2n","\n");

                    FeedItem item1 = new FeedItem(title, des, date, img, link,"Địa phương","DSPL");
                    feedItems.add(item1);
                }
            } catch (IOException e) {
                // Only the fetch throws IOException here, so on failure the list stays empty and
                // onPostExecute still runs and shows an empty list.
                e.printStackTrace();
            }
            // The cast holds because Refresh and the field initializer both create ArrayLists.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // A new adapter and layout manager are made on every load; a span count of 1 makes the
            // grid a single-column list.
            adapter = new FeedAdapter(view.getContext(),feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_dspl_diaphuong);
            GridLayoutManager mLayoutManager = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
