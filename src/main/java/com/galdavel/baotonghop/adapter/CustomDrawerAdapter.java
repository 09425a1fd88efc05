/*
 * Backs a list of drawer rows, one per DrawerItem, inflating R.layout.itemdrawerlayout for each
 * and showing the item's image resource and name. A ViewHolder stored as the row view's tag lets a
 * recycled row skip the findViewById lookups.
 */
package com.galdavel.baotonghop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdavel.baotonghop.R;

import java.util.ArrayList;

public class CustomDrawerAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<DrawerItem> listItem;

    public CustomDrawerAdapter(Context mContext, ArrayList<DrawerItem> listItem) {
        this.mContext = mContext;
        this.listItem = listItem;
    }

    @Override
    public int getCount() {
        return listItem.size();
    }

    @Override
    public Object getItem(int i) {
        return listItem.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so an id follows the slot rather than the item if the
        // list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater=LayoutInflater.from(mContext);

        ViewHolder viewHolder = null;
        // A null view means there is no row to recycle; otherwise the holder saved by setTag below
        // is reused, which works because every row passed back in was built here.
        if(view == null){
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.itemdrawerlayout,viewGroup,false);
            viewHolder.name = (TextView) view.findViewById(R.id.txt_category);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.image_drawer);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        DrawerItem drawerItem = listItem.get(i);

        // getImage() must return a drawable resource id, since it goes straight to
        // setImageResource.
        viewHolder.imageView.setImageResource(drawerItem.getImage());
        viewHolder.name.setText(drawerItem.getmName());
        return view;
    }

    private class ViewHolder{
        TextView name;
        ImageView imageView;
    }
}
