/*
 * Fetches one RSS feed and shows its items as a one-column list in a pager tab. Creating the view
 * runs Refresh, which sets a new empty list and launches LoadRss. The task makes the activity's
 * progress bar visible, parses the feed into the list off the UI thread, then binds a new
 * FeedAdapter to the RecyclerView on the UI thread and hides the bar.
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

public class DsplMoiTruong extends Fragment {
    private final String url_rss = "http://www.doisongphapluat.com/rss/to-quoc-xanh.rss";
    private List<FeedItem> feedItems =new ArrayList<FeedItem>();
    private View view;
    private FeedAdapter adapter;
    private RecyclerView recyclerView;
    ProgressBar progressBar;

    public static DsplMoiTruong newInstance() {
        DsplMoiTruong fragment = new DsplMoiTruong();
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.dspl_moitruong,container,false);
        // Looked up in the activity, not in this fragment's layout, so each fragment of that
        // activity using this id shows and hides the same bar.
        progressBar=(ProgressBar) getActivity().findViewById(R.id.progressBar);
        // Runs every time the view is created, so a recreated view downloads the feed again rather
        // than reusing earlier items.
        Refresh();
        return view;
    }
    public void Refresh(){
        // The new list has to exist before the task is built, since LoadRss copies this field on
        // construction; otherwise a reload would append to the old items and duplicate them.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }
    public class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = DsplMoiTruong.this.feedItems;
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
                    // A second "&amp;" decode for titles that text() leaves half-escaped.
                    String title = i.select("title").text().replace("&amp;", "&");
                    String link = i.select("link").text();
                    String desc = i.select("description").text();
                    String date = i.select("pubDate").text();

                    // Only the first img found in the description's markup is kept; if there is
                    // none, get(0) throws, the empty catch ignores it and img stays empty.
                    Document doc = Jsoup.parse(desc);
                    String img = "";
                    try {
                        Elements imgs = doc.select("img");
                        img = imgs.get(0).attr("src");
                    }catch (Exception e){}
                    // Since text() strips tags and collapses whitespace, br tags of any case or
                    // with attributes are swapped for a marker that survives and then becomes a
                    // newline: "R<BR>S" gives "Rbr2nS", then "R\nS".
                    desc = desc.replaceAll("(?i)<br[^>]*>", "br2n");
                    Document doc1 = Jsoup.parse(desc);
                    String des = doc1.text();
                    des = des.replaceAll("br2n", "\n");

                    FeedItem item1 = new FeedItem(title, des, date, img, link,"Môi trường","DSPL");
                    feedItems.add(item1);
                }
            } catch (IOException e) {
                // Only the fetch throws IOException here, so a failed download leaves the list
                // empty and the tab shows an empty list.
                e.printStackTrace();
            }
            // The cast works because Refresh and the field initializer both assign ArrayLists.
            return (ArrayList<FeedItem>) feedItems;
        }
        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // A fresh adapter and layout manager are built on every load; a span count of 1 makes
            // the grid a single-column list.
            adapter = new FeedAdapter(view.getContext(),feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_dspl_moitruong);
            GridLayoutManager mLayoutManager = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
