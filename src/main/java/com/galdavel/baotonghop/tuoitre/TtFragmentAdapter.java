/*
 * Supplies the tab pager: tabTitles gives the tab count and each title, and getItem creates a new
 * fragment for a position through that class's newInstance factory. As a
 * FragmentStatePagerAdapter, it lets the pager call getItem whenever a page has to be built,
 * including again after an earlier instance was destroyed.
 */
package com.galdavel.baotonghop.tuoitre;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class TtFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * The order must match the cases in getItem: position 3 is titled Công nghệ and builds
     * TtCongNghe, and position 18 is Bạn đọc làm báo and builds TtBanDocLamBao. A new tab needs
     * both a title here and a case below.
     */
    private String tabTitles[] = new String[]{"Trang chủ", "Thời sự", "Pháp luật", "Công nghệ", "Nhịp sống trẻ", "Giải trí", "Giáo dục", "Sức khỏe", "Thư giãn", "Du lịch", "Media", "Thế giới", "Kinh doanh", "Xe++", "Văn hóa", "Thể thao", "Khoa học", "Giả thật", "Bạn đọc làm báo"};


    public TtFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside 0 to 18. getCount limits the positions the pager
        // asks for to that range.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = TtTrangchu.newInstance();
                break;
            case 1:
                fragment = TtThoiSu.newInstance();
                break;
            case 2:
                fragment = TtPhapLuat.newInstance();
                break;
            case 3:
                fragment = TtCongNghe.newInstance();
                break;
            case 4:
                fragment = TtNhipSongTre.newInstance();
                break;
            case 5:
                fragment = TtGiaiTri.newInstance();
                break;
            case 6:
                fragment = TtGiaoDuc.newInstance();
                break;
            case 7:
                fragment = TtSucKhoe.newInstance();
                break;
            case 8:
                fragment = TtThuGian.newInstance();
                break;
            case 9:
                fragment = TtDuLich.newInstance();
                break;
            case 10:
                fragment = TtMedia.newInstance();
                break;
            case 11:
                fragment = TtTheGioi.newInstance();
                break;
            case 12:
                fragment = TtKinhDoanh.newInstance();
                break;
            case 13:
                fragment = TtXe.newInstance();
                break;
            case 14:
                fragment = TtVanHoa.newInstance();
                break;
            case 15:
                fragment = TtTheThao.newInstance();
                break;
            case 16:
                fragment = TtKhoahoc.newInstance();
                break;
            case 17:
                fragment = TtGiaThat.newInstance();
                break;
            case 18:
                fragment = TtBanDocLamBao.newInstance();
                break;
        }
        return fragment;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The pager only passes positions from 0 to getCount() - 1, so this index stays in range.
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        // The array length (19) sets both the page count and the valid range for getItem and
        // getPageTitle.
        return tabTitles.length;
    }
}
