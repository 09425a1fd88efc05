/*
 * Shows twelve news sites as tiles in a three-column grid, with a toolbar menu that opens history
 * or search. onCreate gives HomeAdapter an empty list, binds it to the RecyclerView, then calls
 * prepareItem. prepareItem fills that same list and then notifies the adapter, so the tiles appear
 * only after that notification.
 */
package com.galdavel.baotonghop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.galdavel.baotonghop.adapter.DrawerItem;
import com.galdavel.baotonghop.adapter.HomeAdapter;
import com.galdavel.baotonghop.history.HistoryActivity;
import com.galdavel.baotonghop.model.HomeItem;

import java.util.ArrayList;
import java.util.List;

public class MainActivityOld extends AppCompatActivity {
    /**
     * The same list object is handed to HomeAdapter in onCreate and filled later by prepareItem.
     */
    private List<HomeItem> homeItems;
    private HomeAdapter adapter;
    private RecyclerView recyclerView, recyclerView2;
    private ArrayList<DrawerItem> listItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainold);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        homeItems = new ArrayList<>();
        adapter = new HomeAdapter(this, homeItems);
        // Three columns across twelve tiles gives four full rows.
        int numberOfColumns = 3;
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, numberOfColumns);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Has to run after setAdapter, because the notifyDataSetChanged call at the end of
        // prepareItem is aimed at that bound adapter.
        prepareItem();
    }

    private void prepareItem() {

        // Each HomeItem below reads the cover at its own index, from 0 to 11. The array therefore
        // needs at least twelve entries, or ArrayIndexOutOfBoundsException is thrown.
        int[] covers = new int[]{
                R.drawable.vnexpress,
                R.drawable.vietnamnet,
                R.drawable.haitugio,
                R.drawable.kenh14icon,
                R.drawable.dantri,
                R.drawable.doisongphapluat,
                R.drawable.nguoiduatin,
                R.drawable.zingicon,
                R.drawable.tuoitreicon,
                R.drawable.ngoisao,
                R.drawable.genk,
                R.drawable.soha,
        };

        HomeItem item = new HomeItem(covers[0], "Vnexpress");
        homeItems.add(item);

        HomeItem item1 = new HomeItem(covers[1], "Vietnamnet");
        homeItems.add(item1);

        HomeItem item2 = new HomeItem(covers[2], "24h");
        homeItems.add(item2);

        HomeItem item3 = new HomeItem(covers[3], "Kênh 14");
        homeItems.add(item3);

        HomeItem item4 = new HomeItem(covers[4], "Dân trí");
        homeItems.add(item4);

        HomeItem item5 = new HomeItem(covers[5], "Zing");
        homeItems.add(item5);

        HomeItem item6 = new HomeItem(covers[6], "Người đưa tin");
        homeItems.add(item6);

        HomeItem item7 = new HomeItem(covers[7], "Thanh niên");
        homeItems.add(item7);

        HomeItem item8 = new HomeItem(covers[8], "Tuổi trẻ");
        homeItems.add(item8);

        HomeItem item9 = new HomeItem(covers[9], "Ngôi sao");
        homeItems.add(item9);

        HomeItem item10 = new HomeItem(covers[10], "Genk");
        homeItems.add(item10);

        HomeItem item11 = new HomeItem(covers[11], "Soha");
        homeItems.add(item11);


        // The items were added after the adapter was bound, so without this call the grid would
        // stay empty.
        adapter.notifyDataSetChanged();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;



    }

    /**
     * History and search start their activities and return true. Any other id is passed to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();//id of the selected item
        switch (id){//switch on id
            case R.id.action_history:
                Intent intent=new Intent(MainActivityOld.this,HistoryActivity.class);
                startActivity(intent);
                return true;
            case R.id.action_search:
                Intent intent1=new Intent(this, GoogleSearchActivity.class);
                startActivity(intent1);
                return true;

        }

        return super.onOptionsItemSelected(item);


    }

}
