/*
 * Runs the news screen for one source, which is set to shut itself down: it shows a banner ad,
 * posts a notice, and finishes itself 3 seconds after creation. onCreate builds a side drawer
 * listing 13 news sources and a tabbed ViewPager. Choosing a tab refreshes that tab's fragment.
 * Options-menu items open Webview2 pages, a share chooser, the store page, search or history. The
 * check flag is shared between onOptionsItemSelected and onItemClick to keep the home-button
 * drawer toggle in step with the drawer's real state. onCreate's setup calls must run in their
 * written order, because later steps read fields that earlier steps fill.
 */
package com.galdavel.baotonghop.listpaper;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.Toast;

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
import com.galdavel.baotonghop.tuoitre.TtBanDocLamBao;
import com.galdavel.baotonghop.tuoitre.TtCongNghe;
import com.galdavel.baotonghop.tuoitre.TtDuLich;
import com.galdavel.baotonghop.tuoitre.TtFragmentAdapter;
import com.galdavel.baotonghop.tuoitre.TtGiaThat;
import com.galdavel.baotonghop.tuoitre.TtGiaiTri;
import com.galdavel.baotonghop.tuoitre.TtGiaoDuc;
import com.galdavel.baotonghop.tuoitre.TtKhoahoc;
import com.galdavel.baotonghop.tuoitre.TtKinhDoanh;
import com.galdavel.baotonghop.tuoitre.TtMedia;
import com.galdavel.baotonghop.tuoitre.TtNhipSongTre;
import com.galdavel.baotonghop.tuoitre.TtPhapLuat;
import com.galdavel.baotonghop.tuoitre.TtSucKhoe;
import com.galdavel.baotonghop.tuoitre.TtTheGioi;
import com.galdavel.baotonghop.tuoitre.TtTheThao;
import com.galdavel.baotonghop.tuoitre.TtThoiSu;
import com.galdavel.baotonghop.tuoitre.TtThuGian;
import com.galdavel.baotonghop.tuoitre.TtTrangchu;
import com.galdavel.baotonghop.tuoitre.TtVanHoa;
import com.galdavel.baotonghop.tuoitre.TtXe;

import java.util.ArrayList;

public class TuoiTreActivity extends AppCompatActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, DrawerLayout.DrawerListener {

	private RecyclerView recyclerView;
	private ListView mListView;
	private ArrayList<DrawerItem> listItem;
	private DrawerLayout mDrawerLayout;
	/**
	 * True when the home button last opened the drawer, so the next home press closes it. It is
	 * reset to false whenever a drawer item is clicked.
	 */
	private boolean check;
	private Toolbar toolbar;
	/**
	 * Supplies the tab fragments. The page listener in onCreate casts each position's fragment to
	 * a fixed class, so the adapter's page order must match that switch.
	 */
	private TtFragmentAdapter mAdapter;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	private TextView txtTiteApp;
	private String link;
	private Admob admob;

