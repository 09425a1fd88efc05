/*
 * Supplies the pager with one fragment per news-category tab. getCount reports 14 pages, and
 * getItem creates a fresh fragment through each class's newInstance for positions 0 to 13.
 * getPageTitle reads the tab label from tabTitles at the same index, so the array and the switch
 * must stay in the same order.
 */
package com.galdavel.baotonghop.thanhnien;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class TnFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Must hold exactly as many entries as getCount returns; a position past the end makes
     * getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    private String tabTitles[] = new String[]{"Trang chủ","Thời sự","Tôi viết","Thế giới","Văn hóa","Thể thao","Đời sống","Kinh doanh","Giới trẻ","Giáo dục",
            "Công nghệ","Game","Sức khỏe","Xe++"};
    public TnFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 14;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        // FragmentStatePagerAdapter may call this again for a page it destroyed, and each call
        // returns a new instance.
        switch (position) {
            case 0:
                return TnTrangChu.newInstance();
            case 1:
                return TnThoiSu.newInstance();

            case 2:
                return TnToiViet.newInstance();
            case 3:
                return TnTheGioi.newInstance();
            case 4:
                return TnVanHoa.newInstance();
            case 5:
                return TnTheThao.newInstance();
            case 6:
                return TnDoiSong.newInstance();
            case 7:
                return TnKinhDoanh.newInstance();
            case 8:
                return TnGioiTre.newInstance();
            case 9:
                return TnGiaoDuc.newInstance();
            case 10:
                return TnCongNghe.newInstance();
            case 11:
                return TnGame.newInstance();
            case 12:
                return TnSucKhoe.newInstance();
            case 13:
                return TnXe.newInstance();
        }
        // Reached only for positions outside 0 to 13.
        return null;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // return tab title
        return tabTitles[position];
    }
}
