package com.galdavel.baotonghop.fragmenthaitugio;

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

/**
 * Fragment listing the Phi thường - kỳ quặc items of one RSS feed; nothing is shown until Refresh
 * runs.
 */
public class HtgPhiThuong extends Fragment {
    private View view;

    private RecyclerView recyclerView;
    private FeedAdapter adapter;

    // URL RSS
    private final String url_rss = "http://www.24h.com.vn/upload/rss/phithuongkyquac.rss";
    private List<FeedItem> feedItems = new ArrayList<FeedItem>();
    private ProgressBar progressBar;

    public static HtgPhiThuong newInstance() {
        return new HtgPhiThuong();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.htg_phithuong,container,false);
        // The progress bar is looked up in the host activity, not in this fragment's layout.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        return view;
    }

    // load lai RSS
    public void Refresh() {
        // The task appends to this field, so it must start empty here or a second refresh would
        // repeat every item. Call only after onCreateView, because the task uses view and
        // progressBar.
        feedItems = new ArrayList<FeedItem>();
        new LoadRss().execute(url_rss);
    }


    // TAC VU BAT DONG BO DE CAP NHAT TIN
    public class LoadRss extends AsyncTask<String, Void,ArrayList<FeedItem>> {
        // The list Refresh made for this load; a later Refresh replaces the field, not this list.
        private final List<FeedItem> feedItems = HtgPhiThuong.this.feedItems;
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected ArrayList<FeedItem> doInBackground(String... urls) {
            String urldisplay = urls[0];
            try {
                Document doc = Jsoup.connect(urldisplay).get();
                Elements links = doc.select("item");
                for (Element row : links) {
                    String title = row.select("title").text().replaceAll("&#34;","\"");
                    String link = row.select("link").text();
                    // The description markup arrives escaped; turning &lt; and &gt; back into tags
                    // lets Jsoup find the img element below.
                    String description = row.select("description").html().replaceAll("&lt;", "<").replaceAll("&gt;", ">")
                            .replaceAll("&amp;amp;#34;", "\"").replaceAll("<br />","");
                    String pubDate = row.select("pubDate").text();

                    // Lay duong link cua hinh tu trong description
                    String img = "";
                    Document doc_img = Jsoup.parse(description);
                    try {
                        // With no img, get(0) throws, img stays empty and the item is skipped.
                        img = doc_img.select("img").get(0).attr("src");
                    } catch (Exception e) {
                    }

                    // Chuyen noi dung description sang dang text
                    // text() collapses line breaks, so any br left after the "<br />" removal
                    // becomes a marker and is restored afterwards: "A<br>B" ends as "A\nB".
                    org.jsoup.nodes.Document html_description =
                            Jsoup.parse(description.replaceAll("(?i)<br[^>]*>", "br2n"));
                    String desc_text = html_description.text();
                    desc_text = desc_text.replaceAll("br2n", "\n");

                    // them moi tin vao danh sach
                    if (img.isEmpty() == false) {
                        feedItems.add(new FeedItem(title, desc_text, pubDate, img, link, "Phi thường - kỳ quặc","24H"));
                    }
                }
            } catch (IOException e) {
                // After a network failure the items read so far are returned, so onPostExecute
                // still builds the list and hides the bar.
                e.printStackTrace();
            }
            return (ArrayList<FeedItem>)feedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedItem> feedItems) {
            super.onPostExecute(feedItems);

            adapter = new FeedAdapter(view.getContext(),feedItems);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyc_htg_phithuong);

            GridLayoutManager gridlayout = new GridLayoutManager(view.getContext(),1);
            recyclerView.setLayoutManager(gridlayout);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
