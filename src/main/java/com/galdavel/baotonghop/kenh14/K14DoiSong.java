/*
 * Shows one RSS feed as a list of FeedItem rows. onCreateView inflates the layout and takes the
 * progress bar. Refresh installs a new item list and starts LoadRss, which downloads and parses
 * the feed in the background and then, on the main thread, sets a new FeedAdapter. Refresh is not
 * called in this class, so the host must call it on the main thread after onCreateView, because
 * the task reads progressBar at its start and view at its end.
 */
package com.galdavel.baotonghop.kenh14;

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

public class K14DoiSong extends Fragment {
    /**
     * Passed as the task's only parameter. Rows from this feed all get the same category and
     * source labels.
     */
    private final String url_rss="http://kenh14.vn/doi-song.rss";
    /**
     * Each Refresh replaces it. A LoadRss adds only to the instance it captured when constructed.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;
    /**
     * Inflated root. onPostExecute finds the list in it and uses its context, so it must be set
     * before any load completes.
     */
    private View view;
    private RecyclerView recyclerView;
    private ProgressBar     progressBar;
   public K14DoiSong() {
    }
    public static K14DoiSong newInstance() {
        K14DoiSong fragment = new K14DoiSong();
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.k14_doisong,container,false);
        // The progress bar lives in the host activity's layout, not in this fragment's view, so
        // the fragment must be attached here.
        progressBar=(ProgressBar)getActivity().findViewById(R.id.progressBar);
        return view;
    }

    /**
     * Every call starts a separate task. With overlapping calls, each fills its own list, and the
     * last to finish sets the adapter.
     */
    public void Refresh(){
        // A fresh list is made before each load, so a refresh does not add to the items of the
        // previous load.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }
    /**
     * Loads the feed off the main thread and builds the list on the main thread. Each item's
     * picture is the src of the first img in its description.
     */
    public  class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = K14DoiSong.this.feedItems;

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String url=params[0];
            try {
                // If fetching fails, IOException is thrown here before any item is added, so the
                // returned list is empty.
                Document doc = Jsoup.connect(url).get();
                Elements items = doc.select("item");
                for (Element item : items) {
                    String title = item.select("title").text();
                    String link = item.select("link").text();
                    // text() decodes entities, so HTML escaped inside the description is turned
                    // back into markup for the following parses.
                    String des = item.select("description").text();
                    String pubday = item.select("pubDate").text();

                    Document doc1 = Jsoup.parse(des);
                    String image = "";
                    try {
                        Elements element = doc1.select("img");
                        // With no img in the description, get(0) throws and image keeps its
                        // initial value.
                        image = element.get(0).attr("src");
                    } catch (Exception e) {

                    }
                    // Break tags become a placeholder so that text() keeps them, and the
                    // placeholder then becomes a newline. For example, "A<br/>B" gives "A\nB". Any
                    // literal "br2n" already in the text also becomes a newline.
                    String description = Jsoup.parse(des.replaceAll("(?i)<br[^>]*>", "br2n")).text().replaceAll("br2n", "\n");



                    FeedItem items1 = new FeedItem(title,description,pubday,image,link,"Đời sống","KENH14");
                    feedItems.add(items1);
                }
            }catch (IOException e) {
                // Only printed. The task still returns the list, so onPostExecute shows what was
                // collected and hides the progress bar.
                e.printStackTrace();
            }

            // The cast cannot fail, as the field is only ever assigned an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> items) {
            super.onPostExecute(items);
            adapter=new FeedAdapter(view.getContext(),items);
            recyclerView=(RecyclerView)view.findViewById(R.id.recyc_k14_doisong);
            // A span count of 1 makes the grid a single column. The adapter and layout manager are
            // rebuilt on every load.
            GridLayoutManager manager=new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
