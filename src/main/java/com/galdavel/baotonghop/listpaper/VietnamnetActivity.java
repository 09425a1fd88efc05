/*
 * Shows one news site's sections as swipeable tabs, with a side drawer that jumps to other papers'
 * screens and an options menu that opens web pages, the store listing, a share sheet or history.
 * onCreate wires everything in a fixed order: the drawer entries are built first, then the views
 * are looked up, then the drawer adapter, click listener and toolbar are set, since each step
 * reads fields an earlier one filled. Selecting a tab fetches that page's fragment from the
 * fragment adapter and calls its Refresh. Every menu selection and drawer click first calls
 * Admob.HienThiQCFull, and the check flag carries the drawer's assumed open or closed state
 * between the home button and drawer clicks.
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
import com.galdavel.baotonghop.history.HistoryActivity;

import java.util.ArrayList;

public class VietnamnetActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DrawerLayout.DrawerListener {
    private DrawerLayout mDrawerLayout;
    private ListView mListView;
    /**
     * False until the home button opens the drawer; set back to false when the home button closes
     * it or when any drawer entry is clicked.
     */
    private boolean check;
    private RecyclerView recyclerView;
    /**
     * Drawer entries in display order; each entry's index is the position that onItemClick
     * switches on.
     */
    private ArrayList<DrawerItem> listItem;
    private String link;
    private TextView txtTiteApp;

    /**
     * Shared by the pager and onPageSelected, which fetches fragments from it by position.
     */
    private VnnFragmentAdapter mAdapter;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private Toolbar toolbar;
    private Admob admob;

    /**
     * Silences the lint check on passing a color resource id to getString, done for the tab strip
     * below.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        txtTiteApp = (TextView) findViewById(R.id.titleApp);
        txtTiteApp.setText(getString(R.string.vnn));
        mAdapter = new VnnFragmentAdapter(getSupportFragmentManager());
        mAdView = (AdView) findViewById(R.id.adView);
        // The banner request uses default options and is loaded straight away, before the rest of
        // the screen is set up.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        admob = new Admob();
        // The order matters: init needs listItem and the views, while setEvent and setupToolbar
        // need the fields that findViewBys fills.
        initDataDarwer();
        findViewBys();
        init();
        setEvent();
        setupToolbar();
        // This runs after setupToolbar, so toolbar is already found; the banner is given the same
        // color.
        toolbar.setBackgroundResource(R.color.vnn);
        mAdView.setBackgroundResource(R.color.vnn);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(mAdapter);
        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // The color resource is read as a string and parsed, so its value must be in a form
        // Color.parseColor accepts, such as #RRGGBB; otherwise this throws
        // IllegalArgumentException.
        tabs.setBackgroundColor(Color.parseColor(getString(R.color.vnn)));
        // With expansion off, tabs keep their own width instead of sharing the strip's width
        // equally.
        tabs.setShouldExpand(false);
        // This must follow viewPager.setAdapter, because the strip reads its tab titles and count
        // from the pager's adapter.
        tabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // instantiateItem returns the fragment already held for a position, or creates
                // one, so each case casts to the class expected at that index. If the adapter's
                // page order changes, these casts must change with it or a ClassCastException
                // follows. For example, swiping to the third tab gives position 2, which casts to
                // VnnTinNoiBat and calls its Refresh; positions above 16 reach default and refresh
                // nothing.
                switch (position) {
                    case 0:
                        VnnTrangChu trangChu = (VnnTrangChu) mAdapter.instantiateItem(viewPager, position);
                        trangChu.Refresh();
                        break;
                    case 1:
                        VnnTinMoi tinMoi = (VnnTinMoi) mAdapter.instantiateItem(viewPager, position);
                        tinMoi.Refresh();
                        break;

                    case 2:
                        VnnTinNoiBat tinNoiBat = (VnnTinNoiBat) mAdapter.instantiateItem(viewPager, position);
                        tinNoiBat.Refresh();
                        break;
                    case 3:
                        VnnPhapLuat phapLuat = (VnnPhapLuat) mAdapter.instantiateItem(viewPager, position);
                        phapLuat.Refresh();
                        break;
                    case 4:
                        VnnTheThao theThao = (VnnTheThao) mAdapter.instantiateItem(viewPager, position);
                        theThao.Refresh();
                        break;

                    case 5:
                        VnnKinhDoanh kinhDoanh = (VnnKinhDoanh) mAdapter.instantiateItem(viewPager, position);
                        kinhDoanh.Refresh();
                        break;

                    case 6:
                        VnnGiaoDuc giaoDuc = (VnnGiaoDuc) mAdapter.instantiateItem(viewPager, position);
                        giaoDuc.Refresh();
                        break;

                    case 7:
                        VnnThoiSu thoiSu = (VnnThoiSu) mAdapter.instantiateItem(viewPager, position);
                        thoiSu.Refresh();
                        break;
                    case 8:
                        VnnGiaiTri giaiTri = (VnnGiaiTri) mAdapter.instantiateItem(viewPager, position);
                        giaiTri.Refresh();
                        break;

                    case 9:
                        VnnSucKhoe sucKhoe = (VnnSucKhoe) mAdapter.instantiateItem(viewPager, position);
                        sucKhoe.Refresh();
                        break;
                    case 10:
                        VnnCongNghe congNghe = (VnnCongNghe) mAdapter.instantiateItem(viewPager, position);
                        congNghe.Refresh();
                        break;

                    case 11:
                        VnnDoiSong doiSong = (VnnDoiSong) mAdapter.instantiateItem(viewPager, position);
                        doiSong.Refresh();
                        break;

                    case 12:
                        VnnTheGioi theGioi = (VnnTheGioi) mAdapter.instantiateItem(viewPager, position);
                        theGioi.Refresh();
                        break;

                    case 13:
                        VnnBatDongSan batDongSan = (VnnBatDongSan) mAdapter.instantiateItem(viewPager, position);
                        batDongSan.Refresh();
                        break;
                    case 14:
                        VnnBanDoc banDoc = (VnnBanDoc) mAdapter.instantiateItem(viewPager, position);
                        banDoc.Refresh();
                        break;

                    case 15:
                        VnnTuanVietNam tuanVietNam = (VnnTuanVietNam) mAdapter.instantiateItem(viewPager, position);
                        tuanVietNam.Refresh();
                        break;

                    case 16:
                        VnnGocNhinThang gocNhinThang = (VnnGocNhinThang) mAdapter.instantiateItem(viewPager, position);
                        gocNhinThang.Refresh();
                        break;

                    default:
                        break;
                }
                // This runs after every selection, unmatched positions included, so the pager asks
                // its adapter about its pages again.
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


    /**
     * This must run after findViewBys, and getSupportActionBar returns a bar only once
     * setSupportActionBar has been given the toolbar. The home button shows the menu icon and is
     * handled as android.R.id.home in onOptionsItemSelected. The built-in title is hidden, which
     * leaves txtTiteApp as the visible title.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    /**
     * The drawer list is filled from listItem, so initDataDarwer must have run first.
     */
    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CustomDrawerAdapter adapter = new CustomDrawerAdapter(this, listItem);
        mListView.setAdapter(adapter);
    }

    /**
     * Looks up the views in activity_main. Later setup steps dereference these fields, so this
     * must run before init, setEvent and setupToolbar.
     */
    private void findViewBys() {
        recyclerView = (RecyclerView) findViewById(R.id.recyleview);
        mListView = (ListView) findViewById(R.id.left_drawer);
        mListView.setFocusable(false);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * Clicks on drawer rows go to onItemClick, with the row index as the position.
     */
    private void setEvent() {
        mListView.setOnItemClickListener(this);
    }

    /**
     * Builds thirteen entries, at indices 0 to 12. onItemClick maps each index to a screen, so
     * adding, removing or reordering entries here needs the same change there. Index 1 is this
     * screen's own entry (R.string.vnn) and has no case in onItemClick.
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
    public void onClick(View view) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // One intent is shared by every case that opens a page, so each case adds only its own
        // extras. Search builds its own.
        final Intent intent = new Intent(this, Webview2.class);
        // This runs for every item, the home button included, before the switch looks at the item
        // id.
        Admob.HienThiQCFull(VietnamnetActivity.this, null);
        switch (item.getItemId()) {
            case android.R.id.home:
                // The drawer toggles on check, not on the drawer's real state. Closing it by a
                // swipe leaves check as it was, so the next press may repeat the last action.
                if (check == false) {
                    mDrawerLayout.openDrawer(mListView);
                    check = true;
                } else if (check == true) {
                    mDrawerLayout.closeDrawer(mListView);
                    check = false;
                }
                break;
            case R.id.video:
                intent.putExtra("url", "https://video.vietnamnet.vn/");
                intent.putExtra("title", getString(R.string.video));
                intent.putExtra("NAME", "VIETNAMNET");
                startActivity(intent);
                break;
            case R.id.kqbd:
                intent.putExtra("url", "https://m.thethao247.vn/lich-thi-dau-bong-da/");
                intent.putExtra("title", getString(R.string.kqbd));
                intent.putExtra("NAME", "KQBD");
                startActivity(intent);
                break;
            case R.id.thoitiet:
                intent.putExtra("url", "http://m.24h.com.vn/ttcb/thoitiet/thoitiet.php");
                intent.putExtra("title", getString(R.string.thoitiet));
                // Only the weather case sets strkey and index; the other page cases send url,
                // title and NAME alone.
                intent.putExtra("strkey", true);
                intent.putExtra("NAME", "THOITIET");
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.xoso:
                intent.putExtra("url", "http://m.kqxs.vn/");
                intent.putExtra("title", getString(R.string.xoso));
                intent.putExtra("NAME", "XOSO");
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
            case R.id.giavang:
                intent.putExtra("url", "http://banggia.giavang.net/");
                intent.putExtra("title", getString(R.string.giavang));
                intent.putExtra("NAME", "GIAVANG");
                startActivity(intent);
                break;

            case R.id.rate:
                RateMe();
                break;
            case R.id.chiase:
                // The body is the share title followed directly by the store link, with no
                // separator between them: the title text, then the Play listing URL ending in this
                // app's package name. The local link here shadows the field of the same name, and
                // the field is left untouched.
                String strSub = getString(R.string.title_share);
                Intent intentt = new Intent(Intent.ACTION_SEND);
                String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                String strBody = strSub + link;
                intentt.setType("text/plain");
                intentt.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intentt.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_share));
                intentt.putExtra(Intent.EXTRA_TEXT, strBody);
                // The chooser's heading is the share title with "!" appended.
                startActivity(Intent.createChooser(intentt, getString(R.string.title_share) + "!"));
                break;
            case R.id.action_search:
                // Search and history return true at once and skip super.onOptionsItemSelected.
                final Intent intentt2 = new Intent(this, Webview2.class);

                intentt2.putExtra("url", "http://timkiem.vietnamnet.vn/");
                intentt2.putExtra("title", getString(R.string.vnn));
                intentt2.putExtra("NAME", "VIETNAMNET");
                startActivity(intentt2);
                return true;
            case R.id.action_history:
                Intent intent2 = new Intent(this, HistoryActivity.class);
                startActivity(intent2);
                return true;
            default:
                break;
        }
        // Cases that end in break, home and the share and page cases included, still reach the
        // superclass handler, and its result is returned.
        return super.onOptionsItemSelected(item);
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
    protected void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it stays
        // stopped while the activity is not in front. The null checks keep these hooks from
        // failing if the adView lookup came back empty.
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
        // The banner is freed before the activity itself is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Log.d("CLICKssss", "----" + position);
        Admob.HienThiQCFull(VietnamnetActivity.this, null);
        // Position 1 is this screen's own entry and matches no case, so that click only shows the
        // ad and closes the drawer. Each other case starts another paper's activity without
        // finishing this one, so Back returns here.
        switch (position) {
            case 0:
                Intent intent0 = new Intent(VietnamnetActivity.this, MainActivity.class);
                Log.d("Intentsss", "vao day khong");
                startActivity(intent0);
                break;


            case 2:
                Intent intent1 = new Intent(VietnamnetActivity.this, HaitugioActivity.class);
                startActivity(intent1);
                break;

            case 3:
                Intent intent2 = new Intent(VietnamnetActivity.this, Kenh14Activity.class);
                startActivity(intent2);
                break;

            case 4:
                Intent intent3 = new Intent(VietnamnetActivity.this, DanTriActivity.class);
                startActivity(intent3);
                break;
            case 5:
                Intent intent4 = new Intent(VietnamnetActivity.this, DsplActivity.class);
                startActivity(intent4);
                break;
            case 6:
                Intent intent5 = new Intent(VietnamnetActivity.this, NguoiDuaTinActivity.class);
                startActivity(intent5);
                break;
            case 7:
                Intent intent6 = new Intent(VietnamnetActivity.this, ZingActivity.class);
                startActivity(intent6);
                break;
            case 8:
                Intent intent7 = new Intent(VietnamnetActivity.this, TuoiTreActivity.class);
                startActivity(intent7);
                break;
            case 9:
                Intent intent9 = new Intent(VietnamnetActivity.this, NgoiSaoActivity.class);
                startActivity(intent9);
                break;
            case 10:
                Intent intent10 = new Intent(VietnamnetActivity.this, GenkActivity.class);
                startActivity(intent10);
                break;
            case 11:
                Intent intent11 = new Intent(VietnamnetActivity.this, SohaActivity.class);
                startActivity(intent11);
                break;
            case 12:
                Intent intent12 = new Intent(VietnamnetActivity.this, ThanhNienActivity.class);
                startActivity(intent12);
                break;


            default:
                break;
        }
        // The drawer is closed and check reset after every click, so the next home press opens the
        // drawer again.
        mDrawerLayout.closeDrawer(mListView);
        check = false;
    }

    public void RateMe() {

        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        // NO_HISTORY keeps the store page off the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own.
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // Open the Play Store app, falling back to the web listing if it is missing.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // This is reached only when startActivity throws ActivityNotFoundException because
            // nothing handles the market: URI; the web intent carries none of the flags set above.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + this.getPackageName())));
        }
    }
}
