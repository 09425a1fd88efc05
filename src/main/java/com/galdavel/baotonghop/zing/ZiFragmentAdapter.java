/*
 * Supplies the eighteen pages of a tabbed pager. getItem creates the fragment for a position
 * through that class's newInstance factory, and getPageTitle returns the tab label at the same
 * index. The title and the fragment for a position are matched only by their index, so PAGE_COUNT,
 * tabTitles and the switch cases must stay in step. As a FragmentStatePagerAdapter, it lets the
 * pager destroy pages that are out of view and call getItem again to recreate them later.
 */
package com.galdavel.baotonghop.zing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ZiFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * This value must equal tabTitles.length and the number of switch cases. A larger count would
     * make getItem return null and make getPageTitle index past the array.
     */
    final int PAGE_COUNT = 18;
    /**
     * The entries are in the same order as the switch cases. For example, index 8 is "Công nghệ"
     * and maps to ZiCongNghe, and index 17 is "Du lịch" and maps to ZiDuLich.
     */
    private String[] tabTitles = new String[]{"Trang chủ", "Tin mới", "Thời sự","Thế giới","Kinh doanh","Pháp luật","Xuất bản","Thể thao","Công nghệ","Xe 360","Giải trí","Âm nhạc","Phim ảnh", "Thời trang","Sống trẻ","Giáo dục","Sức khỏe","Du lịch"};
    public ZiFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        // The fragment stays null for any position outside 0 to 17, since no case matches it.
        Fragment fragment = null;
        switch (position)
        {
            case 0:
                // Each call builds a new instance, so a page recreated by the pager starts with an
                // empty list.
                fragment = ZiTrangChu.newInstance();
                break;
            case 1:
                fragment = ZiTinMoi.newInstance();
                break;
            case 2:
                fragment = ZiThoiSu.newInstance();
                break;
            case 3:
                fragment = ZiTheGioi.newInstance();
                break;
            case 4:
                fragment = ZiKinhDoanh.newInstance();
                break;
            case 5:
                fragment = ZiPhapLuat.newInstance();
                break;
            case 6:
                fragment = ZiXuatBan.newInstance();
                break;
            case 7:
                fragment = ZiThethao.newInstance();
                break;
            case 8:
                fragment = ZiCongNghe.newInstance();
                break;
            case 9:
                fragment = ZiOtoXeMay.newInstance();
                break;
            case 10:
                fragment = ZiGiaiTri.newInstance();
                break;
            case 11:
                fragment = ZiAmNhac.newInstance();
                break;
            case 12:
                fragment = ZiPhimAnh.newInstance();
                break;
            case 13:
                fragment = ZiThoiTrang.newInstance();
                break;
            case 14:
                fragment = ZiSongTre.newInstance();
                break;
            case 15:
                fragment = ZiGiaoDuc.newInstance();
                break;
            case 16:
                fragment = ZiSucKhoe.newInstance();
                break;
            case 17:
                fragment = ZiDuLich.newInstance();
                break;
        }
        return fragment;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // There is no range check, so a position outside 0 to 17 throws
        // ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }
    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
