/*
 * An activity that opens one news article in a WebView from the intent extras LINK, TITLE, NAME,
 * IMAGE and CTG, records it as a HistoryItem through DBHandler, and tints the toolbar by the
 * source key in NAME. onCreate reads the extras and then calls findView, which sets up scripting,
 * caching and mixed content, installs the page and script-dialog callbacks, and loads the link
 * last. When a page finishes, the same NAME key picks a JavaScript snippet that hides known ad
 * elements of that site, and the spinner gives way to the page. Back navigation walks the WebView
 * history before leaving, and cache helpers find and delete the WebView's on-disk cache folders,
 * with getCacheDir preferring external storage.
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

public class Webview_ extends AppCompatActivity {


    /**
     * Appended to getFilesDir() in both findView and clearWebViewCache, so the folder set as the
     * WebView cache and database path, e.g. <files>/webcache, is the same folder the cleanup
     * deletes.
     */
    private static final String APP_CACHE_DIRNAME = "/webcache";


    private TextView mTextMessage;
    private TextView txtProgress;
    private ProgressBar spinner;
    private WebView mWebView;
    private String url;
    ImageView imgBack;
    ImageView imgHome;
    private String title;
    TextView titletxt;
    private String newsdate1;
    private String newsdate2;
    private String newsdate3;
    /**
     * Filled in lazily by getCacheDir; stays null until external storage has been seen mounted,
     * and once set it is reused by later calls.
     */
    private File extStorageAppBasePath = null;
    /**
     * The webViewCache folder under the base path, or null when it could not be created, in which
     * case getCacheDir falls back to the platform cache directory.
     */
    private File extStorageAppCachePath = null;
    private String sdate = "01-01-2018";
    HistoryItem historyItem;
    private LinearLayout toolbar;
    /**
     * Source key copied from the NAME extra in onCreate; the toolbar color switch and the
     * ad-hiding switch in onPageFinished both match on it, so the two case lists must use the same
     * spelling, such as "VNEXPRESS".
     */
    private String name = "";
    private int checkphone = 1;

    private Admob admob;
    private AdView mAdView;
    private String key;

    /**
     * Log tag for the WebView callbacks and cache helpers; it carries MainActivity's simple name,
     * not this class's.
     */
    private final static String TAG = MainActivity.class.getSimpleName();
    private Integer hour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mTextMessage = (TextView) findViewById(R.id.message);
        txtProgress = (TextView) findViewById(R.id.txtProgress);
        spinner = (ProgressBar) findViewById(R.id.progressBar);
        titletxt = (TextView) findViewById(R.id.txtTitle);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        toolbar = (LinearLayout) findViewById(R.id.app_bar);
        imgHome = (ImageView) findViewById(R.id.imgHome);
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        admob = new Admob();

        // The Handler is created on the main thread, so this runnable runs on the UI thread 250000
        // ms (250 seconds) later and passes this activity and null to admob.HienThiQCFull.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                admob.HienThiQCFull(Webview_.this, null);
            }
        }, 250000);


        // The on-screen back arrow uses the same WebView-aware logic as onBackPressed, while the
        // home icon below closes the activity at once, whatever the page history.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mWebView = (WebView) findViewById(R.id.webview);
        Intent intent = getIntent();
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMDD");
        Date date = new Date();
        sdf.format(date);
        // These extras feed the history record below, the toolbar color switch and the first page
        // load at the end of findView.
        url = getIntent().getStringExtra("LINK");
        title = getIntent().getStringExtra("TITLE");
        name = getIntent().getStringExtra("NAME");
        String image = getIntent().getStringExtra("IMAGE");
        String category = getIntent().getStringExtra("CTG");
        // Tints the bar by source key; a key with no case keeps the color from the layout.
        // Thirteen keys are listed here, while onPageFinished handles eleven of them, so ZING and
        // THANHNIEN get a color but no injected script.
        switch (name){
            case "VNEXPRESS":
                toolbar.setBackgroundResource(R.color.vne);
                break;
            case "DANTRI":
                toolbar.setBackgroundResource(R.color.dantri);
                break;
            case "24H":
                toolbar.setBackgroundResource(R.color._24h);
                break;
            case "KENH14":
                toolbar.setBackgroundResource(R.color.k14);
                break;
            case "VIETNAMNET":
                toolbar.setBackgroundResource(R.color.vnn);
                break;
            case "NGUOIDUATIN":
                toolbar.setBackgroundResource(R.color.ndt);
                break;
            case "NGOISAO":
                toolbar.setBackgroundResource(R.color.ngoisao);
                break;
            case "TUOITRE":
                toolbar.setBackgroundResource(R.color.tuoitre);
                break;
            case "GENK":
                toolbar.setBackgroundResource(R.color.genk);
                break;
            case "SOHA":
                toolbar.setBackgroundResource(R.color.soha);
                break;
            case "DSPL":
                toolbar.setBackgroundResource(R.color.dspl);
                break;
            case "THANHNIEN":
                toolbar.setBackgroundResource(R.color.tnien);
                break;
            case "ZING":
                toolbar.setBackgroundResource(R.color.zing);
                break;
            default:
                break;
        }
        // The title bar shows the category extra, not the article title.
        titletxt.setText(category);
        historyItem = new HistoryItem();
        historyItem.setImageUrl(image);
        historyItem.setCategory(category);
        historyItem.setName(name);
        historyItem.setLink(url);
        historyItem.setTitle(title);
        DBHandler databaseHandler = new DBHandler(getApplicationContext());
        // A second item is built from historyItem's getters with the arguments image, title, link,
        // name, category, name, so the name value fills both the fourth and the sixth constructor
        // slot.
        HistoryItem item = new HistoryItem(historyItem.getImageUrl(),historyItem.getTitle(),historyItem.getLink(),historyItem.getName(),historyItem.getCategory(),historyItem.getName());
        // A link equal to the empty string is not recorded; any other value is passed to
        // addLDetails each time the activity opens, so reading the same article twice calls it
        // twice.
        if(!"".equals(url)){
            databaseHandler.addLDetails(item);
        }
        // WebView setup comes after the toolbar, history and url are ready, because findView ends
        // by loading url.
        findView();
    }

    @Override
    public void onBackPressed() {
        // Goes back one page inside the article's own browsing history and closes the activity
        // only when there is no earlier page. Example: article, then a tapped link, then Back
        // twice; the first press returns to the article and the second closes the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Configures the WebView and starts loading; it expects url and name to be set already, and
     * each call installs fresh clients and queues another delayed scripting switch.
     */
    public void findView() {
            mWebView.getSettings().setJavaScriptEnabled(false);
            // JavaScript is switched on only after a delay
            final Handler handler = new Handler();
            // 7000 ms later this main-thread runnable turns scripting on for the settings already
            // in use; the javascript: snippets injected in onPageFinished need scripting enabled
            // to run.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWebView.getSettings().setJavaScriptEnabled(true);
                    Log.d("JAVASCRIP", "da bat js");
                }
            }, 7000);
        mWebView.getSettings().getAllowContentAccess();
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().getDomStorageEnabled();
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);

        // MIXED_CONTENT_COMPATIBILITY_MODE lets an https page load some http subresources, such as
        // images. Lollipop and later have the setter directly; older releases try it through
        // reflection, and any exception from the lookup or the call is swallowed so the remaining
        // settings are still applied.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Log.e("webssetting", "Error get Setmixed0");
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else {
            try{
                Method m = WebSettings.class.getMethod("setMixedContentMode", int.class);
                if (m == null) {
                    Log.e("webssetting", "Error get Setmixed1");
                } else {
                    m.invoke(mWebView.getSettings(), WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    Log.e("webssetting", "Error get Setmixed2");
                }
            }catch (Exception exception) {}

        }
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Online, LOAD_CACHE_ELSE_NETWORK serves any cached copy even if expired and fetches only
        // what is missing; offline, LOAD_CACHE_ONLY shows earlier-read pages from the cache and
        // fails for anything never cached. The mode is chosen once, when findView runs, so a later
        // change in connectivity does not switch it.
        if (isNetworkAvailable(Webview_.this)) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // One folder under internal files, e.g. <files>/webcache, is both the database path and
        // the application cache path, capped at 1024 * 1024 * 8 = 8388608 bytes (8 MiB).
        String cachePath = getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        Log.i("cachePath", cachePath);
        mWebView.getSettings().setDatabasePath(cachePath);
        mWebView.getSettings().setAppCachePath(cachePath);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        Log.i("databasepath", mWebView.getSettings().getDatabasePath());
        // This client keeps every navigation inside this WebView and drives the ad hiding and the
        // loading indicators.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                Log.i(TAG, "onLoadResource url=" + url);
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "intercept url=" + url);
                Toast.makeText(getApplicationContext(), "Data loading ....", Toast.LENGTH_SHORT).show();
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e(TAG, "onPageStarted");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hide the site's ad elements once the page has loaded
                switch (name){
                    case "VNEXPRESS":
                        mWebView.loadUrl("javascript:(function() { " +
                                "try{document.getElementById('banner_top').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementsByTagName('ins').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('admbackground').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementsByClassName('box_vne_app_pin')[0].style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementsByClassName('banner_468')[0].style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementsByClassName('adsbycpx')[0].style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementsByClassName('adsbycpx')[1].style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementsByClassName('adsbycpx')[2].style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementsByClassName('adsbycpx')[3].style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementsByClassName('adsbycpx')[4].style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementsByClassName('adsbycpx')[5].style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementsByClassName('adsbycpx')[6].style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementsByClassName('adsbycpx')[7].style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementsByClassName('adsbycpx')[8].style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementsByClassName('adsbycpx')[9].style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementsByClassName('adsbycpx')[10].style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('logo_app').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('qr_code').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}})()");
                        break;
                    case "DANTRI":
                        mWebView.loadUrl("javascript:(function() { " +
                                "try{document.getElementById('adm-slot-7257').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('adm-slot-7254').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('adm-slot-484649').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('admbackground').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('adm-slot-7255').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('adm-slot-7256').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}})()");
                        break;
                    case "24H":
                        mWebView.loadUrl("javascript:(function() { " +
                                "try{document.getElementsByClassName('banner')[1].style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('div_inpage_banner_open').style.display=\"none\";" +
                                "}catch(err) {" +
                                "} " +
                                "})()");
                        break;
                    case "KENH14":
                        mWebView.loadUrl("javascript:(function() { " +
                                "try{document.getElementById('adm-slot-7279').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('admbackground').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('adm-slot-7280').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('adm-slot-473532').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('adm-slot-473670').style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementById('adm-slot-473533').style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementById('adm-slot-473672').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('adm-slot-473673').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('adm-slot-8889').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}})()");
                        break;
                    case "VIETNAMNET":
                        mWebView.loadUrl("javascript:(function() { " +
                                "try{document.getElementsByClassName('VnnAdsPos')[0].style.display=\"none\";" +
                                " }catch(err) {" +
                                "} try{document.getElementsByClassName('VnnAdsPos')[1].style.display=\"none\";" +
                                "}catch(err) {" +
                                "}  try{document.getElementsByClassName('VnnAdsPos')[2].style.display=\"none\";" +
                                "}catch(err) {" +
                                "}  try{document.getElementsByClassName('VnnAdsPos')[3].style.display=\"none\";" +
                                " }catch(err) {" +
                                "} try{document.getElementsByClassName('VnnAdsPos')[4].style.display=\"none\";" +
                                " }catch(err) {" +
                                "} try{document.getElementsByClassName('VnnAdsPos')[5].style.display=\"none\";" +
                                " }catch(err) {" +
                                "} try{document.getElementsByClassName('VnnAdsPos')[6].style.display=\"none\";" +
                                "}catch(err) {" +
                                "}  try{document.getElementsByClassName('VnnAdsPos')[7].style.display=\"none\";" +
                                " }catch(err) {" +
                                "} try{document.getElementsByClassName('VnnAdsPos')[8].style.display=\"none\";" +
                                "}catch(err) {" +
                                "}  try{document.getElementsByClassName('VnnAdsPos')[9].style.display=\"none\";" +
                                " }catch(err) {" +
                                "} try{document.getElementsByClassName('VnnAdsPos')[10].style.display=\"none\";" +
                                "}catch(err) {" +
                                "}  " +
                                "})()");
                        break;
                    case "NGUOIDUATIN":
                        mWebView.loadUrl("javascript:(function() { " +
                                "try{document.getElementsByClassName('qcmobile')[0].style.display=\"none\";" +
                                " }catch(err) {" +
                                "} try{document.getElementsByClassName('qcmobile')[1].style.display=\"none\";" +
                                "}catch(err) {" +
                                "}  " +
                                "})()");
                        break;
                    case "NGOISAO":
                        mWebView.loadUrl("javascript:(function() { " +
                                "try{document.getElementsByClassName('banner_top')[0].style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementById('admbackground').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('inread_article_2').style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementsByClassName('box_quangcao')[0].style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementsByClassName('box_quangcao')[1].style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementsByClassName('box_quangcao')[2].style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementsByClassName('box_quangcao')[3].style.display=\"none\";" +
                                "}catch(err) {" +
                                "} " +
                                "})()");
                        break;
                    case "TUOITRE":
                        mWebView.loadUrl("javascript:(function() { " +
                                "try{document.getElementById('M_P1').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('M_Footer1').style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementById('M_Footer2').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('admbackground').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('M_Inpage').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}})()");
                        break;
                    case "GENK":
                        mWebView.loadUrl("javascript:(function() { " +
                                "try{document.getElementById('adm-slot-7269').style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementById('adm-slot-484642').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('admbackground').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('adm-slot-7270').style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementById('adm-slot-8883').style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementById('adm-slot-7271').style.display=\"none\";" +
                                "}catch(err) {" +
                                "} " +
                                "})()");
                        break;
                    case "SOHA":
                        mWebView.loadUrl("javascript:(function() { " +
                                "try{document.getElementById('adm-slot-7299').style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementById('admbackground').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}try{document.getElementById('adm-slot-7300').style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementById('adm-slot-8892').style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementById('adm-slot-7301').style.display=\"none\";" +
                                " }catch(err) {" +
                                "}" +
                                "})()");
                        break;
                    case "DSPL":
                        mWebView.loadUrl("javascript:(function() { " +
                                "try{document.getElementById('adm-slot-34386').style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementById('div-gpt-ad-1468922245258-1').style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementById('admbackgroundinpage').style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementsByClassName('ads_mobile')[0].style.display=\"none\";" +
                                "}catch(err) {" +
                                "} try{document.getElementsByClassName('ads_mobile')[1].style.display=\"none\";" +
                                "}catch(err) {" +
                                "} " +
                                "})()");
                        break;
                }

                // Shows the page and removes both loading indicators only after the script has
                // been queued; a key with no case above, such as ZING, reaches this point
                // directly.
                mWebView.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.GONE);
                txtProgress.setVisibility(View.GONE);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
                spinner.setVisibility(View.GONE);
            }
        });
        // Script dialogs: alerts become toasts, while confirm and prompt are only logged before
        // the default handling runs.
        mWebView.setWebChromeClient(new WebChromeClient() {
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


        // Loading comes last so that both clients and all settings already apply to the first page
        // and its onPageFinished call.
        mWebView.loadUrl(url);

    }


    /**
     * Returns true only when the connectivity service exists and reports an active network that is
     * connected and in state CONNECTED. A missing service or no active network gives false. It is
     * static, so it works with any Context passed in.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes the database files webview.db and webviewCache.db through deleteDatabase, then
     * recursively deletes the application cache folder under internal files and the webviewCache
     * folder under getCacheDir(). Because getCacheDir is overridden below, that second folder can
     * be on external storage, e.g. <external>/Android/data/<package>/webViewCache/webviewCache. An
     * exception in the database step is printed and does not stop the folder cleanup.
     */
    public void clearWebViewCache() {
        try {
            this.deleteDatabase("webview.db");
            this.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        File appCacheDir = new File(this.getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME);
        Log.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());
        File webviewCacheDir = new File(this.getCacheDir().getAbsolutePath() + "/webviewCache");
        Log.e(TAG, "appCacheDir path=" + webviewCacheDir.getAbsolutePath());
        // Each folder is passed to deleteFile only when it exists, so a missing folder produces no
        // "no exists" log line.
        if (webviewCacheDir.exists()) {
            this.deleteFile(webviewCacheDir);
        }

        if (appCacheDir.exists()) {
            this.deleteFile(appCacheDir);
        }

    }

    /**
     * Deletes depth first. A plain file is removed directly; a directory first has each child
     * deleted through this same method, because File.delete removes only an empty directory, and
     * then the directory itself is deleted. A path that does not exist is only logged.
     */
    public void deleteFile(File file) {
        Log.i(TAG, "delete file path=" + file.getAbsolutePath());
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();

                for (int i = 0; i < files.length; ++i) {
                    this.deleteFile(files[i]);
                }
            }

            file.delete();
        } else {
            Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }

    }

    /**
     * The Back key is consumed only when the WebView can go back; otherwise the default handling
     * runs and leads to onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Used by clearWebViewCache and any other caller of this activity's getCacheDir. While
     * external storage is mounted, it builds <external>/Android/data/<package>/webViewCache and
     * creates the folder when it is missing; if mkdirs fails, the field is reset to null and the
     * platform cache folder is returned instead. When storage is not mounted, a path resolved on
     * an earlier call is still returned.
     */
    @Override
    public File getCacheDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (externalStorageDirectory != null) {
                this.extStorageAppBasePath = new File(externalStorageDirectory.getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + this.getPackageName());
            }

            if (this.extStorageAppBasePath != null) {
                this.extStorageAppCachePath = new File(this.extStorageAppBasePath.getAbsolutePath() + File.separator + "webViewCache");
                if (!this.extStorageAppCachePath.exists() && !this.extStorageAppCachePath.mkdirs()) {
                    this.extStorageAppCachePath = null;
                }
            }
        }

        if (this.extStorageAppCachePath != null) {
            return this.extStorageAppCachePath;
        } else {
            return super.getCacheDir();
        }
    }

    /**
     * A client that keeps URLs whose host equals the literal below inside the WebView, by
     * returning false, and passes every other URL to an ACTION_VIEW intent so another app opens
     * it.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The host comparison is exact, so a subdomain or the bare domain without the www
            // prefix takes the intent branch.
            if (Uri.parse(url).getHost().equals("www.baidu.com")) {
                return false;
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                Webview_.this.startActivity(intent);
                return true;
            }
        }
    }
}
