/*
 * Supplies the pages and tab titles for a ViewPager that has a single tab. getCount is the length
 * of tabTitles, so the pager only asks for position 0, which getItem answers with a new
 * DknTrangChu.
 */
package com.galdavel.baotonghop.dkn;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class DknFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Its length sets the page count, and each index is a page's title.
     */
    private String tabTitles[] = new String[]{"Trang chủ"};


    public DknFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return DknTrangChu.newInstance();

            default:
                // Only reached if getCount grows beyond the cases handled above.
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }
}
