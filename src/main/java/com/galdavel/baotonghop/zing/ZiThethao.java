/*
 * Pulls one RSS feed through jsoup and renders its entries as a single-column RecyclerView in this
 * fragment. Refresh puts a new empty list in place and executes LoadRss. That task makes the
 * activity's progress bar visible, converts each item element into a FeedItem in the background
 * with fixed category and source labels, then on the main thread sets a FeedAdapter on the list
 * and hides the bar. Call Refresh only after onCreateView, which is where view and progressBar get
 * their values.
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

public class ZiThethao extends Fragment {
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    private List<FeedItem> feedItems;
    /**
     * Sole parameter given to every LoadRss execution.
     */
    private final String url_rss = "https://news.zing.vn/rss/the-thao.rss";
    private View view;
    ProgressBar progressBar;
    public static ZiThethao newInstance() {
        return new ZiThethao();
    }

    public ZiThethao() {
        feedItems = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.zi_thethao, container, false);
        // Comes from the activity's layout, not this fragment's, so getActivity must be non-null
        // when the view is created.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public void Refresh(){
        // Must precede new LoadRss because the task's own field snapshots this list during
        // construction; each load thus fills a list of its own.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>>{
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = ZiThethao.this.feedItems;

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String[] detail = {
                    "title",
                    "link",
                    "description",
                    "pubDate"
            };

            String urlAdress = params[0];
            Document document = null;

            try {
                // Downloads and parses synchronously in the background; any IOException, such as
                // an unreachable host, skips to the handler.
                document = Jsoup.connect(urlAdress).get();
                Elements itemList = document.select("item");

                for (Element item : itemList){
                    Elements title = item.select(detail[0]);
                    Elements link = item.select(detail[1]);
                    Elements description = item.select(detail[2]);
                    Elements pubDate = item.select(detail[3]);
                    String imgDescription = "";
                    try	{
                        // A missing enclosure makes get(0) throw; that is caught and ignored,
                        // leaving the image URL empty.
                        imgDescription = item.select("enclosure").get(0).attr("url");
                    }catch (Exception e){

                    }

                    // Converts the description's HTML into plain text while keeping line breaks:
                    // br tags become a marker, parsing strips the remaining tags, and the marker
                    // becomes a newline. For example, "x<br />y" yields "x\ny".
                    FeedItem feedItem = new FeedItem(
                            title.text(),
                            Jsoup.parse(description.text().replaceAll("(?i)<br[^>]*>", "br2n")).text().replaceAll("br2n","\n"),
                            pubDate.text(),
                            imgDescription,
                            link.text(), "Thể thao", "ZING"
                    );

                    feedItems.add(feedItem);

                }

            } catch (IOException e) {
                // Items parsed before the error, possibly none, are still returned and displayed.
                e.printStackTrace();
            }
            // Works because the captured list is created as an ArrayList in both the constructor
            // and Refresh.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // Executes on the main thread; a fresh adapter replaces the previous one after every
            // load.
            adapter = new FeedAdapter(view.getContext(), feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_zi_thethao);
            // One span means one column.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // Undoes the visibility set in onPreExecute.
            progressBar.setVisibility(View.GONE);
        }
    }
}
