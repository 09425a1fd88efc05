/*
 * Shows a tabbed news screen with a navigation drawer. A ViewPager driven by VnexFragmentAdapter
 * holds one fragment per tab, and a PagerSlidingTabStrip bound to that pager draws the tab titles.
 * Whenever a page is selected, its fragment is fetched back from the adapter and asked to Refresh.
 * The drawer's ListView shows source entries built in initDataDarwer, and a click on one starts
 * the activity at that same index in onItemClick. A banner AdView loads once in onCreate and is
 * paused, resumed and destroyed along with the activity's lifecycle.
 */
package com.galdavel.baotonghop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galdavel.baotonghop.adapter.CustomDrawerAdapter;
import com.galdavel.baotonghop.adapter.DrawerItem;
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
import com.galdavel.baotonghop.listpaper.DanTriActivity;
import com.galdavel.baotonghop.listpaper.DsplActivity;
import com.galdavel.baotonghop.listpaper.GenkActivity;
import com.galdavel.baotonghop.listpaper.HaitugioActivity;
import com.galdavel.baotonghop.listpaper.Kenh14Activity;
import com.galdavel.baotonghop.listpaper.NgoiSaoActivity;
import com.galdavel.baotonghop.listpaper.NguoiDuaTinActivity;
import com.galdavel.baotonghop.listpaper.SohaActivity;
import com.galdavel.baotonghop.listpaper.ThanhNienActivity;
import com.galdavel.baotonghop.listpaper.TuoiTreActivity;
import com.galdavel.baotonghop.listpaper.VietnamnetActivity;
import com.galdavel.baotonghop.listpaper.ZingActivity;

import java.util.ArrayList;

/**
 * Registers itself as the drawer list's item-click listener in setEvent.
 */
