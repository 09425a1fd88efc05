/*
 * Hosts a tabbed news screen with a side drawer, a toolbar menu of web tools and a banner ad.
 * onCreate builds the drawer entries, looks up views, attaches the drawer adapter and listener,
 * then installs the toolbar; each step depends on fields set by the one before it. The ViewPager
 * and the page-change listener share mAdapter: selecting a tab asks the adapter for that
 * position's fragment and calls Refresh on it. Page changes, menu actions and drawer clicks each
 * call admob.HienThiQCFull before acting. The check flag is shared by the home button and drawer
 * clicks to track whether the drawer was opened from the toolbar.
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
import com.galdavel.baotonghop.zing.ZiAmNhac;
import com.galdavel.baotonghop.zing.ZiCongNghe;
import com.galdavel.baotonghop.zing.ZiDuLich;
import com.galdavel.baotonghop.zing.ZiFragmentAdapter;
import com.galdavel.baotonghop.zing.ZiGiaiTri;
import com.galdavel.baotonghop.zing.ZiGiaoDuc;
import com.galdavel.baotonghop.zing.ZiKinhDoanh;
import com.galdavel.baotonghop.zing.ZiOtoXeMay;
import com.galdavel.baotonghop.zing.ZiPhapLuat;
import com.galdavel.baotonghop.zing.ZiPhimAnh;
import com.galdavel.baotonghop.zing.ZiSongTre;
import com.galdavel.baotonghop.zing.ZiSucKhoe;
import com.galdavel.baotonghop.zing.ZiTheGioi;
import com.galdavel.baotonghop.zing.ZiThethao;
import com.galdavel.baotonghop.zing.ZiThoiSu;
import com.galdavel.baotonghop.zing.ZiThoiTrang;
import com.galdavel.baotonghop.zing.ZiTinMoi;
import com.galdavel.baotonghop.zing.ZiTrangChu;
import com.galdavel.baotonghop.zing.ZiXuatBan;

import java.util.ArrayList;

/**
 * Within this class only the ListView item listener is registered (in setEvent); the
 * View.OnClickListener and DrawerListener methods below are empty.
 */
