/*
 * Builds the history screen by turning each stored HistoryItem from DBHandler into a FeedItem, so
 * that the feeds' FeedAdapter can show it.
 */
package com.galdavel.baotonghop.history;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galdavel.baotonghop.DBHandler;
import com.galdavel.baotonghop.R;
import com.galdavel.baotonghop.adapter.FeedAdapter;
import com.galdavel.baotonghop.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the articles read, newest first; a tap opens one again in Webview, as a feed row does.
 */
public class HistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainold);

        List<FeedItem> feedItems = new ArrayList<>();
        // Read once in onCreate, so the list stays as it was until the activity is created again.
        for (HistoryItem item : new DBHandler(getApplicationContext()).getAllDetails()) {
            // The category fills both the description and category slots and the date is left
            // empty, since HistoryItem keeps neither a description nor a date. Name goes in the
            // last slot, where feed fragments put their source label.
            feedItems.add(new FeedItem(item.getTitle(), item.getCategory(), "", item.getImageUrl(),
                    item.getLink(), item.getCategory(), item.getName()));
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FeedAdapter(this, feedItems));
    }
}
