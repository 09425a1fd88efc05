/*
 * Shows one newspaper's section tabs in a ViewPager under a tab strip, with a navigation drawer of
 * other papers, a toolbar menu of web tools and a banner ad. onCreate builds the drawer data,
 * binds the views, wires the drawer list, then sets up the toolbar, colors and pager, and that
 * order matters because each step reads fields the earlier ones set. Selecting a tab casts the
 * pager's fragment at that position to its section class and calls Refresh on it. A drawer click
 * starts the chosen paper's activity, and most menu items open Webview2 with url, title and NAME
 * extras. The admob helper is called on every drawer click, on every menu selection and on two tab
 * positions.
 */
package com.galdavel.baotonghop.listpaper;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.galdavel.baotonghop.Admob;
import com.galdavel.baotonghop.MainActivity;
import com.galdavel.baotonghop.R;
import com.galdavel.baotonghop.Webview;
import com.galdavel.baotonghop.Webview2;
import com.galdavel.baotonghop.adapter.CustomDrawerAdapter;
import com.galdavel.baotonghop.adapter.DrawerItem;
import com.galdavel.baotonghop.history.HistoryActivity;
import com.galdavel.baotonghop.ngoisao.Ns24h;
import com.galdavel.baotonghop.ngoisao.NsAnChoi;
import com.galdavel.baotonghop.ngoisao.NsAnhCuoi;
import com.galdavel.baotonghop.ngoisao.NsBenLe;
import com.galdavel.baotonghop.ngoisao.NsBlog;
import com.galdavel.baotonghop.ngoisao.NsCamNang;
import com.galdavel.baotonghop.ngoisao.NsChauA;
import com.galdavel.baotonghop.ngoisao.NsChuyenLa;
import com.galdavel.baotonghop.ngoisao.NsClip;
import com.galdavel.baotonghop.ngoisao.NsCoDau;
import com.galdavel.baotonghop.ngoisao.NsCuoi;
import com.galdavel.baotonghop.ngoisao.NsCuoiHoi;
import com.galdavel.baotonghop.ngoisao.NsDanChoi;
import com.galdavel.baotonghop.ngoisao.NsFragmentAdapter;
import com.galdavel.baotonghop.ngoisao.NsHauTruong;
import com.galdavel.baotonghop.ngoisao.NsHinhSu;
import com.galdavel.baotonghop.ngoisao.NsHollywood;
import com.galdavel.baotonghop.ngoisao.NsKhoeDep;
import com.galdavel.baotonghop.ngoisao.NsLamDep;
import com.galdavel.baotonghop.ngoisao.NsPhongCach;
import com.galdavel.baotonghop.ngoisao.NsShowbizViet;
import com.galdavel.baotonghop.ngoisao.NsThiAnh;
import com.galdavel.baotonghop.ngoisao.NsThoiCuoc;
import com.galdavel.baotonghop.ngoisao.NsThoiTrang;
import com.galdavel.baotonghop.ngoisao.NsThuGian;
import com.galdavel.baotonghop.ngoisao.NsThuongTruong;
import com.galdavel.baotonghop.ngoisao.NsTracNghiem;

import java.util.ArrayList;

/**
 * Of the three listener interfaces, the code here registers the activity only as the drawer list's
 * item-click listener, in setEvent.
 */
public class NgoiSaoActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DrawerLayout.DrawerListener{

	private RecyclerView recyclerView;
	private TextView txtTiteApp;
	private ListView mListView;

	private DrawerLayout mDrawerLayout;
	private ArrayList<DrawerItem> listItem;
	/**
	 * Toggle state for the home button. It is true after the button opened the drawer, and false
	 * after it closed the drawer or after any drawer item click.
	 */
	private boolean check;
	private Toolbar toolbar;
	/**
	 * Created in onCreate before the pager gets it. onPageSelected asks it for the fragment at
	 * each selected position.
	 */
	private NsFragmentAdapter mAdapter;
	/**
	 * Assigned in onCreate and used by onItemClick, onOptionsItemSelected and onPageSelected, so
	 * those callbacks depend on onCreate having run.
	 */
	Admob admob;
	private InterstitialAd mInterstitialAd;
	private String link;
	/**
	 * Banner view. onPause, onResume and onDestroy forward the lifecycle to it behind null checks.
	 */
	private AdView mAdView;

