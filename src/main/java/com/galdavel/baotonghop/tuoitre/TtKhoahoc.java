/*
 * Shows the items of one RSS feed as a one-column list in this fragment. Refresh replaces
 * feedItems with an empty list and runs LoadRss. LoadRss makes the activity's progress bar
 * visible, then reads the feed with Jsoup off the main thread and turns each item element into a
 * FeedItem. When it finishes, it binds a fresh FeedAdapter to the RecyclerView and hides the bar.
 * onCreateView must run before Refresh, because the task reads the view and progressBar fields.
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

public class TtKhoahoc extends Fragment {
    private View view;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private final String url_rss = "http://tuoitre.vn/rss/khoa-hoc.rss";
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;

    static public TtKhoahoc newInstance(){
        return new TtKhoahoc();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState){
        view = inflater.inflate(R.layout.tt_khoahoc,container,false);
        // The lookup goes through the activity, so this field points at a bar outside the
        // fragment's own layout.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return  view;
    }
    public void Refresh(){
        feedItems = new ArrayList<>();
        // Every call starts a separate task over its own new list, so two quick calls run two
        // downloads side by side.
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String,Void,ArrayList<FeedItem>>{
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = TtKhoahoc.this.feedItems;
        @Override
        protected void onPreExecute(){
            progressBar.setVisibility(View.VISIBLE);
        }
        protected ArrayList<FeedItem> doInBackground(String... url){

            try {
                String urlString = url[0];
                // A failed fetch throws IOException before any item is read, so the returned list
                // is empty.
                Document doc = Jsoup.connect(urlString).get();
                Elements listItems = doc.select("item");
                for (Element element : listItems) {
                    String title = element.select("title").text();
                    String link = element.select("link").text();
                    String description = element.select("description").text();
                    String pubDate = element.select("pubDate").text();
                    Document doc_des = Jsoup.parse(description);
                    String src = "";
                    try{
                        Elements imgs = doc_des.select("img");
                        // An item whose description has no img makes get(0) throw; the empty catch
                        // leaves src as the empty string.
                        Element img = imgs.get(0);
                        src = img.attr("src");
                        // Each occurrence of 80_50 in the URL becomes 200_113; a URL without it
                        // passes unchanged.
                        src = src.replaceAll("80_50","200_113");
                    } catch (Exception ex){}
                    // A br tag is swapped for the br2n marker before parsing, because text() would
                    // fold it into a space; the marker then becomes a newline, so "x<BR>y" ends as
                    // "x\ny".
                    String desParse = description.replaceAll( "(?i)<br[^>]*>", "br2n");
                    Document document = Jsoup.parse(desParse);
                    description = document.text().replaceAll("br2n","\n");
                    feedItems.add(new FeedItem(title,description,pubDate,src,link,"Khoa học","TUOITRE"));
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // Runs on the main thread and installs a new adapter for each completed load.
            adapter = new FeedAdapter(view.getContext(),feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_tt_khoahoc);
            RecyclerView.LayoutManager mLayout = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(mLayout);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
