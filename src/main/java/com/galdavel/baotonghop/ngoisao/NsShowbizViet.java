/*
 * Turns one RSS feed section into a single-column list of FeedItem rows inside a fragment.
 * onCreateView must come first, because LoadRss needs the activity's progress bar in onPreExecute
 * and the inflated view in onPostExecute. Refresh starts from an empty list and runs an AsyncTask.
 * The task parses the feed with Jsoup in the background, building one FeedItem per item element.
 * On the UI thread it sets a FeedAdapter on the RecyclerView and hides the progress bar.
 */
package com.galdavel.baotonghop.ngoisao;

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

public class NsShowbizViet extends Fragment {

    private List<FeedItem> feedItems;
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    /**
     * Passed to execute by Refresh and read as strings[0] inside doInBackground.
     */
    private final String url_rss = "https://ngoisao.net/rss/showbiz-viet.rss";
    private ProgressBar progressBar;
    private View view;

    public NsShowbizViet() {
        // Starts the field with a list; Refresh swaps in a new one before every load.
        feedItems = new ArrayList<FeedItem>();
    }
    public static NsShowbizViet newInstance() {
        NsShowbizViet fragment = new NsShowbizViet();

        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ns_showbizviet, container, false);
        // Searched for in the activity's layout, so the bar sits outside this fragment's view.
        progressBar = getActivity().findViewById(R.id.progressBar);

        return view;
    }
    public void Refresh() {
        // A new list each call means a load does not add to what an earlier load fetched.
        feedItems = new ArrayList<FeedItem>();
        LoadRss loadRss = new LoadRss();
        loadRss.execute(url_rss);
    }
    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = NsShowbizViet.this.feedItems;
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            String surl = strings[0];
            try
            {
                // Downloads and parses the feed on the background thread; an IOException drops to
                // the catch and skips the remaining items.
                Document doc = Jsoup.connect(surl).get();
                Elements all = doc.select("item");
                for (Element element : all) {
                    String title = element.select("title").text();
                    String url = element.select("link").text();
                    String description = element.select("description").text();
                    String pubDate = element.select("pubDate").text();

                    // The description text is HTML in its own right, so it is parsed again to look
                    // for an img.
                    Document enc = Jsoup.parse(description);
                    String linkImg = "";
                    try{
                        // If the description has no img, get(0) throws and linkImg is left as "".
                        linkImg = enc.select("img").get(0).attr("src");
                    }
                    catch (Exception e){ }

                    // keep <br> line breaks through the plain-text conversion
                    description = description.replaceAll("(?i)<br[^>]*>", "br2n");
                    // text() collapses whitespace, so a newline inserted earlier would be lost,
                    // but the marker is not. "line1<br/>line2" turns into "line1br2nline2", then
                    // the text "line1br2nline2", then "line1\nline2".
                    String desc = Jsoup.parse(description).text();
                    desc = desc.replaceAll("br2n","\n");
                    // Two fixed labels stored in every FeedItem produced from this feed.
                    String ngonngu = "Showbiz Việt";
                    String tenbao = "NGOISAO";
                    FeedItem item = new FeedItem(title, desc, pubDate, linkImg, url,ngonngu,tenbao);

                    feedItems.add(item);
                }
            }
            catch (IOException e){ e.printStackTrace(); }
            // After an IOException the items collected before it are returned, possibly none. The
            // cast works because Refresh made an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }
        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // On the UI thread the adapter and RecyclerView setup are done again for each finished
            // load.
            adapter = new FeedAdapter(view.getContext(), feedItems);

            recyclerView = view.findViewById(R.id.recyc_ns_showbizviet) ;
            // With one span the grid shows a single column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }

}