	@SuppressLint("ResourceType")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This layout supplies every view looked up below: title, banner, recycler, drawer list,
		// drawer layout, toolbar, pager and tab strip.
		setContentView(R.layout.activity_main);

		txtTiteApp = (TextView) findViewById(R.id.titleApp);
		txtTiteApp.setText(getString(R.string.nsao));

		mAdapter = new NsFragmentAdapter(getSupportFragmentManager());

		mAdView = findViewById(R.id.adView);

		// The banner request uses the default builder and loads as soon as the view is found.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		admob = new Admob();

		// initDataDarwer must run before init, because init hands listItem to the drawer adapter.
		// findViewBys must run before init, setEvent and setupToolbar, which all dereference the
		// view fields it fills; in any other order these calls get null.
		initDataDarwer();
		findViewBys();
		init();
		setEvent();
		setupToolbar();
		// Runs after findViewBys and setupToolbar, so both the banner and the toolbar already
		// exist.
		mAdView.setBackgroundResource(R.color.ngoisao);
		toolbar.setBackgroundResource(R.color.ngoisao);

		final ViewPager viewPager = findViewById(R.id.viewpager);
		viewPager.setAdapter(mAdapter);
		final PagerSlidingTabStrip tabStrip = findViewById(R.id.tabs);
		// getString on a color resource returns its text form, such as a hex string, and
		// parseColor turns that into the int the strip needs. The SuppressLint annotation on
		// onCreate covers this use.
		tabStrip.setBackgroundColor(Color.parseColor(getString(R.color.ngoisao)));
		// With expand off, tabs keep their natural width and the strip scrolls rather than
		// stretching tabs to fill it.
		tabStrip.setShouldExpand(false);
		// The pager's adapter must already be set before this call, since the strip reads the page
		// count and titles from it.
		tabStrip.setViewPager(viewPager);
		// The listener is added after setAdapter, so any selection made during set-up never
		// reaches it. Refresh runs only on later page changes.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int position) {
				// Each case casts to the class expected at that index, so the adapter's page order
				// must match these cases exactly. For example, if index 3 held anything but
				// NsPhongCach, selecting it would throw ClassCastException.
				switch (position) {
					case 0:
						NsHauTruong nsHauTruong = (NsHauTruong) mAdapter.instantiateItem(viewPager, position);
						nsHauTruong.Refresh();
						break;
					case 1:
						NsBenLe nsBenLe = (NsBenLe) mAdapter.instantiateItem(viewPager, position);
						nsBenLe.Refresh();
						break;
					case 2:
						NsThoiCuoc nsThoiCuoc = (NsThoiCuoc) mAdapter.instantiateItem(viewPager, position);
						nsThoiCuoc.Refresh();
						break;
					case 3:
						NsPhongCach nsPhongCach = (NsPhongCach) mAdapter.instantiateItem(viewPager, position);
						nsPhongCach.Refresh();
						break;
					case 4:
						NsThuGian nsThuGian = (NsThuGian) mAdapter.instantiateItem(viewPager, position);
						nsThuGian.Refresh();
						break;
					case 5:
						NsCuoiHoi nsCuoiHoi = (NsCuoiHoi) mAdapter.instantiateItem(viewPager, position);
						nsCuoiHoi.Refresh();
						break;
					case 6:
						NsShowbizViet nsShowbizViet = (NsShowbizViet) mAdapter.instantiateItem(viewPager, position);
						nsShowbizViet.Refresh();
						break;
					case 7:
						NsChauA nsChauA = (NsChauA) mAdapter.instantiateItem(viewPager, position);
						nsChauA.Refresh();
						break;

					case 8:
						NsHollywood nsHollywood = (NsHollywood) mAdapter.instantiateItem(viewPager, position);
						nsHollywood.Refresh();
						break;

					case 9:
						NsClip nsClip = (NsClip) mAdapter.instantiateItem(viewPager, position);
						nsClip.Refresh();

						// Positions 9 and 19 are the only tabs that also call the admob helper.
						admob.HienThiQCFull(NgoiSaoActivity.this,null);
						break;

					case 10:
						NsKhoeDep nsKhoeDep = (NsKhoeDep) mAdapter.instantiateItem(viewPager, position);
						nsKhoeDep.Refresh();
						break;

					case 11:
						Ns24h ns24h = (Ns24h) mAdapter.instantiateItem(viewPager, position);
						ns24h.Refresh();
						break;

					case 12:
						NsChuyenLa nsChuyenLa = (NsChuyenLa) mAdapter.instantiateItem(viewPager, position);
						nsChuyenLa.Refresh();
						break;

					case 13:
						NsHinhSu nsHinhSu = (NsHinhSu) mAdapter.instantiateItem(viewPager, position);
						nsHinhSu.Refresh();
						break;

					case 14:
						NsThuongTruong nsThuongTruong = (NsThuongTruong) mAdapter.instantiateItem(viewPager, position);
						nsThuongTruong.Refresh();
						break;

					case 15:
						NsThoiTrang nsThoiTrang = (NsThoiTrang) mAdapter.instantiateItem(viewPager, position);
						nsThoiTrang.Refresh();
						break;

					case 16:
						NsLamDep nsLamDep = (NsLamDep) mAdapter.instantiateItem(viewPager, position);
						nsLamDep.Refresh();
						break;

					case 17:
						NsTracNghiem nsTracNghiem = (NsTracNghiem) mAdapter.instantiateItem(viewPager, position);
						nsTracNghiem.Refresh();
						break;

					case 18:
						NsAnChoi nsAnChoi = (NsAnChoi) mAdapter.instantiateItem(viewPager, position);
						nsAnChoi.Refresh();
						break;

					case 19:
						NsDanChoi nsDanChoi = (NsDanChoi) mAdapter.instantiateItem(viewPager, position);
						nsDanChoi.Refresh();
						admob.HienThiQCFull(NgoiSaoActivity.this,null);
						break;
					case 20:
						NsCuoi nsCuoi = (NsCuoi) mAdapter.instantiateItem(viewPager, position);
						nsCuoi.Refresh();
						break;

					case 21:
						NsBlog nsBlog = (NsBlog) mAdapter.instantiateItem(viewPager, position);
						nsBlog.Refresh();
						break;

					case 22:
						NsThiAnh nsThiAnh = (NsThiAnh) mAdapter.instantiateItem(viewPager, position);
						nsThiAnh.Refresh();
						break;

					case 23:
						NsCoDau nsCoDau = (NsCoDau) mAdapter.instantiateItem(viewPager, position);
						nsCoDau.Refresh();
						break;

					case 24:
						NsCamNang nsCamNang = (NsCamNang) mAdapter.instantiateItem(viewPager, position);
						nsCamNang.Refresh();
						break;


					case 25:
						NsAnhCuoi nsAnhCuoi = (NsAnhCuoi) mAdapter.instantiateItem(viewPager, position);
						nsAnhCuoi.Refresh();
						break;


					// Positions above 25 fall here and get no Refresh.
					default:

						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}

		});
	}

	/**
	 * getSupportActionBar is non-null only after setSupportActionBar, so the call order here is
	 * required. The home indicator is swapped for the menu icon, and its clicks arrive as
	 * android.R.id.home in onOptionsItemSelected. The built-in title is hidden because the
	 * titleApp TextView shows the name.
	 */
	private void setupToolbar() {
		setSupportActionBar(toolbar);

		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Needs listItem and the views from findViewBys. The drawer ListView shows listItem through
	 * CustomDrawerAdapter, one row per DrawerItem.
	 */
	private void init() {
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

	/**
	 * The add order fixes the positions that onItemClick switches on, so inserting or moving an
	 * entry shifts every case after it. For example, index 9 is the nsao entry, this screen's own
	 * paper, which onItemClick skips.
	 */
	private void initDataDarwer() {
		listItem = new ArrayList<>();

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

		listItem.add(new DrawerItem(getString(R.string.thanhnien), R.drawable.tnien));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// One intent is shared by every case that opens Webview2, so each case only adds its own
		// extras.
		Intent intent = new Intent(NgoiSaoActivity.this, Webview2.class);

		// Runs before the switch, so every menu selection calls it, including the drawer toggle
		// and ids that reach the superclass.
		admob.HienThiQCFull(NgoiSaoActivity.this,null);

		switch (item.getItemId()) {

			case android.R.id.home:
				// check is changed only here and in onItemClick, so a swipe can leave it out of
				// step with the drawer's real state.
				if (!check) {
					mDrawerLayout.openDrawer(mListView);
					check = true;
				} else if (check) {
					mDrawerLayout.closeDrawer(mListView);
					check = false;
				}
				break;

			// Returns true right away, so the superclass handler is skipped for this item.
			case R.id.action_history:

				Intent intentlichsu = new Intent(NgoiSaoActivity.this, HistoryActivity.class);

				startActivity(intentlichsu);

				return true;


			case R.id.action_search:

				// Builds its own intent rather than the shared one, and returns true like the
				// history case.
				Intent intentSearch = new Intent(NgoiSaoActivity.this,Webview2.class);
				intentSearch.putExtra("url", "https://ngoisao.net/search?s=nhap+noi+dung+tim+kiem");
				intentSearch.putExtra("title",getString(R.string.nsao));
				intentSearch.putExtra("NAME", "NGOISAO");
				startActivity(intentSearch);

				return true;

			case R.id.bitcoin:
				intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn&nganhang=Crypto");
				intent.putExtra("title",getString(R.string.bitcoin));
				intent.putExtra("NAME", "COIN");
				startActivity(intent);
				break;

			case R.id.chiase:

				String title= getString(R.string.title_share);
				final Intent i = new Intent(android.content.Intent.ACTION_SEND);
				// The store link is appended straight to the share title with no separator. The
				// share text is title followed by link.
				String link = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
				String message = title + link;
				i.setType("text/plain");
				// NEW_DOCUMENT lets the share chooser open as its own entry in recents.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				i.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.title_share));
				i.putExtra(Intent.EXTRA_TEXT, message);
				// The chooser's heading is the share title with "!" appended.
				startActivity(Intent.createChooser(i, getString(R.string.title_share)+"!"));

				break;
			case R.id.giavang:

				intent.putExtra("url", "http://banggia.giavang.net/");
				intent.putExtra("title", getString(R.string.giavang));
				intent.putExtra("NAME", "GIAVANG");
				startActivity(intent);
				break;

			case R.id.kqbd:
				intent.putExtra("url", "https://m.thethao247.vn/lich-thi-dau-bong-da/");
				intent.putExtra("title",getString(R.string.kqbd));
				intent.putExtra("NAME", "KQBD");
				startActivity(intent);

				break;

			// Delegates to RateMe, which picks between the store app and the web page.
			case R.id.rate:
				RateMe();
				break;
			case R.id.thoitiet:

				intent.putExtra("url", "http://m.24h.com.vn/ttcb/thoitiet/thoitiet.php");
				intent.putExtra("title", getString(R.string.thoitiet));
				// Only the weather item adds the strkey and index extras on top of url, title and
				// NAME.
				intent.putExtra("strkey",true);
				intent.putExtra("NAME", "THOITIET");
				intent.putExtra("index",1);
				startActivity(intent);
				break;


			case R.id.tygia:
				intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn");
				intent.putExtra("title", getString(R.string.tygia));
				intent.putExtra("NAME", "TYGIA");
				startActivity(intent);
				break;

			case R.id.video:
				intent.putExtra("url", "https://video.ngoisao.net/");
				intent.putExtra("title", getString(R.string.video));
				intent.putExtra("NAME", "NGOISAO");
				startActivity(intent);
				break;
			case R.id.xoso:
				intent.putExtra("url", "http://m.kqxs.vn/");
				intent.putExtra("title", getString(R.string.xoso));
				intent.putExtra("NAME", "XOSO");
				startActivity(intent);
				break;

		}

		// Every case except history and search ends here, so for those items the return value
		// comes from the superclass.
		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void onPause() {
		// The banner is paused before super.onPause and, in onResume, resumed after
		// super.onResume, so it is never active while the activity is not.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	/**
	 * Called when returning to the activity
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	/**
	 * Called before the activity is destroyed
	 */
	@Override
	protected void onDestroy() {
		// The banner is destroyed before the activity tears down.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// Logs the clicked position for debugging.
		Log.d("CLICKssss", "----"+pos);

		// Runs before the switch, so a click on position 9, which starts nothing, still calls the
		// helper.
		admob.HienThiQCFull(NgoiSaoActivity.this,null );

		// Position 9 is this paper, so it opens nothing.
		switch (pos) {

			case 0:

				// Position 0, the first drawer entry, goes to MainActivity instead of a
				// paper-specific activity.
				Intent intent = new Intent(NgoiSaoActivity.this, MainActivity.class);
				Log.d("Intentsss", "vao day khong");
				startActivity(intent);

				break;
			case 1:
				// Cases 1 to 12 follow the add order in initDataDarwer. Each starts that paper's
				// activity without finishing this one, so this screen stays on the back stack.
				Intent vietnam = new Intent(NgoiSaoActivity.this, VietnamnetActivity.class);
				startActivity(vietnam);
				break;
			case 2:
				Intent haitu = new Intent(NgoiSaoActivity.this, HaitugioActivity.class);
				startActivity(haitu);
				break;
			case 3:
				Intent kenh14 = new Intent(NgoiSaoActivity.this, Kenh14Activity.class);
				startActivity(kenh14);
				break;
			case 4:
				Intent dantri = new Intent(NgoiSaoActivity.this, DanTriActivity.class);
				startActivity(dantri);
				break;

			case 5:
				Intent dspl = new Intent(NgoiSaoActivity.this, DsplActivity.class);
				startActivity(dspl);
				break;

			case 6:
				Intent ndt = new Intent(NgoiSaoActivity.this, NguoiDuaTinActivity.class);
				startActivity(ndt);
				break;

			case 7:
				Intent zing = new Intent(NgoiSaoActivity.this, ZingActivity.class);
				startActivity(zing);
				break;

			case 8:
				Intent tuoitre = new Intent(NgoiSaoActivity.this, TuoiTreActivity.class);
				startActivity(tuoitre);
				break;


			case 10:
				Intent genk = new Intent(NgoiSaoActivity.this, GenkActivity.class);
				startActivity(genk);
				break;
			case 11:
				Intent soha = new Intent(NgoiSaoActivity.this, SohaActivity.class);
				startActivity(soha);
				break;

			case 12:
				Intent intentThanhnien = new Intent(NgoiSaoActivity.this, ThanhNienActivity.class);
				startActivity(intentThanhnien);
				break;

		}
		// Closes the drawer after every click, whether or not another screen was started, and
		// resets check.
		mDrawerLayout.closeDrawer(mListView);
		check = false;
	}


	/**
	 * Opens this app's store page, trying the market scheme first so a store app can handle it.
	 */
	public void RateMe() {

		String link = "market://details?id=" + this.getPackageName();
		Uri uri = Uri.parse(link);
		final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
		// NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with MULTIPLE_TASK
		// opens it in a separate task.
		rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

		try {
			startActivity(rateAppIntent);
		}
		catch (ActivityNotFoundException e)
		{
			// Used when no app handles the market scheme: the same page is opened as a web URL,
			// without the flags above.
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ this.getPackageName())));
		}
	}


	/**
	 * The drawer callbacks below are empty, so no drawer event changes check or any other state.
	 */
	@Override
	public void onDrawerClosed(View arg0) {

	}

	@Override
	public void onDrawerOpened(View arg0) {

	}

	@Override
	public void onDrawerSlide(View arg0, float arg1) {
	}

	@Override
	public void onDrawerStateChanged(int arg0) {

	}
}
