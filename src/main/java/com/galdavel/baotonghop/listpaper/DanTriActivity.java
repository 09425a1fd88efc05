/*
 * Hosts the Dan Tri section of the news reader. It shows a tab strip and ViewPager of Dan Tri
 * category fragments, a left drawer that switches to another news source's activity, an options
 * menu of search, history, share, rate and utility pages, and an ad banner. Each page change calls
 * admob.HienThiQCFull and then Refresh on the fragment for that tab. The check flag is shared by
 * the home button and drawer taps and decides whether the next home press opens or closes the
 * drawer. The banner's pause, resume and destroy follow the activity lifecycle.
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
import com.galdavel.baotonghop.dantri.DtBanDoc;
import com.galdavel.baotonghop.dantri.DtBlog;
import com.galdavel.baotonghop.dantri.DtChuyenLa;
import com.galdavel.baotonghop.dantri.DtDienDan;
import com.galdavel.baotonghop.dantri.DtDoiSong;
import com.galdavel.baotonghop.dantri.DtDuHoc;
import com.galdavel.baotonghop.dantri.DtDuLich;
import com.galdavel.baotonghop.dantri.DtFragmentAdapter;
import com.galdavel.baotonghop.dantri.DtGiaiTri;
import com.galdavel.baotonghop.dantri.DtGiaoDuc;
import com.galdavel.baotonghop.dantri.DtKhoaDoc;
import com.galdavel.baotonghop.dantri.DtKinhDoanh;
import com.galdavel.baotonghop.dantri.DtNhanAi;
import com.galdavel.baotonghop.dantri.DtNhipSong;
import com.galdavel.baotonghop.dantri.DtPhapLuat;
import com.galdavel.baotonghop.dantri.DtSucKhoe;
import com.galdavel.baotonghop.dantri.DtSucManhSo;
import com.galdavel.baotonghop.dantri.DtTheGioi;
import com.galdavel.baotonghop.dantri.DtTheThao;
import com.galdavel.baotonghop.dantri.DtTinhYeu;
import com.galdavel.baotonghop.dantri.DtTrangChu;
import com.galdavel.baotonghop.dantri.DtVanHoa;
import com.galdavel.baotonghop.dantri.DtViecLam;
import com.galdavel.baotonghop.dantri.DtXaHoi;
import com.galdavel.baotonghop.dantri.DtXe;
import com.galdavel.baotonghop.history.HistoryActivity;

import java.util.ArrayList;

public class DanTriActivity extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener,DrawerLayout.DrawerListener{

    private RecyclerView recyclerView;
    /**
     * Holds thirteen drawer rows in the order initDataDarwer adds them. onItemClick maps each
     * row's position to an activity, so the two must change together.
     */
    private ArrayList<DrawerItem> listItem;
    private ListView mListView;
    private android.support.v4.widget.DrawerLayout mDrawerLayout;
    private boolean check;
    private TextView txtTiteApp;
    private Toolbar toolbar;

    /**
     * Created in onCreate and called on every page change, every drawer tap and most menu picks.
     */
    public Admob admob;
    private AdView        mAdView;
    private InterstitialAd mInterstitialAd;


    /**
     * Supplies the category fragments to the ViewPager. onPageSelected asks it for the fragment at
     * a position and casts that fragment by position.
     */
    private DtFragmentAdapter mAdapter;
    private String link;


    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        txtTiteApp=(TextView)findViewById(R.id.titleApp);
        txtTiteApp.setText(getString(R.string.dantri));

        // The adapter is created before the pager is found and is attached to it further down.
        mAdapter = new DtFragmentAdapter(getSupportFragmentManager());


        //admob
        mAdView=(AdView)findViewById(R.id.adView);
        // The banner request goes out before the drawer and toolbar are set up. Its background
        // uses the same Dan Tri color as the toolbar and tabs.
        AdRequest request=new AdRequest.Builder().build();
        mAdView.loadAd(request);
        admob = new Admob();
        mAdView.setBackgroundResource(R.color.dantri);
        // Order matters: listItem must exist before init hands it to the drawer adapter.
        // findViewBys must also bind recyclerView, mListView, mDrawerLayout and toolbar before
        // init, setEvent and setupToolbar use them.
        initDataDarwer();
        findViewBys();
        init();
        setEvent();
        setupToolbar();

        // The color is applied after setupToolbar has made this toolbar the action bar.
        toolbar.setBackgroundResource(R.color.dantri);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(mAdapter);
        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // getString on a color resource returns the color's hex text, which parseColor turns back
        // into a color int. The ResourceType suppression on onCreate is what allows this call.
        tabs.setBackgroundColor(Color.parseColor(getString(R.color.dantri)));
        // With expansion off, tabs keep their natural widths instead of sharing the strip's width
        // equally.
        tabs.setShouldExpand(false);
        tabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() //sử dụng cho viewpager
        {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                admob.HienThiQCFull(DanTriActivity.this,null);

                // Each position maps to one fragment class, and the cast must match what mAdapter
                // returns for that position or a ClassCastException follows. A position past 23
                // matches no case and refreshes nothing. For example, moving to position 2
                // refreshes the DtXaHoi fragment.
                switch (position){
                    case 0:
                        ((DtTrangChu)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 1:
                        ((DtSucKhoe)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 2:
                        ((DtXaHoi)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 3:
                        ((DtGiaiTri)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 4:
                        ((DtGiaoDuc)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 5:
                        ((DtTheThao)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 6:
                        ((DtTheGioi)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 7:
                        ((DtKinhDoanh)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 8:
                        ((DtXe)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 9:
                        ((DtSucManhSo)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 10:
                        ((DtTinhYeu)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 11:
                        ((DtChuyenLa)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 12:
                        ((DtViecLam)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 13:
                        ((DtNhipSong)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 14:
                        ((DtNhanAi)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 15:
                        ((DtPhapLuat)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 16:
                        ((DtBanDoc)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 17:
                        ((DtDienDan)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 18:
                        ((DtBlog)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 19:
                        ((DtVanHoa)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 20:
                        ((DtDuHoc)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 21:
                        ((DtDuLich)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 22:
                        ((DtDoiSong)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                    case 23:
                        ((DtKhoaDoc)mAdapter.instantiateItem(viewPager,position)).Refresh();
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    /**
     * Needs toolbar bound by findViewBys first. It turns on the home icon used to toggle the
     * drawer and hides the action bar title, since the title is shown in txtTiteApp instead.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /**
     * Gives recyclerView a vertical list layout and fills the drawer ListView from listItem, so
     * listItem must already be built.
     */
    private void init()
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //Pass your data to the adapter.
        final CustomDrawerAdapter adapter = new CustomDrawerAdapter(this,listItem);
       mListView.setAdapter(adapter);
    }
    /**
     * Every lookup comes from the activity_main layout set in onCreate. A missing id would leave a
     * null field that fails in the later setup calls.
     */
    private void findViewBys()
    {
        recyclerView = (RecyclerView) findViewById(R.id.recyleview);
        mListView = (ListView) findViewById(R.id.left_drawer);
        mListView.setFocusable(false);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
    }

    /**
     * Only the drawer's item clicks are wired here. The activity itself is the listener, so taps
     * land in onItemClick.
     */
    private void setEvent()
    {
        mListView.setOnItemClickListener(this);
    }
    /**
     * Row order here fixes the positions onItemClick switches on. Row 4 is Dan Tri itself, which
     * has no case there, so tapping it only closes the drawer.
     */
    private void initDataDarwer()
    {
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // One intent is built up front for every case that opens Webview2. Each case adds its own
        // extras.
        Intent intent = new Intent(this, Webview2.class);
        // Cases that break fall through to the superclass result at the end, while search and
        // history return true at once.
        switch (item.getItemId()) {

            case android.R.id.home:
                // check flips on each home press and decides whether the drawer is opened or
                // closed. onItemClick resets it when it closes the drawer.
                if (check == false) {
                    mDrawerLayout.openDrawer(mListView);
                    check = true;
                } else if (check == true) {
                    mDrawerLayout.closeDrawer(mListView);
                    check = false;
                }
                break;
            case R.id.action_search:
                // Search opens Webview2 with its own intent instead of the shared one.
                Intent i = new Intent(this, Webview2.class);
                i.putExtra("url", "http://dantri.com.vn/tim-kiem.htm");
                i.putExtra("title", getString(R.string.dantri));
                i.putExtra("NAME", "DANTRI");
                startActivity(i);
                admob.HienThiQCFull(this, null);
                return true;
            //------------------------------------------------- Video ---------------------------------------------------------------------
            case R.id.video:
                // Video opens directly with no HienThiQCFull call, unlike most other menu pages.
                intent.putExtra("url", "http://dantri.com.vn/video-page.htm");
                intent.putExtra("title",getString(R.string.video));
                intent.putExtra("NAME","DANTRI");
                startActivity(intent);
                break;
            case R.id.action_history:
                startActivity(new Intent(this, HistoryActivity.class));
                admob.HienThiQCFull(this,null);
                return true;
            case R.id.chiase:
                //share--------------------------------------
                String title = getString(R.string.title_share);
                Intent share = new Intent(Intent.ACTION_SEND);
                // The store link is glued straight after the share title with no separator. For
                // example, a package name of com.galdavel.baotonghop gives a link ending in
                // "?id=com.galdavel.baotonghop".
                String url4 = "https://play.google.com/store/apps/details?id="+
                        getPackageName();
                String shareBody = title + url4;
                share.setType("text/plain");
                // If the task is later reset from the launcher, this flag clears the share target
                // and anything above it, so the user comes back to this screen.
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_share));
                share.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(share, getString(R.string.title_share) + "!"));

                break;
            case R.id.rate:
                RateMe();
                break;
            case R.id.thoitiet:
                intent.putExtra("url", "http://m.24h.com.vn/ttcb/thoitiet/thoitiet.php");
                intent.putExtra("title",getString(R.string.thoitiet));
                // Only the weather page adds the strkey and index extras.
                intent.putExtra("strkey",true);
                intent.putExtra("NAME","THOITIET");
                intent.putExtra("index",1);
                admob.HienThiQCFull(this,intent);
                startActivity(intent);
                break;

            case R.id.xoso:
                intent.putExtra("url", "http://m.kqxs.vn/");
                intent.putExtra("title",getString(R.string.xoso));
                intent.putExtra("NAME","XOSO");
                admob.HienThiQCFull(this,intent);
                startActivity(intent);
                break;
            case R.id.giavang:

                intent.putExtra("url", "http://banggia.giavang.net/");
                intent.putExtra("title",getString(R.string.giavang));
                intent.putExtra("NAME","GIAVANG");
                admob.HienThiQCFull(this,intent);
                startActivity(intent);
                break;
            case R.id.bitcoin:
                //------------------------------------------------- Bitcoin ---------------------------------------------------------------------
                intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn&nganhang=Crypto");
                intent.putExtra("title",getString(R.string.bitcoin));
                intent.putExtra("NAME","COIN");
                admob.HienThiQCFull(this,intent);
                startActivity(intent);
                break;
            case R.id.tygia:

                // Like video, the exchange-rate page opens without calling HienThiQCFull.
                intent.putExtra("url", "http://www.tygia.com/api2.php?locale=vn");
                intent.putExtra("title",getString(R.string.tygia));
                intent.putExtra("NAME","TYGIA");
                startActivity(intent);
                break;


            case R.id.kqbd:

                intent.putExtra("url", "https://m.thethao247.vn/lich-thi-dau-bong-da/");
                intent.putExtra("title",getString(R.string.kqbd));
                intent.putExtra("NAME","KQBD");
                admob.HienThiQCFull(this,intent);
                startActivity(intent);
                break;

        }

        // Reached after every case that breaks and for ids not listed, so the superclass handles
        // anything unmatched.
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it runs
        // only while the activity is in the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    protected void onDestroy() {
        // Releases the banner before super.onDestroy tears the activity down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // HienThiQCFull runs on every drawer tap, before the position is checked.
        admob.HienThiQCFull(this,null);
        // Each case starts the matching source activity without calling finish(), so this activity
        // stays on the back stack.
        switch (position)
        {
            case 0:
                Intent vietx=new Intent(this,MainActivity.class);
                Log.d("Intentsss","vao day khong");
                startActivity(vietx);
                break;
            case 1:
                Intent vietex=new Intent(this,VietnamnetActivity.class);
                startActivity(vietex);
                break;
            case 2:
                Intent ha=new Intent(this,HaitugioActivity.class);
                startActivity(ha);
                break;
            case 3:
                Intent k14=new Intent(this,Kenh14Activity.class);
                startActivity(k14);
                break;
            case 5:
                Intent dspl=new Intent(this,DsplActivity.class);
                startActivity(dspl);
                break;
            case 6:
                Intent nguoi=new Intent(this,NguoiDuaTinActivity.class);
                startActivity(nguoi);
                break;
            case 7:
                Intent zing=new Intent(this,ZingActivity.class);
                startActivity(zing);
                break;
            case 8:
                Intent tuoi=new Intent(this,TuoiTreActivity.class);
                startActivity(tuoi);
                break;
            case 9:
                Intent ngoi=new Intent(this,NgoiSaoActivity.class);
                startActivity(ngoi);
                break;
            case 10:
                Intent genk=new Intent(this,GenkActivity.class);
                startActivity(genk);
                break;
            case 11:
                Intent soha=new Intent(this,SohaActivity.class);
                startActivity(soha);
                break;
            case 12:
                Intent thanh=new Intent(this,ThanhNienActivity.class);
                startActivity(thanh);
                break;
        }
        // The drawer closes and check resets whichever row was tapped, so the next home press
        // opens the drawer again.
        mDrawerLayout.closeDrawer(mListView);
        check = false;
    }

  /**
   * Builds the store link from getPackageName(), so it always points at the installed package.
   */
  public  void RateMe(){
      Uri uri = Uri.parse("market://details?id=" + getPackageName());
      Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
      // To count with Play market backstack, After pressing back button,
      // to taken back to our application, we need to add following flags to intent.
      goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
              Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
              Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
      try {
          startActivity(goToMarket);
      } catch (ActivityNotFoundException e) {
          startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
      }

  }
}
