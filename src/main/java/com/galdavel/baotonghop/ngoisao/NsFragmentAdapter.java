/*
 * Supplies the ngoisao category pages to a ViewPager. getItem builds a fragment for a position,
 * getPageTitle reads the tab label at the same index of tabTitles, and getCount fixes the page
 * count at 26. The switch cases and the title array are matched only by index, so adding or moving
 * a category means editing both, plus getCount. As a FragmentStatePagerAdapter it can destroy
 * pages that scroll away and ask getItem again later, which is why each call creates a new
 * instance through newInstance.
 */
package com.galdavel.baotonghop.ngoisao;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class NsFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * There are twenty-six labels, one per switch case. Some labels differ only in their
     * diacritics: "Cưới" at index 5 goes with NsCuoiHoi and "Cười" at index 20 with NsCuoi, so
     * pair them by position, not by spelling.
     */
    private String tabTitles[] = new String[] {"Hậu trường", "Bên lề","Thời cuộc","Phong cách","Thư giãn","Cưới",
                                                " Showbiz Việt","Châu á","Hollywood","Clip","Khỏe đẹp","24H",
                                                "Chuyện lạ","Hình sự","Thương trường","Thời trang","Làm đẹp","Trắc nghiệm",
                                                "Ăn chơi","Dân chơi","Cười","Blog","Thi ảnh","Cô dâu",
                                                "Cẩm nang","Ảnh cưới"};
    public NsFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position that has no case. getCount keeps the positions the pager
        // asks for between 0 and 25.
        Fragment fm = null;
        switch (position){
            case 0:
                fm = NsHauTruong.newInstance();
                break;
            case 1:
                fm = NsBenLe.newInstance();
                break;
            case 2:
                fm = NsThoiCuoc.newInstance();
                break;
            case 3:
                fm = NsPhongCach.newInstance();
                break;
            case 4:
                fm = NsThuGian.newInstance();
                break;
            case 5:
                fm = NsCuoiHoi.newInstance();
                break;
            case 6:
                fm = NsShowbizViet.newInstance();
                break;
            case 7:
                fm = NsChauA.newInstance();
                break;
            case 8:
                fm = NsHollywood.newInstance();
                break;
            case 9:
                fm = NsClip.newInstance();
                break;
            case 10:
                fm = NsKhoeDep.newInstance();
                break;
            case 11:
                fm = Ns24h.newInstance();
                break;
            case 12:
                fm = NsChuyenLa.newInstance();
                break;
            case 13:
                fm = NsHinhSu.newInstance();
                break;
            case 14:
                fm = NsThuongTruong.newInstance();
                break;
            case 15:
                fm = NsThoiTrang.newInstance();
                break;
            case 16:
                fm = NsLamDep.newInstance();
                break;
            case 17:
                fm = NsTracNghiem.newInstance();
                break;
            case 18:
                fm = NsAnChoi.newInstance();
                break;
            case 19:
                // Position 19 lines up with "Dân chơi" in tabTitles.
                fm = NsDanChoi.newInstance();
                break;
            case 20:
                fm = NsCuoi.newInstance();
                break;
            case 21:
                fm = NsBlog.newInstance();
                break;
            case 22:
                fm = NsThiAnh.newInstance();
                break;
            case 23:
                fm = NsCoDau.newInstance();
                break;
            case 24:
                fm = NsCamNang.newInstance();
                break;
            case 25:
                fm = NsAnhCuoi.newInstance();
                break;
        }
        return fm;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getItem, which falls back to null, this throws ArrayIndexOutOfBoundsException for
        // a position outside 0–25.
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        // Written as a literal, not as tabTitles.length. Both are 26 today and must be changed
        // together.
        return 26;
    }
}
