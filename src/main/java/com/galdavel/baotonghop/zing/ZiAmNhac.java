/*
 * Loads one fixed RSS feed and shows its entries in a single-column RecyclerView. Refresh gives
 * the fragment a new empty list and runs LoadRss. LoadRss reads the feed with Jsoup on a
 * background thread, taking each item's image from its first enclosure, then builds a FeedAdapter
 * over the items on the main thread. The progress bar is owned by the host activity and is shown
 * and hidden around each load. Because the task uses the view and the bar stored in onCreateView,
 * Refresh must come after that call.
 */
package com.galdavel.baotonghop.zing;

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

public class ZiAmNhac extends Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This field has package access, unlike the other fields, and it is found through
     * getActivity(), so it refers to the activity's bar, not a view of this fragment.
     */
    ProgressBar progressBar;
    private View view;
    private RecyclerView recyclerView;
    private final String url_rss = "https://news.zing.vn/rss/am-nhac.rss";
    private FeedAdapter adapter;
    private List<FeedItem> feedItems = new ArrayList<>();
    public ZiAmNhac() {
    }
    public static ZiAmNhac newInstance(){
        return new ZiAmNhac();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.zi_amnhac, container, false);
        progressBar =  (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    /**
     * A new list is created per call, so two refreshes in flight fill separate lists; the one
     * whose onPostExecute runs last decides what is shown.
     */
    public void Refresh(){
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }


    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = ZiAmNhac.this.feedItems;

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            // Refresh always passes exactly one URL, so only index 0 is used.
            String url = strings[0];
            try {
                Document document = Jsoup.connect(url).get(); //Kết nối tới trang web cần tải dữ liệu về
                Elements items = document.select("item");
                for (Element each_item:items){
                    String title = each_item.select("title").text();
                    String link = each_item.select("link").text();
                    String description = each_item.select("description").text();
                    String pubDate = each_item.select("pubDate").text();
                    String img_link = "";
                    try {
                        // The image URL comes from the url attribute of the first enclosure
                        // element. When there is no enclosure, get(0) throws, and the catch sets
                        // an empty string.
                        img_link = each_item.select("enclosure").get(0).attr("url");
                    }
                    catch (Exception e){
                        img_link = "";
                    }
                    // The placeholder is needed because text() collapses whitespace, so a newline
                    // written directly would not survive. For example, "Hi<br />there" becomes
                    // "Hibr2nthere" and finally "Hi\nthere"; the regex matches br in any letter
                    // case, with or without attributes.
                    description = description.replaceAll("(?i)<br[^>]*>", "br2n"); // Thay thẻ <br> trong phần decription bằng ký tự br2n
                    description = Jsoup.parse(description).text(); //Loại bỏ tất cả thẻ html trong description, ở đây mình cho phép có thẻ <br> trong html
                    description = description.replaceAll("br2n", "\n"); // Thay tất cả ký tự br2n trong đoạn description bằng ký tự \n
                    // The category and source strings are constant for this fragment and are
                    // attached to every item.
                    feedItems.add(new FeedItem(title, description, pubDate, img_link, link,"Âm nhạc","ZING")); //Thêm 1 instance của FeedItem vào mảng
                }
            } catch (IOException e) {
                // Only the fetch in Jsoup.connect(url).get() throws IOException here. It happens
                // before the loop, so in that case the method returns an empty list.
                e.printStackTrace();
            }
            // The cast cannot fail because this list was always created as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }
        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // This runs on the main thread after doInBackground. It makes a new adapter per load,
            // and the parameter shadows the fields named feedItems.
            adapter = new FeedAdapter(view.getContext(),feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_zi_amnhac);
            // A span count of 1 turns the grid into a plain vertical list.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // The shared progress bar is hidden only once the adapter is in place.
            progressBar.setVisibility(View.GONE);
        }
    }
}
