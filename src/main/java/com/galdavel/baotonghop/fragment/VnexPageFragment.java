/*
 * Fetches the latest-news RSS feed and lists its items in a one-column RecyclerView, keeping only
 * items whose description contains at least one of the listed Vietnamese letters. Unlike its
 * sibling fragments, it starts loading by itself: onCreateView calls Refresh right after finding
 * the view and progress bar. Refresh gives the fragment a new list and runs LoadRss. That task
 * shows the activity's progress bar, parses and filters items on a worker thread, then binds a new
 * FeedAdapter and hides the bar.
 */
package com.galdavel.baotonghop.fragment;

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

public class VnexPageFragment extends Fragment {

    private final String url_rss = "https://vnexpress.net/rss/tin-moi-nhat.rss";
    private FeedAdapter adapter;
    private View view;
    /**
     * Only ever an ArrayList, which the cast at the end of doInBackground relies on.
     */
    private List<FeedItem> feedItems;
    private RecyclerView recyclerView;
    ProgressBar progressBar;

    public VnexPageFragment() {
        this.feedItems = new ArrayList<>();
    }

    public static VnexPageFragment newInstance() {
        return new VnexPageFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.vnex_trangchu, container, false);
        // Comes from the activity's layout, and must be set before Refresh below, because
        // onPreExecute uses it at once.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        // Runs after view and progressBar are assigned, so the task's callbacks find both set;
        // each new view of the fragment triggers a fresh load.
        Refresh();
        return view;
    }

    public void Refresh(){
        // A new list for every load, so a reload does not append to the earlier result.
        feedItems = new ArrayList<>();
        new LoadRss().execute(url_rss);
    }

    public class LoadRss extends AsyncTask<String, Void, ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = VnexPageFragment.this.feedItems;
        protected void onPreExecute(){
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected ArrayList<FeedItem> doInBackground(String... params) {
            String url = params[0];
            FeedItem fi = null;
            try {
                // Blocks on the network; an IOException is printed, and the list, still empty, is
                // returned and shown.
                Document doc = Jsoup.connect(url).get();
                Elements elements = doc.select("item");
                for (Element element : elements){
                    // Turns any "&amp;" still in the title text into "&"; "A &amp; B" becomes "A &
                    // B".
                    String tilte = element.select("title").text().replace("&amp;","&");
                    String link = element.select("link").text();
                    String describe = element.select("description").text();
                    String pubDate = element.select("pubDate").text();
                    String imgUrl = "";
                    // The description's text is HTML, so it is parsed once more to find an image.
                    Document dom = Jsoup.parse(describe);
                    try {
                        Elements img = dom.select("img");
                        // get(0) throws when no img exists; the catch keeps imgUrl as "".
                        imgUrl = img.get(0).attr("src");
                    } catch (Exception e) {}
                    // br tags become br2n so text() keeps line breaks; "M<br>N" ends as "M\nN".
                    String a = describe.replaceAll("(?i)<br[^>]*>", "br2n");
                    Document doc1 = Jsoup.parse(a);
                    String content = doc1.text().replaceAll("br2n", "\n");
                    // An item is kept only if its raw description contains one of these seven
                    // lowercase letters; a description written with none of them, or with only
                    // their uppercase forms, is dropped.
                    if(describe.contains("â") || describe.contains("ă") || describe.contains("đ") || describe.contains("ê") || describe.contains("ô") || describe.contains("ơ") || describe.contains("ư")) {
                        fi = new FeedItem(tilte, content, pubDate, imgUrl, link, "Tin chính", "VNEXPRESS");
                        feedItems.add(fi);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return (ArrayList<FeedItem>) feedItems;
        }
        protected void onPostExecute(ArrayList<FeedItem> items){
            super.onPostExecute(items);
            // On the main thread every load replaces the adapter and layout manager with new ones.
            adapter = new FeedAdapter(view.getContext(), items);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_trangchu);
            GridLayoutManager glm = new GridLayoutManager(view.getContext(), 1);
            recyclerView.setLayoutManager(glm);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
