/*
 * Supplies a pager with 24 category pages. For a position, getItem creates the matching fragment
 * through its newInstance factory, and getPageTitle returns the tab label at the same index. The
 * switch cases, tabTitles and PAGE_COUNT must stay in step: a new page needs a case, a title at
 * that index and a larger count. As a FragmentStatePagerAdapter, it lets off-screen pages be
 * destroyed with their state saved, so getItem is asked again for a new instance when such a page
 * comes back.
 */
package com.galdavel.baotonghop.fragmenthaitugio;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class HtgFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * The pager only asks for positions 0 to PAGE_COUNT - 1. This equals both the number of titles
     * and the number of switch cases.
     */
    final int PAGE_COUNT = 24;
    /**
     * Index i labels the page built by case i. For example, index 18 "Du lịch" pairs with
     * HtgDuLich, and index 22 "Đời sống Showbiz" pairs with HtgDoiSong.
     */
    private String tabTitles[] = new String[]{"Trang chủ", "Tin mới", "Bóng đá", "An ninh",
            "Thời trang", "Thể thao", "Tài chính – Bất động sản", "Ẩm thực",
            "Làm đẹp", "Phim", "Giáo dục - du học", "Bạn trẻ - Cuộc sống",
            "Ca nhạc - MTV", "Hi-tech", "Phi thường - kỳ quặc",
            "Công nghệ thông tin", "Ô tô - Xe máy", "Thị trường - Tiêu dùng",
            "Du lịch", "Sức khỏe", "Cười 24h", "Thế giới", "Đời sống Showbiz", "Giải trí"};

    public HtgFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null only for a position with no case. With a count of 24, every position 0 to 23
        // has one.
        Fragment fragment = null;

        switch (position) {
            case 0:
                // Each call returns a new instance. The pager, not this adapter, keeps track of
                // live fragments.
                fragment = HtgTrangChu.newInstance();
                break;
            case 1:
                fragment = HtgTinMoi.newInstance();
                break;
            case 2:
                fragment = HtgBongDa.newInstance();
                break;
            case 3:
                fragment = HtgAnhNinhHinhSu.newInstance();
                break;
            case 4:
                fragment = HtgThoiTrang.newInstance();
                break;
            case 5:
                fragment = HtgTheThao.newInstance();
                break;
            case 6:
                fragment = HtgTaiChinh.newInstance();
                break;
            case 7:
                fragment = HtgAmThuc.newInstance();
                break;
            case 8:
                fragment = HtgLamDep.newInstance();
                break;
            case 9:
                fragment = HtgPhim.newInstance();
                break;
            case 10:
                fragment = HtgGiaoDuc.newInstance();
                break;
            case 11:
                fragment = HtgBanTre.newInstance();
                break;
            case 12:
                fragment = HtgCaNhac.newInstance();
                break;
            case 13:
                fragment = HtgHiTech.newInstance();
                break;
            case 14:
                fragment = HtgPhiThuong.newInstance();
                break;
            case 15:
                fragment = HtgCongNghe.newInstance();
                break;
            case 16:
                fragment = HtgXe.newInstance();
                break;
            case 17:
                fragment = HtgThiTruong.newInstance();
                break;
            case 18:
                fragment = HtgDuLich.newInstance();
                break;
            case 19:
                fragment = HtgSucKhoe.newInstance();
                break;
            case 20:
                fragment = HtgCuoi.newInstance();
                break;
            case 21:
                fragment = HtgTheGioi.newInstance();
                break;
            case 22:
                fragment = HtgDoiSong.newInstance();
                break;
            case 23:
                fragment = HtgGiaitri.newInstance();
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexing outside 0 to 23 throws ArrayIndexOutOfBoundsException, but the pager stays
        // within getCount().
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        // This must match tabTitles.length, or getPageTitle goes out of bounds or pages lose their
        // labels.
        return PAGE_COUNT;
    }
}
