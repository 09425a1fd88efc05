/*
 * Loads one RSS feed in the background, maps each item to a FeedItem and shows the result in a
 * single-column RecyclerView. Refresh resets the list and runs LoadRss. That task shows the
 * activity's progress bar, then fetches and parses the feed off the main thread, then binds a new
 * FeedAdapter and hides the bar. Refresh is never called from this class and must follow
 * onCreateView, because the task's callbacks use view and progressBar.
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

public class VnexGiaoDuc extends Fragment {
    private final String url_rss = "https://vnexpress.net/rss/giao-duc.rss";
    private FeedAdapter adapter;
    private View view;
    /**
     * Only ever an ArrayList, which is what makes the cast in doInBackground hold.
     */
    private List<FeedItem> feedItems;
    private RecyclerView recyclerView;
    ProgressBar progressBar;

    public VnexGiaoDuc() {
        this.feedItems = new ArrayList<>();
    }

    public static VnexGiaoDuc newInstance(){
        return new VnexGiaoDuc();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.vnex_giaoduc, container, false);
        // Found through the activity rather than this fragment's own view, so the bar is part of
        // the host layout.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public void Refresh(){
        // Each load fills its own new list instead of appending to the previous one.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = VnexGiaoDuc.this.feedItems;
        protected void onPreExecute(){
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String url = params[0];
            FeedItem gd = null;
            try {
                // Blocks on the network. An IOException skips every item, and the list, still
                // empty, goes on to onPostExecute.
                Document doc = Jsoup.connect(url).get();
                Elements elements = doc.select("item");
                for (Element element : elements)
                {
                    String title = element.select("title").text();
                    String link = element.select("link").text();
                    String describe = element.select("description").text();
                    String pubDate = element.select("pubDate").text();
                    String imgUrl = "";
                    // The description's text is itself HTML, so it is parsed as a document to find
                    // an img tag.
                    Document dom = Jsoup.parse(describe);
                    try {
                        Elements img = dom.select("img");
                        // get(0) throws when there is no img; the empty catch keeps imgUrl as ""
                        // and the item is still kept.
                        imgUrl = img.get(0).attr("src");
                    } catch (Exception e) {}
                    // br tags of any case or form become the marker br2n, because text() would
                    // otherwise lose the break; "A<br>B" goes to "Abr2nB" and then to "A\nB".
                    String a = describe.replaceAll("(?i)<br[^>]*>", "br2n");
                    Document doc1 = Jsoup.parse(a);
                    String content = doc1.text().replaceAll("br2n", "\n");
                    gd = new FeedItem(title, content, pubDate, imgUrl, link, "Giáo dục", "VNEXPRESS");
                    feedItems.add(gd);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The list Refresh made; the cast is valid since it is an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }
        protected void onPostExecute(ArrayList<FeedItem> items){
            super.onPostExecute(items);
            // Main-thread step that replaces any earlier adapter and layout manager with new ones
            // on each load.
            adapter = new FeedAdapter(view.getContext(), items);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_giaoduc);
            GridLayoutManager glm = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(glm);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
