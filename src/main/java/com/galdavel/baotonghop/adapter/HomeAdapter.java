/*
 * Shows HomeItem thumbnails in a RecyclerView and turns a tap into the launch of a fixed activity
 * chosen by row position. Position 0 opens NewFeedActivity, and positions 1 to 11 open the
 * listpaper activities in the order of the switch. The HomeItem at that position plays no part in
 * the choice. Binding only loads each item's thumbnail through Glide. Each holder overwrites the
 * adapter's mContext with its row view's context, which both the click handler and binding then
 * use.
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
import com.galdavel.baotonghop.NewFeedActivity;
import com.galdavel.baotonghop.R;
import com.galdavel.baotonghop.listpaper.DanTriActivity;
import com.galdavel.baotonghop.listpaper.DsplActivity;
import com.galdavel.baotonghop.listpaper.GenkActivity;
import com.galdavel.baotonghop.listpaper.HaitugioActivity;
import com.galdavel.baotonghop.listpaper.Kenh14Activity;
import com.galdavel.baotonghop.listpaper.NgoiSaoActivity;
import com.galdavel.baotonghop.listpaper.NguoiDuaTinActivity;
import com.galdavel.baotonghop.listpaper.SohaActivity;
import com.galdavel.baotonghop.listpaper.TuoiTreActivity;
import com.galdavel.baotonghop.listpaper.VietnamnetActivity;
import com.galdavel.baotonghop.listpaper.ZingActivity;
import com.galdavel.baotonghop.model.HomeItem;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {
    private Context mContext;
    private List<HomeItem> homeList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView thumbnail;

        public MyViewHolder(View view){
            super(view);
            // Every holder writes the outer field, so mContext ends up as the context of whichever
            // holder was created last.
            mContext = view.getContext();
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The mapping uses position alone, so homeList must be ordered to match it.
                    // For example, the item at index 3 always leads to Kenh14Activity, whatever
                    // its thumbnail shows. Positions above 11, and the -1 that getAdapterPosition
                    // returns for a row no longer in the adapter, match no case, and the tap does
                    // nothing.
                    switch (getAdapterPosition()){
                        case 0:
                            // The Intent declared in case 0 stays in scope for the later cases
                            // because all cases share one switch block, so they only assign it.
                            Intent i = new Intent(mContext, NewFeedActivity.class);
                            mContext.startActivity(i);
                            break;
                        case 1:
                            i = new Intent(mContext, VietnamnetActivity.class);
                            mContext.startActivity(i);
                            break;
                        case 2:
                            i = new Intent(mContext, HaitugioActivity.class);
                            mContext.startActivity(i);
                            break;
                        case 3:
                            i = new Intent(mContext, Kenh14Activity.class);
                            mContext.startActivity(i);
                            break;
                        case 4:
                            i = new Intent(mContext, DanTriActivity.class);
                            mContext.startActivity(i);
                            break;
                        case 5:
                            i = new Intent(mContext, DsplActivity.class);
                            mContext.startActivity(i);
                            break;
                        case 6:
                            i = new Intent(mContext, NguoiDuaTinActivity.class);
                            mContext.startActivity(i);
                            break;
                        case 7:
                            i = new Intent(mContext, ZingActivity.class);
                            mContext.startActivity(i);
                            break;
                        case 8:
                            i = new Intent(mContext, TuoiTreActivity.class);
                            mContext.startActivity(i);
                            break;
                        case 9:
                            i = new Intent(mContext, NgoiSaoActivity.class);
                            mContext.startActivity(i);
                            break;
                        case 10:
                            i = new Intent(mContext, GenkActivity.class);
                            mContext.startActivity(i);
                            break;
                        case 11:
                            i = new Intent(mContext, SohaActivity.class);
                            mContext.startActivity(i);
                            break;
                    }
                }
            });
        }
    }

    /**
     * homeList sets the row count and the thumbnails, while click targets come from the fixed
     * switch in the holder.
     */
    public HomeAdapter(Context mContext, List<HomeItem> homeList) {
        this.mContext = mContext;
        this.homeList = homeList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the thumbnail is bound, and no text is set on any row.
        HomeItem homeItem = homeList.get(position);

        // Glide.with(mContext) uses the context last stored by a holder's constructor, not
        // necessarily the one passed in here.
        Glide.with(mContext)
                .load(homeItem.getThumbnail())
                .into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        // The row count comes only from homeList, so rows beyond index 11 are shown but lead
        // nowhere when tapped.
        return homeList.size();
    }
}
