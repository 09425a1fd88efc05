/*
 * Shows a set of section fragments as swipeable tabs, with a side drawer that opens the other
 * activities listed in it and a toolbar menu for sharing, rating, search, history and several web
 * pages. onCreate builds the drawer list, finds the views, wires the drawer click listener and the
 * toolbar, then attaches the fragment adapter to the ViewPager and tab strip; the order matters
 * because later steps use fields set by earlier ones. Selecting a tab calls Refresh on the
 * fragment at that position. The check field, shared by the home button and drawer item clicks,
 * records whether the home button last opened the drawer. Menu and drawer selections both call
 * admob.HienThiQCFull before acting, and the banner AdView is paused, resumed and destroyed along
 * with the activity.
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
import com.galdavel.baotonghop.thanhnien.TnCongNghe;
import com.galdavel.baotonghop.thanhnien.TnDoiSong;
import com.galdavel.baotonghop.thanhnien.TnFragmentAdapter;
import com.galdavel.baotonghop.thanhnien.TnGame;
import com.galdavel.baotonghop.thanhnien.TnGiaoDuc;
import com.galdavel.baotonghop.thanhnien.TnGioiTre;
import com.galdavel.baotonghop.thanhnien.TnKinhDoanh;
import com.galdavel.baotonghop.thanhnien.TnSucKhoe;
import com.galdavel.baotonghop.thanhnien.TnTheGioi;
import com.galdavel.baotonghop.thanhnien.TnTheThao;
import com.galdavel.baotonghop.thanhnien.TnThoiSu;
import com.galdavel.baotonghop.thanhnien.TnToiViet;
import com.galdavel.baotonghop.thanhnien.TnTrangChu;
import com.galdavel.baotonghop.thanhnien.TnVanHoa;
import com.galdavel.baotonghop.thanhnien.TnXe;

import java.util.ArrayList;

/**
 * The activity is its own drawer list item listener; its onClick and DrawerListener methods have
 * empty bodies.
 */
public class ThanhNienActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, DrawerLayout.DrawerListener {
    private String link;
    private DrawerLayout mDrawerLayout;
    private ListView mListView;
    /**
     * True after the home button opened the drawer. The next home press then closes it, and a
     * drawer item click clears it.
     */
    private boolean check;
    private RecyclerView recyclerView;
    /**
     * The order of these items sets the drawer positions that onItemClick switches on.
     */
    private ArrayList<DrawerItem> listItem;
    private Toolbar toolbar;
    /**
     * Its page positions must match the fragment casts in onPageSelected.
     */
    private TnFragmentAdapter mAdapter;
    private InterstitialAd mInterstitialAd;
    private TextView txtTiteApp;
    private AdView mAdView;
    /**
     * Shared helper whose HienThiQCFull is called on each menu selection and drawer item click.
     */
    Admob admob;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        txtTiteApp = (TextView) findViewById(R.id.titleApp);
        txtTiteApp.setText(getString(R.string.thanhnien));

        mAdapter = new TnFragmentAdapter(getSupportFragmentManager());
        mAdView = (AdView) findViewById(R.id.adView);
        // A default request with no targeting, loaded at once into the banner view.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        admob = new Admob();

