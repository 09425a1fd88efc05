/*
 * The server is started before the activity, so every feed and image URL the activity opens
 * already goes to the local files; the test then waits for the home list's adapter, prints the
 * title, page titles, drawer names and visible rows, and stops the server.
 */
package com.galdavel.baotonghop;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import newssites.NewsSites;

/**
 * The start: launches MainActivity under Robolectric, this app's host, with the news sites served
 * from the folder -Dfeeds names (laid out as host/path), and prints what the screen shows.
 * Run: mvn test -Dtest=Start [-Dfeeds=folder]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        NewsSites sites = NewsSites.start(new File(System.getProperty("feeds", "src/test/resources/start")));
        // setup() takes the activity through create, start, resume and visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyc_trangchu);
        // Reading rows before the adapter is set would print none.
        Feeds.waitFor(() -> list.getAdapter() != null);
        System.out.println("== " + ((TextView) main.findViewById(R.id.titleApp)).getText());
        ViewPager pager = main.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.print("[" + pager.getAdapter().getPageTitle(i) + "] ");
        }
        System.out.println();
        ListView drawer = main.findViewById(R.id.left_drawer);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            System.out.println("drawer: " + ((com.galdavel.baotonghop.adapter.DrawerItem) drawer.getAdapter().getItem(i)).getmName());
        }
        // Only rows laid out as children are printed, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("- " + ((TextView) list.getChildAt(i).findViewById(R.id.txtTitle)).getText()
                    + ": " + ((TextView) list.getChildAt(i).findViewById(R.id.txtDescription)).getText());
        }
        // Stopping the server leaves the URL redirection in place for the rest of the JVM.
        sites.stop();
    }
}
