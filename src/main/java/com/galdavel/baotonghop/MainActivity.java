/*
 * Shows news sections as swipeable tabs, with a drawer listing other news sources, a banner ad,
 * and a toolbar menu of extra pages. onCreate builds the drawer rows first, then looks up the
 * views, binds the drawer adapter and the click listener, and sets up the toolbar, in that order.
 * Each step uses fields set by the step before it. When a tab is selected, admob.HienThiQCFull is
 * called and the fragment at that position is refreshed. The drawer rows' order decides which
 * activity onItemClick starts. The home button and onItemClick share the `check` flag, which
 * tracks whether the drawer was opened from the toolbar.
 */
package com.galdavel.baotonghop;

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

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galdavel.baotonghop.adapter.CustomDrawerAdapter;
import com.galdavel.baotonghop.adapter.DrawerItem;
import com.galdavel.baotonghop.fragment.VnexCongDong;
import com.galdavel.baotonghop.fragment.VnexCuoi;
import com.galdavel.baotonghop.fragment.VnexDuLich;
import com.galdavel.baotonghop.fragment.VnexFragmentAdapter;
import com.galdavel.baotonghop.fragment.VnexGiaDinh;
import com.galdavel.baotonghop.fragment.VnexGiaiTri;
import com.galdavel.baotonghop.fragment.VnexGiaoDuc;
import com.galdavel.baotonghop.fragment.VnexKhoaHoc;
import com.galdavel.baotonghop.fragment.VnexKinhDoanh;
import com.galdavel.baotonghop.fragment.VnexPageFragment;
import com.galdavel.baotonghop.fragment.VnexPhapLuat;
import com.galdavel.baotonghop.fragment.VnexSoHoa;
import com.galdavel.baotonghop.fragment.VnexStartup;
import com.galdavel.baotonghop.fragment.VnexSucKhoe;
import com.galdavel.baotonghop.fragment.VnexTamSu;
import com.galdavel.baotonghop.fragment.VnexTheGioi;
import com.galdavel.baotonghop.fragment.VnexTheThao;
import com.galdavel.baotonghop.fragment.VnexThoiSuFargment;
import com.galdavel.baotonghop.fragment.VnexXe;
import com.galdavel.baotonghop.history.HistoryActivity;
import com.galdavel.baotonghop.listpaper.DanTriActivity;
import com.galdavel.baotonghop.listpaper.DsplActivity;
import com.galdavel.baotonghop.listpaper.GenkActivity;
import com.galdavel.baotonghop.listpaper.HaitugioActivity;
import com.galdavel.baotonghop.listpaper.Kenh14Activity;
import com.galdavel.baotonghop.listpaper.NgoiSaoActivity;
import com.galdavel.baotonghop.listpaper.NguoiDuaTinActivity;
import com.galdavel.baotonghop.listpaper.SohaActivity;
import com.galdavel.baotonghop.listpaper.ThanhNienActivity;
import com.galdavel.baotonghop.listpaper.TuoiTreActivity;
import com.galdavel.baotonghop.listpaper.VietnamnetActivity;
import com.galdavel.baotonghop.listpaper.ZingActivity;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DrawerLayout.DrawerListener {
    private Toolbar toolbar;
    private AdView mAdView;
    private RecyclerView recyclerView;
    private TextView txtTiteApp;

    private ArrayList<DrawerItem> listItem;
    private VnexFragmentAdapter mAdapter;
    private String link;
    private ListView mListView;
    /**
     * True after the home button opens the drawer. The home button sets and clears it, and
     * onItemClick clears it. Opening or closing the drawer by swiping leaves it unchanged.
     */
    private boolean check;
    private DrawerLayout mDrawerLayout;
    private InterstitialAd mInterstitialAd;
    /**
     * Set in onCreate from HienThiQCDL. A Runnable posted there sets it to true 5000 ms later, and
     * in this class it is only logged.
     */
    private boolean checkqc = false;
    /**
     * Created in onCreate before any listener can fire. Each call passes this activity and either
     * the intent about to start or null.
     */
    Admob admob ;

    /**
     * The ResourceType suppression covers reading R.color.vne through getString further down in
     * this method.
     */
    @SuppressLint("ResourceType")

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        txtTiteApp = findViewById(R.id.titleApp);
        txtTiteApp.setText(getString(R.string.vnx));
        mAdapter = new VnexFragmentAdapter(getSupportFragmentManager());

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // HienThiQCDL returns before its delayed task runs, so this logs the field's value at call
        // time. On a new instance that value is false.
        checkqc = HienThiQCDL();
        Log.d("CHECKQC", checkqc + " - la gi");

        admob = new Admob();
        // listItem must exist before init hands it to the drawer adapter. findViewBys must run
        // before init, setEvent and setupToolbar, because they use the views it looks up.
        initDataDarwer();
        findViewBys();
        init();
        setEvent();
        setupToolbar();

        // Placed after setupToolbar, which is the step that installs this toolbar as the action
        // bar.
        toolbar.setBackgroundResource(R.color.vne);
        final ViewPager viewPager = findViewById(R.id.viewpager);

        viewPager.setAdapter(mAdapter);
        PagerSlidingTabStrip tabs = findViewById(R.id.tabs);
        // getString returns the color resource as text, and Color.parseColor turns that text back
        // into an int for the tab strip.
        tabs.setBackgroundColor(Color.parseColor(getString(R.color.vne)));
        tabs.setShouldExpand(false);
        tabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Called on every tab change, with no intent, before the new tab is refreshed.
                admob.HienThiQCFull(MainActivity.this,null);
                // Each position is cast to the fragment class the adapter supplies there, so the
                // cases must follow the adapter's tab order. A mismatch throws ClassCastException.
                // Any position outside 0 to 17 matches no case, so nothing is refreshed.
                switch (position) {
                    case 0 :
                        ((VnexPageFragment) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 1:
                        ((VnexThoiSuFargment) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        Log.d ("vao","vao 2");
                        break;
                    case 2:
                        ((VnexTheThao) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 3:
                        ((VnexKinhDoanh) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 4:
                        ((VnexSoHoa) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 5 :
                        ((VnexGiaiTri) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 6:
                        ((VnexTheGioi) mAdapter.instantiateItem(viewPager, position)).Refresh();

                        break;
                    case 7:
                        ((VnexPhapLuat) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 8:
                        ((VnexGiaoDuc) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 9:
                        ((VnexSucKhoe) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 10:
                        ((VnexGiaDinh) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 11:
                        ((VnexDuLich) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 12:
                        ((VnexKhoaHoc) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 13:
                        ((VnexStartup) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 14:
                        ((VnexXe) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 15:
                        ((VnexCongDong) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 16:
                        ((VnexTamSu) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                    case 17:
                        ((VnexCuoi) mAdapter.instantiateItem(viewPager, position)).Refresh();
                        break;
                }
                // Runs after every selection, including positions that matched no case.
                mAdapter.notifyDataSetChanged();
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * Must run after findViewBys has set toolbar. The ic_menu home indicator arrives in
     * onOptionsItemSelected as android.R.id.home, where it toggles the drawer. The title is hidden
     * because the titleApp TextView shows it instead.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Gives recyclerView only a layout manager. The drawer ListView gets a CustomDrawerAdapter
     * built over listItem, so initDataDarwer must have filled that list first.
     */
    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CustomDrawerAdapter adpater = new CustomDrawerAdapter(this, listItem);
        mListView.setAdapter(adpater);
    }


    private void findViewBys() {
        recyclerView = (RecyclerView) findViewById(R.id.recyleview);
        mListView = (ListView) findViewById(R.id.left_drawer);
        mListView.setFocusable(false);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }


    /**
     * The activity itself is the listener, so a tap on a drawer row reaches onItemClick with the
     * row index.
     */
    private void setEvent() {
        mListView.setOnItemClickListener(this);
    }

    /**
     * The order of the rows fixes the positions that onItemClick switches on. Row 0 is the current
     * source and starts nothing. For example, row 3 (k14) starts Kenh14Activity and row 12
     * (thanhnien) starts ThanhNienActivity.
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
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * The Webview2 intent built here is shared by the rate, gold, weather, coin, video and score
     * cases. Each of those cases puts url, title and NAME extras on it. History and search build
     * their own intents and return true. Every case that breaks, and any unknown id, ends at the
     * super call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent(this, Webview2.class);
        switch (item.getItemId()) {
            case android.R.id.home:
                // Only this button and onItemClick set check, so it tracks them, not drawer
                // swipes.
                if (!check) {
                    mDrawerLayout.openDrawer(mListView);

                    check = true;
                } else if (check) {
                    mDrawerLayout.closeDrawer(mListView);

                    check = false;
                }
                break;
            case R.id.action_history:
                Intent intent1 = new Intent(MainActivity.this, HistoryActivity.class);
                admob.HienThiQCFull(this,intent1);
                startActivity(intent1);
                return true;

            case R.id.action_search:
                Intent intent2 = new Intent(this, Webview2.class);
                intent2.putExtra("url", "https://timkiem.vnexpress.net");
                intent2.putExtra("title", getString(R.string.vnx));
                intent2.putExtra("NAME", "VNEXPRESS");
                admob.HienThiQCFull(this,intent2);
                startActivity(intent2);
                return true;

            // This is the only Webview2 case that starts its page without first calling
            // admob.HienThiQCFull.
            case R.id.tygia:
                intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn");
                intent.putExtra("title", getString(R.string.tygia));
                intent.putExtra("NAME", "TYGIA");
                startActivity(intent);

                break;
            case R.id.xoso:
                intent.putExtra("url", "http://m.kqxs.vn/");
                intent.putExtra("title", getString(R.string.xoso));
                intent.putExtra("NAME", "XOSO");
                admob.HienThiQCFull(this,intent);
                startActivity(intent);
                break;
            case R.id.giavang:
                intent.putExtra("url", "http://banggia.giavang.net/");
                intent.putExtra("title", getString(R.string.giavang));
                intent.putExtra("NAME", "GIAVANG");
                admob.HienThiQCFull(this,intent);
                startActivity(intent);
                break;
            // This case alone adds the strkey and index extras next to url, title and NAME.
            case R.id.thoitiet:
                intent.putExtra("url", "http://m.24h.com.vn/ttcb/thoitiet/thoitiet.php");
                intent.putExtra("title", getString(R.string.thoitiet));
                intent.putExtra("strkey", true);
                intent.putExtra("NAME", "THOITIET");
                intent.putExtra("index", 1);
                admob.HienThiQCFull(this,intent);
                startActivity(intent);
                break;
            case R.id.bitcoin:
                intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn&nganhang=Crypto");
                intent.putExtra("title", getString(R.string.bitcoin));
                intent.putExtra("NAME", "COIN");
                admob.HienThiQCFull(this,intent);
                startActivity(intent);
                break;
            case R.id.video:
                intent.putExtra("url", "https://video.vnexpress.net/");
                intent.putExtra("title", getString(R.string.video));
                intent.putExtra("NAME", "VIDEO");
                admob.HienThiQCFull(this,intent);
                startActivity(intent);

                break;

            case R.id.kqbd:
                intent.putExtra("url", "https://m.thethao247.vn/lich-thi-dau-bong-da/");
                intent.putExtra("title", getString(R.string.kqbd));
                intent.putExtra("NAME", "KQBD");
                admob.HienThiQCFull(this,intent);
                startActivity(intent);

                break;
            // The share text is title_share followed by a store link built from this app's package
            // name. For example, package com.galdavel.baotonghop gives
            // "...details?id=com.galdavel.baotonghop". The chooser title is title_share with "!"
            // appended.
            case R.id.chiase:
                String sharbody = getString(R.string.title_share);
                Intent sharintent = new Intent(Intent.ACTION_SEND);
                String data = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
                sharbody += data;
                sharintent.setType("text/plain");
                sharintent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sharintent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_share));
                sharintent.putExtra(Intent.EXTRA_TEXT, sharbody);
                startActivity(Intent.createChooser(sharintent, getString(R.string.title_share) + "!"));
                break;

            case R.id.rate:
                RateMe();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The banner is paused before the activity pauses, resumed after it resumes, and destroyed
     * before it is torn down. The null checks guard against mAdView not having been assigned.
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

    @Override
    public void onClick(View v) {

    }

    /**
     * Positions follow the rows added in initDataDarwer. Position 0 matches no case and only
     * closes the drawer. After any tap, the drawer closes and check is cleared, so the next home
     * tap opens the drawer again.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("CLICKssss", "----" + position);

        switch (position) {
            case 1:
                Intent intent = new Intent(MainActivity.this, VietnamnetActivity.class);
                admob.HienThiQCFull(this,null);
                startActivity(intent);

                break;
            case 2:
                Intent intent1 = new Intent(MainActivity.this, HaitugioActivity.class);
                admob.HienThiQCFull(this,null);
                startActivity(intent1);
                break;
            case 3:
                Intent intent2 = new Intent(MainActivity.this, Kenh14Activity.class);
                admob.HienThiQCFull(this,null);
                startActivity(intent2);
                break;
            case 4:
                Intent intent3 = new Intent(MainActivity.this, DanTriActivity.class);
                admob.HienThiQCFull(this,null);
                startActivity(intent3);
                break;
            case 5:
                Intent intent4 = new Intent(MainActivity.this, DsplActivity.class);
                admob.HienThiQCFull(this,null);
                startActivity(intent4);
                break;
            case 6:
                Intent intent5 = new Intent(MainActivity.this, NguoiDuaTinActivity.class);
                admob.HienThiQCFull(this,null);
                startActivity(intent5);
                break;
            case 7:
                Intent intent6 = new Intent(MainActivity.this, ZingActivity.class);
                admob.HienThiQCFull(this,null);
                startActivity(intent6);
                break;
            case 8:
                Intent intent7 = new Intent(MainActivity.this, TuoiTreActivity.class);
                admob.HienThiQCFull(this,null);
                startActivity(intent7);
                break;
            case 9:
                Intent intent8 = new Intent(MainActivity.this, NgoiSaoActivity.class);
                admob.HienThiQCFull(this,null);
                startActivity(intent8);
                break;
            case 10:
                Intent intent9 = new Intent(MainActivity.this, GenkActivity.class);
                admob.HienThiQCFull(this,null);
                startActivity(intent9);
                break;
            case 11:
                Intent intent10 = new Intent(MainActivity.this, SohaActivity.class);
                admob.HienThiQCFull(this,null);
                startActivity(intent10);
                break;
            case 12:
                Intent intent11 = new Intent(MainActivity.this, ThanhNienActivity.class);
                admob.HienThiQCFull(this,null);
                startActivity(intent11);
                break;
        }
        // Runs for every position, including 0 and any value with no case.
        mDrawerLayout.closeDrawer(mListView);
        check = false;
    }

    /**
     * Tries the market: URI first. If no installed activity handles it, ActivityNotFoundException
     * is caught and the same listing opens from the web store URL. An exception from that second
     * startActivity is not caught.
     */
    public void RateMe() {
        final String appName = getPackageName();//your application package name
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
        }
    }

    /**
     * Returns checkqc at once, before the posted Runnable runs. The Handler is created on the
     * calling thread, which is the main thread when called from onCreate. The Runnable sets
     * checkqc to true 5000 ms later on that thread. Each call posts another Runnable.
     */
    public  boolean HienThiQCDL (){

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkqc = true;
                Log.d("CHECKQCQC", checkqc + " - la gi 1");
            }
        }, 5000);
        return checkqc;
    }
}
