/*
 * Lists the entries of the Soha doi-song RSS feed at url_rss in a single-column RecyclerView.
 * Refresh installs a new list and starts LoadRss. LoadRss shows the activity's progress bar before
 * the work, reads and parses the feed on a worker thread, then attaches a new adapter and hides
 * the bar. Each entry's image comes from the first img tag in its HTML description. Refresh
 * depends on onCreateView having set the view and progressBar fields.
 */
package com.galdavel.baotonghop.soha;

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
import com.galdavel.baotonghop.adapter.FeedTitleAdapter;
import com.galdavel.baotonghop.model.FeedItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SohaDoiSong extends Fragment {
    private final String url_rss = "http://soha.vn/doi-song.rss";
    private List<FeedItem> feedItems = new ArrayList<>();
    private View view;
    private RecyclerView recyclerView;
    private FeedTitleAdapter adapter;
    private ProgressBar progressBar;

    public SohaDoiSong() {
        // Required empty public constructor
    }

    public static SohaDoiSong newInstance() {
        SohaDoiSong fragment = new SohaDoiSong();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.soha_doisong, container, false);
        // The bar comes from the activity's layout and is the same one the other feed fragments
        // use.
        progressBar = getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public void Refresh() {
        // The list is replaced before LoadRss is constructed, because the task captures the
        // field's value at that moment.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = SohaDoiSong.this.feedItems;
        @Override
        protected void onPreExecute() {
            // The bar is shown here, on the main thread, right before doInBackground starts.
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected ArrayList<FeedItem> doInBackground(String... url) {
            // Only the first URL is read; Refresh passes exactly one, url_rss.
            String rssfeed = url[0];
            Elements articles;

            try {
                // Network access happens here on the worker thread; a failed connection or a bad
                // HTTP status throws IOException.
                Document document = Jsoup.connect(rssfeed).get();
                articles = document.select("item");

                for (Element e: articles){
                    String title = e.select("title").text();
                    String urlItem = e.select("link").text();
                    String desc = e.select("description").text();
                    String date = e.select("pubDate").text();
                    // The description's HTML is parsed on its own so that its img elements can be
                    // found.
                    Document temp = Jsoup.parse(desc);
                    String image;
                    try{
                        // An item whose description has no img makes get(0) throw; the catch turns
                        // that into an empty image.
                        image = temp.select("img").get(0).attr("src");
                    }catch (Exception e2) {
                        image = "";
                    }
                    // A case-insensitive match replaces every br tag, attributes included, with a
                    // text marker that survives text(), which squeezes whitespace. For example,
                    // "x<BR>y" becomes "xbr2ny".
                    desc = Jsoup.parse(desc.replaceAll("(?i)<br[^>]*>", "br2n")).text();
                    // Each marker becomes a newline, so "xbr2ny" ends up as "x", newline, "y".
                    desc = desc.replaceAll("br2n", "\n");
                    String description = "";
                    // The description stays empty; "Đời sống" and "SOHA" become the item's
                    // category and source labels.
                    FeedItem item = new FeedItem(description, title, date, image, urlItem, "Đời sống", "SOHA");
                    feedItems.add(item);
                }
            } catch (IOException e) {
                // The error is only printed, and the items collected before the failure, possibly
                // none, are still returned.
                e.printStackTrace();
            }
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> itemArrayList) {
            super.onPostExecute(itemArrayList);
            // This runs on the main thread after the load, so it can safely build a new adapter
            // over the returned list.
            adapter = new FeedTitleAdapter(view.getContext(),itemArrayList);
            recyclerView= view.findViewById(R.id.recyc_soha_doisong);
            // With a span count of 1, each entry takes a full row.
            GridLayoutManager layoutManager=new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // Hides the shared bar that onPreExecute showed.
            progressBar.setVisibility(View.GONE);
        }
    }
}
