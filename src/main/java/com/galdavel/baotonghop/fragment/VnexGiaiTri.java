/*
 * Downloads one RSS feed, turns each item into a FeedItem and shows the list in a one-column
 * RecyclerView. Refresh starts a LoadRss task. Its onPreExecute shows a progress bar taken from
 * the host activity, doInBackground fetches and parses the feed on a worker thread, and
 * onPostExecute attaches a new FeedAdapter. Nothing in this class calls Refresh, and it must run
 * only after onCreateView has set view and progressBar, since both callbacks use them.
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

public class VnexGiaiTri extends Fragment {
    private final String url_rss = "https://vnexpress.net/rss/giai-tri.rss";
    private FeedAdapter adapter;
    private View view;
    /**
     * Always an ArrayList, because the constructor and Refresh both create one; the cast in
     * doInBackground relies on that.
     */
    private List<FeedItem> feedItems;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    public VnexGiaiTri() {
        this.feedItems = new ArrayList<>();
    }

    public static VnexGiaiTri newInstance(){
        return new VnexGiaiTri();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.vnex_giaitri, container, false);
        // Looked up in the activity's layout, not in this fragment's view, so the bar belongs to
        // the host screen.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public void Refresh(){
        // A fresh list for each call, so a second Refresh does not add to the items an earlier
        // load already gave its adapter.
        feedItems = new ArrayList<>();
        new VnexGiaiTri.LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>>{
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = VnexGiaiTri.this.feedItems;
        protected void onPreExecute(){
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String url = params[0];
            FeedItem gt = null;
            try {
                // Blocking network fetch. On an IOException the loop is skipped and the still
                // empty list is returned, which onPostExecute shows as an empty RecyclerView.
                Document doc = Jsoup.connect(url).get();
                Elements elements = doc.select("item");
                for (Element element : elements)
                {
                    String title = element.select("title").text();
                    String link = element.select("link").text();
                    String describe = element.select("description").text();
                    String pubDate = element.select("pubDate").text();
                    String imgUrl = "";
                    // The description text carries HTML markup, so it is parsed again to look for
                    // an image.
                    Document dom = Jsoup.parse(describe);
                    try {
                        Elements img = dom.select("img");
                        // With no img element, get(0) throws and the catch leaves imgUrl empty, so
                        // the item is still added, just without a picture.
                        imgUrl = img.get(0).attr("src");
                    } catch (Exception e) {}
                    // Marks each br tag, in any letter case and with any attributes, so the break
                    // survives text(), which drops markup; "One<br/>Two" becomes "Onebr2nTwo" and
                    // then "One\nTwo".
                    String a = describe.replaceAll("(?i)<br[^>]*>", "br2n");
                    Document doc1 = Jsoup.parse(a);
                    String content = doc1.text().replaceAll("br2n", "\n");
                    gt = new FeedItem(title, content, pubDate, imgUrl, link, "Giải trí", "VNEXPRESS");
                    feedItems.add(gt);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return (ArrayList<FeedItem>) feedItems;
        }
        protected void onPostExecute(ArrayList<FeedItem> items){
            super.onPostExecute(items);
            // Runs on the main thread; every load builds a new adapter and layout manager instead
            // of updating the old adapter.
            adapter = new FeedAdapter(view.getContext(), items);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_giaitri);
            GridLayoutManager glm = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(glm);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
