/*
 * Loads one RSS feed into a one-column list. Refresh swaps in a new item list and starts LoadRss.
 * LoadRss parses the feed into FeedItem objects on a background thread, then attaches a new
 * FeedAdapter holding them to the RecyclerView. Because the task reads view and progressBar,
 * Refresh must only be called after onCreateView has set them.
 */
package com.galdavel.baotonghop.fragvietnamnet;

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

public class VnnDoiSong extends Fragment {
    private View view;
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    private ProgressBar progressBar;
    private final String url_rss="http://vietnamnet.vn/rss/doi-song.rss";
    private List<FeedItem> feedItems=new ArrayList<FeedItem>();

    public static VnnDoiSong newInstance(){
        return new VnnDoiSong();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.vnn_doisong,container,false);
        // The bar is searched for in the activity's views, not in this fragment's layout, so
        // getActivity() must not be null at this point.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }
    /**
     * No code in this class calls it. Each call replaces the filled list and starts another load
     * of url_rss.
     */
    public void Refresh(){
        feedItems=new ArrayList<FeedItem>();
        new LoadRss().execute(url_rss);
    }
    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>>{
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = VnnDoiSong.this.feedItems;

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            String url=strings[0];
            try {
                // Retrieves the feed and parses it as HTML with Jsoup. A failed connection or a
                // failing HTTP status raises IOException, handled below.
                Document doc_rss= Jsoup.connect(url).get();
                Elements items=doc_rss.select("item");
                for(Element item : items){
                    String title=item.select("title").text();
                    String link=item.select("link").text();
                    String _descrip=item.select("description").text();
                    String pubDate=item.select("pubDate").text();

                    // The description's text is parsed a second time as HTML so its image can be
                    // read.
                    Document doc_descrip=Jsoup.parse(_descrip);
                    String imgUrl="";
                    try{
                        Elements img=doc_descrip.select("img");
                        // Only the first img's src is used. Without one, get(0) throws, the catch
                        // ignores it, and imgUrl stays empty.
                        imgUrl=img.get(0).attr("src");
                    }
                    catch (Exception w){}

                    // text() removes tags and collapses whitespace, so every br tag, in any case
                    // or form, is first replaced by br2n, which text() keeps, and then turned into
                    // a newline. For example, "A<br>B" becomes "Abr2nB", then A, newline, B.
                    String _descrip2=_descrip.replaceAll("(?i)<br[^>]*>","br2n");
                    String descrip=Jsoup.parse(_descrip2).text().replaceAll("br2n","\n");

                    // "Đời sống" is the same string as this page's tab title in
                    // VnnFragmentAdapter.
                    feedItems.add(new FeedItem(title,descrip,pubDate,imgUrl,link,"Đời sống","VIETNAMNET"));
                }

            } catch (IOException e) {
                // The loop is abandoned, but already-added items remain, so the result can be
                // partial or empty, not null.
                e.printStackTrace();
            }
            // The cast works because the list is always created as an ArrayList in this class.
            return (ArrayList<FeedItem>) feedItems;
        }
        @Override
        protected void onPostExecute(ArrayList<FeedItem> items)
        {
            super.onPostExecute(items);
            adapter=new FeedAdapter(view.getContext(),items);
            recyclerView=(RecyclerView)view.findViewById(R.id.recyc_vnn_doisong);

            // One span lays items out in a single vertical column.
            GridLayoutManager linearLayoutManager= new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            // This hides the shared activity bar that onPreExecute displayed.
            progressBar.setVisibility(View.GONE);
        }
    }
}