public class NewFeedActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
		DrawerLayout.DrawerListener, View.OnClickListener {
	private ListView mListView;
	private RecyclerView recyclerView;
	private ArrayList<DrawerItem> listItem;
	private DrawerLayout mDrawerLayout;
	private Toolbar toolbar;
	private TextView txtTiteApp;
	/**
	 * Set to true when the home button opens the drawer and to false when it closes it; only
	 * onOptionsItemSelected changes it.
	 */
	private boolean check;
	private String link;
	private InterstitialAd mInterstitialAd;

	private AdView mAdView;

	/**
	 * Shared by the pager and by the page-change listener, which asks it for the fragment at the
	 * selected position.
	 */
	private VnexFragmentAdapter mAdapter;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mAdapter = new VnexFragmentAdapter(getSupportFragmentManager());
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		// Sends a plain request built with no extra options.
		mAdView.loadAd(adRequest);
		// The order matters: listItem must exist before init hands it to the drawer adapter, and
		// findViewBys must fill the view fields before init, setEvent and setupToolbar use them,
		// or they hit null views.
		initDataDarwer();
		findViewBys();
		init();
		setEvent();
		setupToolbar();
		// Declared final so the anonymous page listener below can pass it to instantiateItem.
		final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(mAdapter);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		// Tabs keep their own width instead of being stretched to share the strip evenly.
		tabs.setBackgroundColor(Color.parseColor("#018CD1"));
		tabs.setShouldExpand(false);
		// The strip reads its page count and titles from the pager's adapter, so the adapter must
		// be set before this call.
		tabs.setViewPager(viewPager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Each cast assumes the adapter keeps that fragment class at that index, so a
				// reordering in VnexFragmentAdapter must be made here too, or the cast throws
				// ClassCastException; any index above 17 skips the refresh.
				switch (position) {
					case 0:
						((VnexPageFragment) mAdapter.instantiateItem(viewPager, position)).Refresh();
						Log.d("vao", "vao 1");
						break;
					case 1:
						((VnexThoiSuFargment) mAdapter.instantiateItem(viewPager, position)).Refresh();
						Log.d("vao", "vao 2");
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

				// Runs on every selection, including positions that match no case.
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

	private void setupToolbar() {
		// This must come before the getSupportActionBar calls below, which would otherwise return
		// null.
		setSupportActionBar(toolbar);
		// The home slot shows the menu icon and serves as the drawer toggle handled in
		// onOptionsItemSelected; the title is hidden.
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	private void init() {
		// The RecyclerView gets a layout manager here but no adapter; the drawer entries go to the
		// ListView.
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		CustomDrawerAdapter adapter = new CustomDrawerAdapter(this, listItem);
		mListView.setAdapter(adapter);
	}

	private void findViewBys() {
		recyclerView = (RecyclerView) findViewById(R.id.recyleview);
		mListView = (ListView) findViewById(R.id.left_drawer);
		mListView.setFocusable(false);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
	}

	private void setEvent() {
		mListView.setOnItemClickListener(this);
	}

	private void initDataDarwer() {
		// The order of these entries sets the drawer positions that onItemClick switches on, so a
		// new entry needs a matching case there at the same index.
		listItem = new ArrayList<DrawerItem>();
		listItem.add(new DrawerItem(getString(R.string.vnx), R.drawable.vnx));
		listItem.add(new DrawerItem(getString(R.string.vnn), R.drawable.vnn));
		listItem.add(new DrawerItem(getString(R.string._24h), R.drawable._24h));
		listItem.add(new DrawerItem(getString(R.string.k14), R.drawable.k14));
		listItem.add(new DrawerItem(getString(R.string.dantri), R.drawable.dtri));
		listItem.add(new DrawerItem(getString(R.string.dspl), R.drawable.dspl));
		listItem.add(new DrawerItem(getString(R.string.ndt), R.drawable.ndt));
		listItem.add(new DrawerItem(getString(R.string.zing), R.drawable.zing));
		listItem.add(new DrawerItem(getString(R.string.tuoitre), R.drawable.tuoitre));
		listItem.add(new DrawerItem(getString(R.string.nsao), R.drawable.nsao));
		listItem.add(new DrawerItem(getString(R.string.genk), R.drawable.genk));
		listItem.add(new DrawerItem(getString(R.string.soha), R.drawable.sha));
		listItem.add(new DrawerItem(getString(R.string.thanhnien), R.drawable.thanhnien));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home button alternates between opening and closing the drawer, based on check rather
		// than on the drawer's current state.
		if (id == android.R.id.home) {
			if (!check) {
				mDrawerLayout.openDrawer(mListView);
				check = true;
			} else if (check) {
				mDrawerLayout.closeDrawer(mListView);
				check = false;
			}
		}
		// The superclass result is returned for every item, home included.
		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onPause() {
		// The ad is paused before the superclass pause runs and resumed only after the superclass
		// resume.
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
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position is the index into listItem, so 0 is the first entry added in initDataDarwer and
		// 12 is the last.
		Log.d("CLICKssss", "----" + position);
		switch (position) {
			case 0:

				// Index 0 starts NewFeedActivity, the same class as this screen.
				Intent t = new Intent(this, NewFeedActivity.class);
				Log.d("Intentsss", "vao day khong");
				startActivity(t);
				break;
			case 1:
				Intent vn = new Intent(this, VietnamnetActivity.class);
				startActivity(vn);
				break;
			case 2:
				Intent h = new Intent(this, HaitugioActivity.class);
				startActivity(h);
				break;
			case 3:
				Intent k14 = new Intent(this, Kenh14Activity.class);
				startActivity(k14);
				break;
			case 4:
				Intent dt = new Intent(this, DanTriActivity.class);
				startActivity(dt);
				break;
			case 5:
				Intent dspl = new Intent(this, DsplActivity.class);
				startActivity(dspl);
				break;
			case 6:
				Intent ndt = new Intent(this, NguoiDuaTinActivity.class);
				startActivity(ndt);
				break;
			case 7:
				Intent zing = new Intent(this, ZingActivity.class);
				startActivity(zing);
				break;
			case 8:
				Intent tt = new Intent(this, TuoiTreActivity.class);
				startActivity(tt);
				break;
			case 9:
				Intent na = new Intent(this, NgoiSaoActivity.class);
				startActivity(na);
				break;
			case 10:
				Intent g = new Intent(this, GenkActivity.class);
				startActivity(g);
				break;
			case 11:
				Intent sh = new Intent(this, SohaActivity.class);
				startActivity(sh);
				break;
			case 12:

				Intent t1 = new Intent(this, ThanhNienActivity.class);
				startActivity(t1);
				break;

		}
		// The drawer closes after every click, including positions that match no case.
		mDrawerLayout.closeDrawer(mListView);

	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {

	}

	@Override
	public void onDrawerOpened(View drawerView) {

	}

	@Override
	public void onDrawerClosed(View drawerView) {

	}

	@Override
	public void onDrawerStateChanged(int newState) {

	}
}
