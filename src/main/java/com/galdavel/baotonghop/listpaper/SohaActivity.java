/*
 * Shows one news source as a row of swipeable category tabs, with a side drawer for switching to
 * other sources and a toolbar menu for web pages, sharing, rating and history. onCreate builds the
 * screen in a fixed order: drawer entries, view lookups, the drawer adapter and its click handler,
 * the toolbar, then the pager and tab strip. Tab changes, drawer picks and menu presses each call
 * Admob.HienThiQCFull with this activity and null before acting. The check field is shared by the
 * home button and drawer picks to track the drawer's state. The banner ad view is paused, resumed
 * and destroyed along with the activity.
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
import com.galdavel.baotonghop.soha.SohaCuDanMang;
import com.galdavel.baotonghop.soha.SohaDoiSong;
import com.galdavel.baotonghop.soha.SohaFragmentAdaper;
import com.galdavel.baotonghop.soha.SohaGiaiTri;
import com.galdavel.baotonghop.soha.SohaInfographic;
import com.galdavel.baotonghop.soha.SohaKhamPha;
import com.galdavel.baotonghop.soha.SohaKinhDoanh;
import com.galdavel.baotonghop.soha.SohaPhapLuat;
import com.galdavel.baotonghop.soha.SohaQuanSu;
import com.galdavel.baotonghop.soha.SohaQuocTe;
import com.galdavel.baotonghop.soha.SohaSongKhoe;
import com.galdavel.baotonghop.soha.SohaTheThao;
import com.galdavel.baotonghop.soha.SohaThoiSu;
import com.galdavel.baotonghop.soha.SohaTrangChu;

import java.util.ArrayList;

/**
 * Declares itself a view click, list item click and drawer listener, but within this class only
 * the item-click role is registered, by setEvent; the drawer callbacks at the end have empty
 * bodies.
 */
public class SohaActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DrawerLayout.DrawerListener {
    private RecyclerView recyclerView;
    private DrawerLayout mDrawerLayout;
    private ListView mListView;
    private ArrayList<DrawerItem> listItem;
    private Toolbar toolbar;
    /**
     * Drawer state as seen by the home button: set true when the button opens the drawer, false
     * when it closes it or a drawer entry is picked. It starts false, so the first home press
     * opens the drawer.
     */
    private boolean check;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private Admob admob;
    /**
     * Supplies the pager's pages. onPageSelected casts the page at each position from 0 to 12 to a
     * specific fragment type, so this adapter's page order must match that switch or the cast
     * throws ClassCastException.
     */
    private SohaFragmentAdaper mAdapter;
    private TextView txtTiteApp;
    private String link;

