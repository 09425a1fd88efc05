/*
 * Backs a ViewPager with 17 VietnamNet section pages. getItem creates the fragment for a position,
 * and getPageTitle gives its tab label from tabTitles. The switch cases, the array order and
 * PAGE_COUNT must agree; otherwise titles and pages no longer line up.
 */
package com.galdavel.baotonghop.fragvietnamnet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class VnnFragmentAdapter extends FragmentStatePagerAdapter {
    final int PAGE_COUNT = 17;
    /**
     * Entry i labels the page that case i of getItem builds. For example, position 14 gives "Bạn
     * đọc" and VnnBanDoc.
     */
    private String[] tabTitles = {"Trang chủ","Tin mới", "Tin nổi bật", "Pháp luật", "Thể thao", "Kinh doanh","Giáo dục","Thời sự","Giải trí","Sức khỏe","Công nghệ","Đời sống","Thế giới","Bất động sản","Bạn đọc","Tuần việt nam","Góc nhìn thẳng"};

    public VnnFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * FragmentStatePagerAdapter calls this whenever it has no live fragment for a position, so
     * each call returns a new instance created without arguments.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = VnnTrangChu.newInstance();
                break;
            case 1:
                fragment = VnnTinMoi.newInstance();
                break;
            case 2:
                fragment = VnnTinNoiBat.newInstance();
                break;
            case 3:
                fragment = VnnPhapLuat.newInstance();
                break;
            case 4:
                fragment = VnnTheThao.newInstance();
                break;
            case 5:
                fragment = VnnKinhDoanh.newInstance();
                break;
            case 6:
                fragment = VnnGiaoDuc.newInstance();
                break;
            case 7:
                fragment = VnnThoiSu.newInstance();
                break;
            case 8:
                fragment = VnnGiaiTri.newInstance();
                break;
            case 9:
                fragment = VnnSucKhoe.newInstance();
                break;
            case 10:
                fragment = VnnCongNghe.newInstance();
                break;
            case 11:
                fragment = VnnDoiSong.newInstance();
                break;
            case 12:
                fragment = VnnTheGioi.newInstance();
                break;
            case 13:
                fragment = VnnBatDongSan.newInstance();
                break;
            case 14:
                fragment = VnnBanDoc.newInstance();
                break;
            case 15:
                fragment = VnnTuanVietNam.newInstance();
                break;
            case 16:
                fragment = VnnGocNhinThang.newInstance();
                break;
        }
        // The result stays null for any position outside 0 to 16.
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside the array throw ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        // The pager only asks for positions below this count.
        return PAGE_COUNT;
    }
}
