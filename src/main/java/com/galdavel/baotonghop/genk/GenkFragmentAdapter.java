/*
 * Feeds a ViewPager six tab pages. getCount fixes the number of pages, getItem builds a new
 * fragment for a position through that class's newInstance, and getPageTitle returns the label at
 * the same index in tabTitles. The three must agree position by position, so adding a tab means
 * changing the array, the switch and the count together.
 */
package com.galdavel.baotonghop.genk;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pager for the genk tabs. FragmentStatePagerAdapter may destroy fragments that are off-screen and
 * create them again through getItem.
 */
public class GenkFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * The order must match the switch in getItem. For example, index 2 is "Tin ICT", which maps
     * to GenkTinICT.
     */
    private String[] tabTitles = new String[] { "Trang chủ", "Mobile", "Tin ICT", "Internet", "Khám phá", "Trà đá" };

    /**
     * The pager adds, removes and restores its fragments through this manager.
     */
    public GenkFragmentAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int i) {
        // Any position outside 0–5 falls through to default and returns null.
        Fragment fragment = null;
        // Each call returns a new instance; nothing is cached here.
        switch(i){
            case 0:
                fragment = GenkTrangChu.newInstance();
                break;
            case 1:
                fragment = GenkMobile.newInstance();
                break;
            case 2:
                fragment = GenkTinICT.newInstance();
                break;
            case 3:
                fragment = GenkInternet.newInstance();
                break;
            case 4:
                fragment = GenkKhamPha.newInstance();
                break;
            case 5:
                fragment = GenkTraDa.newInstance();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // This must equal tabTitles.length (6) and the number of cases in getItem.
        return 6;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0–5 throws ArrayIndexOutOfBoundsException here.
        return tabTitles[position];
    }
}
