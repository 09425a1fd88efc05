/*
 * Retrieves one RSS feed in the background, maps each item to a FeedItem labelled "Thể thao" and
 * "THANHNIEN", and lists them in a one-column RecyclerView. The fragment fetches nothing on
 * creation; onCreateView inflates the layout and finds the progress bar. Each Refresh launches a
 * new LoadRss task on a new list. On completion the task reads the fragment's view and progress
 * bar, so Refresh must not run before onCreateView.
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

public class TnTheThao extends Fragment {
    private final String url_rss = "https://thanhnien.vn/rss/the-thao.rss";
    private List<FeedItem> feedItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private FeedAdapter adapter;
    private View view;
    private ProgressBar progressBar;

    public TnTheThao() {
        // Required empty public constructor
    }

    public static TnTheThao newInstance() {
        TnTheThao fragment = new TnTheThao();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tn_thethao, container, false);
        // Looked up in the hosting activity rather than this fragment's layout, and only ever
        // hidden by this class.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    public void Refresh(){
        // The new list keeps this load from adding to items left over from a previous one.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = TnTheThao.this.feedItems;

        @Override
        protected ArrayList<FeedItem> doInBackground(String... strings) {
            String url = strings[0];
            String title, link, description,pubDate,image;
            String https_description;
            try {
                // A blocking fetch and parse, the only source of the IOException caught below. If
                // it fails, the stack trace is printed and no items are added.
                Document document = Jsoup.connect(url).get();
                Elements elements = document.select("item");
                for (Element element : elements) {
                    title = element.select("title").text();
                    link = element.select("link").text();
                    description = element.select("description").text();
                    // The description with escaped angle brackets turned back into tags. It is
                    // parsed separately, solely to find the first img.
                    https_description = element.select("description").outerHtml().replace("&lt;","<").replace("&gt;",">");
                    // A description text of 2000 characters or more drops the whole item; for
                    // example, 2500 characters yields nothing.
                    if(description.length() < 2000){
                        pubDate = element.select("pubDate").text();
                        Document html_description = Jsoup.parse(description);
                        Document html = Jsoup.parse(https_description);

                        Log.d("ANHANH",https_description);

                        try {
                            // Picks the first div's text, or the second div's text if the first is
                            // empty. With zero divs, get(0) throws and description keeps the text
                            // read above. With one empty div, get(1) throws and description
                            // remains empty. The catch empties image in both cases.
                            description = html_description.select("div").get(0).text();
                            if(description.isEmpty()){
                                description = html_description.select("div").get(1).text();
                            }
                            // Runs only once the div lookups have succeeded. A missing img leads
                            // to the catch: image is empty and the div text is kept.
                            image = html.select("img").get(0).attr("src");

                        } catch (Exception e) {
                            image = "";
                        }
                        // Keep line breaks through the text extraction
                        description = description.replaceAll("(?i)<br[^>]*>", "br2n");
                        description = Jsoup.parse(description).text();
                        description = description.replaceAll("br2n", "\n");
                        image = image.replace("https:", "http:");
                        // Items go in feed order, with this fragment's fixed category label and
                        // source tag.
                        feedItems.add(new FeedItem(title, description, pubDate, image, link, "Thể thao", "THANHNIEN"));
                    }
                }
            }
            catch (IOException e){
                e.printStackTrace();
            }
            // The cast works because the field only ever refers to ArrayList instances.
            return (ArrayList<FeedItem>) (feedItems);
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> list_news) {
            super.onPostExecute(list_news);
            // Runs on the main thread. Every load builds a new adapter and layout manager and
            // replaces the list's previous contents.
            adapter = new FeedAdapter(view.getContext(), list_news);
            recyclerView = view.findViewById(R.id.recyc_tn_thethao);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);

        }
    }
}
