/*
 * Pulls one news RSS feed and shows its items, as FeedItem objects, in a single-column
 * RecyclerView. Outside code must call Refresh once onCreateView has run, since the task uses the
 * inflated view and the activity's progress bar. A LoadRss task gets the list Refresh just created
 * and fills it from the feed off the main thread. In onPostExecute it attaches that list through a
 * new FeedAdapter, replacing any earlier adapter.
 */
package com.galdavel.baotonghop.thanhnien;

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

public class TnXe extends Fragment {
    private View view;
    private final String url_rss = "https://thanhnien.vn/rss/xe.rss";
    /**
     * Replaced by Refresh with a new ArrayList, so the cast on doInBackground's result holds.
     */
    private List<FeedItem> feedItems = new ArrayList<>();
    private FeedAdapter adapter;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    public TnXe() {
    }

    public static TnXe newInstance() {
        TnXe fragment = new TnXe();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tn_xe, container, false);
        // This lookup uses the activity's layout; the fragment's own layout is searched only for
        // the RecyclerView.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);

        return view;
    }

    public void Refresh() {
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = TnXe.this.feedItems;
        @Override
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            // Only the first argument is used.
            String url = strings[0];
            try {
                Document doc = Jsoup.connect(url).get();
                Elements descriptions = doc.select("item");
                for(Element art : descriptions){
                    String title=art.select("title").text();
                    String link=art.select("link").text();
                    String descrip=art.select("description").text();
                    // Restoring &lt; and &gt; makes the embedded img tag selectable.
                    String tmp_string_html=art.select("description").outerHtml().replace("&lt;", "<").replace("&gt;", ">");
                    // A description text of 2000 characters or more drops the item; shorter ones
                    // are kept whole.
                    if(descrip.length() < 2000){
                        String pubDate=art.select("pubDate").text();
                        Document p_descrip = Jsoup.parse(descrip);
                        Document doc_html = Jsoup.parse(tmp_string_html);
                        //Mặc định không có ảnh
                        String imgUrl = "";
                        try{
                            //Lấy mô tả
                            descrip = p_descrip.select("div").get(0).text();
                            // Example: an empty first div and a second div "abc" give "abc"; an
                            // empty first div with no second div throws, and descrip stays empty.
                            if(descrip.isEmpty()){
                                descrip = p_descrip.select("div").get(1).text();
                            }
                            //Lấy link ảnh
                            imgUrl = doc_html.select("img").get(0).attr("src");
                        }catch (Exception e){

                        }
                        // The pattern matches <br> tags in any case and with attributes. They
                        // become the marker br2n, which Jsoup's text() leaves in place for the
                        // next line to turn into a newline.
                        String p_html = Jsoup.parse(descrip.replaceAll("(?i)<br[^>]*>", "br2n")).text();
                        descrip = p_html.replaceAll("br2n","\n");
                        String url_img = imgUrl.replace("https:","http:");
                        // Only items that passed the length check are added, in feed order, with
                        // this feed's fixed section label and source name.
                        feedItems.add(new FeedItem(title,descrip,pubDate,url_img,link,"Xe","THANHNIEN"));
                    }
                }
            } catch (IOException e) {
                // The fetch failure is only printed; the task returns whatever was added, possibly
                // nothing.
                e.printStackTrace();
            }
            return (ArrayList<FeedItem>) feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            adapter = new FeedAdapter(view.getContext(), feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_tn_xe);
            // Span count 1 gives a single vertical column.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // Hides the activity's bar even when the list is empty.
            progressBar.setVisibility(View.GONE);
        }
    }
}
