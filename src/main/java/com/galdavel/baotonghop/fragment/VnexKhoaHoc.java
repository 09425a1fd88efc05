/*
 * Fetches one RSS feed off the main thread and lists its items in a one-column RecyclerView.
 * Refresh gives the fragment a new list and starts LoadRss. That task shows the host activity's
 * progress bar, downloads and parses every item into a FeedItem, then sets a new FeedAdapter and
 * hides the bar. Since nothing here calls Refresh, a caller has to, and only after onCreateView,
 * whose view and progressBar the task needs.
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

public class VnexKhoaHoc extends Fragment {
    private final String url_rss = "https://vnexpress.net/rss/khoa-hoc.rss";
    private FeedAdapter adapter;
    private View view;
    /**
     * Created as an ArrayList by both the constructor and Refresh, which the cast in
     * doInBackground depends on.
     */
    private List<FeedItem> feedItems;
    private RecyclerView recyclerView;
    ProgressBar progressBar;

    public VnexKhoaHoc() {
        this.feedItems = new ArrayList<>();
    }

    public static VnexKhoaHoc newInstance(){
        return new VnexKhoaHoc();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.vnex_khoahoc, container, false);
        // Taken from the activity's layout, not from this fragment's inflated view.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public void Refresh(){
        // A new list per load, so the items of separate loads are never mixed.
        feedItems = new ArrayList<>();
        new VnexKhoaHoc.LoadRss().execute(url_rss);
    }
    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>>{
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = VnexKhoaHoc.this.feedItems;
        protected void onPreExecute(){
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String url = params[0];
            FeedItem kh = null;
            try {
                // Blocking download. An IOException is only printed, and whatever list exists,
                // here an empty one, is still returned and shown.
                Document doc = Jsoup.connect(url).get();
                Elements elements = doc.select("item");
                for (Element element : elements)
                {
                    String title = element.select("title").text();
                    String link = element.select("link").text();
                    String describe = element.select("description").text();
                    String pubDate = element.select("pubDate").text();
                    String imgUrl = "";
                    // The description holds HTML as text, so it is parsed again to reach its img
                    // element.
                    Document dom = Jsoup.parse(describe);
                    try {
                        Elements img = dom.select("img");
                        // An item with no img makes get(0) throw; the catch keeps imgUrl empty and
                        // the item is still added.
                        imgUrl = img.get(0).attr("src");
                    } catch (Exception e) {}
                    // Each br tag, whatever its case or attributes, turns into br2n so text()
                    // keeps the break; "X<br />Y" gives "Xbr2nY", then "X\nY".
                    String a = describe.replaceAll("(?i)<br[^>]*>", "br2n");
                    Document doc1 = Jsoup.parse(a);
                    String content = doc1.text().replaceAll("br2n", "\n");
                    kh = new FeedItem(title, content, pubDate, imgUrl, link, "Khoa học", "VNEXPRESS");
                    feedItems.add(kh);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returns the list Refresh created; it is an ArrayList, so the cast holds.
            return (ArrayList<FeedItem>) feedItems;
        }
        protected void onPostExecute(ArrayList<FeedItem> items){
            super.onPostExecute(items);
            // On the main thread each load builds a new adapter and layout manager rather than
            // updating the existing adapter.
            adapter = new FeedAdapter(view.getContext(), items);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_khoahoc);
            GridLayoutManager glm = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(glm);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
