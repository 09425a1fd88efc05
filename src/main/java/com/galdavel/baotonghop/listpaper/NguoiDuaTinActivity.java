/*
 * Shows one news paper's sections as swipeable tabs, with a navigation drawer that switches to the
 * other papers' activities, a toolbar menu of utility pages, and a banner ad. onCreate fills the
 * drawer list, looks up views, attaches adapters and listeners, styles the toolbar and tabs, then
 * binds the ViewPager to NdtFragmentAdapter and the tab strip. Each time a tab is selected, the
 * fragment at that position is fetched from the adapter and told to Refresh. The check flag is the
 * only state shared between the toolbar's home button and drawer item clicks, and it tracks
 * whether the drawer was opened by that button. The drawer list must be built and the views found
 * before init, setEvent and setupToolbar use them.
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
import com.galdavel.baotonghop.nguoiduatin.NdtCanBiet;
import com.galdavel.baotonghop.nguoiduatin.NdtChinhTri;
import com.galdavel.baotonghop.nguoiduatin.NdtCongNghe;
import com.galdavel.baotonghop.nguoiduatin.NdtDaChieu;
import com.galdavel.baotonghop.nguoiduatin.NdtDiaPhuong;
import com.galdavel.baotonghop.nguoiduatin.NdtDoiSong;
import com.galdavel.baotonghop.nguoiduatin.NdtFragmentAdapter;
import com.galdavel.baotonghop.nguoiduatin.NdtGiaiTri;
import com.galdavel.baotonghop.nguoiduatin.NdtKinhDoanh;
import com.galdavel.baotonghop.nguoiduatin.NdtMoiTruong;
import com.galdavel.baotonghop.nguoiduatin.NdtNgheXem;
import com.galdavel.baotonghop.nguoiduatin.NdtNhipSong;
import com.galdavel.baotonghop.nguoiduatin.NdtPhapLuat;
import com.galdavel.baotonghop.nguoiduatin.NdtSucKhoe;
import com.galdavel.baotonghop.nguoiduatin.NdtTheGioi;
import com.galdavel.baotonghop.nguoiduatin.NdtTheThao;
import com.galdavel.baotonghop.nguoiduatin.NdtTrangChu;
import com.galdavel.baotonghop.nguoiduatin.NdtVideo;
import com.galdavel.baotonghop.nguoiduatin.NdtXe;

import java.util.ArrayList;

/**
 * The activity registers itself as the drawer ListView's item-click listener in setEvent; the
 * onClick and DrawerListener callbacks are left empty.
 */
public class NguoiDuaTinActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DrawerLayout.DrawerListener {
    private TextView txtTiteApp;
    private RecyclerView recyclerView;
    private ListView mListView;
    private Toolbar toolbar;
    private DrawerLayout mDrawerLayout;
    private String link;
    private ArrayList<DrawerItem> listItem;
    /**
     * True after the home button opens the drawer; set false when the button closes it or a drawer
     * row is clicked. It starts false, so the first home press opens the drawer.
     */
    private boolean check;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Created in onCreate before the pager exists; onPageSelected uses it to look up the fragment
     * for a position.
     */
    private NdtFragmentAdapter mAdapter;
    /**
     * Created once in onCreate and used by both the menu and drawer handlers before they act on a
     * selection.
     */
    private Admob admob;



    /**
     * The ResourceType lint warning is suppressed because a color resource is read with getString
     * further down.
     */
    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        txtTiteApp=findViewById(R.id.titleApp);
        txtTiteApp.setText(getString(R.string.ndt));
        mAdapter=new NdtFragmentAdapter(getSupportFragmentManager());
        mAdView =  findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request is sent before the toolbar and tab colours are set, so loading does
        // not wait on the rest of setup.
        mAdView.loadAd(adRequest);
        admob=new Admob();

