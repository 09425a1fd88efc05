/*
 * Supplies the 24 news-section pages of a ViewPager, pairing each position with a fragment factory
 * and a tab title. FragmentStatePagerAdapter calls getItem only when it needs a page it has no
 * fragment for, and each call creates a new instance. getCount bounds the positions the pager asks
 * for. Positions, titles and switch cases must therefore stay in step.
 */
package com.galdavel.baotonghop.dantri;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class DtFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Must equal the length of tabTitles and the number of switch cases; a larger value makes
     * getPageTitle throw ArrayIndexOutOfBoundsException and getItem return null.
     */
    final int PAGE_COUNT = 24;
    /**
     * Index i titles the page built by case i; for example, index 21 labels the DtDuLich page.
     */
    private String tabTitles[] = new String[] { "Trang chủ", "Sức khỏe", "Xã hội", "Giải trí", "Giáo dục",
            "Thể thao","Thế giới", "Kinh doanh", "Ô tô - xe máy", "Sức mạnh số","Tình yêu - giới tính", "Chuyện lạ",
            "Việc làm","Nhịp sống trẻ", "Tấm lòng nhân ái", "Pháp luật","Bạn đọc", "Diễn đàn", "Blog", "Văn hóa","Du học",
            "Du lịch","Đời sống","Khoa học - công nghệ"};

    public DtFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside 0 to 23, which the pager asks for only if getCount
        // exceeds the cases.
        Fragment fragment = null;
        // Each case calls newInstance, so no fragment is reused between calls.
        switch (position) {
            case 0:
                fragment = DtTrangChu.newInstance();
                break;
            case 1:
                fragment = DtSucKhoe.newInstance();
                break;
            case 2:
                fragment = DtXaHoi.newInstance();
                break;
            case 3:
                fragment = DtGiaiTri.newInstance();
                break;
            case 4:
                fragment = DtGiaoDuc.newInstance();
                break;
            case 5:
                fragment = DtTheThao.newInstance();
                break;
            case 6:
                fragment = DtTheGioi.newInstance();
                break;
            case 7:
                fragment = DtKinhDoanh.newInstance();
                break;
            case 8:
                fragment = DtXe.newInstance();
                break;
            case 9:
                fragment = DtSucManhSo.newInstance();
                break;
            case 10:
                fragment = DtTinhYeu.newInstance();
                break;
            case 11:
                fragment = DtChuyenLa.newInstance();
                break;
            case 12:
                fragment = DtViecLam.newInstance();
                break;
            case 13:
                fragment = DtNhipSong.newInstance();
                break;
            case 14:
                fragment = DtNhanAi.newInstance();
                break;
            case 15:
                fragment = DtPhapLuat.newInstance();
                break;
            case 16:
                fragment = DtBanDoc.newInstance();
                break;
            case 17:
                fragment = DtDienDan.newInstance();
                break;
            case 18:
                fragment = DtBlog.newInstance();
                break;
            case 19:
                fragment = DtVanHoa.newInstance();
                break;
            case 20:
                fragment = DtDuHoc.newInstance();
                break;
            case 21:
                fragment = DtDuLich.newInstance();
                break;
            case 22:
                fragment = DtDoiSong.newInstance();
                break;
            case 23:
                fragment = DtKhoaDoc.newInstance();
                break;
        }

        return fragment;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException for positions outside 0 to 23.
        return tabTitles[position];
    }
    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
