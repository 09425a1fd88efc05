/*
 * Downloads one news RSS feed, turns each item with a short enough description into a FeedItem and
 * shows the result in a single-column RecyclerView. Refresh hands a new list to a LoadRss task,
 * which parses the feed in doInBackground and builds the adapter in onPostExecute. The inflated
 * view and the progress bar, taken from the host activity, are both set in onCreateView, so
 * Refresh must be called after it. This fragment never calls Refresh itself.
 */
package com.galdavel.baotonghop.thanhnien;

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
import com.galdavel.baotonghop.adapter.FeedAdapter;
import com.galdavel.baotonghop.model.FeedItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TnToiViet extends Fragment {
    private View view;
    private final String url_rss = "https://thanhnien.vn/rss/toi-viet.rss";
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    public TnToiViet() {
    }

    public static TnToiViet newInstance() {
        TnToiViet fragment = new TnToiViet();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tn_toiviet, container, false);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);

        return view;
    }

    /**
     * Every call starts another task; the fresh list keeps a load that is still running from
     * adding into the list this one fills.
     */
    public void Refresh() {
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = TnToiViet.this.feedItems;

        @Override
        protected void onPreExecute() {
            // Shown on the main thread before the fetch and hidden again in onPostExecute.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            String url = strings[0];
            try {
                Document doc = Jsoup.connect(url).get();
                Elements descriptions = doc.select("item");
                for(Element art : descriptions){
                    String title=art.select("title").text();
                    String link=art.select("link").text();
                    String descrip=art.select("description").text();
                    // outerHtml keeps the embedded markup escaped. Turning &lt; and &gt; back into
                    // brackets makes the img tag selectable.
                    String tmp_string_html=art.select("description").outerHtml().replace("&lt;", "<").replace("&gt;", ">");
                    // A description of 2000 characters or more drops the whole item rather than
                    // being cut.
                    if(descrip.length() < 2000){
                        String pubDate=art.select("pubDate").text();
                        Document p_descrip = Jsoup.parse(descrip);
                        Document doc_html = Jsoup.parse(tmp_string_html);
                        Log.d("ANHANH",tmp_string_html);
                        //Mặc định không có ảnh
                        String imgUrl = "";
                        // Failures here are swallowed. With no div, descrip keeps the raw
                        // description text; with an empty first div and no second, it stays empty;
                        // with no img, imgUrl stays empty.
                        try{
                            //Lấy mô tả
                            descrip = p_descrip.select("div").get(0).text();
                            if(descrip.isEmpty()){
                                descrip = p_descrip.select("div").get(1).text();
                            }
                            //Lấy link ảnh
                            imgUrl = doc_html.select("img").get(0).attr("src");
                        }catch (Exception e){

                        }
                        // The case-insensitive pattern maps <br>, <BR/> or <br class="x"> to the
                        // marker br2n, which survives Jsoup's text() and becomes a newline on the
                        // next line.
                        String p_html = Jsoup.parse(descrip.replaceAll("(?i)<br[^>]*>", "br2n")).text();
                        descrip = p_html.replaceAll("br2n","\n");
                        String url_img = imgUrl.replace("https:","http:");
                        feedItems.add(new FeedItem(title,descrip,pubDate,url_img,link,"Tôi viết","THANHNIEN"));
                    }
                }
            } catch (IOException e) {
                // The task still returns the items added before the failure, possibly none, so the
                // list shows empty rather than an error.
                e.printStackTrace();
            }
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            // Each load makes a new adapter and layout manager; view.getContext() throws if
            // onCreateView has not run.
            adapter = new FeedAdapter(view.getContext(), feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_tn_toiviet);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // Hidden whether or not any item was loaded.
            progressBar.setVisibility(View.GONE);
        }
    }
}
