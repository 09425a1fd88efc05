/*
 * Downloads one RSS feed and shows only its items that carry an image, one per row in a
 * RecyclerView. Refresh creates a new list and starts LoadRss. The task shows the activity's
 * progress bar, parses items on a worker thread, keeps only those whose description has an img
 * with a non-empty src, then attaches a new FeedAdapter and hides the bar. Refresh is not called
 * here and must come after onCreateView, whose view and progressBar the callbacks use.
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

public class VnexKinhDoanh extends Fragment {
    private final String url_rss = "https://vnexpress.net/rss/kinh-doanh.rss";
    private FeedAdapter adapter;
    private View view;
    /**
     * Always an ArrayList, from the constructor or Refresh; the cast in doInBackground needs that.
     */
    private List<FeedItem> feedItems;
    private RecyclerView recyclerView;
    ProgressBar progressBar;

    public VnexKinhDoanh() {
        this.feedItems = new ArrayList<>();
    }

    public static VnexKinhDoanh newInstance(){
        return new VnexKinhDoanh();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.vnex_kinhdoanh, container, false);
        // Looked up in the activity rather than in this fragment's view.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public void Refresh(){
        // Each load gets its own new list, so reloading does not add to an earlier result.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>>{
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = VnexKinhDoanh.this.feedItems;
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String url = params[0];
            FeedItem kd = null;
            // Declared outside the loop, but both branches below set it for every item, so no
            // value carries over from a previous item.
            String imgUrl = "";
            try {
                // Blocking fetch; on an IOException the loop never runs and an empty list reaches
                // onPostExecute.
                Document doc = Jsoup.connect(url).get();
                Elements elements = doc.select("item");
                for (Element element : elements)
                {
                    String title = element.select("title").text();
                    String link = element.select("link").text();
                    String describe = element.select("description").text();
                    String pubDate = element.select("pubDate").text();
                    Document doc1 = Jsoup.parse(describe);
                    // first() yields null when the description has no img, which the check below
                    // handles without an exception.
                    Element img = doc1.select("img").first();
                    if (img != null) {
                        imgUrl = doc1.select("img").get(0).attr("src");
                    } else {
                        imgUrl = "";
                    }
                    // Replaces each br tag with br2n so text() keeps the line break; "P<br/>Q"
                    // becomes "Pbr2nQ", then "P\nQ".
                    String a = describe.replaceAll("(?i)<br[^>]*>", "br2n");
                    Document doc2 = Jsoup.parse(a);
                    String content = doc2.text().replaceAll("br2n", "\n");
                    // Items without an image, or whose img has no src, are dropped; a feed of five
                    // items with two lacking images yields three rows.
                    if(!imgUrl.isEmpty()) {
                        kd = new FeedItem(title, content, pubDate, imgUrl, link, "Kinh doanh", "VNEXPRESS");
                        feedItems.add(kd);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return (ArrayList<FeedItem>) feedItems;
        }
        @Override
        protected void onPostExecute(ArrayList<FeedItem> items){
            super.onPostExecute(items);
            // Runs on the main thread and sets a new adapter and layout manager on every load.
            adapter = new FeedAdapter(view.getContext(), items);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_kinhdoanh);
            GridLayoutManager glm = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(glm);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
