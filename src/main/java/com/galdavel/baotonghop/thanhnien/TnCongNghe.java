/*
 * Shows one news category as a single-column list. Refresh starts a LoadRss task that downloads
 * the category's RSS feed on a worker thread and turns each item into a FeedItem. It then passes
 * the list to onPostExecute, which binds it to the RecyclerView on the UI thread and hides the
 * activity's progress bar. Nothing in the fragment calls Refresh. onCreateView must have run
 * before a load finishes, since onPostExecute uses the view and progress bar that it stores.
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

public class TnCongNghe extends Fragment {
    private View view;

    private FeedAdapter adapter;
    private List<FeedItem> feedItems;
    private RecyclerView recyclerView;
    /**
     * Looked up in the activity's layout rather than this fragment's, so hiding it after a load
     * changes a view the activity owns.
     */
    private ProgressBar progressBar;
    private final String url_rss = "https://thanhnien.vn/rss/cong-nghe-thong-tin.rss";

    public TnCongNghe(){

        feedItems = new ArrayList<>();
    }

    public static TnCongNghe newInstance() {

        TnCongNghe fragment = new TnCongNghe();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.tn_congnghe, container, false);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }
    public void Refresh(){
        // Swapped in before the task is built, so the new LoadRss captures this empty list instead
        // of the previous load's items.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }
    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = TnCongNghe.this.feedItems;

        public LoadRss(){

        }

        /**
         * On an IOException the list is still returned, holding whatever items were added before
         * the failure, possibly none.
         */
        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String url = params[0];
            String title = "";
            String desc ="";
            String link ="";
            String pubdate ="";
            String dempdesc ="";
            String thumbnail ="";
            Document document = null;
            Elements elements_item = null;
            try {
                document = Jsoup.connect(url).get();
                elements_item = document.select("item");

                for (Element element :
                        elements_item) {
                    title = element.select("title").text();
                    link = element.select("link").text();
                    desc = element.select("description").text();
                    // Turns &lt; and &gt; back into tags so the img element inside the description
                    // can be selected.
                    dempdesc = element.select("description").outerHtml().replace("&lt;", "<").replace("&gt;", ">");
                    // The length is checked on the plain description text: 1999 characters are
                    // kept, while 2000 or more skip the item.
                    if(desc.length() >= 2000) continue;

                    pubdate = element.select("pubDate").text();

                    Document document2 = Jsoup.parse(desc);
                    Document document3 = Jsoup.parse(dempdesc);
                    Log.d("ANHANH", dempdesc);
                    try {
                        // With no div in the description, get(0) throws; the catch blanks the
                        // thumbnail and desc keeps the raw description text.
                        desc = document2.select("div").get(0).text();
                        // If the first div is empty and there is no second one, get(1) throws,
                        // leaving desc empty and the thumbnail blank.
                        if (desc.isEmpty())
                            desc = document2.select("div").get(1).text();
                        thumbnail = document3.select("img").get(0).attr("src");
                    }catch (Exception ex){
                        thumbnail = "";
                    }

                    // keep <br> line breaks through the HTML-to-text pass
                    desc = desc.replaceAll("(?i)<br[^>]*>", "br2n");
                    // Example: "A<br/>B" becomes "Abr2nB", survives the text pass unchanged, then
                    // the next replace turns it into A, a newline, B.
                    desc = Jsoup.parse(desc).text();
                    desc = desc.replaceAll("br2n", "\n");

                    thumbnail = thumbnail.replace("https:", "http:");

                    feedItems.add(new FeedItem(title, desc, pubdate, thumbnail, link,"Công nghệ","THANHNIEN"));
                }



            } catch (IOException e) {
                e.printStackTrace();
            }

            // The cast holds because this list is only ever created by new ArrayList, in the
            // constructor or in Refresh.
            return (ArrayList<FeedItem>) feedItems;
        }


        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);
            adapter = new FeedAdapter(view.getContext(), feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_tn_congnghe);

            // A span count of 1 lays the items out in one column.
            GridLayoutManager mLayoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