public class ZingActivity extends AppCompatActivity implements View.OnClickListener, ListView.OnItemClickListener,
        DrawerLayout.DrawerListener {
    /**
     * Shared by the ViewPager and the page-change listener, which asks it for the fragment at the
     * selected position.
     */
    private ZiFragmentAdapter mAdapter;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private TextView txtTiteApp;
    private RecyclerView recyclerView;
    private ArrayList<DrawerItem> listItem;
    private ListView mListView;
    private DrawerLayout mDrawerLayout;
    /**
     * True after the home button opened the drawer; cleared by a second home press or by any
     * drawer item click.
     */
    private boolean check;
    private Toolbar toolbar;
    private String link;
    /**
     * Helper whose HienThiQCFull is called with this activity and null on every tab change, menu
     * selection and drawer click.
     */
    private Admob admob;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below; findViewById returns null for a
        // missing one and the first call on it throws.
        setContentView(R.layout.activity_main);
        txtTiteApp = (TextView) findViewById(R.id.titleApp);
        txtTiteApp.setText(getString(R.string.zing));
        mAdapter = new ZiFragmentAdapter(getSupportFragmentManager());
        mAdView = (AdView) findViewById(R.id.adView);
        // A default request with no extra targeting, loaded into the banner as soon as the view
        // exists.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        admob = new Admob();

        // Order matters: listItem must exist before init builds the adapter, and findViewBys must
        // assign recyclerView, mListView and toolbar before init, setEvent and setupToolbar use
        // them.
        initDataDarwer();
        findViewBys();
        init();
        setEvent();
        setupToolbar();
        // Placed after setupToolbar because toolbar is only assigned inside findViewBys.
        toolbar.setBackgroundResource(R.color.zing);
        mAdView.setBackgroundResource(R.color.zing);

        // Declared final so the anonymous page-change listener below can pass it to
        // instantiateItem.
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(mAdapter);
        // Bind the tabs to the ViewPager
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // getString on a color resource yields its text form, which parseColor turns into an int;
        // the ResourceType lint suppression on onCreate covers this lookup, and an unparsable
        // value would throw IllegalArgumentException.
        tabs.setBackgroundColor(Color.parseColor(getString(R.color.zing)));
        // With expansion off the tabs keep their natural widths and the strip scrolls instead of
        // stretching tabs to fill the screen.
        tabs.setShouldExpand(false);
        // Must follow setAdapter, since the tab strip reads the pager's adapter when it is bound.
        tabs.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Runs before the switch, so it fires on every selection, including positions no
                // case handles.
                admob.HienThiQCFull(ZingActivity.this,null);
                // Each position maps to one fragment type; for example, swiping to the third tab
                // gives position 2 and refreshes ZiThoiSu. Positions above 17 only reach the admob
                // call.
                switch (position) {
                    case 0: {
                        ((ZiTrangChu) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }
                    case 1: {
                        ((ZiTinMoi) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }

                    case 2: {
                        ((ZiThoiSu) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }

                    case 3: {
                        ((ZiTheGioi) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }

                    case 4: {
                        ((ZiKinhDoanh) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }

                    case 5: {
                        ((ZiPhapLuat) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }

                    case 6: {
                        ((ZiXuatBan) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }

                    case 7: {
                        ((ZiThethao) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }

                    case 8: {
                        ((ZiCongNghe) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }

                    case 9: {
                        ((ZiOtoXeMay) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }

                    case 10: {
                        ((ZiGiaiTri) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }

                    case 11: {
                        ((ZiAmNhac) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }

                    case 12: {
                        ((ZiPhimAnh) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }

                    case 13: {
                        ((ZiThoiTrang) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }

                    case 14: {
                        ((ZiSongTre) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }

                    case 15: {
                        ((ZiGiaoDuc) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }

                    case 16: {
                        ((ZiSucKhoe) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }

                    case 17: {
                        ((ZiDuLich) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }

    /**
     * Must run after findViewBys; getSupportActionBar is non-null only once setSupportActionBar
     * has been given the toolbar.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // The menu icon replaces the up arrow, so its press arrives as android.R.id.home and
        // toggles the drawer in onOptionsItemSelected.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden because txtTiteApp already shows the screen name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @SuppressLint("NewApi")
    private void init() {

        // Only a layout manager is set on recyclerView here; the drawer entries go to mListView
        // through CustomDrawerAdapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(ZingActivity.this));
        CustomDrawerAdapter adapter = new CustomDrawerAdapter(ZingActivity.this, listItem);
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
     * List order fixes the positions onItemClick switches on: index 0 is the vnx entry, index 7
     * the zing entry, index 12 the thanhnien entry.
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
        // One Webview2 intent is built up front and shared by the web-tool cases. The history,
        // rate, search and share cases do not use it.
        Intent i = new Intent(ZingActivity.this, Webview2.class);
        // Placed before the switch, so every menu item, including the home button, triggers it.
        admob.HienThiQCFull(ZingActivity.this,null);
        switch (item.getItemId()) {

            case android.R.id.home: {
                // Opens the drawer on the first press and closes it on the next, using check as
                // the only record of state.
                if (check == false) {
                    mDrawerLayout.openDrawer(mListView);
                    check = true;
                } else if (check == true) {
                    mDrawerLayout.closeDrawer(mListView);
                    check = false;
                }
                break;
            }
            case R.id.action_history: {
                Intent history = new Intent(ZingActivity.this, HistoryActivity.class);
               startActivity(history);
                // Returns at once, so this case alone skips the superclass call at the end.
                return true;
            }
            case R.id.giavang: {
                i.putExtra("url", "http://banggia.giavang.net/");
                i.putExtra("title", getString(R.string.giavang));
                i.putExtra("NAME", "GIAVANG");
                startActivity(i);
                break;
            }
            case R.id.thoitiet: {
                i.putExtra("url", "http://m.24h.com.vn/ttcb/thoitiet/thoitiet.php");
                i.putExtra("title", getString(R.string.thoitiet));
                // The weather case is the only one that also passes the strkey flag and an index
                // of 1.
                i.putExtra("strkey", true);
                i.putExtra("NAME", "THOITIET");
                i.putExtra("index", 1);
                startActivity(i);
                break;
            }
            case R.id.kqbd: {
                i.putExtra("url", "https://m.thethao247.vn/lich-thi-dau-bong-da/");
                i.putExtra("title", getString(R.string.kqbd));
                i.putExtra("NAME", "KQBD");
                startActivity(i);
                break;
            }
            case R.id.bitcoin: {
                i.putExtra("url", "http://www.tygia.com/api2.php?locale=vn&nganhang=Crypto");
                i.putExtra("title", getString(R.string.bitcoin));
                i.putExtra("NAME", "COIN");
                startActivity(i);
                break;
            }
            case R.id.tygia: {
                i.putExtra("url", "http://www.tygia.com/api2.php?locale=vn");
                i.putExtra("title", getString(R.string.tygia));
                i.putExtra("NAME", "TYGIA");
                startActivity(i);
                break;
            }
            case R.id.rate: {
                RateMe();
                break;
            }
            case R.id.xoso: {
                i.putExtra("url", "http://m.kqxs.vn/");
                i.putExtra("title", getString(R.string.xoso));
                i.putExtra("NAME", "XOSO");
                startActivity(i);
                break;
            }
            case R.id.video: {

                i.putExtra("url", "https://news.zing.vn/video/");
                i.putExtra("title", getString(R.string.video));
                i.putExtra("NAME", "ZING");
                startActivity(i);
                break;

            }
            case R.id.action_search: {

                // Search opens Webview2 with its own intent rather than the shared one.
                Intent search = new Intent(ZingActivity.this, Webview2.class);
                search.putExtra("url", "https://news.zing.vn/noi-dung-tim-kiem.html");
                search.putExtra("title", getString(R.string.zing));
                search.putExtra("NAME", "ZING");
                startActivity(search);
                break;
            }
            case R.id.chiase:

                String title = getString(R.string.title_share);
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                // Built from getPackageName, so the shared link follows whatever package the app
                // is installed under.
                String myapp = "https://play.google.com/store/apps/details?id=" + getPackageName();
                // Title and link are joined with no separator, so any spacing has to come from the
                // title_share string itself.
                String sl = title + myapp;
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_share));
                share.putExtra(Intent.EXTRA_TEXT, sl);
                // Wrapping in a chooser lets the user pick a target each time, with the share
                // title plus an exclamation mark as its heading.
                startActivity(Intent.createChooser(share, getString(R.string.title_share) + "!"));
                break;

        }
        // Every case except history ends here, so the result comes from the superclass rather than
        // a fixed true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onPause() {
        // The banner is paused before super.onPause, and onResume resumes it after super.onResume,
        // so ad work runs only while the activity is in the foreground.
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
        // Releases the banner before the activity is torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int location, long l) {
        // location is the row index in listItem, as laid out in initDataDarwer.
        Log.d("CLICKssss", "----" +location );
        admob.HienThiQCFull(ZingActivity.this,null);
        // Index 7 is this screen's own entry and has no case, so tapping it only triggers the
        // admob call and closes the drawer; for example, index 4 opens DanTriActivity.
        switch (location){
            case 1:
                startActivity(new Intent(ZingActivity.this,VietnamnetActivity.class));
                break;
            case 0:
                Intent intent=new Intent(ZingActivity.this,MainActivity.class);
                Log.d("Intentsss", "vao day khong" );
                startActivity(intent);
                break;
            case 2:
                startActivity(new Intent(ZingActivity.this,HaitugioActivity.class));
                break;
            case 3:
                startActivity(new Intent(ZingActivity.this,Kenh14Activity.class));
                break;
            case 4:
                startActivity(new Intent(ZingActivity.this,DanTriActivity.class));
                break;
            case 5:
                startActivity(new Intent(ZingActivity.this,DsplActivity.class));
                break;
            case 6:
                startActivity(new Intent(ZingActivity.this,NguoiDuaTinActivity.class));
                break;


            case 8:
                startActivity(new Intent(ZingActivity.this,TuoiTreActivity.class));
                break;
            case 9:
                startActivity(new Intent(ZingActivity.this,NgoiSaoActivity.class));
                break;
            case 10:
                startActivity(new Intent(ZingActivity.this,GenkActivity.class));
                break;
            case 11:
                startActivity(new Intent(ZingActivity.this,SohaActivity.class));
                break;
            case 12:
                startActivity(new Intent(ZingActivity.this,ThanhNienActivity.class));
                break;




        }
        // Runs for every row, including unhandled ones, and resets check so the next home press
        // opens the drawer again.
        mDrawerLayout.closeDrawer(mListView);
        check = false;

    }

    public void RateMe() {
        // Points at the app's own store listing through the market scheme, which needs a store app
        // installed to resolve.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with MULTIPLE_TASK
        // opens it as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getPackageName())));
        }
    }
}
