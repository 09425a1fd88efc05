/*
 * Fetches an RSS feed and lists its items in a one-column RecyclerView. Refresh swaps in an empty
 * list and starts LoadRss. LoadRss shows the activity's progress bar and, on a worker thread,
 * parses the feed into FeedItem objects, keeping only those with an image. Back on the main thread
 * it binds a new FeedAdapter and hides the bar. Because the task reads the view and progress bar
 * set in onCreateView, Refresh must only be called after that method.
 */
package com.galdavel.baotonghop.fragmenthaitugio;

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

public class HtgCongNghe extends Fragment {
    private View view;
    private RecyclerView recyclerView;
    private final String url_rss = "http://www.24h.com.vn/upload/rss/congnghethongtin.rss";
    /**
     * Refresh gives this field a new list each time; a task fills only the list it captured when
     * created.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;
    private ProgressBar progressBar;

    public static HtgCongNghe newInstance(){
        return new HtgCongNghe();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.htg_congnghe, container, false);
        // Looked up from the activity, so the bar belongs to the host layout rather than this
        // fragment.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public void Refresh(){
        // Each load starts empty, so it does not add onto items already handed to an earlier
        // adapter.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }


    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = HtgCongNghe.this.feedItems;

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            String url = strings[0];
            org.jsoup.nodes.Document document;
            try {
                document = Jsoup.connect(url).get();
                Elements elements = document.select("item");
                for(Element el : elements){
                    // Because text() decodes entities, only a literal "&#34;" remaining in the
                    // title gets turned into a quote here.
                    String item_title = el.select("title").text().replaceAll("&#34;", "\"");
                    String item_url = el.select("link").text();
                    String item_des = el.select("description").html();
                    // The description markup comes back escaped; unescaping it lets Jsoup find the
                    // img and br tags below. Exact "<br />" is deleted at this step, so it yields
                    // no newline.
                    item_des = item_des.replaceAll("&lt;", "<")
                            .replaceAll("&gt;", ">")
                            .replaceAll("&amp;amp;#34;", "\"")
                            .replaceAll("<br />","");
                    String item_published_date = el.select("pubDate").text();
                    Document doc = Jsoup.parse(item_des);
                    String item_img_url = "";
                    try{
                        // If the description has no img, get(0) throws, and the empty catch leaves
                        // the URL as "".
                        item_img_url = doc.select("img").get(0).attr("src");
                    }catch (Exception e){}

                    // A marker stands in for each br while text() strips tags and collapses
                    // whitespace, then becomes a newline: "a<br/>b" goes to "abr2nb", then "a\nb".
                    String item_full_des = Jsoup.parse(item_des.replaceAll("(?i)<br[^>]*>", "br2n")).text().replaceAll("br2n", "\n");
                    // An item is kept only when an image URL was found.
                    if(!item_img_url.isEmpty()){
                        feedItems.add(new FeedItem(item_title, item_full_des, item_published_date, item_img_url, item_url, "Công nghệ thông tin", "24H"));
                    }

                }
            } catch (IOException e) {
                // After a failed fetch the task still returns the items added before the failure,
                // often none.
                e.printStackTrace();
            }
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> items) {
            super.onPostExecute(items);
            // Each load runs this on the main thread and builds a new adapter.
            adapter = new FeedAdapter(view.getContext(), items);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_htg_congnghe);
            // A single span makes the grid a vertical one-column list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