        // Order matters: init needs listItem from initDataDarwer and the views from findViewBys,
        // setEvent needs mListView, and setupToolbar needs toolbar.
        initDataDarwer();
        findViewBys();
        init();
        setEvent();
        setupToolbar();
        // Runs only after setupToolbar, so toolbar is already found and installed as the action
        // bar.
        toolbar.setBackgroundResource(R.color.tnien);
        mAdView.setBackgroundResource(R.color.tnien);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(mAdapter);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // getString reads the color resource as text so that Color.parseColor can turn it into an
        // int. That use of a color id is why the ResourceType lint warning is suppressed on
        // onCreate.
        tabs.setBackgroundColor(Color.parseColor(getString(R.color.tnien)));
        // With expansion off, tabs keep their natural widths and the strip scrolls instead of
        // stretching tabs to fill the screen.
        tabs.setShouldExpand(false);
        tabs.setViewPager(viewPager);
        // Only onPageSelected does work; the scroll callbacks are empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Each case casts the adapter's fragment at that position to one exact class, so
                // reordering pages in the adapter would throw ClassCastException here. Positions
                // beyond 13 match no case and refresh nothing.
                switch (position) {
                    case 0:
                        // instantiateItem is called with the pager and position to get the
                        // fragment for that page, so Refresh runs on the page just selected.
                        TnTrangChu tnTrangChu = (TnTrangChu) mAdapter.instantiateItem(viewPager, position);
                        tnTrangChu.Refresh();
                        break;
                    case 1:
                        TnThoiSu tnThoiSu = (TnThoiSu) mAdapter.instantiateItem(viewPager, position);
                        tnThoiSu.Refresh();
                        break;
                    case 2:
                        TnToiViet tnToiViet = (TnToiViet) mAdapter.instantiateItem(viewPager, position);
                        tnToiViet.Refresh();
                        break;
                    case 3:
                        TnTheGioi tnTheGioi = (TnTheGioi) mAdapter.instantiateItem(viewPager, position);
                        tnTheGioi.Refresh();
                        break;
                    case 4:
                        TnVanHoa tnVanHoa = (TnVanHoa) mAdapter.instantiateItem(viewPager, position);
                        tnVanHoa.Refresh();
                        break;
                    case 5:
                        TnTheThao tnTheThao = (TnTheThao) mAdapter.instantiateItem(viewPager, position);
                        tnTheThao.Refresh();
                        break;
                    case 6:
                        TnDoiSong tnDoiSong = (TnDoiSong) mAdapter.instantiateItem(viewPager, position);
                        tnDoiSong.Refresh();
                        break;
                    case 7:
                        TnKinhDoanh tnKinhDoanh = (TnKinhDoanh) mAdapter.instantiateItem(viewPager, position);
                        tnKinhDoanh.Refresh();
                        break;
                    case 8:
                        TnGioiTre tnGioiTre = (TnGioiTre) mAdapter.instantiateItem(viewPager, position);
                        tnGioiTre.Refresh();
                        break;
                    case 9:
                        TnGiaoDuc tnGiaoDuc = (TnGiaoDuc) mAdapter.instantiateItem(viewPager, position);
                        tnGiaoDuc.Refresh();
                        break;
                    case 10:
                        TnCongNghe tnCongNghe = (TnCongNghe) mAdapter.instantiateItem(viewPager, position);
                        tnCongNghe.Refresh();
                        break;
                    case 11:
                        TnGame tnGame = (TnGame) mAdapter.instantiateItem(viewPager, position);
                        tnGame.Refresh();
                        break;
                    case 12:
                        TnSucKhoe tnSucKhoe = (TnSucKhoe) mAdapter.instantiateItem(viewPager, position);
                        tnSucKhoe.Refresh();
                        break;
                    case 13:
                        TnXe tnXe = (TnXe) mAdapter.instantiateItem(viewPager, position);
                        tnXe.Refresh();
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupToolbar() {
        // Installs the toolbar found in findViewBys as the action bar. The home button shows the
        // menu icon and raises android.R.id.home, which onOptionsItemSelected uses to toggle the
        // drawer.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The text title is hidden; the heading comes from the titleApp TextView set in onCreate.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    private void init() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        // The RecyclerView only gets a layout manager here; the drawer items go into the ListView
        // below.
        recyclerView.setLayoutManager(layoutManager);
        CustomDrawerAdapter adapter = new CustomDrawerAdapter(this, listItem);
        // The adapter shows listItem in insertion order, so row position equals list index.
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

        // Drawer row taps go to this activity's onItemClick.
        mListView.setOnItemClickListener(this);
    }

    //khoi tao title trong darwer
    private void initDataDarwer() {
        // Thirteen entries, indices 0 to 12. onItemClick handles 0 to 11, so the last entry, this
        // activity's own title, starts no activity and only closes the drawer.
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
    public void onClick(View v) {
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Built for every menu item but used only by the web page cases, which each add a url, a
        // title and a NAME key.
        Intent intent = new Intent(this, Webview2.class);
        // Runs before the switch, so it happens for every menu selection, home button included.
        admob.HienThiQCFull(this, null);
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toggle uses the flag, not the drawer's real state: if the drawer is opened
                // by swipe while check is false, the first press calls openDrawer again.
                if (check == false) {
                    mDrawerLayout.openDrawer(mListView);
                    check = true;
                } else if (check == true) {
                    mDrawerLayout.closeDrawer(mListView);
                    check = false;
                }
                break;
            case R.id.chiase:
                String shareTitle = getString(R.string.title_share);
                Intent intent1 = new Intent(Intent.ACTION_SEND);
                // The share text is the title string followed by the store listing address built
                // from this app's package name.
                String packeage = "https://play.google.com/store/apps/details?id=" + getPackageName();
                String title_content = shareTitle + packeage;
                intent1.setType("text/plain");
                // With this flag, resetting the task clears the chooser target from it, so
                // returning to the app lands back here.
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent1.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_share));
                intent1.putExtra(Intent.EXTRA_TEXT, title_content);
                // The chooser lets the user pick the sending app, titled with the share string
                // plus an exclamation mark.
                startActivity(Intent.createChooser(intent1, getString(R.string.title_share) + "!"));
                break;
            case R.id.rate:
                RateMe();
                break;
            case R.id.thoitiet:
                intent.putExtra("url", "http://m.24h.com.vn/ttcb/thoitiet/thoitiet.php");
                intent.putExtra("title", getString(R.string.thoitiet));
                // Only the weather case adds the strkey and index extras; the other web page cases
                // send only url, title and NAME.
                intent.putExtra("strkey", true);
                intent.putExtra("NAME", "THOITIET");
                intent.putExtra("index", 1);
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
            case R.id.kqbd:
                intent.putExtra("url", "https://m.thethao247.vn/lich-thi-dau-bong-da/");
                intent.putExtra("title", getString(R.string.kqbd));
                intent.putExtra("NAME", "KQBD");
                startActivity(intent);

                break;
            case R.id.video:
                intent.putExtra("url", "https://video.thanhnien.vn/");
                intent.putExtra("title", getString(R.string.video));
                intent.putExtra("NAME", "THANHNIEN");
                startActivity(intent);
                break;

            case R.id.giavang:
                intent.putExtra("url", "http://banggia.giavang.net/");
                intent.putExtra("title", getString(R.string.giavang));
                intent.putExtra("NAME", "GIAVANG");
                startActivity(intent);
                break;

            // Builds its own intent instead of reusing intent, then returns true directly so the
            // superclass is not consulted.
            case R.id.action_search:
                Intent intent2 = new Intent(this, Webview2.class);
                String url = "https://cse.google.com/cse?oe=utf8&ie=utf8&source=uds&q=tim%20kiem&start=0&sort=&cx=YOUR_CSE_ID#gsc.tab=0&gsc.q=tim%20kiem&gsc.sort=";
                intent2.putExtra("url", url);
                intent2.putExtra("title", getString(R.string.thanhnien));
                intent2.putExtra("NAME", "THANHNIEN");
                startActivity(intent2);
                return true;

            case R.id.action_history:
                // Returns true at once, skipping the superclass call like the search case.
                startActivity(new Intent(this, HistoryActivity.class));
                return true;
        }

        // Cases that end with break, and ids with no case, reach here, so the superclass decides
        // the return value for them.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause, and the null check covers a call before
        // onCreate assigned it.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resumes the banner only after the superclass has resumed the activity, the reverse of
        // onPause.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        // Releases the banner before the superclass tears down the activity.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the drawer row index, matching the order built in initDataDarwer.
        Log.d("CLICKssss", "----" + position);
        // Called before the switch, so it also runs for position 12, which opens nothing.
        admob.HienThiQCFull(this, null);
        Intent intent;
        // Each case starts a separate activity and this one stays on the back stack. For example,
        // tapping index 3 starts Kenh14Activity.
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

        }
        // Closes the drawer whatever the row was, and clears check so the next home press opens it
        // again.
        mDrawerLayout.closeDrawer(mListView);
        check = false;
    }

    public void RateMe() {
        // Tries the market scheme first so that an installed store app opens this package's page.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page off the back stack; NEW_DOCUMENT with MULTIPLE_TASK
        // opens it as a separate task.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            // If no activity handles the market scheme, startActivity throws
            // ActivityNotFoundException, and the same page is opened over http in a browser
            // instead, without the extra flags.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }
}