    /**
     * The lint suppression covers reading a color resource through getString for Color.parseColor
     * further down.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        txtTiteApp = (TextView) findViewById(R.id.titleApp);
        txtTiteApp.setText(getString(R.string.soha));
        mAdapter = new SohaFragmentAdaper(getSupportFragmentManager());
        mAdView = (AdView) findViewById(R.id.adView);
        // A default request with no extra targeting starts loading the banner as soon as the
        // layout is inflated.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        admob = new Admob();
        // Order matters: initDataDarwer fills listItem before init hands it to the drawer adapter,
        // and findViewBys stores the views that init, setEvent and setupToolbar then use; calling
        // them in another order would hit null fields.
        initDataDarwer();
        findViewBys();
        init();
        setEvent();
        setupToolbar();
        // Toolbar, banner and tab strip all take the same color resource, so the whole header
        // shares this source's color.
        toolbar.setBackgroundResource(R.color.soha);
        mAdView.setBackgroundResource(R.color.soha);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(mAdapter);
        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // getString on a color resource gives its hex text form, which Color.parseColor turns back
        // into an int; this is the read the ResourceType suppression allows.
        tabs.setBackgroundColor(Color.parseColor(getString(R.color.soha)));
        // With expansion off, tabs keep their own width and the strip scrolls sideways instead of
        // splitting its width evenly among the tabs.
        tabs.setShouldExpand(false);
        tabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Runs on every page change, whether by swipe or by tapping a tab. It obtains the page
            // object for the new position through instantiateItem and calls its Refresh, so the
            // page being shown reloads; for example, moving to position 3 casts the page to
            // SohaThoiSu and refreshes it. Positions above 12 match no case and only trigger the
            // Admob call.
            @Override
            public void onPageSelected(int position) {
                Admob.HienThiQCFull(SohaActivity.this, null);
                switch (position) {
                    case 0:
                        SohaTrangChu fSohaTrangChu = (SohaTrangChu) mAdapter.instantiateItem(viewPager, position);
                        fSohaTrangChu.Refresh();
                        break;
                    case 1:
                        SohaGiaiTri fSohaGiaiTri = (SohaGiaiTri) mAdapter.instantiateItem(viewPager, position);
                        fSohaGiaiTri.Refresh();
                        break;
                    case 2:
                        SohaTheThao fSohaTheThao = (SohaTheThao) mAdapter.instantiateItem(viewPager, position);
                        fSohaTheThao.Refresh();
                        break;
                    case 3:
                        SohaThoiSu fSohaThoiSu = (SohaThoiSu) mAdapter.instantiateItem(viewPager, position);
                        fSohaThoiSu.Refresh();
                        break;
                    case 4:
                        SohaPhapLuat fSohaPhapLuat = (SohaPhapLuat) mAdapter.instantiateItem(viewPager, position);
                        fSohaPhapLuat.Refresh();
                        break;
                    case 5:
                        SohaKinhDoanh fSohaKinhDoanh = (SohaKinhDoanh) mAdapter.instantiateItem(viewPager, position);
                        fSohaKinhDoanh.Refresh();
                        break;
                    case 6:
                        SohaQuocTe fSohaQuocTe = (SohaQuocTe) mAdapter.instantiateItem(viewPager, position);
                        fSohaQuocTe.Refresh();
                        break;
                    case 7:
                        SohaQuanSu fSohaQuanSu = (SohaQuanSu) mAdapter.instantiateItem(viewPager, position);
                        fSohaQuanSu.Refresh();
                        break;
                    case 8:
                        SohaSongKhoe fSohaSongKhoe = (SohaSongKhoe) mAdapter.instantiateItem(viewPager, position);
                        fSohaSongKhoe.Refresh();
                        break;
                    case 9:
                        SohaCuDanMang fSohaCuDanMang = (SohaCuDanMang) mAdapter.instantiateItem(viewPager, position);
                        fSohaCuDanMang.Refresh();
                        break;
                    case 10:
                        SohaInfographic fSohaInfographic = (SohaInfographic) mAdapter.instantiateItem(viewPager, position);
                        fSohaInfographic.Refresh();
                        break;
                    case 11:
                        SohaKhamPha fSohaKhamPha = (SohaKhamPha) mAdapter.instantiateItem(viewPager, position);
                        fSohaKhamPha.Refresh();
                        break;
                    case 12:
                        SohaDoiSong fSohaDoiSong = (SohaDoiSong) mAdapter.instantiateItem(viewPager, position);
                        fSohaDoiSong.Refresh();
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

    /**
     * Needs findViewBys to have set toolbar. The menu drawable replaces the up arrow, so a press
     * on it arrives in onOptionsItemSelected as android.R.id.home and toggles the drawer; the
     * bar's own title is hidden because the titleApp text view already shows the source name.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    /**
     * recyclerView only receives a vertical layout manager here; the drawer list is the ListView,
     * filled by CustomDrawerAdapter from listItem, which must already be built.
     */
    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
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