        // This order matters: listItem must exist before init gives it to the drawer adapter, and
        // findViewBys must fill the view fields before init, setEvent and setupToolbar dereference
        // them.
        initDataDarwer();
        findViewBys();
        init();
        setEvent();
        setupToolbar();
        // The toolbar and banner backgrounds take the paper's colour resource directly, while the
        // tab strip needs it parsed into an int below.
        toolbar.setBackgroundResource(R.color.ndt);
        mAdView.setBackgroundResource(R.color.ndt);
        final ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(mAdapter);
        final PagerSlidingTabStrip tabs = findViewById(R.id.tabs);
        // getString on a color resource yields its text form, such as a "#RRGGBB" value, which
        // Color.parseColor turns into an int; text it cannot parse makes parseColor throw
        // IllegalArgumentException.
        tabs.setBackgroundColor(Color.parseColor(getString(R.color.ndt)));
        // With expansion off, each tab keeps its own text width, so the many section tabs scroll
        // sideways instead of being squeezed to fit the screen.
        tabs.setShouldExpand(false);
        tabs.setViewPager(viewPager);
        // Refresh the fragment of the tab that becomes visible
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case casts to the fragment class the adapter is expected to hold at that
                // index; if the adapter's order changes, the cast throws ClassCastException. A
                // position above 17 matches no case and refreshes nothing. The listener is added
                // after setAdapter, so tab 0 is not refreshed on first display, only when the user
                // comes back to it.
                switch (position){
                    case 0:
                        NdtTrangChu fragment = (NdtTrangChu)mAdapter.instantiateItem(viewPager,position);
                        fragment.Refresh();
                        break;
                    case 1:
                        NdtPhapLuat fragment1 = (NdtPhapLuat)mAdapter.instantiateItem(viewPager,position);
                        fragment1.Refresh();
                        break;
                    case 2:
                        NdtNhipSong fragment2 = (NdtNhipSong) mAdapter.instantiateItem(viewPager,position);
                        fragment2.Refresh();
                        break;
                    case 3:
                        NdtKinhDoanh fragment3 = (NdtKinhDoanh) mAdapter.instantiateItem(viewPager,position);
                        fragment3.Refresh();
                        break;
                    case 4:
                        NdtTheGioi fragment4 = (NdtTheGioi) mAdapter.instantiateItem(viewPager,position);
                        fragment4.Refresh();
                        break;
                    case 5:
                        NdtDiaPhuong fragment5 = (NdtDiaPhuong) mAdapter.instantiateItem(viewPager,position);
                        fragment5.Refresh();
                        break;
                    case 6:
                        NdtCanBiet fragment6 = (NdtCanBiet) mAdapter.instantiateItem(viewPager,position);
                        fragment6.Refresh();
                        break;
                    case 7:
                        NdtChinhTri fragment7 = (NdtChinhTri) mAdapter.instantiateItem(viewPager,position);
                        fragment7.Refresh();
                        break;
                    case 8:
                        NdtGiaiTri fragment8 = (NdtGiaiTri) mAdapter.instantiateItem(viewPager,position);
                        fragment8.Refresh();
                        break;
                    case 9:
                        NdtTheThao fragment9 = (NdtTheThao) mAdapter.instantiateItem(viewPager,position);
                        fragment9.Refresh();
                        break;
                    case 10:
                        NdtDoiSong fragment10 = (NdtDoiSong) mAdapter.instantiateItem(viewPager,position);
                        fragment10.Refresh();
                        break;
                    case 11:
                        NdtSucKhoe fragment11 = (NdtSucKhoe) mAdapter.instantiateItem(viewPager,position);
                        fragment11.Refresh();
                        break;
                    case 12:
                        NdtNgheXem fragment12 = (NdtNgheXem) mAdapter.instantiateItem(viewPager,position);
                        fragment12.Refresh();
                        break;
                    case 13:
                        NdtVideo fragment13 = (NdtVideo) mAdapter.instantiateItem(viewPager,position);
                        fragment13.Refresh();
                        break;
                    case 14:
                        NdtDaChieu fragment14 = (NdtDaChieu) mAdapter.instantiateItem(viewPager,position);
                        fragment14.Refresh();
                        break;
                    case 15:
                        NdtCongNghe fragment15 = (NdtCongNghe) mAdapter.instantiateItem(viewPager,position);
                        fragment15.Refresh();
                        break;
                    case 16:
                        NdtXe fragment16 = (NdtXe) mAdapter.instantiateItem(viewPager,position);
                        fragment16.Refresh();
                        break;
                    case 17:
                        NdtMoiTruong fragment17 = (NdtMoiTruong) mAdapter.instantiateItem(viewPager,position);
                        fragment17.Refresh();
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Must run after findViewBys, because setSupportActionBar needs the toolbar view; only after
     * that call does getSupportActionBar return the bar to configure. The menu icon then reports
     * clicks as android.R.id.home in onOptionsItemSelected.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    /**
     * The RecyclerView only gets a vertical LinearLayoutManager here. The drawer adapter is built
     * from listItem, so initDataDarwer must already have run.
     */
    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CustomDrawerAdapter adapterDrawer = new CustomDrawerAdapter(this, listItem);
        mListView.setAdapter(adapterDrawer);
    }

