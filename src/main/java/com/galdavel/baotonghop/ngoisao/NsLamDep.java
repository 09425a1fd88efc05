/*
 * Loads one RSS feed section and shows it as a single-column list of FeedItem rows in a fragment.
 * onCreateView has to run before Refresh, since LoadRss uses the activity's progress bar in
 * onPreExecute and the inflated view in onPostExecute. Refresh makes a new empty list and starts
 * an AsyncTask. In the background the task fetches the feed with Jsoup and maps each item element
 * to a FeedItem. On the UI thread it then binds the result through a FeedAdapter to the
 * RecyclerView.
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

public class NsLamDep extends Fragment {

    private List<FeedItem> feedItems;
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    /**
     * Handed to execute by Refresh and read as strings[0] in doInBackground.
     */
    private final String url_rss = "https://ngoisao.net/rss/lam-dep.rss";
    private ProgressBar progressBar;
    private View view;

    public NsLamDep() {
        // Set here so the field is never null, though each Refresh swaps in a new list.
        feedItems = new ArrayList<FeedItem>();
    }
    public static NsLamDep newInstance() {
        NsLamDep fragment = new NsLamDep();

        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ns_lamdep, container, false);
        // Found in the activity's layout rather than in this fragment's view.
        progressBar = getActivity().findViewById(R.id.progressBar);
        return view;
    }
    public void Refresh() {
        // Each load fills its own new list, so items from an earlier load are not carried over.
        feedItems = new ArrayList<FeedItem>();
        LoadRss loadRss = new LoadRss();
        loadRss.execute(url_rss);
    }
    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = NsLamDep.this.feedItems;
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            String surl = strings[0];
            try
            {
                // Network fetch and parse on the background thread; an IOException ends the loop
                // and goes to the catch.
                Document doc = Jsoup.connect(surl).get();
                Elements all = doc.select("item");
                for (Element element : all) {
                    String title = element.select("title").text();
                    String url = element.select("link").text();
                    String description = element.select("description").text();
                    String pubDate = element.select("pubDate").text();

                    // The description text is itself HTML, so it is parsed again to find the first
                    // img.
                    Document enc = Jsoup.parse(description);
                    String linkImg = "";
                    try{
                        // With no img in the description, get(0) throws and the empty catch keeps
                        // linkImg as "".
                        linkImg = enc.select("img").get(0).attr("src");
                    }
                    catch (Exception e){ }

                    // keep <br> line breaks through the plain-text conversion
                    description = description.replaceAll("(?i)<br[^>]*>", "br2n");
                    // Because text() collapses whitespace, a newline would not survive, but the
                    // marker does. "A<BR>B" becomes "Abr2nB", then the text "Abr2nB", then "A\nB".
                    // The (?i) flag is what matches the upper case tag.
                    String desc = Jsoup.parse(description).text();
                    desc = desc.replaceAll("br2n","\n");
                    // Fixed labels shared by every FeedItem from this feed.
                    String ngonngu = "Làm đẹp";
                    String tenbao = "NGOISAO";
                    FeedItem item = new FeedItem(title, desc, pubDate, linkImg, url,ngonngu,tenbao);

                    feedItems.add(item);
                }
            }
            catch (IOException e){ e.printStackTrace(); }
            // After an IOException, whatever items were added so far are returned, possibly none.
            // Refresh made the list as an ArrayList, so the cast succeeds.
            return (ArrayList<FeedItem>) feedItems;
        }
        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // On the UI thread a new adapter is built and attached for every finished load.
            adapter = new FeedAdapter(view.getContext(), feedItems);

            recyclerView = view.findViewById(R.id.recyc_ns_lamdep) ;
            // A span count of 1 gives a single column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }

}
