/*
 * Shows FeedItem rows in a RecyclerView, each with a title, a description and a thumbnail loaded
 * through Glide, and opens Webview on a tap. The tap handler reads the row's current adapter
 * position and packs that item's link, category, name, thumbnail and title into the extras keyed
 * LINK, CTG, NAME, IMAGE and TITLE. It then calls the Admob helper and starts the activity.
 * Holders and the adapter share mContext and the feedItems list.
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
import com.galdavel.baotonghop.Admob;
import com.galdavel.baotonghop.R;
import com.galdavel.baotonghop.Webview;
import com.galdavel.baotonghop.model.FeedItem;

import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.MyViewHolder> {

    private Context mContext;
    private List<FeedItem> feedItems;

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView title, description, pubDate;
        ImageView thumbnail;
        private Admob admob;


        public MyViewHolder(View view){
            super(view);

            // Each new holder replaces the adapter's mContext with the row view's context, and
            // onBindViewHolder then hands that context to Glide.
            mContext = view.getContext();
            title = (TextView) view.findViewById(R.id.txtTitle);
            description = (TextView) view.findViewById(R.id.txtDescription);
            thumbnail = (ImageView) view.findViewById(R.id.imgAvatar);
            admob = new Admob();

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(mContext, Webview.class);
                    // getAdapterPosition is read at click time rather than stored at bind time, so
                    // the extras follow whichever item the row shows now, even after it has been
                    // rebound.
                    i.putExtra("LINK", feedItems.get(getAdapterPosition()).getLink());
                    i.putExtra("CTG", feedItems.get(getAdapterPosition()).getCategory());
                    i.putExtra("NAME", feedItems.get(getAdapterPosition()).getName());
                    i.putExtra("IMAGE", feedItems.get(getAdapterPosition()).getThumbnail());
                    i.putExtra("TITLE", feedItems.get(getAdapterPosition()).getTitle());
                    // HienThiQCFull gets the same context and a null second argument, and it runs
                    // before startActivity.
                    admob.HienThiQCFull(mContext, null);
                    mContext.startActivity(i);
                }
            });

        }
    }

    public FeedAdapter(Context mContext, List<FeedItem> feedItems) {
        this.mContext = mContext;
        this.feedItems = feedItems;
    }

    @Override
    public FeedAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item,parent,false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FeedAdapter.MyViewHolder holder, int position){
        // The click listener reads feedItems directly, so this list is the only data source.
        // Changes to it need the matching RecyclerView notify call to keep positions in step.
        FeedItem feedItem = feedItems.get(position);
        holder.title.setText(feedItem.getTitle());
        holder.description.setText(feedItem.getDescription());

        Glide.with(mContext)
                .load(feedItem.getThumbnail())
                .into(holder.thumbnail);
    }

    @Override
    public int getItemCount(){
        return feedItems.size();
    }
}
