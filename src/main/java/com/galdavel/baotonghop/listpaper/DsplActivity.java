/*
 * Runs the screen for one news source: a tab strip over a pager of fifteen category fragments, a
 * side drawer listing thirteen sources, a banner ad and an options menu. onCreate builds the
 * drawer data, finds the views, binds the drawer adapter and listener, and installs the toolbar in
 * that order, because later steps read fields the earlier ones set. Selecting a tab, a drawer
 * entry or any menu item first asks the Admob helper to show a full-screen ad. It then refreshes
 * the chosen page or starts another activity. The check flag is shared by the menu handler and the
 * drawer click handler and records whether the home button last opened the drawer.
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
import com.galdavel.baotonghop.dspl.DsplCanBiet;
import com.galdavel.baotonghop.dspl.DsplCongNghe;
import com.galdavel.baotonghop.dspl.DsplDanhGia;
import com.galdavel.baotonghop.dspl.DsplDiaPhuong;
import com.galdavel.baotonghop.dspl.DsplDoiSong;
import com.galdavel.baotonghop.dspl.DsplFragmentAdapter;
import com.galdavel.baotonghop.dspl.DsplGiaoDuc;
import com.galdavel.baotonghop.dspl.DsplKinhDoanh;
import com.galdavel.baotonghop.dspl.DsplMoiTruong;
import com.galdavel.baotonghop.dspl.DsplNhipCau;
import com.galdavel.baotonghop.dspl.DsplPhapLuat;
import com.galdavel.baotonghop.dspl.DsplSuKien;
import com.galdavel.baotonghop.dspl.DsplTheThao;
import com.galdavel.baotonghop.dspl.DsplTinTuc;
import com.galdavel.baotonghop.dspl.DsplTrangChu;
import com.galdavel.baotonghop.dspl.DsplXe;
import com.galdavel.baotonghop.history.HistoryActivity;

import java.util.ArrayList;

public class DsplActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, DrawerLayout.DrawerListener {
    /**
     * Only given a linear layout manager in init; no adapter is set on it here.
     */
    private RecyclerView recyclerView;
    private DrawerLayout mDrawerLayout;
    private ListView mListView;
    private Toolbar toolbar;
    private ArrayList<DrawerItem> listItem;
    private DsplFragmentAdapter mAdapter;
    private InterstitialAd mInterstitialAd;
    private TextView txtTiteApp;
    private String link;
    private AdView mAdView;
    /**
     * Set to true after the home button opens the drawer, so the next home press closes it; a
     * drawer item click also resets it to false.
     */
    private boolean check;
    /**
     * Shows the full-screen ad before each tab change, drawer click and menu action; it is created
     * in onCreate before the page listener that uses it is registered.
     */
    public Admob admob;






    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //TextView home page
        txtTiteApp = (TextView) this.findViewById(R.id.titleApp);
        txtTiteApp.setText(this.getString(R.string.dspl));
        // Created before the pager is bound, because the page listener below casts the fragments
        // this adapter returns.
        mAdapter = new DsplFragmentAdapter(getSupportFragmentManager());
        //admod
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads with a default request; onPause, onResume and onDestroy later drive its
        // lifecycle.
        mAdView.loadAd(adRequest);

        admob = new Admob();
        // Order matters: init reads listItem from initDataDarwer and the views from findViewBys,
        // setEvent needs mListView, and setupToolbar needs toolbar, so reordering these calls
        // leads to a NullPointerException.
        initDataDarwer();
        findViewBys();
        init();
        setEvent();
        setupToolbar();
        //Set color for ad banner and toolbar

        mAdView.setBackgroundResource(R.color.dspl);
        // toolbar is only non-null here because findViewBys has already run.
        toolbar.setBackgroundResource(R.color.dspl);

        //tab
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(mAdapter);

        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // Reads the color resource as text; parseColor accepts forms such as #RRGGBB or #AARRGGBB
        // and throws IllegalArgumentException otherwise.
        tabs.setBackgroundColor(Color.parseColor(getString(R.color.dspl)));
        // With expansion off, each tab keeps the width of its own text instead of being stretched
        // so that all tabs share the strip's width.
        tabs.setShouldExpand(false);
        // The strip reads its tab titles from the pager's adapter, so the adapter is set on the
        // pager first.
        tabs.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // The ad is requested on every page change, whether from a swipe or a tab tap,
                // before the new page is refreshed.
                admob.HienThiQCFull(DsplActivity.this, null);
                // instantiateItem gives the fragment for position i, and each case casts it to the
                // class expected at that position, so the case order must match the adapter's page
                // order or a ClassCastException follows. For example, selecting tab 2 refreshes
                // the DsplPhapLuat page. Positions above 14 match no case and refresh nothing.
                switch (i) {
                    case 0:
                        DsplTrangChu trangChu = (DsplTrangChu) mAdapter.instantiateItem(viewPager, i);
                        trangChu.Refresh();
                        break;
                    case 1:
                        DsplTinTuc tinTuc = (DsplTinTuc) mAdapter.instantiateItem(viewPager, i);
                        tinTuc.Refresh();
                        break;
                    case 2:
                        DsplPhapLuat phapLuat = (DsplPhapLuat) mAdapter.instantiateItem(viewPager, i);
                        phapLuat.Refresh();
                        break;
                    case 3:
                        DsplSuKien suKien = (DsplSuKien) mAdapter.instantiateItem(viewPager, i);
                        suKien.Refresh();
                        break;
                    case 4:
                        DsplKinhDoanh kinhDoanh = (DsplKinhDoanh) mAdapter.instantiateItem(viewPager, i);
                        kinhDoanh.Refresh();
                        break;
                    case 5:
                        DsplMoiTruong moiTruong = (DsplMoiTruong) mAdapter.instantiateItem(viewPager, i);
                        moiTruong.Refresh();
                        break;
                    case 6:
                        DsplTheThao theThao = (DsplTheThao) mAdapter.instantiateItem(viewPager, i);
                        theThao.Refresh();
                        break;
                    case 7:
                        DsplCongNghe congNghe = (DsplCongNghe) mAdapter.instantiateItem(viewPager, i);
                        congNghe.Refresh();
                        break;
                    case 8:
                        DsplGiaoDuc giaoDuc = (DsplGiaoDuc) mAdapter.instantiateItem(viewPager, i);
                        giaoDuc.Refresh();
                        break;
                    case 9:
                        DsplXe xe = (DsplXe) mAdapter.instantiateItem(viewPager, i);
                        xe.Refresh();
                        break;
                    case 10:
                        DsplCanBiet canBiet = (DsplCanBiet) mAdapter.instantiateItem(viewPager, i);
                        canBiet.Refresh();
                        break;
                    case 11:
                        DsplNhipCau nhipcau = (DsplNhipCau) mAdapter.instantiateItem(viewPager, i);
                        nhipcau.Refresh();
                        break;
                    case 12:
                        DsplDiaPhuong diaPhuong = (DsplDiaPhuong) mAdapter.instantiateItem(viewPager, i);
                        diaPhuong.Refresh();
                        break;
                    case 13:
                        DsplDoiSong doisong = (DsplDoiSong) mAdapter.instantiateItem(viewPager, i);
                        doisong.Refresh();
                        break;
                    case 14:
                        DsplDanhGia danngia = (DsplDanhGia) mAdapter.instantiateItem(viewPager, i);
                        danngia.Refresh();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // Replaces the up arrow with the menu icon; presses on it arrive in onOptionsItemSelected
        // as android.R.id.home and toggle the drawer.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's own title is hidden because the titleApp TextView shows the screen name
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shows listItem in list order, so drawer positions passed to onItemClick are
        // indexes into this list.
        CustomDrawerAdapter customDrawerAdapter = new CustomDrawerAdapter(this, listItem);
        mListView.setAdapter(customDrawerAdapter);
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
        // Thirteen entries at positions 0 to 12. onItemClick switches on these positions, so
        // inserting or reordering an entry needs the same change there. Position 5 is this
        // screen's own source.
        listItem = new ArrayList<>();
        listItem.add(new DrawerItem(this.getString(R.string.vnx), R.drawable.vnx));
        listItem.add(new DrawerItem(this.getString(R.string.vnn), R.drawable.vnn));
        listItem.add(new DrawerItem(this.getString(R.string._24h), R.drawable._24h));
        listItem.add(new DrawerItem(this.getString(R.string.k14), R.drawable.k14));
        listItem.add(new DrawerItem(this.getString(R.string.dantri), R.drawable.dtri));
        listItem.add(new DrawerItem(this.getString(R.string.dspl), R.drawable.dspl));
        listItem.add(new DrawerItem(this.getString(R.string.ndt), R.drawable.ndt));
        listItem.add(new DrawerItem(this.getString(R.string.zing), R.drawable.zing));
        listItem.add(new DrawerItem(this.getString(R.string.tuoitre), R.drawable.tuoitre));
        listItem.add(new DrawerItem(this.getString(R.string.nsao), R.drawable.nsao));
        listItem.add(new DrawerItem(this.getString(R.string.genk), R.drawable.genk));
        listItem.add(new DrawerItem(this.getString(R.string.soha), R.drawable.sha));
        listItem.add(new DrawerItem(this.getString(R.string.thanhnien), R.drawable.tnien));
    }

    @Override
    public void onClick(View view) {
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // One intent is shared by the Webview2 cases below. Each case adds only its own extras
        // before starting it.
        Intent intent = new Intent(this, Webview2.class);
        // The ad is requested for every menu item, including the home toggle, and even for ids no
        // case handles.
        admob.HienThiQCFull(this, null);
        switch (item.getItemId()) {
            // Toggles on the check flag rather than asking the drawer whether it is open.
            case android.R.id.home:
                // Mở/tắt Menu.
                if (!check) {
                    mDrawerLayout.openDrawer(mListView);
                    check = true;
                } else if (check) {
                    mDrawerLayout.closeDrawer(mListView);
                    check = false;
                }
                break;
            case R.id.action_search:
                // Search builds its own intent and returns true right away, as history does, so
                // super is not called for these two items.
                Intent i = new Intent(this, Webview2.class);
                i.putExtra("url", "https://cse.google.com.vn/cse?cx=partner-pub-0000000000000000:0000000000&ie=UTF-8&q=dspl&sa=Search#gsc.tab=0&gsc.q=dspl&gsc.page=1");
                i.putExtra("title", this.getString(R.string.dspl));
                i.putExtra("NAME", "DSPL");
                startActivity(i);
                return true;
            case R.id.action_history:
                startActivity(new Intent(this, HistoryActivity.class));
                return true;


            case R.id.video:
                intent.putExtra("url", "http://www.doisongphapluat.com/video/");
                intent.putExtra("title", this.getString(R.string.video));
                intent.putExtra("NAME", "DSPL");
                startActivity(intent);
                break;
            case R.id.xoso:
                intent.putExtra("url", "http://m.kqxs.vn/");
                intent.putExtra("title", this.getString(R.string.xoso));
                intent.putExtra("NAME", "XOSO");
                startActivity(intent);
                break;
            case R.id.thoitiet:
                intent.putExtra("url", "http://m.24h.com.vn/ttcb/thoitiet/thoitiet.php");
                intent.putExtra("title", this.getString(R.string.thoitiet));
                // Only this entry adds the strkey and index extras; since only one case runs, the
                // shared intent never carries extras from another case.
                intent.putExtra("strkey", true);
                intent.putExtra("NAME", "THOITIET");
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.tygia:
                intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn");
                intent.putExtra("title", this.getString(R.string.tygia));
                intent.putExtra("NAME", "TYGIA");
                startActivity(intent);
                break;
            case R.id.giavang:
                intent.putExtra("url", "http://banggia.giavang.net/");
                intent.putExtra("title", this.getString(R.string.giavang));
                intent.putExtra("NAME", "GIAVANG");
                startActivity(intent);
                break;
            case R.id.bitcoin:
                intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn&nganhang=Crypto");
                intent.putExtra("title", this.getString(R.string.bitcoin));
                intent.putExtra("NAME", "COIN");
                startActivity(intent);
                break;
            case R.id.kqbd:
                intent.putExtra("url", "https://m.thethao247.vn/lich-thi-dau-bong-da/");
                intent.putExtra("title", this.getString(R.string.kqbd));
                intent.putExtra("NAME", "KQBD");
                startActivity(intent);
                break;
            case R.id.chiase:
                // Holds the package name, not a full link; it is appended to the store address
                // below.
                String url = getPackageName();
                // The share text is the title string followed by the store link. For package
                // com.galdavel.baotonghop it ends in "details?id=com.galdavel.baotonghop".
                String mes = getString(R.string.title_share) + "https://play.google.com/store/apps/details?id=" + url;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // Clears the share target from this task when the task is later reset from the
                // launcher.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.title_share));
                sendIntent.putExtra(Intent.EXTRA_TEXT, mes);
                // createChooser shows the app picker on every share, with "!" appended to the
                // share title as its heading.
                startActivity(Intent.createChooser(sendIntent, this.getString(R.string.title_share) + "!"));
                break;
            case R.id.rate:
                RateMe();
                break;
        }
        // Reached by home, the shared-intent cases, share, rate and any unhandled id; the
        // superclass result is what gets returned for them.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        // Guards against a missing banner view so the lifecycle calls below cannot throw.
        if (mAdView != null) {
            // Pausing before super.onPause, and resuming after super.onResume, keeps the banner
            // from refreshing while the screen is not in the foreground.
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
            // Destroyed before super.onDestroy so the banner releases its resources while the
            // activity still exists.
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The ad is requested for every drawer tap, including position 5, before any activity
        // starts.
        admob.HienThiQCFull(this, null);
        // Each position starts that source's activity; for example, position 3 starts
        // Kenh14Activity and position 0 starts MainActivity. Position 5, this screen's own entry,
        // has no case, so tapping it starts nothing and only closes the drawer.
        switch (i) {
            case 0:
                Intent vnx = new Intent(this, MainActivity.class);
                Log.d("Intentsss", "vao day khong");
                startActivity(vnx);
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
            case 12:
                startActivity(new Intent(this, ThanhNienActivity.class));
                break;

        }
        // Closing the drawer and clearing check together means the next home press opens the
        // drawer again instead of trying to close it.
        mDrawerLayout.closeDrawer(mListView);
        check = false;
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

    public void RateMe() {
        // The market scheme is handled by an installed store app, if there is one.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page off the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate entry in recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        }
    }
}
