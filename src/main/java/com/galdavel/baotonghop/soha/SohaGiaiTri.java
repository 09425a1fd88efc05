/*
 * Shows the Soha giai-tri RSS feed at url_rss in a one-column RecyclerView. Refresh replaces the
 * item list and launches LoadRss. LoadRss shows the activity's progress bar in onPreExecute and
 * parses the feed on a worker thread, taking each entry's image from the first img tag in its HTML
 * description. It then builds the adapter and hides the bar in onPostExecute. Refresh must follow
 * onCreateView, because the task uses the view and progressBar fields assigned there.
 */
package com.galdavel.baotonghop.soha;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class SohaGiaiTri extends Fragment {
    private final String url_rss = "http://soha.vn/giai-tri.rss";
    /**
     * Refresh gives this field a new list for each load, so entries from earlier loads are not
     * carried over.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private View view;
    private RecyclerView recyclerView;
    private FeedTitleAdapter adapter;
    private ProgressBar progressBar;

    public SohaGiaiTri() {
        // Required empty public constructor
    }

    public static SohaGiaiTri newInstance() {
        SohaGiaiTri fragment = new SohaGiaiTri();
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
        view = inflater.inflate(R.layout.soha_giatri, container, false);
        // The progress bar is the activity's, shared with the sibling feed fragments, not part of
        // this layout.
        progressBar = getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public void Refresh() {
        feedItems = new ArrayList<>();
        // Replacing the list before creating LoadRss matters, because the task reads the field
        // when it is constructed.
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = SohaGiaiTri.this.feedItems;
        @Override
        protected void onPreExecute() {
            // The bar becomes visible on the main thread immediately before the background fetch.
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected ArrayList<FeedItem> doInBackground(String... url) {
            String rssfeed = url[0];
            Elements articles;

            try {
                // This is a blocking fetch and parse, allowed only because doInBackground runs on
                // a worker thread. Failures surface as IOException.
                Document document = Jsoup.connect(rssfeed).get();
                articles = document.select("item");

                for (Element e: articles){
                    String title = e.select("title").text();
                    String urlItem = e.select("link").text();
                    String desc = e.select("description").text();
                    String date = e.select("pubDate").text();
                    // The description text is parsed as a separate HTML document so that its img
                    // tags can be queried.
                    Document temp = Jsoup.parse(desc);
                    String image;
                    try{
                        // The first img's src becomes the thumbnail; with no img, get(0) throws
                        // and the catch leaves image empty.
                        image = temp.select("img").get(0).attr("src");
                    }catch (Exception e2) {
                        image = "";
                    }
                    // Every br tag, in any letter case and with any attributes, becomes a marker
                    // before parsing, because text() collapses whitespace and would drop plain
                    // newlines. For example, "p<br />q" becomes "pbr2nq".
                    desc = Jsoup.parse(desc.replaceAll("(?i)<br[^>]*>", "br2n")).text();
                    // Each marker is then turned into a newline, giving "p", newline, "q" in that
                    // example.
                    desc = desc.replaceAll("br2n", "\n");
                    // Logs each item's image URL, which is an empty string when the description
                    // had no img.
                    Log.d("ANHANH1", image);
                    String description = "";
                    // Every item gets an empty description, the category "Giải trí" and the source
                    // label "SOHA".
                    FeedItem item = new FeedItem(description, title, date, image, urlItem, "Giải trí", "SOHA");
                    feedItems.add(item);
                }
            } catch (IOException e) {
                // The error is only printed; the items added before it, possibly none, are
                // returned and displayed.
                e.printStackTrace();
            }
            // Every value this class stores in the outer feedItems field is an ArrayList, so the
            // cast holds.
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> itemArrayList) {
            super.onPostExecute(itemArrayList);
            // On the main thread, a new adapter is built for each completed load.
            adapter = new FeedTitleAdapter(view.getContext(),itemArrayList);
            recyclerView= view.findViewById(R.id.recyc_soha_giaitri);
            // A span count of 1 lays the entries out in a single column.
            GridLayoutManager layoutManager=new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // Hides the shared progress bar once the list is attached.
            progressBar.setVisibility(View.GONE);
        }
    }
}