    /**
     * The drawer's entries, in the order the list shows them. onItemClick maps each index to an
     * activity by position, so adding, removing or reordering an entry here must be matched there.
     * Index 11 uses the same string as this screen's title.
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
    /**
     * Returning true makes the inflated menu show in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Admob.HienThiQCFull runs before any item is handled, including the home button. Web items
     * put url, title and NAME extras on the Webview2 intent, start it and break, so the method
     * ends by returning the superclass result; search and history return true at once.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // One Webview2 intent is built for all web menu items. The search item replaces it with a
        // new one.
        Intent intent;
        intent = new Intent(this, Webview2.class);
        Admob.HienThiQCFull(this, null);
        switch (item.getItemId()) {
            case android.R.id.home:
                // Toggles by check alone: the first press opens the drawer and sets check, the
                // next closes it and clears check.
                if (check==false){
                    mDrawerLayout.openDrawer(mListView);
                    check = true;
                }else {
                    mDrawerLayout.closeDrawer(mListView);
                    check = false;
                }
                break;
            case R.id.chiase:
                // The share text is the share title with the store link appended directly, no
                // separator; for a package named a.b the link ends in details?id=a.b.
                String title = getString(R.string.title_share);
                Intent send = new Intent(android.content.Intent.ACTION_SEND);
                String l = "https://play.google.com/store/apps/details?id=" + getPackageName();
                String tv = title + l;
                send.setType("text/plain");
                send.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_share));
                send.putExtra(Intent.EXTRA_TEXT, tv);
                // createChooser makes the system show an app picker, titled with the share title
                // plus "!", on every share.
                startActivity(Intent.createChooser(send, getString(R.string.title_share) + "!"));
                break;
            case R.id.video: {
                intent.putExtra("url", "http://soha.vn/video.htm");
                intent.putExtra("title", getString(R.string.video));
                intent.putExtra("NAME", "SOHA");
                startActivity(intent);
            }
            break;
            case R.id.rate:
                RateMe();
                break;
            case R.id.thoitiet:
                // Only this item adds the strkey and index extras besides url, title and NAME.
                intent.putExtra("url", "http://m.24h.com.vn/ttcb/thoitiet/thoitiet.php");
                intent.putExtra("title", getString(R.string.thoitiet));
                intent.putExtra("strkey", true);
                intent.putExtra("NAME", "THOITIET");
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.xoso: {
                intent.putExtra("url", "http://m.kqxs.vn/");
                intent.putExtra("title", getString(R.string.xoso));
                intent.putExtra("NAME", "XOSO");
                startActivity(intent);
            }
            break;
            case R.id.bitcoin:
                intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn&nganhang=Crypto");
                intent.putExtra("title", getString(R.string.bitcoin));
                intent.putExtra("NAME", "COIN");
                startActivity(intent);
                break;
            case R.id.tygia:
                intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn");
                intent.putExtra("title", getString(R.string.tygia));
                intent.putExtra("NAME", "TYGIA");
                startActivity(intent);
                break;
            case R.id.giavang:
                intent.putExtra("url", "http://banggia.giavang.net/");
                intent.putExtra("title", getString(R.string.giavang));
                intent.putExtra("NAME", "GIAVANG");
                startActivity(intent);
                break;
            case R.id.kqbd:
                intent.putExtra("url", "https://m.thethao247.vn/lich-thi-dau-bong-da/");
                intent.putExtra("title", getString(R.string.kqbd));
                intent.putExtra("NAME", "KQBD");
                startActivity(intent);
                break;
            // A fresh intent replaces the shared one, so it carries only the extras set below.
            case R.id.action_search:
                intent = new Intent(this, Webview2.class);
                String url = "http://soha.vn/tim-kiem.htm";
                intent.putExtra("url", url);
                intent.putExtra("title", getString(R.string.soha));
                intent.putExtra("NAME", "SOHA");
                startActivity(intent);
                return true;
            // Opens the history screen and returns true without calling the superclass.
            case R.id.action_history:
                Intent intent6 = new Intent(this, HistoryActivity.class);
                startActivity(intent6);
                return true;
        }
        // Reached by home, share, rate and each web item, and by any id that matches no case.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The banner is paused before the superclass pause and resumed after the superclass resume
     * below, so it only runs while the activity is in the foreground. The null checks cover a
     * layout without an adView.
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
     * The banner is destroyed before the superclass teardown so it stops working before the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Starts the activity for the news source at the clicked drawer index after logging the
     * position and calling Admob.HienThiQCFull. Index 11 has no case and falls to default, so
     * picking the entry that matches this screen only closes the drawer. This activity is not
     * finished, so each pick stacks a new screen above it.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Log.d("CLICKssss", "----" + i);
        Admob.HienThiQCFull(this, null);
        switch (i) {
            case 0:
                Intent intent = new Intent(this, MainActivity.class);
                Log.d("Intentsss", "vao day khong");
                startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(this, VietnamnetActivity.class);
                startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(this, HaitugioActivity.class);
                startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(this, Kenh14Activity.class);
                startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent(this, DanTriActivity.class);
                startActivity(intent4);
                break;
            case 5:
                Intent intent5 = new Intent(this, DsplActivity.class);
                startActivity(intent5);
                break;
            case 6:
                Intent intent6 = new Intent(this, NguoiDuaTinActivity.class);
                startActivity(intent6);
                break;
            case 7:
                Intent intent7 = new Intent(this, ZingActivity.class);
                startActivity(intent7);
                break;
            case 8:
                Intent intent8 = new Intent(this, TuoiTreActivity.class);
                startActivity(intent8);
                break;
            case 9:
                Intent intent9 = new Intent(this, NgoiSaoActivity.class);
                startActivity(intent9);
                break;
            case 10:
                Intent intent10 = new Intent(this, GenkActivity.class);
                startActivity(intent10);
                break;
            // Index 12 comes straight after 10, because 11 is the entry for this screen.
            case 12:
                Intent intent12 = new Intent(this, ThanhNienActivity.class);
                startActivity(intent12);
                break;
            default:
                break;
        }
        // Every pick, including unmatched ones, closes the drawer and clears check so the next
        // home press opens it again.
        mDrawerLayout.closeDrawer(mListView);
        check = false;
    }

    /**
     * Opens this app's store page through the market scheme. When no installed app handles that
     * scheme, startActivity throws ActivityNotFoundException and the catch opens the same page as
     * an http link, which goes to a browser; that second start is not guarded.
     */
    public void RateMe() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY drops the store page from the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task instead of inside this app's
        // task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * This and the following three drawer callbacks do nothing; the drawer is driven only through
     * openDrawer and closeDrawer calls.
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
}
