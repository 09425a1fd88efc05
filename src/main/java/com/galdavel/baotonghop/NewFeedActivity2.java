/*
 * Shows the same tabbed pager of fragments from VnexFragmentAdapter, without the drawer, under an
 * action bar set up by Helper.ViewActionBar. Selecting a tab fetches that page's fragment from the
 * adapter and calls its Refresh, then notifies the adapter. Any options item closes the screen,
 * and a banner ad follows the activity's lifecycle.
 */
package com.galdavel.baotonghop;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galdavel.baotonghop.fragment.VnexCongDong;
import com.galdavel.baotonghop.fragment.VnexCuoi;
import com.galdavel.baotonghop.fragment.VnexDuLich;
import com.galdavel.baotonghop.fragment.VnexFragmentAdapter;
import com.galdavel.baotonghop.fragment.VnexGiaDinh;
import com.galdavel.baotonghop.fragment.VnexGiaiTri;
import com.galdavel.baotonghop.fragment.VnexGiaoDuc;
import com.galdavel.baotonghop.fragment.VnexKhoaHoc;
import com.galdavel.baotonghop.fragment.VnexKinhDoanh;
import com.galdavel.baotonghop.fragment.VnexPageFragment;
import com.galdavel.baotonghop.fragment.VnexPhapLuat;
import com.galdavel.baotonghop.fragment.VnexSoHoa;
import com.galdavel.baotonghop.fragment.VnexStartup;
import com.galdavel.baotonghop.fragment.VnexSucKhoe;
import com.galdavel.baotonghop.fragment.VnexTamSu;
import com.galdavel.baotonghop.fragment.VnexTheGioi;
import com.galdavel.baotonghop.fragment.VnexTheThao;
import com.galdavel.baotonghop.fragment.VnexThoiSuFargment;
import com.galdavel.baotonghop.fragment.VnexXe;

public class NewFeedActivity2 extends AppCompatActivity {
	/**
	 * The banner ad loaded in onCreate; the lifecycle methods check it for null before using it.
	 */
	private AdView mAdView;

	private VnexFragmentAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_feed);
		// Passes the support action bar, the layout inflater and a fixed title to
		// Helper.ViewActionBar, which decides what the bar shows.
		Helper.ViewActionBar(getSupportActionBar(),getLayoutInflater(),"Vnexpress");
		mAdapter = new VnexFragmentAdapter(getSupportFragmentManager());
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Declared final so the page listener can pass it to instantiateItem.
		final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(mAdapter);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabs.setBackgroundColor(Color.parseColor("#018CD1"));
		tabs.setShouldExpand(false);
		// The adapter is set on the pager above because the strip reads its page count and titles
		// from it.
		tabs.setViewPager(viewPager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The casts assume VnexFragmentAdapter keeps these classes at these indexes,
				// matching NewFeedActivity; any index above 17 skips the refresh.
				switch (position) {
					case 0:
						((VnexPageFragment) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
					case 1:
						((VnexThoiSuFargment) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
					case 2:
						((VnexTheThao) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
					case 3:
						((VnexKinhDoanh) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
					case 4:
						((VnexSoHoa) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
					case 5:
						((VnexGiaiTri) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
					case 6:
						((VnexTheGioi) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
					case 7:
						((VnexPhapLuat) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
					case 8:
						((VnexGiaoDuc) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
					case 9:
						((VnexSucKhoe) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
					case 10:
						((VnexGiaDinh) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
					case 11:
						((VnexDuLich) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
					case 12:
						((VnexKhoaHoc) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
					case 13:
						((VnexStartup) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
					case 14:
						((VnexXe) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
					case 15:
						((VnexCongDong) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
					case 16:
						((VnexTamSu) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
					case 17:
						((VnexCuoi) mAdapter.instantiateItem(viewPager, position)).Refresh();
						break;
				}

				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any options item, not only home, finishes this activity.
		finish();
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onPause() {
		// The ad is paused before the superclass pause and resumed after the superclass resume.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	@Override
	protected void onDestroy() {
		// The ad is destroyed before the superclass teardown runs.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}
}