    private void findViewBys() {
        recyclerView = findViewById(R.id.recyleview);
        mListView = findViewById(R.id.left_drawer);
        mListView.setFocusable(false);
        mDrawerLayout = findViewById(R.id.drawerlayout);
        toolbar = findViewById(R.id.toolbar);

    }

    @Override
    public void onClick(View v) {

    }

    private void setEvent() {
        mListView.setOnItemClickListener(this);
    }

    /**
     * Row order is significant: onItemClick switches on the row index, so index 6 here (this
     * paper) is the one its switch skips and index 4 opens DanTriActivity. Inserting or reordering
     * rows needs the same change in onItemClick.
     */
    private void initDataDarwer() {
        listItem=new ArrayList<>();
        listItem.add(new DrawerItem(getString(R.string.vnx),R.drawable.vnx));
        listItem.add(new DrawerItem(getString(R.string.vnn),R.drawable.vnn));
        listItem.add(new DrawerItem(getString(R.string._24h),R.drawable._24h));
        listItem.add(new DrawerItem(getString(R.string.k14),R.drawable.k14));
        listItem.add(new DrawerItem(getString(R.string.dantri),R.drawable.dtri));
        listItem.add(new DrawerItem(getString(R.string.dspl),R.drawable.dspl));
        listItem.add(new DrawerItem(getString(R.string.ndt),R.drawable.ndt));
        listItem.add(new DrawerItem(getString(R.string.zing),R.drawable.zing));
        listItem.add(new DrawerItem(getString(R.string.tuoitre),R.drawable.tuoitre));
        listItem.add(new DrawerItem(getString(R.string.nsao),R.drawable.nsao));
        listItem.add(new DrawerItem(getString(R.string.genk),R.drawable.genk));
        listItem.add(new DrawerItem(getString(R.string.soha),R.drawable.sha));
        listItem.add(new DrawerItem(getString(R.string.thanhnien),R.drawable.tnien));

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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show in the toolbar.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Webview2 intent is built up front and shared by the cases below, and the interstitial
        // is requested for every menu selection, including the drawer toggle.
        Intent intent = new Intent(this, Webview2.class);
        admob.HienThiQCFull(this,null);
        switch (item.getItemId()) {
            case android.R.id.home:
                // check reflects only the toggles made by this button and onItemClick; closing the
                // drawer by a gesture does not reset it.
                if (!check) {
                    // The ListView is itself the drawer child, so it is passed to openDrawer and
                    // closeDrawer.
                    mDrawerLayout.openDrawer(mListView);
                    check = true;
                } else if (check) {
                    mDrawerLayout.closeDrawer(mListView);
                    check = false;
                }
                break;


            // The history and search cases return true at once, while the other cases break and
            // return through the superclass call at the end.
            case R.id.action_history:
                startActivity(new Intent(this, HistoryActivity.class));
                return true;
            case R.id.action_search:
                // Search builds its own intent rather than the shared one, so its extras never mix
                // with those of another case.
                Intent intent1 = new Intent(this, Webview2.class);
                intent1.putExtra("url", "https://cse.google.com/cse?oe=utf8&ie=utf8&source=uds&q=tim%20kiem&start=0&sort=&cx=YOUR_CSE_ID&gsc.q=tim%20kiem&gsc.sort=#gsc.tab=0&gsc.q=tim%20kiem&gsc.page=1");
                intent1.putExtra("title", getString(R.string.ndt));
                intent1.putExtra("NAME", "NGUOIDUATIN");
                startActivity(intent1);
                return true;
            case R.id.bitcoin:
                // The Webview2 cases put the same three keys (url, title, NAME) on the shared
                // intent and differ only in the values.
                intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn&nganhang=Crypto");
                intent.putExtra("title", (getString(R.string.bitcoin)));
                intent.putExtra("NAME", "COIN");
                startActivity(intent);
                break;
            case R.id.chiase:
                String title = getString(R.string.title_share);
                Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                // The store link is built from the running app's package name, so the shared text
                // is the share title string followed directly by that link, with no separator.
                String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                String shareBody = title + link;
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.title_share));
                sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sendIntent, getString(R.string.title_share) + "!"));
                break;
            case R.id.giavang:
                intent.putExtra("url", "http://banggia.giavang.net/");
                intent.putExtra("title", (getString(R.string.giavang)));
                intent.putExtra("NAME", "GIAVANG");
                startActivity(intent);
                break;
            case R.id.kqbd:
                intent.putExtra("url", "https://m.thethao247.vn/lich-thi-dau-bong-da/");
                intent.putExtra("title", (getString(R.string.kqbd)));
                intent.putExtra("NAME", "KQBD");
                startActivity(intent);
                break;

            case R.id.rate:
                RateMe();
                break;
            case R.id.thoitiet:
                intent.putExtra("url", "http://m.24h.com.vn/ttcb/thoitiet/thoitiet.php");
                intent.putExtra("title", (getString(R.string.thoitiet)));
                // Weather is the only page given two extras beyond the usual three: the boolean
                // strkey and the int index 1.
                intent.putExtra("strkey",true);
                intent.putExtra("NAME", "THOITIET");
                intent.putExtra("index",1);
                startActivity(intent);
                break;
            case R.id.tygia:
                intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn");
                intent.putExtra("title", (getString(R.string.tygia)));
                intent.putExtra("NAME", "TYGIA");
                startActivity(intent);
                break;

            case R.id.video:
                intent.putExtra("url", "https://www.nguoiduatin.vn/c/video");
                intent.putExtra("title", (getString(R.string.video)));
                intent.putExtra("NAME", "NGUOIDUATIN");
                startActivity(intent);
                break;
            case R.id.xoso:
                intent.putExtra("url", "http://m.kqxs.vn/");
                intent.putExtra("title", (getString(R.string.xoso)));
                intent.putExtra("NAME", "XOSO");
                startActivity(intent);
                break;

        }
        // Cases that break, including the drawer toggle, still return whatever the superclass
        // returns for this item.
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onPause() {
        // The banner is paused before the superclass call and resumed after it in onResume, so the
        // ad is halted while the activity is not in the foreground.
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
            // Destroying the banner here releases it together with the activity; the null check
            // covers a layout that has no adView.
            mAdView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("CLICKssss","----"+position);
        // Called for every row, including row 6, which starts no activity.
        admob.HienThiQCFull(this,null);
        // Position 6 is this paper itself, so it opens nothing
        switch (position) {
            case 0:
                Intent intent = new Intent(this, MainActivity.class);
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
        // Every click closes the drawer and resets check, so the next home press opens it again
        // instead of trying to close it.
        mDrawerLayout.closeDrawer(mListView);
        check = false;
    }
    /**
     * Tries the market: scheme first so a store app handles the page; if no activity can handle
     * it, ActivityNotFoundException is caught and the same details page opens as a web URL.
     */
    public void RateMe(){
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page out of the back stack, and MULTIPLE_TASK with
        // NEW_DOCUMENT opens it as a separate task instead of inside this one.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

}
