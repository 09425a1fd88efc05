/*
 * Shows a news screen with swipeable category pages under a tab strip, a banner ad, a side drawer
 * listing news sources, and a toolbar menu of utility links. onCreate fills the drawer entries,
 * looks up views, attaches adapters and listeners, configures the toolbar, then wires the pager
 * and tabs. The helper calls depend on that order, because later steps use fields filled by
 * earlier ones. Selecting a page refreshes that page's fragment, drawer clicks start one activity
 * per source, and most menu items open Webview2 with "url", "title" and "NAME" extras. The banner
 * ad is paused, resumed and destroyed along with the activity.
 */
package com.galdavel.baotonghop;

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
import com.galdavel.baotonghop.adapter.CustomDrawerAdapter;
import com.galdavel.baotonghop.adapter.DrawerItem;
import com.galdavel.baotonghop.fragvietnamnet.VnnBanDoc;
import com.galdavel.baotonghop.fragvietnamnet.VnnBatDongSan;
import com.galdavel.baotonghop.fragvietnamnet.VnnCongNghe;
import com.galdavel.baotonghop.fragvietnamnet.VnnDoiSong;
import com.galdavel.baotonghop.fragvietnamnet.VnnFragmentAdapter;
import com.galdavel.baotonghop.fragvietnamnet.VnnGiaiTri;
import com.galdavel.baotonghop.fragvietnamnet.VnnGiaoDuc;
import com.galdavel.baotonghop.fragvietnamnet.VnnGocNhinThang;
import com.galdavel.baotonghop.fragvietnamnet.VnnKinhDoanh;
import com.galdavel.baotonghop.fragvietnamnet.VnnPhapLuat;
import com.galdavel.baotonghop.fragvietnamnet.VnnSucKhoe;
import com.galdavel.baotonghop.fragvietnamnet.VnnTheGioi;
import com.galdavel.baotonghop.fragvietnamnet.VnnTheThao;
import com.galdavel.baotonghop.fragvietnamnet.VnnThoiSu;
import com.galdavel.baotonghop.fragvietnamnet.VnnTinMoi;
import com.galdavel.baotonghop.fragvietnamnet.VnnTinNoiBat;
import com.galdavel.baotonghop.fragvietnamnet.VnnTrangChu;
import com.galdavel.baotonghop.fragvietnamnet.VnnTuanVietNam;
import com.galdavel.baotonghop.listpaper.DanTriActivity;
import com.galdavel.baotonghop.listpaper.DsplActivity;
import com.galdavel.baotonghop.listpaper.GenkActivity;
import com.galdavel.baotonghop.listpaper.HaitugioActivity;
import com.galdavel.baotonghop.listpaper.Kenh14Activity;
import com.galdavel.baotonghop.listpaper.NgoiSaoActivity;
import com.galdavel.baotonghop.listpaper.NguoiDuaTinActivity;
import com.galdavel.baotonghop.listpaper.SohaActivity;
import com.galdavel.baotonghop.listpaper.TuoiTreActivity;
import com.galdavel.baotonghop.listpaper.VietnamnetActivity;
import com.galdavel.baotonghop.listpaper.ZingActivity;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class MainActivityTemp extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DrawerLayout.DrawerListener {
    /**
     * Records whether the home button last opened the drawer, so the next home press closes it
     * instead; false at start, so the first press opens it.
     */
    private boolean check;
    private AdView mAdView;
    private RecyclerView recyclerView;
    private ListView mListView;
    /**
     * Drawer entries in display order; an entry's index is the position that onItemClick switches
     * on, so adding or reordering entries shifts which activity each one starts.
     */
    private ArrayList<DrawerItem> listItem;
    private DrawerLayout mDrawerLayout;
    private String link;
    private Toolbar toolbar;
    private TextView txtTiteApp;
    /**
     * Supplies the category fragments to the pager; onPageSelected asks it for the fragment at the
     * selected position.
     */
    private  VnnFragmentAdapter mAdapter;

    private InterstitialAd mInterstitialAd;

    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        txtTiteApp = (TextView) findViewById(R.id.titleApp);
        txtTiteApp.setText(getString(R.string.vnx));

        // Created before the pager is looked up, because the page-change listener reads this
        // field.
        mAdapter = new VnnFragmentAdapter(getSupportFragmentManager());

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Order matters: listItem must exist before init builds the drawer adapter, and
        // findViewBys must run before init, setEvent and setupToolbar, which all use the views it
        // assigns.
        initDataDarwer();
        findViewBys();
        init();
        setEvent();
        setupToolbar();
        // Runs after setupToolbar; toolbar is only assigned once findViewBys has run.
        toolbar.setBackgroundResource(R.color.vnn);


        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(mAdapter);
        PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // getString on a color resource returns its value as text, which parseColor turns into an
        // int; the ResourceType suppression on onCreate covers this string lookup of a color id.
        tabsStrip.setBackgroundColor(Color.parseColor(getString(R.color.vne)));
        // With expansion off, tabs keep their natural width and the strip scrolls rather than
        // stretching tabs to fill the width.
        tabsStrip.setShouldExpand(false);
        // The strip takes its tabs from the pager's adapter, so the adapter is set on the pager
        // first.
        tabsStrip.setViewPager(viewPager);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each case casts to one fixed fragment class, so the page order here must match
                // the order the adapter returns pages in; a mismatch fails the cast with
                // ClassCastException. Position 17, and any position without a case, refreshes
                // nothing.
                switch (position) {
                    case 0:
                        ((VnnTrangChu) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 1:
                        ((VnnTinMoi) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 2:
                        ((VnnTinNoiBat) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 3:
                        ((VnnPhapLuat) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 4:
                        ((VnnTheThao) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 5:
                        ((VnnKinhDoanh) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 6:
                        ((VnnGiaoDuc) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 7:
                        ((VnnThoiSu) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 8:
                        ((VnnGiaiTri) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 9:
                        ((VnnSucKhoe) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 10:
                        ((VnnCongNghe) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 11:
                        ((VnnDoiSong) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 12:
                        ((VnnTheGioi) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 13:
                        ((VnnBatDongSan) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 14:
                        ((VnnBanDoc) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 15:
                        ((VnnTuanVietNam) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 16:
                        ((VnnGocNhinThang) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 17:
                        break;
                }
                // Runs on every selection, including positions with no refresh case.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Requires toolbar to be assigned already. setSupportActionBar must come first, because
     * getSupportActionBar returns the bar it installs. The menu icon replaces the up arrow, and
     * presses on it reach onOptionsItemSelected as android.R.id.home.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * The layout manager is required before a RecyclerView can lay out items. The drawer list's
     * adapter is built from listItem, so initDataDarwer must have run first.
     */
    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CustomDrawerAdapter adapter = new CustomDrawerAdapter(this, listItem);
        mListView.setAdapter(adapter);
    }

    /**
     * Assigns every view field the other setup helpers use; each lookup needs setContentView to
     * have run.
     */
    private void findViewBys() {
        recyclerView = (RecyclerView) findViewById(R.id.recyleview);
        mListView = (ListView) findViewById(R.id.left_drawer);
        mListView.setFocusable(false);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * Drawer row taps go to onItemClick, which this activity implements.
     */
    private void setEvent() {
        mListView.setOnItemClickListener(this);
    }

    /**
     * Builds 13 entries. With the positions in onItemClick, entry 0 starts MainActivity, entries 1
     * to 11 each start a source activity, and entry 12, the last, falls through to the default
     * case and also starts MainActivity.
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
        listItem.add(new DrawerItem(getString(R.string.tinhte), R.drawable.tte));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

/**
 * Handles the home toggle, the web-view shortcuts, sharing and rating. Every path, handled or not,
 * ends by returning the superclass result.
 */
@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Built up front but started only by the cases that open Webview2 with "url", "title" and
        // "NAME" extras.
        Intent intent = new Intent(MainActivityTemp.this, Webview2.class);
        switch (item.getItemId()) {
            case android.R.id.home:
                // A press opens the drawer when check is false and closes it when check is true;
                // check flips each time, so presses alternate.
                if (!check) {
                    mDrawerLayout.openDrawer(mListView);
                    check = true;
                } else if (check) {
                    mDrawerLayout.closeDrawer(mListView);
                    check = false;
                }
                break;
            case R.id.kqbd:
                intent.putExtra("url", "https://m.thethao247.vn/lich-thi-dau-bong-da/");
                intent.putExtra("title", getString(R.string.kqbd));
                intent.putExtra("NAME", "KQBD");
                startActivity(intent);
                break;
            case R.id.giavang:
                intent.putExtra("url", "http://banggia.giavang.net/");
                intent.putExtra("title", getString(R.string.giavang));
                intent.putExtra("NAME", "GIAVANG");
                startActivity(intent);
                break;
            case R.id.tygia:
                intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn");
                intent.putExtra("title", getString(R.string.tygia));
                intent.putExtra("NAME", "TYGIA");
                startActivity(intent);
                break;
            case R.id.bitcoin:
                intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn&nganhang=Crypto");
                intent.putExtra("title", getString(R.string.bitcoin));
                intent.putExtra("NAME", "COIN");
                startActivity(intent);
                break;
            case R.id.xoso:
                intent.putExtra("url", "http://m.kqxs.vn/");
                intent.putExtra("title", getString(R.string.xoso));
                intent.putExtra("NAME", "XOSO");
                startActivity(intent);
                break;
            case R.id.chiase:
                // The shared text is the title_share string with the store details address
                // appended, and the app's package name as the id parameter.
                String titleShare = getString(R.string.title_share);

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                String link = "https://play.google.com/store/apps/details?id="
                        + this.getPackageName();
                String shareBody = titleShare + link;
                sharingIntent.setType("text/plain");
                // Clears the share target's screens from the task when the task is reset from the
                // launcher.
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.title_share));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick the receiving app; its heading is the share title
                // with an exclamation mark appended.
                startActivity(Intent.createChooser(sharingIntent,
                        getString(R.string.title_share) + "!"));
                break;
            case R.id.thoitiet:
                intent.putExtra("url", "http://m.24h.com.vn/ttcb/thoitiet/thoitiet.php");
                intent.putExtra("title", getString(R.string.thoitiet));
                intent.putExtra("NAME", "THOITIET");
                // Only the weather entry sends "strkey" and "index"; Webview2 receives them
                // alongside url and title.
                intent.putExtra("strkey", true);
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.rate:
                RateMe();
                break;
        }
        // Also reached after the handled cases above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called when leaving the activity
     */

    @Override
    protected void onPause() {
        // Pauses the ad before the superclass pause runs, mirroring onResume, which resumes it
        // only after the superclass resume.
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
        // Releases the ad view's resources before the superclass teardown.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void onDrawerSlide(View view, float v) {

    }

    @Override
    public void onDrawerOpened(View view) {

    }

    @Override
    public void onDrawerClosed(View view) {

    }

    @Override
    public void onDrawerStateChanged(int i) {

    }

    /**
     * The position is the index into listItem. Every branch starts an activity, and the drawer is
     * closed afterwards whichever entry was tapped.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        Log.d("CLICKssss", "----" + position);
        // Cases 0 to 11 each name a target. Position 12, the last drawer entry, uses the default
        // branch and starts MainActivity.
        switch (position) {
            case 0:
                intent = new Intent(this, MainActivity.class);
                Log.d("Intentsss", "vao day khong");
                startActivity(intent);
                break;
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
            case 8:
                startActivity(new Intent(this, TuoiTreActivity.class));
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
            default:
                startActivity(new Intent(this, MainActivity.class));
        }
        mDrawerLayout.closeDrawer(mListView);
    }

    /**
     * Tries the store app first through the market: scheme. If no installed app handles it,
     * startActivity throws ActivityNotFoundException and the store's web page for the same package
     * id opens instead.
     */
    public void RateMe() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags apply only to the market intent; the fallback browser intent is started
        // without them.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + this.getPackageName())));
        }
    }

    @Override
    public void onClick(View v) {

    }
}
