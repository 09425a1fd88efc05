/*
 * Shows one web page, passed in through an Intent, inside a WebView. It tints the screen's bars by
 * a source key, saves the visit to a local history database, and after each page load runs
 * JavaScript that hides chosen page elements. onCreate reads the LINK, TITLE, NAME, IMAGE and CTG
 * extras, picks colors, stores a HistoryItem through DBHandler, then calls findView. findView
 * configures the WebView, chooses a cache mode from network state and loads the URL. The NAME
 * value is shared state: onCreate picks colors from it, and the WebViewClient reads it again on
 * every finished page. Back presses walk the WebView history before leaving the activity, and
 * clearWebViewCache removes WebView databases and cache folders, one of them found through the
 * overridden getCacheDir.
 */
package com.galdavel.baotonghop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galdavel.baotonghop.history.HistoryItem;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Activity that holds the WebView and its loading indicators. The WebView must be assigned in
 * onCreate before findView, onBackPressed or onKeyDown touch it.
 */
public class Webview extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    private TextView mTextMessage;

    private WebView mWebView;
    private String url;
    private String title;
    private ProgressBar spinner;

    HistoryItem historyItem;

    /**
     * Both external storage paths are filled only by getCacheDir, and they keep their values
     * between calls, so a later call can reuse a path built earlier.
     */
    private File extStorageAppBasePath = null;
    private File extStorageAppCachePath = null;
    private String sdate = "01-01-2018";
    TextView titletxt;
    ImageView imgBack, imgHome;
    private Integer hour;
    private TextView txtProgress;
    private String newsdate1;
    private String newsdate2;
    private String newsdate3;
    private String key;
    /**
     * Overwritten in onCreate by the NAME extra. It then drives both the color switch and the
     * per-page script switch in onPageFinished.
     */
    private String name = "";
    private int checkphone = 1;
    private LinearLayout toolbar;

    private ConstraintLayout container;

    private Admob admob;
    private AdView mAdView;

    /**
     * Wires the views, starts the banner ad and a delayed call, reads the Intent extras, colors
     * the chrome, records history and hands off to findView. findView must come last because it
     * loads the url field set here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview2);

        mTextMessage = findViewById(R.id.message);
        txtProgress = findViewById(R.id.txtProgress);
        spinner = (ProgressBar) findViewById(R.id.progressBar);
        titletxt = findViewById(R.id.txtTitle);
        imgBack = findViewById(R.id.imgBack);
        toolbar = findViewById(R.id.app_bar);
        imgHome = findViewById(R.id.imgHome);
        container = findViewById(R.id.container);
        mAdView = findViewById(R.id.adView);

        // Khởi tạo quảng cáo dưới
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request is built with default options and loaded at once, independent of the
        // WebView's own loading.
        mAdView.loadAd(adRequest);

        // Khởi tạo quảng cáo fullscreen
        admob = new Admob();

        // The Runnable runs after 250000 ms, about four minutes ten seconds, on the thread that
        // created the Handler. It passes this activity and null to admob.HienThiQCFull. Nothing
        // cancels it, so it can still fire after the activity has finished.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                admob.HienThiQCFull(Webview.this, null);
            }
        }, 250000);

        // Bắt sự kiện Nút back
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Bắt sự kiện nút home
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mWebView = (WebView) findViewById(R.id.webview);
        Intent intent = getIntent();

        SimpleDateFormat sdf = new SimpleDateFormat("yyMMDD");
        Date dt = new Date();
        String date = sdf.format(dt);

        // Each extra may be absent, in which case getStringExtra yields null. The url is later
        // passed straight to loadUrl, and name is switched on below.
        url = getIntent().getStringExtra("LINK");
        title = getIntent().getStringExtra("TITLE");
        name = getIntent().getStringExtra("NAME");
        String img = getIntent().getStringExtra("IMAGE");
        String ctg = getIntent().getStringExtra("CTG");
        Log.d("URLLLLL", url + title + name);

        // Switching on a null String throws NullPointerException, so the NAME extra must be
        // present. A value that matches no case leaves the layout's default backgrounds unchanged.
        switch (name) {
            case "VNEXPRESS":
                Changecolor(R.color.vne);
                break;
            case "DANTRI":
                Changecolor(R.color.dantri);
                break;
            case "24H":
                Changecolor(R.color._24h);
                break;
            case "KENH14":
                Changecolor(R.color.k14);
                break;
            case "VIETNAMNET":
                Changecolor(R.color.vnn);
                break;
            case "NGUOIDUATIN":
                Changecolor(R.color.ndt);
                break;
            case "NGOISAO":
                Changecolor(R.color.ngoisao);
                break;
            case "TUOITRE":
                Changecolor(R.color.tuoitre);
                break;
            case "GENK":
                Changecolor(R.color.genk);
                break;
            case "SOHA":
                Changecolor(R.color.soha);
                break;
            case "DSPL":
                Changecolor(R.color.dspl);
                break;
            case "THANHNIEN":
                Changecolor(R.color.tnien);
                break;
            case "ZING":
                Changecolor(R.color.zing);
                break;
        }
        titletxt.setText(ctg);

        // The first HistoryItem gathers the extras through setters. Its getters then feed the
        // six-argument constructor, which receives getName() in both the fourth and sixth
        // positions.
        historyItem = new HistoryItem();
        historyItem.setImageUrl(img);
        historyItem.setCategory(ctg);
        historyItem.setName(name);
        historyItem.setLink(url);
        historyItem.setTitle(title);

        DBHandler db = new DBHandler(getApplicationContext());
        HistoryItem s = new HistoryItem(historyItem.getImageUrl(), historyItem.getTitle(), historyItem.getLink(), historyItem.getName(),
                historyItem.getCategory(), historyItem.getName());
        // Only an exactly empty LINK skips the insert. A missing (null) LINK still passes this
        // test, because "".equals(null) is false, so a record is added every time the screen opens
        // with anything but "".
        if (!"".equals(url)) {
            db.addLDetails(s);
        }
        findView();
    }

    /**
     * Applies the same color resource as the background of the toolbar, the outer container and
     * the banner ad view, so all three match for a given source.
     */
    public void Changecolor(int color) {
        toolbar.setBackgroundResource(color);
        container.setBackgroundResource(color);
        mAdView.setBackgroundResource(color);
    }

    // Bắt sự kiện khi ng dung nhấn nút Back của điện thoại
    @Override
    public void onBackPressed() {
        // When the WebView has earlier pages, a back press steps back one page. Only at the first
        // page does the activity close normally.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets up the WebView, then installs the page and JavaScript-dialog clients, and finally calls
     * loadUrl(url). The settings must be applied before that call so the first request already
     * uses them.
     */
    public void findView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().getAllowContentAccess();
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().getDomStorageEnabled();
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The cache mode set here does not last: the network check further down always replaces it
        // with one of two other modes.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // load online by default

        // Same settings object as above. Because setBuiltInZoomControls(false) runs after the
        // earlier true, zoom controls end up disabled while setSupportZoom stays true. Wide
        // viewport plus overview mode makes pages start zoomed out to fit the screen width.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setScrollbarFadingEnabled(true);

        // From Lollipop on, compatibility mode lets a secure page load some insecure resources. On
        // older releases it looks the setter up by reflection. Any exception from the lookup or
        // the call is silently swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.e("webssetting", "Error get Setmixed0");
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else {
            Method m;
            try {
                m = WebSettings.class.getMethod("setMixedContentMode", int.class);
                if (m == null) {
                    Log.e("webssetting", "Error get Setmixed1");
                } else {
                    m.invoke(mWebView.getSettings(), WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    Log.e("webssetting", "Error get Setmixed2");
                }
            } catch (Exception e) {
            }
        }
        // Hardware layers are used from KitKat on, and software rendering on earlier releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); // HIGH
        // With a connected network, cached copies are used when present and the network otherwise.
        // Offline, only cached content is shown, so a page never cached before will not load.
        if (isNetworkAvailable(this)) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        // getFilesDir() =  data/data/packagename/files/
        // getCacheDir() =  data/data/packagename/cache/
        //开启DOM storage API功能。
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // The path is the app's internal files directory plus "/webcache", for example
        // "<filesDir>/webcache". clearWebViewCache deletes this same folder, so both must share
        // APP_CACHE_DIRNAME.
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;  //设置数据库缓存路径
        Log.i("cachePath", cacheDirPath);
        mWebView.getSettings().setDatabasePath(cacheDirPath);
        mWebView.getSettings().setAppCachePath(cacheDirPath);  //设置  Application Caches 缓存目录
        mWebView.getSettings().setAppCacheEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes, the application cache size limit passed to the
        // WebView.
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        Log.i("databasepath", mWebView.getSettings().getDatabasePath());

        // This client keeps every link inside this WebView, runs the per-source script when a page
        // finishes, and hides the loading indicators.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override  //在加载资源时调用。
            public void onLoadResource(WebView view, String url) {
                Log.i(TAG, "onLoadResource url=" + url);
                super.onLoadResource(view, url);
            }

            // Each navigation is loaded into the same view and true is returned, so the WebView
            // does not also handle the URL and no outside browser opens. A short toast appears on
            // every redirect or link tap.
            @Override  //拦截并处理url跳转。
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "intercept url=" + url);
                Toast.makeText(getApplicationContext(), "Data loading ....", Toast.LENGTH_SHORT).show();
                view.loadUrl(url);
                return true;
            }

            @Override  //在页面加载开始时调用。
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e(TAG, "onPageStarted");
                super.onPageStarted(view, url, favicon);
            }

            // Runs after every page finishes, including pages reached by following links, not only
            // the first. The script chosen always follows the NAME from the Intent, even when the
            // new page's address differs.
            @Override  //在页面加载结束时调用。
            public void onPageFinished(WebView view, String url) {
                // Each script is sent as a javascript: URL that wraps every element lookup in its
                // own try/catch. A missing id, or an index past the end of a class list, only
                // skips that one statement. The list-wide getElementsByTagName line cannot set
                // style on the list itself, so it does nothing.
                switch (name) {
                    case "VNEXPRESS":
                        mWebView.loadUrl("javascript:(function() {" +
                                " try{document.getElementById('banner_top').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByTagName('ins').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('box_vne_app_pin')[0].style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementsByClassName('banner_468')[0].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('adsbycpx')[0].style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementsByClassName('adsbycpx')[1].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('adsbycpx')[2].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('adsbycpx')[3].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('adsbycpx')[4].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('adsbycpx')[5].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('adsbycpx')[6].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('adsbycpx')[7].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('adsbycpx')[8].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('adsbycpx')[9].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('adsbycpx')[10].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('logo_app').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('qr_code').style.display=\"none\"; }catch(err) {}" +
                                "})()");
                        break;
                    case "DANTRI":
                        mWebView.loadUrl("javascript:(function() {" +
                                " try{document.getElementById('adm-slot-7257').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('adm-slot-7254').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('adm-slot-484649').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('adm-slot-7255').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('adm-slot-7256').style.display=\"none\"; }catch(err) {}" +
                                "})()");
                        break;
                    case "24H":
                        mWebView.loadUrl("javascript:(function() { " +
                                "try{document.getElementsByClassName('banner')[0].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('banner')[1].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('txtBnrHor')[0].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('txtBnrHor')[1].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('txtBnrHor')[2].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('txtBnrHor')[3].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('txtBnrHor')[4].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('txtBnrHor')[5].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('ADS_160_15s_container').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('ADS_161_15s_container').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('ADS_161_15s').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('ADS_153_15s').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('ADS_153_15s_container').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('ADS_144_15s_container').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('ADS_144_15s').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('ADS_145_15s_container').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('ADS_140_15s').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('ADS_140_15s_container').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('ADS_144_15s').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('ADS_144_15s').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('ADS_141_15s_container').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('ADS_141_15s').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('ADS_142_15s_container').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('ADS_161_15s_container').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('div_inpage_banner_after').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('div_inpage_banner_open').style.height=\"1px\"; }catch(err) {}" +
                                "try{document.getElementById('div_inpage_banner_open').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('div_inpage_banner_inner').style.display=\"none\";}catch(err) {} " +
                                "})()");
                        break;
                    case "KENH14":
                        mWebView.loadUrl("javascript:(function() { " +
                                "try{document.getElementById('adm-slot-7279').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('adm-slot-7280').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('adm-slot-473532').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('adm-slot-473670').style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementById('adm-slot-473533').style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementById('adm-slot-473672').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('adm-slot-473673').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('adm-slot-8889').style.display=\"none\"; }catch(err) {}" +
                                "})()");
                        break;
                    case "VIETNAMNET":
                        mWebView.loadUrl("javascript:(function() { try{document.getElementsByClassName('VnnAdsPos')[0].style.display=\"none\"; }catch(err) {} " +
                                "try{document.getElementsByClassName('VnnAdsPos')[1].style.display=\"none\";}catch(err) {} " +
                                " try{document.getElementsByClassName('VnnAdsPos')[2].style.display=\"none\";}catch(err) {} " +
                                " try{document.getElementsByClassName('VnnAdsPos')[3].style.display=\"none\"; }catch(err) {} " +
                                "try{document.getElementsByClassName('VnnAdsPos')[4].style.display=\"none\"; }catch(err) {} " +
                                "try{document.getElementsByClassName('VnnAdsPos')[5].style.display=\"none\"; }catch(err) {} " +
                                "try{document.getElementsByClassName('VnnAdsPos')[6].style.display=\"none\";}catch(err) {} " +
                                " try{document.getElementsByClassName('VnnAdsPos')[7].style.display=\"none\"; }catch(err) {} " +
                                "try{document.getElementsByClassName('VnnAdsPos')[8].style.display=\"none\";}catch(err) {} " +
                                " try{document.getElementsByClassName('VnnAdsPos')[9].style.display=\"none\"; }catch(err) {} " +
                                "try{document.getElementsByClassName('VnnAdsPos')[10].style.display=\"none\";}catch(err) {} " +
                                " })()");
                        break;
                    case "NGUOIDUATIN":
                        mWebView.loadUrl("javascript:(function() { try{document.getElementsByClassName('qcmobile')[0].style.display=\"none\"; }catch(err) {} " +
                                "try{document.getElementsByClassName('qcmobile')[1].style.display=\"none\";}catch(err) {} " +
                                " })()");
                        break;
                    case "NGOISAO":
                        mWebView.loadUrl("javascript:(function() {" +
                                " try{document.getElementsByClassName('banner_top')[0].style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('inread_article_2').style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementsByClassName('box_quangcao')[0].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('box_quangcao')[1].style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementsByClassName('box_quangcao')[2].style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementsByClassName('box_quangcao')[3].style.display=\"none\";}catch(err) {} " +
                                "})()");
                        break;
                    case "TUOITRE":
                        mWebView.loadUrl("javascript:(function() { try{document.getElementById('M_P1').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('M_Footer1').style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementById('M_Footer2').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('M_Inpage').style.display=\"none\"; }catch(err) {}" +
                                "})()");
                        break;
                    case "GENK":
                        mWebView.loadUrl("javascript:(function() { try{document.getElementById('adm-slot-7269').style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementById('adm-slot-484642').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('adm-slot-7270').style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementById('adm-slot-8883').style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementById('adm-slot-7271').style.display=\"none\";}catch(err) {} " +
                                "})()");
                        break;
                    case "SOHA":
                        mWebView.loadUrl("javascript:(function() { try{document.getElementById('adm-slot-7299').style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}" +
                                "try{document.getElementById('adm-slot-7300').style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementById('adm-slot-8892').style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementById('adm-slot-7301').style.display=\"none\"; }catch(err) {}" +
                                "})()");
                        break;
                    case "DSPL":
                        mWebView.loadUrl("javascript:(function() { try{document.getElementById('adm-slot-34386').style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementById('div-gpt-ad-1468922245258-1').style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementById('admbackgroundinpage').style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementsByClassName('ads_mobile')[0].style.display=\"none\";}catch(err) {} " +
                                "try{document.getElementsByClassName('ads_mobile')[1].style.display=\"none\";}catch(err) {} " +
                                "})()");
                        break;
                    default:
                        break;
                }
                // hide main progress bar
                mWebView.setVisibility(View.VISIBLE);
                // The WebView is shown and both loading indicators hidden whatever the source,
                // including names that fell to the default case.
                spinner.setVisibility(View.GONE);
                txtProgress.setVisibility(View.GONE);
            }

            // Runs on a load error through this older callback signature. It shows a long toast
            // with empty text and hides the spinner, but leaves txtProgress visible.
            @Override  //报告web资源加载错误。
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
                spinner.setVisibility(View.GONE);
            }

        });
        //使用WebChromeClient 处理Alert

        mWebView.setWebChromeClient(new WebChromeClient() {
            // Relays page alerts as a short toast and confirms the JsResult right away, so the
            // page's script resumes, then returns whatever the superclass gives.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e(TAG, "onJsAlert " + message);
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                result.confirm();
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e(TAG, "onJsConfirm " + message);
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e(TAG, "onJsPrompt " + url);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        // Loads the Intent's LINK with the settings and clients above. If the extra was missing,
        // url is null at this point.
        mWebView.loadUrl(url);

    }

    /**
     * Returns true only when the connectivity service exists, it reports an active network, and
     * that network is both isConnected() and in state CONNECTED. Any missing piece gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgrConn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgrConn != null) {
            NetworkInfo network = mgrConn.getActiveNetworkInfo();
            if (network != null && network.isConnected() && network.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shared suffix for the WebView database and app-cache folder under getFilesDir(). findView
     * and clearWebViewCache both build their paths from it.
     */
    private static final String APP_CACHE_DIRNAME = "/webcache"; // Web缓存目录
    /**
     * 清除WebView缓存
     */
    public void clearWebViewCache() {
        //删除缓存
        try {
            // Removes the two named databases from the app's database directory. Any exception is
            // printed and does not stop the folder deletion below.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //WebView 缓存文件
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME);
        Log.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

        // getCacheDir() resolves through the override below. With external storage mounted and
        // writable, this becomes ".../Android/data/<package>/webViewCache/webviewCache"; otherwise
        // it is "webviewCache" inside the normal internal cache folder.
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        Log.e(TAG, "appCacheDir path=" + webviewCacheDir.getAbsolutePath());

        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        //删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * 递归删除 文件/文件夹
     */
    public void deleteFile(File file) {
        // Deletes depth-first: the children of a folder go first, because File.delete cannot
        // remove a non-empty folder. A path that does not exist is only logged.
        Log.i(TAG, "delete file path=" + file.getAbsolutePath());
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // listFiles returns the direct children only. Each one recurses back into this
                // method, so nested folders are emptied before their parent.
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            // For a plain file this is a second delete, which just returns false. For a folder it
            // removes the folder once its children are gone.
            file.delete();
        } else {
            Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }
    }

    /**
     * Catches the hardware back key before onBackPressed. It returns true to consume the key only
     * when the WebView can step back, and otherwise leaves it to the superclass, which finishes
     * through onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces the activity's cache folder for every caller of getCacheDir, including
     * clearWebViewCache. It prefers a "webViewCache" folder under the app's external data path and
     * falls back to the internal cache folder.
     */
    @Override
    public File getCacheDir() {
        File appCacheDir = null;
        // Only a fully mounted external volume is tried. A read-only or missing volume goes
        // straight to the internal fallback, unless an earlier call already stored a path.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File extStorageDir = Environment.getExternalStorageDirectory();
            if (extStorageDir != null) {
                extStorageAppBasePath = new File(extStorageDir.getAbsolutePath()
                        + File.separator + "Android" + File.separator + "data"
                        + File.separator + getPackageName());
            }
            if (extStorageAppBasePath != null) {
                extStorageAppCachePath = new File(extStorageAppBasePath.getAbsolutePath()
                        + File.separator + "webViewCache");
                // The folder is created on first use. If mkdirs fails, the path is cleared so the
                // internal cache folder is returned instead.
                if (!extStorageAppCachePath.exists()) {
                    boolean isCreated = extStorageAppCachePath.mkdirs();
                    if (!isCreated) {
                        extStorageAppCachePath = null;
                    }
                }
            }
        }
        if (extStorageAppCachePath != null) {
            appCacheDir = extStorageAppCachePath;
        } else {
            appCacheDir = super.getCacheDir();
        }
        return appCacheDir;
    }

    /**
     * Alternative client that opens links outside the app: one fixed host is loaded in place by
     * returning false, and any other host starts an ACTION_VIEW activity and returns true.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //解析url
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // uri.getHost() can return null for addresses without a host, and calling equals on
            // null throws, so this branch expects URLs that have a host.
            if (host.equals("www.baidu.com")) {
                return false;
            } else {//引导用户跳到外面去
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(in);
                return true;
            }
        }
    }

}
