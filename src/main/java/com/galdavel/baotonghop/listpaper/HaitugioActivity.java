/*
 * Runs one news-source screen: a tabbed ViewPager of category fragments, a banner ad, a navigation
 * drawer that lists the other source screens, and a toolbar menu of utility pages. onCreate builds
 * it in a fixed order. It fills the drawer data, looks up views, wires adapters and listeners,
 * sets up the toolbar, and finally builds the pager, whose page-change listener shows a
 * full-screen ad through Admob and calls Refresh on the selected fragment. Drawer taps and most
 * menu items start other activities, many of them Webview2 with url, title and NAME extras, and
 * each tap first makes the same Admob full-screen call. The check field, shared by the home button
 * and the drawer item handler, records whether this code last opened or closed the drawer.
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
import com.galdavel.baotonghop.fragmenthaitugio.HtgAmThuc;
import com.galdavel.baotonghop.fragmenthaitugio.HtgAnhNinhHinhSu;
import com.galdavel.baotonghop.fragmenthaitugio.HtgBanTre;
import com.galdavel.baotonghop.fragmenthaitugio.HtgBongDa;
import com.galdavel.baotonghop.fragmenthaitugio.HtgCaNhac;
import com.galdavel.baotonghop.fragmenthaitugio.HtgCongNghe;
import com.galdavel.baotonghop.fragmenthaitugio.HtgCuoi;
import com.galdavel.baotonghop.fragmenthaitugio.HtgDoiSong;
import com.galdavel.baotonghop.fragmenthaitugio.HtgDuLich;
import com.galdavel.baotonghop.fragmenthaitugio.HtgFragmentAdapter;
import com.galdavel.baotonghop.fragmenthaitugio.HtgGiaitri;
import com.galdavel.baotonghop.fragmenthaitugio.HtgGiaoDuc;
import com.galdavel.baotonghop.fragmenthaitugio.HtgHiTech;
import com.galdavel.baotonghop.fragmenthaitugio.HtgLamDep;
import com.galdavel.baotonghop.fragmenthaitugio.HtgPhiThuong;
import com.galdavel.baotonghop.fragmenthaitugio.HtgPhim;
import com.galdavel.baotonghop.fragmenthaitugio.HtgSucKhoe;
import com.galdavel.baotonghop.fragmenthaitugio.HtgTaiChinh;
import com.galdavel.baotonghop.fragmenthaitugio.HtgTheGioi;
import com.galdavel.baotonghop.fragmenthaitugio.HtgTheThao;
import com.galdavel.baotonghop.fragmenthaitugio.HtgThiTruong;
import com.galdavel.baotonghop.fragmenthaitugio.HtgThoiTrang;
import com.galdavel.baotonghop.fragmenthaitugio.HtgTinMoi;
import com.galdavel.baotonghop.fragmenthaitugio.HtgTrangChu;
import com.galdavel.baotonghop.fragmenthaitugio.HtgXe;
import com.galdavel.baotonghop.history.HistoryActivity;

import java.util.ArrayList;

public class HaitugioActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DrawerLayout.DrawerListener {
    /**
     * Banner from the layout, loaded once in onCreate and then paused, resumed and destroyed along
     * with the activity in onPause, onResume and onDestroy.
     */
    private AdView mAdView;
    /**
     * Drawer entries in display order; that order decides what each position in onItemClick
     * launches, so adding or reordering entries means changing both places together.
     */
    private ArrayList<DrawerItem> listItem;
    private ListView mListView;
    private DrawerLayout mDrawerLayout;
    /**
     * Set to true when the home button opens the drawer, and to false when home closes it or a
     * drawer item is tapped; the empty DrawerListener callbacks never change it.
     */
    private boolean check;
    private InterstitialAd mInterstitialAd;
    private RecyclerView recyclerView;
    private String link;
    private Toolbar toolbar;
    /**
     * Supplies the pager's pages; onPageSelected casts each page to a class chosen by its index,
     * so the page order here and the cases in that switch must match.
     */
    private HtgFragmentAdapter mAdapter;
    /**
     * Helper whose HienThiQCFull is called before page changes, menu actions and drawer taps.
     */
    private Admob admob;
    private TextView txtTiteApp;


    /**
     * Suppresses the lint check triggered by the line that reads a color resource through
     * getString.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        txtTiteApp = (TextView) findViewById(R.id.titleApp);
        // Same _24h string as the third drawer entry, which is the one position onItemClick has no
        // case for.
        txtTiteApp.setText(getString(R.string._24h));
        mAdapter = new HtgFragmentAdapter(getSupportFragmentManager());
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        admob = new Admob();

        mAdView.setBackgroundResource(R.color._24h);
        // Must run before init(), which hands listItem to the drawer adapter; reversing them would
        // give the adapter a null list.
        initDataDarwer();


        // findViewBys fills the fields that init, setEvent and setupToolbar dereference, so it has
        // to come before all three.
        findViewBys();
        init();
        setEvent();
        setupToolbar();
        // toolbar is only assigned inside findViewBys, so this line depends on that call having
        // already run.
        toolbar.setBackgroundResource(R.color._24h);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(mAdapter);
        final PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // getString on a color resource returns its text form, for example "#RRGGBB", which
        // parseColor turns into an int for setBackgroundColor.
        tabsStrip.setBackgroundColor(Color.parseColor(getString(R.color._24h)));
        // With false, tabs keep their own widths and the strip scrolls instead of stretching every
        // tab to fill the width.
        tabsStrip.setShouldExpand(false);
        // The strip reads page count and titles from the pager, so the adapter must be set on it
        // first.
        tabsStrip.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every page selection, before the selected page is refreshed.
                admob.HienThiQCFull(HaitugioActivity.this, null);
                Log.d("URLLLLLLL", position + " vao qc");

                // Each case asks mAdapter.instantiateItem for the page at that position and casts
                // it to the class expected there; for example, selecting the third tab gives
                // position 2, casts to HtgBongDa and calls Refresh. Positions above 23 fall
                // through to default and refresh nothing.
                switch (position) {
                    case 0:
                        ((HtgTrangChu) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 1:
                        ((HtgTinMoi) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 2:
                        ((HtgBongDa) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 3:
                        ((HtgAnhNinhHinhSu) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 4:
                        ((HtgThoiTrang) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 5:
                        ((HtgTheThao) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 6:
                        ((HtgTaiChinh) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 7:
                        ((HtgAmThuc) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 8:
                        ((HtgLamDep) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 9:
                        ((HtgPhim) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;


                    case 10:
                        ((HtgGiaoDuc) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;


                    case 11:
                        ((HtgBanTre) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;


                    case 12:
                        ((HtgCaNhac) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;


                    case 13:
                        ((HtgHiTech) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;


                    case 14:
                        ((HtgPhiThuong) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;

                    case 15:
                        ((HtgCongNghe) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;

                    case 16:
                        ((HtgXe) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;

                    case 17:
                        ((HtgThiTruong) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 18:
                        ((HtgDuLich) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;

                    case 19:
                        ((HtgSucKhoe) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 20:
                        ((HtgCuoi) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 21:
                        ((HtgTheGioi) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 22:
                        ((HtgDoiSong) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 23:
                        ((HtgGiaitri) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void setupToolbar() {
        this.setSupportActionBar(this.toolbar);
        // Shows the menu icon in the home slot so its click arrives as android.R.id.home, which
        // toggles the drawer.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Hides the action bar title because the titleApp text view already shows the screen name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    private void init() {
        // This class only gives recyclerView a layout manager and never sets an adapter on it.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CustomDrawerAdapter customDrawerAdapter = new CustomDrawerAdapter(this, this.listItem);
        // Drawer rows come from listItem, so row position equals index in that list.
        this.mListView.setAdapter(customDrawerAdapter);
    }

    private void findViewBys() {
        this.recyclerView = (RecyclerView) findViewById(R.id.recyleview);
        this.mListView = (ListView) findViewById(R.id.left_drawer);
        this.mListView.setFocusable(false);
        this.mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    private void setEvent() {
        // Routes drawer row taps to this activity's onItemClick.
        this.mListView.setOnItemClickListener(this);
    }

    private void initDataDarwer() {
        this.listItem = new ArrayList<>();


        this.listItem.add(new DrawerItem(getString(R.string.vnx), R.drawable.vnx));
        this.listItem.add(new DrawerItem(getString(R.string.vnn), R.drawable.vnn));
        this.listItem.add(new DrawerItem(getString(R.string._24h), R.drawable._24h));
        this.listItem.add(new DrawerItem(getString(R.string.k14), R.drawable.k14));
        this.listItem.add(new DrawerItem(getString(R.string.dantri), R.drawable.dtri));
        this.listItem.add(new DrawerItem(getString(R.string.dspl), R.drawable.dspl));
        this.listItem.add(new DrawerItem(getString(R.string.ndt), R.drawable.ndt));
        this.listItem.add(new DrawerItem(getString(R.string.zing), R.drawable.zing));
        this.listItem.add(new DrawerItem(getString(R.string.tuoitre), R.drawable.tuoitre));
        this.listItem.add(new DrawerItem(getString(R.string.nsao), R.drawable.nsao));
        this.listItem.add(new DrawerItem(getString(R.string.genk), R.drawable.genk));
        this.listItem.add(new DrawerItem(getString(R.string.soha), R.drawable.sha));
        this.listItem.add(new DrawerItem(getString(R.string.thanhnien), R.drawable.tnien));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items in this menu are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Most menu cases reuse this Webview2 intent and only add extras. The search case replaces
        // it with a new one.
        Intent intent = new Intent(HaitugioActivity.this, Webview2.class);
        // Called before the switch, so every menu item, including the home button and ids with no
        // case, triggers the full-screen ad.
        admob.HienThiQCFull(HaitugioActivity.this, null);
        switch (item.getItemId()) {
            case R.id.chiase:
                String stringShare = getString(R.string.title_share);

                Intent i = new Intent(Intent.ACTION_SEND);
                // With package com.galdavel.baotonghop the link ends in
                // id=com.galdavel.baotonghop; stringUrl is the share text directly followed by
                // this link, with no separator added.
                String stringShareLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                String stringUrl = stringShare + stringShareLink;
                i.setType("text/plain");
                // Lets the share target be cleared from this task when the task is reset.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                i.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.title_share));
                i.putExtra(android.content.Intent.EXTRA_TEXT, stringUrl);

                // The chooser asks the user to pick an app each time; its title is the share
                // string plus "!".
                startActivity(Intent.createChooser(i, getString(R.string.title_share) + "!"));
                break;
            case android.R.id.home:
                // The open-or-close choice is made from check alone, not by asking mDrawerLayout
                // whether the drawer is currently open.
                if (!this.check) {
                    this.mDrawerLayout.openDrawer(this.mListView);
                    this.check = true;
                    break;
                } else if (this.check) {
                    this.mDrawerLayout.closeDrawer(this.mListView);
                    this.check = false;
                }
                break;
            case R.id.rate:
                RateMe();
                break;
            case R.id.thoitiet:


                intent.putExtra("url", "http://m.24h.com.vn/ttcb/thoitiet/thoitiet.php");
                intent.putExtra("title", getString(R.string.thoitiet));
                // Only the weather item adds strkey and index on top of the url, title and NAME
                // extras the other Webview2 items send.
                intent.putExtra("strkey", true);
                intent.putExtra("NAME", "THOITIET");
                intent.putExtra("index", 1);

                startActivity(intent);

                break;

            case R.id.giavang:
                intent.putExtra("url", "http://banggia.giavang.net/");
                intent.putExtra("title", getString(R.string.giavang));
                intent.putExtra("NAME", "GIAVANG");
                startActivity(intent); //Mở link ở đây
                break;

            case R.id.bitcoin:
                intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn&nganhang=Crypto");
                intent.putExtra("title", getString(R.string.bitcoin));
                intent.putExtra("NAME", "COIN");
                startActivity(intent); //Mở link ở đây
                break;

            case R.id.tygia:
                intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn");
                intent.putExtra("title", getString(R.string.tygia));
                intent.putExtra("NAME", "TYGIA");
                startActivity(intent); //Mở link ở đây
                break;

            case R.id.xoso:
                intent.putExtra("url", "http://m.kqxs.vn/");
                intent.putExtra("title", getString(R.string.xoso));
                intent.putExtra("NAME", "XOSO");
                startActivity(intent); //Mở link ở đây
                break;

            case R.id.kqbd:
                intent.putExtra("url", "https://m.thethao247.vn/lich-thi-dau-bong-da/");
                intent.putExtra("title", getString(R.string.kqbd));
                intent.putExtra("NAME", "KQBD");
                startActivity(intent); //Mở link ở đây
                break;

            case R.id.action_search:
                intent = new Intent(HaitugioActivity.this, Webview2.class);
                intent.putExtra("url", "https://cse.google.com/cse?cx=YOUR_CSE_ID&ie=UTF-8&q=Nh%E1%BA%ADp+tin+t%E1%BB%A9c+c%E1%BA%A7n+t%C3%ACm#gsc.tab=0&gsc.q=Nh%E1%BA%ADp%20tin%20t%E1%BB%A9c%20c%E1%BA%A7n%20t%C3%ACm&gsc.page=1");
                intent.putExtra("title", getString(R.string._24h));
                intent.putExtra("NAME", "24H");
                startActivity(intent);

                // Returning true here skips the super call at the end, unlike the cases that
                // break.
                return true;

            case R.id.video:
                intent.putExtra("url", "https://www.24h.com.vn/tong-hop-video.html");
                intent.putExtra("title", getString(R.string.video));
                intent.putExtra("NAME", "24H");
                startActivity(intent);
                break;
            case R.id.action_history:
                // History opens its own activity with no extras and also returns true directly.
                startActivity(new Intent(HaitugioActivity.this, HistoryActivity.class));
                return true;

        }
        // Reached by every case that breaks and by ids with no case; the result is whatever the
        // superclass returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The ad is paused before super.onPause, and in onResume it is resumed only after
        // super.onResume, mirroring the lifecycle order.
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
            // Releases the banner before the activity is torn down; the null check covers an
            // mAdView that was never assigned.
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

        // Runs before the switch, so every row tap shows the ad, even a position with no case.
        admob.HienThiQCFull(HaitugioActivity.this, null);
        // Position is the index into listItem, for example 0 for the first entry and 12 for the
        // last. Position 2, the entry with this screen's own _24h string, has no case, so tapping
        // it only shows the ad and closes the drawer.
        switch (position) {

            case 0: {
                // Started with no flags, so each tap puts a new activity on top of this one and
                // Back returns here.
                Intent intent = new Intent(HaitugioActivity.this, MainActivity.class);
                Log.d("Intentsss", "vao day khong");
                startActivity(intent);
                break;
            }
            case 1: {
                Intent intent = new Intent(HaitugioActivity.this, VietnamnetActivity.class);
                startActivity(intent);
                break;
            }


            case 3: {
                Intent intent = new Intent(HaitugioActivity.this, Kenh14Activity.class);
                startActivity(intent);
                break;

            }
            case 4: {
                Intent intent = new Intent(HaitugioActivity.this, DanTriActivity.class);
                startActivity(intent);
                break;
            }
            case 5: {
                Intent intent = new Intent(HaitugioActivity.this, DsplActivity.class);
                startActivity(intent);
                break;
            }
            case 6: {
                Intent intent = new Intent(HaitugioActivity.this, NguoiDuaTinActivity.class);
                startActivity(intent);
                break;
            }
            case 7: {
                Intent intent = new Intent(HaitugioActivity.this, ZingActivity.class);
                startActivity(intent);
                break;
            }
            case 8: {
                Intent intent = new Intent(HaitugioActivity.this, TuoiTreActivity.class);
                startActivity(intent);
                break;
            }
            case 9: {
                Intent intent = new Intent(HaitugioActivity.this, NgoiSaoActivity.class);
                startActivity(intent);
                break;
            }
            case 10: {
                Intent intent = new Intent(HaitugioActivity.this, GenkActivity.class);
                startActivity(intent);
                break;
            }
            case 11: {
                Intent intent = new Intent(HaitugioActivity.this, SohaActivity.class);
                startActivity(intent);
                break;
            }
            case 12: {
                Intent intent = new Intent(HaitugioActivity.this, ThanhNienActivity.class);
                startActivity(intent);
                break;
            }


        }
        // Closes the drawer after every tap and resets check to match, so the next home press
        // opens it again.
        this.mDrawerLayout.closeDrawer(this.mListView);
        this.check = false;
    }

    /**
     * The four DrawerListener callbacks are empty, so drawer movement does not update check.
     */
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
     * Called from the rate menu item; it tries the store app first and falls back to the web store
     * page.
     */
    public void RateMe() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack; NEW_DOCUMENT with MULTIPLE_TASK
        // opens it as a separate task instead of inside this one.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                    + this.getPackageName())));
        }


    }

}
