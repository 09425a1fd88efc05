/*
 * Shows one news source's category tabs in a swipeable pager, with a side drawer for switching to
 * other sources' activities and an options menu that opens web pages, history, sharing and rating.
 * onCreate loads the banner ad, builds the drawer list, looks up the views, wires listeners and
 * the toolbar, then attaches the fragment adapter to the pager and tab strip. Each page selection
 * asks the fragment at that position to refresh. The drawer is opened and closed from the
 * toolbar's home button and from drawer-item clicks, which share the check flag. The banner ad's
 * lifecycle follows the activity's pause, resume and destroy callbacks.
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
import com.galdavel.baotonghop.genk.GenkFragmentAdapter;
import com.galdavel.baotonghop.genk.GenkInternet;
import com.galdavel.baotonghop.genk.GenkKhamPha;
import com.galdavel.baotonghop.genk.GenkMobile;
import com.galdavel.baotonghop.genk.GenkTinICT;
import com.galdavel.baotonghop.genk.GenkTraDa;
import com.galdavel.baotonghop.genk.GenkTrangChu;
import com.galdavel.baotonghop.history.HistoryActivity;

import java.util.ArrayList;

public  class GenkActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, DrawerLayout.DrawerListener {
    private DrawerLayout mDrawerLayout;
    /**
     * True while this activity believes the drawer is open; set by the home button and cleared
     * after any drawer-item click.
     */
    private boolean check;
    private ListView mListView;
    /**
     * Drawer entries in display order; onItemClick maps positions in this list to target
     * activities, so the two must stay aligned.
     */
    private ArrayList<DrawerItem> listItem;
    private RecyclerView recyclerView;
    /**
     * Supplies the six category fragments; onPageSelected casts each position to a fixed fragment
     * type, so the adapter's order must match those casts.
     */
    private GenkFragmentAdapter mAdapter;
    private Toolbar toolbar;
    private TextView txtTiteApp;
    Admob admob;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private String link;

    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        txtTiteApp =(TextView) findViewById(R.id.titleApp);
        txtTiteApp.setText(getString(R.string.genk));
        mAdapter = new GenkFragmentAdapter(getSupportFragmentManager());
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        admob = new Admob();
        // Order matters: listItem must exist before init builds the drawer adapter, and the views
        // must be found before init, setEvent and setupToolbar use them.
        initDataDarwer();
        findViewBys();
        init();//Drawerlayout
        setEvent();
        setupToolbar();
        mAdView.setBackgroundResource(R.color.genk);
        // Runs after findViewBys and setupToolbar, since toolbar is null until the view lookup.
        toolbar.setBackgroundResource(R.color.genk);
        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(mAdapter);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // getString on a color resource returns its text form, such as "#RRGGBB", which parseColor
        // turns back into an int; tabs use this instead of setBackgroundResource.
        tabs.setBackgroundColor(Color.parseColor(getString(R.color.genk)));
        tabs.setShouldExpand(false);
        tabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // instantiateItem returns the fragment the adapter already holds for that
                // position, or creates it, so Refresh reaches the visible page; a position whose
                // fragment is not the cast type would throw ClassCastException.
                switch (position){
                    case 0 : GenkTrangChu f = (GenkTrangChu) mAdapter.instantiateItem(viewPager, position);
                        f.Refresh();
                        break;
                    case 1: GenkMobile f1 = (GenkMobile) mAdapter.instantiateItem(viewPager, position);
                        f1.Refresh();
                        break;
                    case 2: GenkTinICT f2 = (GenkTinICT) mAdapter.instantiateItem(viewPager, position);
                        f2.Refresh();
                        break;
                    case 3: GenkInternet f3 = (GenkInternet) mAdapter.instantiateItem(viewPager, position);
                        f3.Refresh();
                        break;
                    case 4: GenkKhamPha f4 = (GenkKhamPha) mAdapter.instantiateItem(viewPager, position);
                        f4.Refresh();
                        break;
                    case 5: GenkTraDa f5 = (GenkTraDa) mAdapter.instantiateItem(viewPager, position);
                        f5.Refresh();
                        break;
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void setupToolbar() {
        setSupportActionBar(toolbar); // Sét ToolBar là Action Bar cho Activity
        // Replaces the up arrow with a menu icon, so the home button acts as the drawer toggle
        // handled in onOptionsItemSelected.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Title text comes from txtTiteApp in the layout rather than the action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The drawer is a ListView driven by listItem; the RecyclerView only receives a layout
        // manager here.
        CustomDrawerAdapter adapter = new CustomDrawerAdapter(this, listItem
        );
        mListView.setAdapter(adapter);
    }

    private void findViewBys() {
        recyclerView = (RecyclerView) findViewById(R.id.recyleview);
        mListView = (ListView) findViewById(R.id.left_drawer);
        mListView.setFocusable(false);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        toolbar =(Toolbar) findViewById(R.id.toolbar);
    }

    private void setEvent() {
        mListView.setOnItemClickListener(this);
    }

    /**
     * Builds thirteen entries, indexes 0 to 12; index 10 is this activity's own source.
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
        // One intent is shared by the web-page cases below; each case fills in its own url, title
        // and NAME extras before starting it.
        Intent intent = new Intent(this, Webview2.class);
        // Runs before the switch, so it is called for every menu item, the home button included.
        Admob.HienThiQCFull(this, null);
        switch (item.getItemId()) {
            case android.R.id.home:
                // Opens the drawer on one press and closes it on the next, keyed on check alone. A
                // drawer opened or closed by swipe does not update check.
                if(!check){
                    mDrawerLayout.openDrawer(mListView);
                    check=true;
                }else if(check){
                    mDrawerLayout.closeDrawer(mListView);
                    check=false;
                }
                break;
            case  R.id.action_history:
                Intent i = new Intent(this ,HistoryActivity.class);
                startActivity(i);
                // Returns without calling super, as does the search case; the other cases break
                // and fall through to super.onOptionsItemSelected.
                return true;
            case R.id.giavang:
                intent.putExtra("url","http://banggia.giavang.net/");
                intent.putExtra("title",getString(R.string.giavang));
                intent.putExtra("NAME","GIAVANG");
                startActivity(intent);
                break;
            case R.id.xoso:
                intent.putExtra("url", "http://m.kqxs.vn/");
                intent.putExtra("title",getString(R.string.xoso));
                intent.putExtra("NAME","XOSO");
                startActivity(intent);
                break;
            case R.id.bitcoin:
                intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn&nganhang=Crypto");
                intent.putExtra("title",getString(R.string.bitcoin));
                intent.putExtra("NAME","COIN");
                startActivity(intent);
                break;
            case R.id.tygia:
                intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn");
                intent.putExtra("title",getString(R.string.tygia));
                intent.putExtra("NAME","TYGIA");
                startActivity(intent);
                break;
            case R.id.video:
                intent.putExtra("url", "http://genk.vn/video.chn");
                intent.putExtra("title", getString(R.string.video));
                intent.putExtra("NAME", "GENK");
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
                intent.putExtra("title",getString(R.string.thoitiet));
                // Only this case adds the strkey and index extras; Webview2 receives them
                // alongside the usual three.
                intent.putExtra("strkey", true);
                intent.putExtra("NAME", "THOITIET");
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.action_search:
                // Uses its own intent rather than the shared one, with this source's title and
                // NAME.
                Intent i1 = new Intent(this, Webview2.class);
                i1.putExtra("url", "https://cse.google.com/cse?cx=YOUR_CSE_ID&ie=UTF-8&q=Nh%E1%BA%ADp+tin+t%E1%BB%A9c+c%E1%BA%A7n+t%C3%ACm#gsc.tab=0&gsc.q=Nh%E1%BA%ADp%20tin%20t%E1%BB%A9c%20c%E1%BA%A7n%20t%C3%ACm&gsc.page=1");
                i1.putExtra("title", getString(R.string.genk));
                i1.putExtra("NAME", "GENK");
                startActivity(i1);
                return true;
            case R.id.chiase:
                String shareBody = getString(R.string.title_share);
                Intent intent1 = new Intent(android.content.Intent.ACTION_SEND);
                // The share text is the title_share string followed by this app's store page link
                // built from the package name.
                shareBody+="https://play.google.com/store/apps/details?id="+getPackageName();
                intent1.setType("text/plain");
                // Lets the chooser's target open as a separate document in recent tasks instead of
                // inside this task.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent1.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.title_share));
                intent1.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent1, getString(R.string.title_share)+"!"));
                break;
            case R.id.rate:
                RateMe();
                break;


        }
        // Home, the web pages, share and rate also reach the superclass handler; its result is
        // what the menu receives.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, so it only runs
        // while the activity is in the foreground.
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
            // Destroying the AdView before super.onDestroy releases its resources while the view
            // is still attached.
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Log.d("CLICKssss","----"+position);
        Intent i;
        switch (position) {
            case 0:
                i = new Intent(GenkActivity.this, MainActivity.class);
                Log.d("Intentsss","vao day khong");
                startActivity(i);
                break;

            case 1:
                i = new Intent(GenkActivity.this, VietnamnetActivity.class);
                startActivity(i);
                break;
            case 2:
                i = new Intent(GenkActivity.this, HaitugioActivity.class);
                startActivity(i);
                break;
            case 3:
                i = new Intent(GenkActivity.this, Kenh14Activity.class);
                startActivity(i);
                break;
            case 4:
                i = new Intent(GenkActivity.this, DanTriActivity.class);
                startActivity(i);
                break;
            case 5:
                i = new Intent(GenkActivity.this, DsplActivity.class);
                startActivity(i);
                break;
            case 6:
                i = new Intent(GenkActivity.this, NguoiDuaTinActivity.class);
                startActivity(i);
                break;
            case 7:
                i = new Intent(GenkActivity.this, ZingActivity.class);
                startActivity(i);
                break;
            case 8:
                i = new Intent(GenkActivity.this, TuoiTreActivity.class);
                startActivity(i);
                break;
            case 9:
                i = new Intent(GenkActivity.this, NgoiSaoActivity.class);
                startActivity(i);
                break;
            // Position 10 has no case, so tapping this activity's own entry starts nothing and
            // only closes the drawer.
            case 11:
                i = new Intent(GenkActivity.this, SohaActivity.class);
                startActivity(i);
                break;
            case 12:
                i = new Intent(GenkActivity.this, ThanhNienActivity.class);
                startActivity(i);
                break;
        }
        // Runs for every position, so the drawer closes and check is reset even when no activity
        // was started.
        mDrawerLayout.closeDrawer(mListView);
        check = false;
    }

    //danh gia ung dung
    public void RateMe() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack; NEW_DOCUMENT with MULTIPLE_TASK
        // opens it as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getPackageName())));
        }
    }
}
