/*
 * Supplies the tabbed pager with eighteen news sections. Each position from 0 to 17 maps to a
 * fragment through the switch in getItem and to a title in tabTitles, and getCount caps the pager
 * at those eighteen. Because the parent is FragmentStatePagerAdapter, getItem builds a fresh
 * fragment whenever a page has to be created again rather than restored from saved state.
 */
package com.galdavel.baotonghop.nguoiduatin;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class NdtFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Index order must match the switch in getItem; for example, index 8 "Giải trí" pairs with
     * case 8, NdtGiaiTri. Reordering one without the other puts the wrong title on a tab.
     */
    private String tabTitles[] = new String[] {"Trang chủ","Pháp luật","Nhịp sống","Kinh doanh", "Thế giới", "Địa phương", "Cần biết", "Chính trị - xã hội",
            "Giải trí", "Thể thao", "Đời sống", "Sức khỏe", "Nghe/xem", "Video", "Đa chiều", "Công nghệ", "Xe++", "Môi trường"};

    public NdtFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:

                return NdtTrangChu.newInstance();
            case 1:
                return NdtPhapLuat.newInstance();
            case 2:

                return NdtNhipSong.newInstance();
            case 3:
                return NdtKinhDoanh.newInstance();
                case 4:
                    return NdtTheGioi.newInstance();
                case 5:
                    return NdtDiaPhuong.newInstance();
                case 6:
                    return NdtCanBiet.newInstance();
                case 7:
                    return NdtChinhTri.newInstance();
                case 8:
                    return NdtGiaiTri.newInstance();
            case 9:
                return NdtTheThao.newInstance();
            case 10:
                return NdtDoiSong.newInstance();
            case 11:
                return NdtSucKhoe.newInstance();
            case 12:
                return NdtNgheXem.newInstance();
                case 13:
                    return NdtVideo.newInstance();
            case 14:

                return NdtDaChieu.newInstance();
            case 15:
                return NdtCongNghe.newInstance();
            case 16:

                return NdtXe.newInstance();

            case 17:
                return NdtMoiTruong.newInstance();



            default:
                // The pager never asks for this while getCount returns 18, since it only requests
                // positions 0 to 17.
                return null;
        }
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }


    @Override
    public int getCount() {
        // Must equal the length of tabTitles and the number of switch cases. A larger value would
        // make getPageTitle index past the end of the array.
        return 18;
    }

}
