/*
 * Supplies the Soha tab pager with thirteen pages, each a feed fragment for one category. The
 * pager calls getCount to learn how many pages there are, getItem to create the fragment for a
 * position, and getPageTitle for that tab's label. The titles array and the switch in getItem must
 * stay in the same order.
 */
package com.galdavel.baotonghop.soha;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class SohaFragmentAdaper extends FragmentStatePagerAdapter {
    /**
     * The titles are indexed by page position and must follow the same order as the cases in
     * getItem. For example, position 9 is "Cư dân mạng", and getItem(9) builds SohaCuDanMang.
     */
    private String[] tabTitles = new String[] { "Trang chủ", "Giải trí", "Thể thao", "Thời sự", "Pháp luật", "Kinh doanh", "Quốc tế", "Quân sự", "Sống khỏe", "Cư dân mạng", "Infographic", "Khám phá", "Đời sống" };

    public SohaFragmentAdaper(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int i) {
        // A position outside 0 to 12 falls through to default, so getItem returns null.
        Fragment fragment = null;
        // FragmentStatePagerAdapter calls getItem when it must create a page, so each call returns
        // a new fragment from newInstance.
        switch(i){
            case 0:
                fragment = SohaTrangChu.newInstance();
                break;
            case 1:
                fragment = SohaGiaiTri.newInstance();
                break;
            case 2:
                fragment = SohaTheThao.newInstance();
                break;
            case 3:
                fragment = SohaThoiSu.newInstance();
                break;
            case 4:
                fragment = SohaPhapLuat.newInstance();
                break;
            case 5:
                fragment = SohaKinhDoanh.newInstance();
                break;
            case 6:
                fragment = SohaQuocTe.newInstance();
                break;
            case 7:
                fragment = SohaQuanSu.newInstance();
                break;
            case 8:
                fragment = SohaSongKhoe.newInstance();
                break;
            case 9:
                fragment = SohaCuDanMang.newInstance();
                break;
            case 10:
                fragment = SohaInfographic.newInstance();
                break;
            case 11:
                fragment = SohaKhamPha.newInstance();
                break;
            case 12:
                fragment = SohaDoiSong.newInstance();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // This count must equal tabTitles.length, which is 13, because getPageTitle indexes that
        // array directly.
        return 13;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions come from the pager and lie in 0 to getCount() - 1, which keeps this index in
        // range.
        return tabTitles[position];
    }
}
