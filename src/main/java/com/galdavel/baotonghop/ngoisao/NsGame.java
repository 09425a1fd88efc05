/*
 * Lists the "Game" category of the ngoisao RSS feed in a fragment. After onCreateView has inflated
 * the layout and picked up the activity's progress bar, a Refresh call creates a LoadRss
 * AsyncTask. The task shows the bar, fetches and parses the feed on a background thread, and then
 * binds the items to the RecyclerView through a FeedAdapter and hides the bar. Refresh is not
 * called anywhere in this class, so until another caller invokes it after onCreateView, the list
 * stays empty.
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

public class NsGame extends Fragment {
    private final String    url_rss = "https://ngoisao.net/rss/game.rss";
    /**
     * Each Refresh starts from a new empty list here, so results from separate loads never mix.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;
    private ProgressBar progressBar;
    private View view;
    private RecyclerView recyclerView;
    /**
     * Plain factory with no arguments; the fragment reads everything it needs from its own fields.
     */
    public static NsGame newInstance() {
        NsGame fragment = new NsGame();
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ns_game,container,false);
        // Read from the activity rather than from this fragment's view, so the bar is shared by
        // all pages hosted there.
        progressBar = getActivity().findViewById(R.id.progressBar);
        return view;
    }
    /**
     * Must run after onCreateView, because execute calls onPreExecute at once and that uses
     * progressBar.
     */
    public void Refresh(){
        feedItems = new ArrayList<>();
        new NsGame.LoadRss().execute(url_rss);
    }
    public class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = NsGame.this.feedItems;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            // Only strings[0] is used; Refresh supplies the one feed address.
            String url = strings[0];

            try {
                // Blocks until the feed is downloaded. On failure the catch only prints the trace,
                // and an empty list flows on to onPostExecute.
                Document doc = Jsoup.connect(url).get();
                Elements mes = doc.select("item");
                for (Element e : mes) {
                    String title = e.select("title").text();
                    String link = e.select("link").text();
                    String description = e.select("description").text();
                    String pubDate = e.select("pubDate").text();
                    // Looks for the first img in the description's HTML. A description without one
                    // makes get(0) throw, and the swallowed exception leaves img_url empty.
                    Document doc_img = Jsoup.parse(description);
                    String img_url ="";
                    try{
                        img_url = doc_img.select("img").get(0).attr("src");
                    }catch (Exception e1){
                    }
                    // Protects line breaks from text(), which collapses whitespace. For example,
                    // "x<BR>y" becomes "xbr2ny" and then "x\ny" once the tags are stripped and the
                    // marker is replaced.
                    description = description.replaceAll("(?i)<br[^>]*>", "br2n");
                    description = Jsoup.parse(description).text().replaceAll("br2n", "\n");;
                    // "Game" and "NGOISAO" label each item with its category and source.
                    FeedItem item = new FeedItem(title, description, pubDate, img_url,link,"Game","NGOISAO");
                    feedItems.add(item);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The cast is valid because the list is only ever created as an ArrayList.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> items) {
            super.onPostExecute(items);
            // Runs on the UI thread. A new adapter and a single-column grid, which is effectively
            // a vertical list, are set up on every load.
            adapter = new FeedAdapter(view.getContext(),items);
            recyclerView = view.findViewById(R.id.recyc_ns_game);
            RecyclerView.LayoutManager manager = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);

        }
    }

}
