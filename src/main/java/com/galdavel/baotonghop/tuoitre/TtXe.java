/*
 * Fetches a single fixed RSS feed and lists its items in one column. Refresh resets the item list
 * and launches LoadRss. LoadRss shows the activity's progress bar, parses the feed on a background
 * thread into FeedItem objects, and back on the main thread wires a fresh FeedAdapter into this
 * fragment's RecyclerView before hiding the bar. Refresh may only be called after onCreateView has
 * stored the layout and the progress bar.
 */
package com.galdavel.baotonghop.tuoitre;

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

public class TtXe extends Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This bar is taken from the host activity's layout and is shared with whatever else uses that
     * id, so this fragment only toggles its visibility.
     */
    private ProgressBar progressBar;
    private View view;
    private RecyclerView recyclerView;
    private final String url_rss = "http://tuoitre.vn/rss/xe.rss";
    private FeedAdapter adapter;
    private List<FeedItem> feedItems = new ArrayList<>();
    public TtXe() {
    }
    public static TtXe newInstance(){
        return new TtXe();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tt_xe, container, false);
        progressBar =  (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    /**
     * A fresh list is assigned before the task is created, so the task captures this new list and
     * a later refresh cannot append to it.
     */
    public void Refresh(){
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = TtXe.this.feedItems;
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            String url = strings[0];
            try {
                // A failed fetch throws IOException before any item is parsed, so the returned
                // list is empty and the RecyclerView shows nothing.
                Document document = Jsoup.connect(url).get();
                Elements items = document.select("item");
                for (Element each_item:items){
                    String title = each_item.select("title").text();
                    String link = each_item.select("link").text();
                    String description = each_item.select("description").text();
                    String pubDate = each_item.select("pubDate").text();
                    // The description holds HTML as text, so it is parsed again only to pick out
                    // its first image.
                    Document decs = Jsoup.parse(description);
                    String img_link = "";
                    // If the description has no img, get(0) throws and img_link stays "".
                    // Otherwise each "80_50" in the URL becomes "200_113", as in "x/80_50.jpg"
                    // turning into "x/200_113.jpg".
                    try   {
                        img_link = decs.select("img").get(0).attr("src");
                        img_link = img_link.replaceAll("80_50", "200_113");
                    }
                    catch (Exception e){}
                    // The br tags are kept as line breaks by way of a placeholder, because text()
                    // would merge them into plain spaces. For example, "one<br>two" becomes
                    // "onebr2ntwo", stays that way through text(), and ends as "one\ntwo".
                    description = description.replaceAll("(?i)<br[^>]*>", "br2n");
                    description = Jsoup.parse(description).text();
                    description = description.replaceAll("br2n", "\n");
                    // Every item from this feed gets the same two trailing labels, naming its
                    // category and its source.
                    feedItems.add(new FeedItem(title,description,pubDate,img_link,link,"Xe++","TUOITRE"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The downcast is valid because this list is only ever created as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }
        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // Each completed load replaces the adapter outright. The parameter name hides the
            // fields of the same name, so the list used here is the one returned by
            // doInBackground.
            adapter = new FeedAdapter(view.getContext(),feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_tt_xe);
            // GridLayoutManager with a span of 1 lays the items out one per row.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // The bar is hidden only after the list is attached to the RecyclerView.
            progressBar.setVisibility(View.GONE);
        }
    }
}
