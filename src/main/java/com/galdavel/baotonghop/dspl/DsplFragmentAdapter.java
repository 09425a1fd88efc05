/*
 * Supplies the pager with fifteen news-section tabs: getItem builds a new fragment for a position
 * and getPageTitle labels it from titleTab. Positions, switch cases and titles line up by index,
 * so adding or reordering a tab means changing all three together, along with getCount.
 */
package com.galdavel.baotonghop.dspl;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class DsplFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * The title at index i labels the fragment returned by case i in getItem.
     */
    final String[] titleTab = {
            "Trang chủ"
            , "Tin tức"
            , "Pháp luật"
            , "Sự kiện & luật sư"
            , "Kinh doanh"
            , "Môi trường"
            , "Thể thao"
            , "Công nghệ"
            , "Giáo dục"
            , "Ô tô - Xe máy"
            , "Cần biết"
            , "Nhịp cầu Hồng Đức"
            , "Địa phương"
            , "Đời sống"
            , "Đánh giá sản phẩm"
    };
    public DsplFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        switch(i) {
            case 0: return DsplTrangChu.newInstance();
            case 1: return DsplTinTuc.newInstance();
            case 2: return DsplPhapLuat.newInstance();
            case 3: return DsplSuKien.newInstance();
            case 4: return DsplKinhDoanh.newInstance();
            case 5: return DsplMoiTruong.newInstance();
            case 6: return DsplTheThao.newInstance();
            case 7: return DsplCongNghe.newInstance();
            case 8: return DsplGiaoDuc.newInstance();
            case 9: return DsplXe.newInstance();
            case 10: return DsplCanBiet.newInstance();
            case 11: return DsplNhipCau.newInstance();
            case 12: return DsplDiaPhuong.newInstance();
            case 13: return DsplDoiSong.newInstance();
            case 14: return DsplDanhGia.newInstance();
            default: return null;
        }
    }

    /**
     * The count must match titleTab's length, because getPageTitle indexes the array directly and
     * a larger count would throw ArrayIndexOutOfBoundsException.
     */
    @Override
    public int getCount() {   return 15;   }

    @Override
    public CharSequence getPageTitle(int position) {    return titleTab[position];  }
}
