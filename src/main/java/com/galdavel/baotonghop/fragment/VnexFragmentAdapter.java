/*
 * Supplies the pages of a tabbed pager. Each position from 0 to 17 maps to one feed fragment in
 * getItem and to the title at the same index in tabTitles, so the switch cases, the array and
 * PAGE_COUNT must change together. As a FragmentStatePagerAdapter it may destroy pages that are
 * off screen and call getItem again later, so each call builds a new fragment.
 */
package com.galdavel.baotonghop.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class VnexFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Must equal both the length of tabTitles and the number of switch cases, 18 each; a larger
     * value would reach getItem and getPageTitle with an index that has no page.
     */
    final int PAGE_COUNT = 18;
    /**
     * Index i holds the title for the fragment that getItem returns in case i; for example index
     * 11, "Du lịch", goes with VnexDuLich.
     */
    private String tabTitles[] = new String[] {
            "Trang chủ",
            "Thời sự",
            "Thể thao",
            "Kinh doanh",
            "Số hóa",
            "Giải trí",
            "Thế giới",
            "Pháp luật",
            "Giáo dục",
            "Sức khỏe",
            "Gia đình",
            "Du lịch",
            "Khoa học",
            "Startup",
            "Xe ++",
            "Cộng đồng",
            "Tâm sự",
            "Cười" };

    public VnexFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    // Returns fragment for each tab
    @Override
    public Fragment getItem(int index) {
        Fragment f = null;
        switch (index) {
            case 0:
                f =  VnexPageFragment.newInstance();
                break;
            case 1:
                f = VnexThoiSuFargment.newInstance();
                break;
            case 2:
                f = VnexTheThao.newInstance();
                break;
            case 3:
                f = VnexKinhDoanh.newInstance();
                break;
            case 4:
                f = VnexSoHoa.newInstance();
                break;
            case 5:
                f = VnexGiaiTri.newInstance();
                break;
            case 6:
                f = VnexTheGioi.newInstance();
                break;
            case 7:
                f = VnexPhapLuat.newInstance();
                break;
            case 8:
                f = VnexGiaoDuc.newInstance();
                break;
            case 9:
                f = VnexSucKhoe.newInstance();
                break;
            case 10:
                f = VnexGiaDinh.newInstance();
                break;
            case 11:
                f = VnexDuLich.newInstance();
                break;
            case 12:
                f = VnexKhoaHoc.newInstance();
                break;
            case 13:
                f = VnexStartup.newInstance();
                break;
            case 14:
                f = VnexXe.newInstance();
                break;
            case 15:
                f = VnexCongDong.newInstance();
                break;
            case 16:
                f = VnexTamSu.newInstance();
                break;
            case 17:
                f = VnexCuoi.newInstance();
                break;

        }
        return f;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    // Returns tab titles
    @Override
    public CharSequence getPageTitle(int position) {

        // Generate title based on item position
        return tabTitles[position];
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

}
