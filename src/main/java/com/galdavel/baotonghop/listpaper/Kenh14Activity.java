/*
 * Shows the news categories of one source as swipeable pages under a tab strip, with a side drawer
 * that lists other sources and a toolbar menu of extra pages. onCreate builds the drawer data,
 * binds the views, then wires the pager and tab strip; the order matters because later steps read
 * fields that earlier ones set. Selecting a page casts the adapter's fragment at that position and
 * calls its Refresh. Drawer rows start other source activities, and most menu items open Webview2
 * with url, title and NAME extras. The banner ad follows the activity's resume, pause and destroy
 * calls.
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
import com.galdavel.baotonghop.kenh14.K14Cine;
import com.galdavel.baotonghop.kenh14.K14Cool;
import com.galdavel.baotonghop.kenh14.K14DoiSong;
import com.galdavel.baotonghop.kenh14.K14Fashion;
import com.galdavel.baotonghop.kenh14.K14FragmentAdapter;
import com.galdavel.baotonghop.kenh14.K14HocDuong;
import com.galdavel.baotonghop.kenh14.K14Musik;
import com.galdavel.baotonghop.kenh14.K14Star;
import com.galdavel.baotonghop.kenh14.K14TVShow;
import com.galdavel.baotonghop.kenh14.K14TheGioi;
import com.galdavel.baotonghop.kenh14.K14TramYeu;
import com.galdavel.baotonghop.kenh14.K14TrangChu;
import com.galdavel.baotonghop.kenh14.K14XaHoi;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class Kenh14Activity extends AppCompatActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, DrawerLayout.DrawerListener{
    private RecyclerView recyclerView;
    private ListView mListView;
    private DrawerLayout mDrawerLayout;
    private ArrayList<DrawerItem> listItem;
    private Toolbar toolbar;
    private TextView txtTiteApp;
    private K14FragmentAdapter mAdapter;
    /**
     * Tracks whether the home button last opened the drawer; it starts false, so the first home
     * press opens it.
     */
    private boolean check;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    Admob admob;
    private String link;
    @Override
    @SuppressLint("ResourceType")
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        txtTiteApp=(TextView)findViewById(R.id.titleApp);
        // Writes the source name into the custom title view, because the toolbar's own title is
        // hidden in setupToolbar.
        txtTiteApp.setText(getString(R.string.k14));
        // One adapter instance serves both the ViewPager and the onPageSelected lookups, so the
        // fragments refreshed there are the ones the pager shows.
        mAdapter = new K14FragmentAdapter(getSupportFragmentManager());
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        // Must exist before any page change, menu press or drawer click, since each of those calls
        // admob.HienThiQCFull.
        admob=new Admob();
        // initDataDarwer must come before init, which passes listItem to the drawer adapter;
        // findViewBys must come before init, setEvent and setupToolbar, which all dereference the
        // views it looks up.
        initDataDarwer();
        findViewBys();
        init();
        setEvent();
        setupToolbar();
        // Runs after setupToolbar so the toolbar field is already bound when its background is
        // set.
        mAdView.setBackgroundResource(R.color.k14);
        toolbar.setBackgroundResource(R.color.k14);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(mAdapter);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // getString on a color resource returns its text form, which Color.parseColor turns into
        // an int; the ResourceType suppression on onCreate covers this call.
        tabs.setBackgroundColor(Color.parseColor(getString(R.color.k14)));
        // With expansion off, tabs keep their natural width and the strip scrolls instead of
        // stretching each tab to fill the screen.
        tabs.setShouldExpand(false);
        // Binding happens after setAdapter so the strip can read the pager's pages when it builds
        // its tabs.
        tabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
            @Override
            public void onPageSelected(int position) {
                // Each cast assumes the adapter's page order: 0 K14TrangChu, 1 K14Star, 2
                // K14TVShow, up to 11 K14HocDuong. If the adapter reorders pages, the matching
                // cast throws ClassCastException.
                switch (position) {
                    case 0:
                        K14TrangChu fragmentTrangChuK14 = (K14TrangChu) mAdapter.instantiateItem(viewPager, position);
                        fragmentTrangChuK14.Refresh();
                        break;

                    case 1:
                        K14Star fragmentStar = (K14Star) mAdapter.instantiateItem(viewPager, position);
                        fragmentStar.Refresh();
                        // Only positions 1, 9 and 11 also call HienThiQCFull after the refresh.
                        admob.HienThiQCFull(Kenh14Activity.this,null);
                        break;

                    case 2:
                        K14TVShow fragmentTVShow = (K14TVShow) mAdapter.instantiateItem(viewPager, position);
                        fragmentTVShow.Refresh();
                        break;

                    case 3:
                        K14Cine fragmentCine = (K14Cine) mAdapter.instantiateItem(viewPager, position);
                        fragmentCine.Refresh();
                        break;
                    case 4:
                        K14Musik fragmentMusik = (K14Musik) mAdapter.instantiateItem(viewPager, position);
                        fragmentMusik.Refresh();
                        break;
                    case 5:
                        K14Fashion fragmentFashion = (K14Fashion) mAdapter.instantiateItem(viewPager, position);
                        fragmentFashion.Refresh();
                        break;
                    case 6:
                        K14DoiSong fragmentDoiSong = (K14DoiSong) mAdapter.instantiateItem(viewPager, position);
                        fragmentDoiSong.Refresh();
                        break;
                    case 7:
                        K14XaHoi fragmentXaHoi = (K14XaHoi) mAdapter.instantiateItem(viewPager, position);
                        fragmentXaHoi.Refresh();
                        break;
                    case 8:
                        K14TheGioi fragmentTheGioi = (K14TheGioi) mAdapter.instantiateItem(viewPager, position);
                        fragmentTheGioi.Refresh();
                        break;

                    case 9:
                        K14TramYeu fragmentTramYeu = (K14TramYeu) mAdapter.instantiateItem(viewPager, position);
                        fragmentTramYeu.Refresh();
                        admob.HienThiQCFull(Kenh14Activity.this,null);
                        break;

                    case 10:
                        K14Cool fragmentCool = (K14Cool) mAdapter.instantiateItem(viewPager, position);
                        fragmentCool.Refresh();
                        break;

                    case 11:
                        K14HocDuong fragmentHocDuong = (K14HocDuong) mAdapter.instantiateItem(viewPager, position);
                        fragmentHocDuong.Refresh();
                        admob.HienThiQCFull(Kenh14Activity.this,null);
                        break;

                    // Positions past 11 are ignored: nothing is refreshed.
                    default:
                        break;
                }

            }});
    }
    /**
     * The menu icon replaces the up arrow, so the home button acts as the drawer toggle handled in
     * onOptionsItemSelected under android.R.id.home.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    private void init() {
        // The list is vertical; no adapter is set on this view here.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CustomDrawerAdapter adapter = new CustomDrawerAdapter(this,listItem);
        mListView.setAdapter(adapter);
    }

    private void findViewBys() {
        recyclerView = (RecyclerView) findViewById(R.id.recyleview);

        mListView = (ListView) findViewById(R.id.left_drawer);
        // Keeps the drawer list from taking focus when the layout is first shown.
        mListView.setFocusable(false);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    private void setEvent() {
        mListView.setOnItemClickListener(this);
    }

    /**
     * Row order sets the positions onItemClick switches on. Row 3 is this screen's own source, so
     * onItemClick has no case 3 and clicking that row only closes the drawer.
     */
    private void initDataDarwer() {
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
        listItem.add(new DrawerItem(getString(R.string.thanhnien), R.drawable.tnien));
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // One Intent is shared by the cases that open Webview2.
        Intent i=new Intent(this,Webview2.class);
        // Runs for every menu item, the home toggle included, before the switch picks an action.
        admob.HienThiQCFull(this,null);
        switch (item.getItemId()) {
            case android.R.id.home:
                // check is changed only here and in onItemClick. Opening or closing the drawer by
                // swipe leaves it unchanged, so it can disagree with the drawer's real state.
                if(check== false){
                    mDrawerLayout.openDrawer(mListView);
                    check=true;
                }else if (check==true){
                    mDrawerLayout.closeDrawer(mListView);
                    check=false;
                }
                break;
            // Returns early, so the superclass handler is skipped; the search case does the same.
            case R.id.action_history:
                startActivity(new Intent(this,HistoryActivity.class));
                return true;
            case R.id.action_search:
                // Uses its own Intent instead of the shared i, giving the same extras pattern with
                // the search page URL.
                Intent iwb = new Intent(this, Webview2.class);
                iwb.putExtra("url", "http://search.kenh14.vn/");
                iwb.putExtra("title", getString(R.string.k14));
                iwb.putExtra("NAME","KENH14");
                startActivity(iwb);
                return true;
            case R.id.video:
                i.putExtra("url", "http://video.kenh14.vn/");
                i.putExtra("title", getString(R.string.video));
                i.putExtra("NAME", "KENH14");
                startActivity(i);
                break;
            case R.id.chiase:
                String shareBody = getString(R.string.title_share);
                final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // This local link hides the field of the same name; the field is not used here.
                String link = "https://play.google.com/store/apps/details?id="
                        + getPackageName();
                // The share text is the title_share string followed directly by the store URL
                // built from this app's package name.
                shareBody += link;
                sendIntent.setType("text/plain");
                // Asks for the share target to open as a separate document task, not inside this
                // activity's task.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                        getString(R.string.title_share));
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser title is title_share followed by "!".
                startActivity(Intent.createChooser(sendIntent,
                        getString(R.string.title_share) + "!"));
                break;
            case R.id.tygia:
                i.putExtra("url", "http://www.tygia.com/api2.php?locale=vn");
                i.putExtra("title", getString(R.string.tygia));
                i.putExtra("NAME", "TYGIA");
                startActivity(i);
                break;
            case R.id.kqbd:
                i.putExtra("url", "https://m.thethao247.vn/lich-thi-dau-bong-da/");
                i.putExtra("title", getString(R.string.kqbd));
                i.putExtra("NAME", "KQBD");
                startActivity(i);
                break;
            case R.id.giavang:
                i.putExtra("url", "http://banggia.giavang.net/");
                i.putExtra("title", getString(R.string.giavang));
                i.putExtra("NAME", "GIAVANG");
                startActivity(i);
                break;
            case R.id.thoitiet:
                i.putExtra("url", "http://m.24h.com.vn/ttcb/thoitiet/thoitiet.php");
                i.putExtra("title", getString(R.string.thoitiet));
                // Only the weather case adds strkey and index. The shared Intent is created fresh
                // on every call, so these extras never leak into other cases.
                i.putExtra("strkey",true);
                i.putExtra("NAME", "THOITIET");
                i.putExtra("index",1);
                startActivity(i);
                break;
            case R.id.xoso:
                i.putExtra("url", "http://m.kqxs.vn/");
                i.putExtra("title", getString(R.string.xoso));
                i.putExtra("NAME", "XOSO");
                startActivity(i);
                break;
            case R.id.bitcoin:
                i.putExtra("url", "http://www.tygia.com/api2.php?locale=vn&nganhang=Crypto");
                i.putExtra("title", getString(R.string.bitcoin));
                i.putExtra("NAME", "COIN");
                startActivity(i);
                break;
            case R.id.rate:
                RateMe();
                break;

        }

        // Cases that end with break reach this call, and its result is what this method returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }
    /** Called when returning to the activity */
    @Override
    protected void onResume() {
        // The banner resumes after the superclass, and pauses or is destroyed before it in onPause
        // and onDestroy, so it only runs while the activity is in the foreground. The null checks
        // cover a call before onCreate has set mAdView.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    /** Called before the activity is destroyed */
    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        // Logs the clicked row position for debugging.
        Log.d("CLICKssss","----" + position);
        // Runs for every drawer click, before the switch chooses where to go.
        admob.HienThiQCFull(this,null);
        switch (position) {
            // Row 0 returns to MainActivity; rows 1 to 12, except 3, each start their own source
            // activity.
            case 0:
                Intent i=new Intent(this,MainActivity.class);
                Log.d("Intentsss","vao day khong");
                startActivity(i);
                break;
            case 1:
                startActivity(new Intent(this,VietnamnetActivity.class));
                break;
            case 2:
                startActivity(new Intent(this,HaitugioActivity.class));
                break;
            case 4:
                startActivity(new Intent(this,DanTriActivity.class));
                break;
            case 5:
                startActivity(new Intent(this,DsplActivity.class));
                break;
            case 6:
                startActivity(new Intent(this,NguoiDuaTinActivity.class));
                break;
            case 7:
                startActivity(new Intent(this,ZingActivity.class));
                break;

            case 8:
                startActivity(new Intent(this,TuoiTreActivity.class));
                break;

            case 9:
                startActivity(new Intent(this,NgoiSaoActivity.class));
                break;

            case 10:
                startActivity(new Intent(this,GenkActivity.class));
                break;

            case 11:
                startActivity(new Intent(this,SohaActivity.class));
                break;

            case 12:
                startActivity(new Intent(this,ThanhNienActivity.class));
                break;
            default:
                break;

        }
        // The drawer closes and check resets for every position, including ones with no case, so
        // the next home press opens the drawer again.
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


    /**
     * First tries the market: URI, handled by an installed store app. If no activity accepts it,
     * startActivity throws ActivityNotFoundException and the catch opens the same details page
     * over http, usually in a browser. NO_HISTORY drops the store screen from the back stack once
     * the user leaves it, and NEW_DOCUMENT with MULTIPLE_TASK opens it in a new task. The fallback
     * intent sets none of these flags.
     */
    public void RateMe()
    {
        Uri uri = Uri.parse("market://details?id="+this.getPackageName());
        Intent gotoMarket = new Intent(Intent.ACTION_VIEW,uri);
        gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(gotoMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="+this.getPackageName())));
        }
    }
}
