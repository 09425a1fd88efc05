/*
 * Follows the same flow as FeedAdapter but with the lighter feed_title_item row, which shows only
 * the description and a Glide thumbnail. A tap opens Webview with the clicked item's link,
 * category, name and thumbnail. Unlike FeedAdapter, the TITLE extra carries the description, and
 * no Admob call comes before the activity starts. Each holder also overwrites the shared mContext
 * with its view's context.
 */
package com.galdavel.baotonghop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdavel.baotonghop.R;
import com.galdavel.baotonghop.Webview;
import com.galdavel.baotonghop.model.FeedItem;

import java.util.List;

public class FeedTitleAdapter extends RecyclerView.Adapter<FeedTitleAdapter.FeedViewHolder> {
    private Context mContext;
    private List<FeedItem> feedItems;

    public class FeedViewHolder extends RecyclerView.ViewHolder{
        TextView description;
        ImageView thumbnail;

        public FeedViewHolder(View view){
            super(view);
            mContext = view.getContext();
            description = (TextView) view.findViewById(R.id.txtDescription);
            thumbnail = (ImageView) view.findViewById(R.id.imgAvatar);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(mContext, Webview.class);
                    // The item is looked up by the position at click time, so a rebound row sends
                    // the extras of its current item.
                    i.putExtra("LINK", feedItems.get(getAdapterPosition()).getLink());
                    i.putExtra("CTG", feedItems.get(getAdapterPosition()).getCategory());
                    i.putExtra("NAME", feedItems.get(getAdapterPosition()).getName());
                    i.putExtra("IMAGE", feedItems.get(getAdapterPosition()).getThumbnail());
                    // The TITLE key holds getDescription(), which matches the only text this row
                    // displays.
                    i.putExtra("TITLE", feedItems.get(getAdapterPosition()).getDescription());
                    mContext.startActivity(i);
                }
            });
        }

    }

    public FeedTitleAdapter(Context mContext, List<FeedItem> feedItems) {
        this.mContext = mContext;
        this.feedItems = feedItems;
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_title_item, parent, false);
        return new FeedViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int position) {
        FeedItem feedItem = feedItems.get(position);
        // Only the description is bound, because this row layout has no title view.
        holder.description.setText(feedItem.getDescription());
        Glide.with(mContext)
                .load(feedItem.getThumbnail())
                .into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return feedItems.size();
    }
}