	/**
	 * getString on R.color.tuoitre returns the colour as text so that Color.parseColor can read
	 * it, which would otherwise trip a resource-type lint check.
	 */
	@SuppressLint("ResourceType")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		txtTiteApp =(TextView)findViewById(R.id.titleApp);
		txtTiteApp.setText(getString(R.string.tuoitre)); 
		mAdapter = new TtFragmentAdapter(getSupportFragmentManager());
		// ID banner
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		admob = new Admob();
		// Show a notice and close this screen after 3 seconds
		new Handler().postDelayed(new Runnable() {
			 
            // The Handler has no Looper argument, so it uses the main thread's looper and this
            // runs on the UI thread. finish then closes the activity whatever the user is doing.
            @Override
            public void run() {
            	Toast.makeText(TuoiTreActivity.this, "Báo tuổi trẻ online đang tạm ngừng hoạt động. Mong bạn thông cảm! ", Toast.LENGTH_SHORT ).show();
            	TuoiTreActivity.this.finish();
            }
        }, 3000);
		// The order matters. initDataDarwer fills listItem before init hands it to
		// CustomDrawerAdapter. findViewBys sets recyclerView, mListView, mDrawerLayout and toolbar
		// before init, setEvent and setupToolbar dereference them; otherwise each would throw
		// NullPointerException.
		initDataDarwer();
		findViewBys();
		init();
		setEvent();
		setupToolbar();
		// This must follow findViewBys; before that call toolbar is still null.
		toolbar.setBackgroundResource(R.color.tuoitre);
		mAdView.setBackgroundResource(R.color.tuoitre);
		final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(mAdapter);	
		final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabs.setBackgroundColor(Color.parseColor(getString(R.color.tuoitre)));
		tabs.setShouldExpand(false);
		tabs.setViewPager(viewPager);
	
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// instantiateItem returns the fragment the adapter holds for that position, or
				// creates it, and the cast must match the adapter's class for that page. For
				// example, selecting page 13 casts to TtXe and calls Refresh. If the adapter
				// reorders its pages, these casts throw ClassCastException. Positions past 18 are
				// ignored.
				switch (position) {
				case 0:
					((TtTrangchu) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
				case 1:
					((TtThoiSu) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
				case 2:
					((TtPhapLuat) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
				case 3:
					((TtCongNghe) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
				case 4:
					((TtNhipSongTre) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
				case 5:
					((TtGiaiTri) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
				case 6:
					((TtGiaoDuc) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
				case 7:
					((TtSucKhoe) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
				case 8:
					((TtThuGian) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
				case 9:
					((TtDuLich) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
				case 10:
					((TtMedia) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
				case 11:
					((TtTheGioi) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
				case 12:
					((TtKinhDoanh) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
				case 13:
					((TtXe) mAdapter.instantiateItem(viewPager, position)).Refresh();
					break;
				case 14:
					((TtVanHoa) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
				case 15:
					((TtTheThao) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
				case 16:
					((TtKhoahoc) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
		
				case 17:
					((TtGiaThat) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
				case 18:
					((TtBanDocLamBao) mAdapter.instantiateItem(viewPager, position))
							.Refresh();
					break;
				default:
					break;
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	/**
	 * toolbar must already be set. The ic_menu up indicator makes the toolbar's home button
	 * deliver android.R.id.home, which onOptionsItemSelected uses to toggle the drawer.
	 */
	private void setupToolbar() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// ẩn tên secsion
		getSupportActionBar().setDisplayShowTitleEnabled(false);

	}


	/**
	 * The drawer entries are shown by mListView through CustomDrawerAdapter over listItem; the
	 * RecyclerView only receives a vertical LinearLayoutManager here.
	 */
	private void init() {
		LinearLayoutManager llm = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(llm);
		CustomDrawerAdapter adapter = new CustomDrawerAdapter(this, listItem);
		mListView.setAdapter(adapter);

	}

	private void findViewBys() {
		recyclerView = (RecyclerView) findViewById(R.id.recyleview);
		mListView = (ListView) findViewById(R.id.left_drawer);
		// The drawer list is made non-focusable.
		mListView.setFocusable(false);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
	}

	@Override
	public void onClick(View view) {

	}

	private void setEvent() {
		mListView.setOnItemClickListener(this);
	}

	/**
	 * The order of these 13 entries sets the drawer positions that onItemClick switches on.
	 * Position 0 is vnx and position 8 is this screen's own source, which has no case there.
	 */
	private void initDataDarwer() {
		listItem = new ArrayList<DrawerItem>();
		listItem.add(new DrawerItem(getString(R.string.vnx), R.drawable.vnx));
		listItem.add(new DrawerItem(getString(R.string.vnn), R.drawable.vnn));
		listItem.add(new DrawerItem(getString(R.string._24h), R.drawable._24h));
		listItem.add(new DrawerItem(getString(R.string.k14), R.drawable.k14));
		listItem.add(new DrawerItem(getString(R.string.dantri), R.drawable.dtri));
		listItem.add(new DrawerItem(getString(R.string.dspl), R.drawable.dspl));
		listItem.add(new DrawerItem(getString(R.string.ndt),R.drawable.ndt));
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
		// One Webview2 intent is shared by every menu case that opens a web page; each case adds
		// url, title and NAME before starting it. Admob.HienThiQCFull runs for every menu item,
		// including the home drawer toggle, before the switch.
		Intent intent = new Intent(this, Webview2.class);
		Admob.HienThiQCFull(this, null);
		switch (item.getItemId()) {

		case android.R.id.home:
			// check records whether this method last opened or closed the drawer. onItemClick
			// resets it when it closes the drawer.
			if (!check) {
				mDrawerLayout.openDrawer(mListView);
				check = true;
			} else if (check) {
				mDrawerLayout.closeDrawer(mListView);
				check = false;
			}
			break;

		// The exchange-rate page and the bitcoin case below both load the same API endpoint;
		// bitcoin adds a query parameter that selects the crypto list.
		case R.id.tygia:
			String url1 = "http://www.tygia.com/api2.php?locale=vn";
			intent.putExtra("url", url1);
			String title1 = getString(R.string.tygia); // tittle
			intent.putExtra("title", title1); // gửi tittle
			intent.putExtra("NAME", "TYGIA");
			startActivity(intent);
			break;

		case R.id.xoso:
			String url2 = "http://m.kqxs.vn/";
			intent.putExtra("url", url2);
			String title2 = getString(R.string.xoso); // tittle
			intent.putExtra("title", title2); // gửi tittle
			intent.putExtra("NAME", "XOSO");
			startActivity(intent);
			break;
		case R.id.giavang:
			String url3 = "http://banggia.giavang.net/";
			intent.putExtra("url", url3);
			String title3 = getString(R.string.giavang); // tittle
			intent.putExtra("title", title3); // gửi tittle
			intent.putExtra("NAME", "GIAVANG");
			startActivity(intent);
			break;

		case R.id.kqbd:
			String url5 = "https://m.thethao247.vn/lich-thi-dau-bong-da/";
			intent.putExtra("url", url5);
			String title5 = getString(R.string.kqbd); // tittle
			intent.putExtra("title", title5); // gửi tittle
			intent.putExtra("NAME", "KQBD");
			startActivity(intent);

			break;

		case R.id.thoitiet:

			String url = "http://m.24h.com.vn/ttcb/thoitiet/thoitiet.php";
																			
			intent.putExtra("url", url);
			String title = getString(R.string.thoitiet); // tittle
			intent.putExtra("title", title); // gửi tittle
			// Only the weather page sends strkey and index; the other Webview2 items send url,
			// title and NAME only.
			intent.putExtra("strkey", true);
			intent.putExtra("NAME", "THOITIET");
			intent.putExtra("index", 1);
			startActivity(intent);
			break;

		case R.id.bitcoin:
			String url4 = "http://www.tygia.com/api2.php?locale=vn&nganhang=Crypto";
			intent.putExtra("url", url4);
			String title4 = getString(R.string.bitcoin); // tittle
			intent.putExtra("title", title4); // gửi tittle
			intent.putExtra("NAME", "COIN");
			startActivity(intent);
			break;

		// The share text is the subject string directly followed by the store link, with no
		// separator in between, sent as plain text.
		case R.id.chiase:
			String subject = getString(R.string.title_share);
			// Quan trọng: Tạo ra một intent mới dành cho việc gửi nội dung
			Intent intent11 = new Intent(Intent.ACTION_SEND);
			// Thêm thuộc tính và nội dung gửi đi
			String link = "https://play.google.com/store/apps/details?id="
					+ getPackageName();
			String msgBody = subject + link;

			intent11.setType("text/plain");
			intent11.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
			intent11.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.title_share));
			intent11.putExtra(Intent.EXTRA_TEXT, msgBody);

			// createChooser lets the user pick the receiving app each time; its title is the share
			// string followed by "!".
			startActivity(Intent.createChooser(intent11,
					getString(R.string.title_share) + "!"));

			break;
		case R.id.rate:
			RateMe();
			break;

		// Search uses its own intent with this source's search page and NAME "TUOITRE". It returns
		// true so the superclass handler is not called.
		case R.id.action_search:
			Intent intent2 = new Intent(this, Webview2.class);
			intent2.putExtra("url", "https://tuoitre.vn/tim-kiem.html");
			intent2.putExtra("title", getString(R.string.tuoitre));
			intent2.putExtra("NAME", "TUOITRE");
			startActivity(intent2);

			return true;

		// The history case also returns true without reaching the superclass; the cases that break
		// fall through to super.onOptionsItemSelected.
		case R.id.action_history:
			startActivity(new Intent(this, HistoryActivity.class));
			return true;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The banner is paused before the superclass pause and resumed after the superclass resume, so
	 * the ad only runs while the activity is in the foreground. The null checks guard against
	 * these lifecycle calls arriving when mAdView was never set.
	 */
	@Override
	protected void onPause() {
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

	/**
	 * The banner is destroyed before super.onDestroy, so its resources are released while the
	 * activity still exists.
	 */
	@Override
	protected void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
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

	/**
	 * position follows the listItem order from initDataDarwer. For example, 1 opens
	 * VietnamnetActivity, 0 opens MainActivity, and 8 (this source) matches no case, so it only
	 * shows the ad and closes the drawer. Setting check to false afterwards keeps the home-button
	 * toggle in step with the drawer, which is now closed.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.d("CLICKssss", "----" + position);
		Admob.HienThiQCFull(this, null);
		switch (position) {

		case 1:
			startActivity(new Intent(this, VietnamnetActivity.class));
			break;
		case 2:
			startActivity(new Intent(this, HaitugioActivity.class));
			break;
		case 3:
			startActivity(new Intent(this, Kenh14Activity.class));
			break;
		case 4:
			startActivity(new Intent(this, DanTriActivity.class));
			break;
		case 5:
			startActivity(new Intent(this, DsplActivity.class));
			break;
		case 6:
			startActivity(new Intent(this, NguoiDuaTinActivity.class));
			break;
		case 7:
			startActivity(new Intent(this, ZingActivity.class));
			break;
		case 9:
			startActivity(new Intent(this, NgoiSaoActivity.class));
			break;

		case 10:
			startActivity(new Intent(this, GenkActivity.class));
			break;
		case 11:
			startActivity(new Intent(this, SohaActivity.class));
			break;
		case 12:
			startActivity(new Intent(this, ThanhNienActivity.class));
			break;

		case 0:
			Intent intent = new Intent(this, MainActivity.class);
			Log.d("Intentsss", "vao day khong");
			startActivity(intent);
			break;

		}
		mDrawerLayout.closeDrawer(mListView);
		check = false;

	}

	/**
	 * First tries the market: URI, which needs an installed app-store handler. If none exists,
	 * startActivity throws ActivityNotFoundException and the same details page is opened over http
	 * instead. NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
	 */
	public void RateMe() {

		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ getPackageName())));
		}
	}

}
