/*
 * Supplies the kenh14 pager with its twelve tabs. getPageTitle reads the title array, and getItem
 * builds a fresh fragment for a position each time the pager asks for one.
 * FragmentStatePagerAdapter may destroy pages that scroll away and call getItem again later. The
 * feed fragments shown here keep no items of their own, so a rebuilt page shows nothing until its
 * Refresh runs.
 */
package com.galdavel.baotonghop.kenh14;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pager for the kenh14 tabs. Position i uses tabTitles[i] as its title and gets its fragment from
 * case i of getItem, so a tab can only be added, removed or moved by changing the array, the
 * switch and getCount together.
 */
public class K14FragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Entry i is the title of position i; the strings are shown as they stand.
     */
    private String tabTitles[] = new String[] {"Trang chủ", "Star", "TV Show", "Cine", "Musik", "Fashion",
                                                "Đời sống", "Xã hội", "Thế giới", "Trạm yêu", "Cool", "Học đường"};
    public K14FragmentAdapter(FragmentManager fm) {
        // The manager passed in holds the page fragments.
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0..11 matches no case and returns null.
        Fragment fm = null;
        // Every case calls newInstance, so each call returns a new fragment and never reuses one.
        switch (position){
            case 0:
                fm = K14TrangChu.newInstance();
                break;
            case 1:
                fm = K14Star.newInstance();
                break;
            case 2:
                fm = K14TVShow.newInstance();
                break;
            case 3:
                fm = K14Cine.newInstance();
                break;
            case 4:
                fm = K14Musik.newInstance();
                break;
            case 5:
                fm = K14Fashion.newInstance();
                break;
            case 6:
                fm = K14DoiSong.newInstance();
                break;
            case 7:
                fm = K14XaHoi.newInstance();
                break;
            case 8:
                fm = K14TheGioi.newInstance();
                break;
            case 9:
                fm = K14TramYeu.newInstance();
                break;
            case 10:
                fm = K14Cool.newInstance();
                break;
            case 11:
                fm = K14HocDuong.newInstance();
                break;
        }
        // Callers receive null for any position the switch does not cover.
        return fm;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0..11 throws ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        // Must equal both the length of tabTitles and the number of switch cases, and match the
        // casts in Kenh14Activity.onPageSelected. Currently 12, covering positions 0 to 11.
        return 12;
    }
}
