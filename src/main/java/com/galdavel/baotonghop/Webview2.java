/*
 * Shows one news article in a WebView, styled and tuned for the source site named in the launching
 * intent. onCreate reads the url, title and site key, and colours the toolbar by that key.
 * findView then configures the WebView's JavaScript, mixed content, caching and storage, attaches
 * the clients and loads the url. When each page finishes, the same key selects a script that hides
 * that site's ad elements before the page is revealed. Back presses step through WebView history
 * before leaving, and helpers check connectivity, delete cache folders and choose an
 * external-storage cache directory.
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
import android.telephony.TelephonyManager;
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

/**
 * Activity holding a single WebView. The site key in the NAME extra is read in onCreate, in
 * findView and in every onPageFinished callback, so it must stay set for the activity's whole
 * life.
 */
public class Webview2 extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    private static final String APP_CACHE_DIRNAME = "/webcache";
    /**
     * Base and cache folders on external storage, filled in by getCacheDir. The cache folder is
     * left null when it cannot be created, so callers fall back to internal storage.
     */
    private File extStorageAppBasePath = null;
    private File extStorageAppCachePath = null;
    private ProgressBar spinner;
    private TextView txtProgress;
    /**
     * Page address and heading from the launching intent; url is loaded once, at the end of
     * findView.
     */
    private String url;
    private String title;
    private String newsdate1;
    private String newsdate2;
    private String newsdate3;
    HistoryItem historyItem;
    private String key;
    private AdView mAdView;
    private Integer hour;
    private String sdate = "01-01-2018";
    /**
     * Site key from the NAME extra. Each switch on it throws NullPointerException when it is null,
     * so the extra is required.
     */
    private String name = null;
    ImageView imgHome,imgBack;
    TextView titletxt;
    /**
     * Holds 1 when the device has no telephony radio and 0 otherwise; in this class it only
     * chooses a log message.
     */
    private int checkphone=1;
    private LinearLayout toolbar;

    private WebView mWebView;

    private TextView mTextMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide every id looked up below. A missing view makes the later calls
        // on it throw.
        setContentView(R.layout.activity_webview);

        mTextMessage = (TextView) findViewById(R.id.message);
        txtProgress = (TextView) findViewById(R.id.txtProgress);
        spinner = (ProgressBar) findViewById(R.id.progressBar);
        titletxt=(TextView) findViewById(R.id.txtTitle);
        imgBack=(ImageView) findViewById(R.id.imgBack);
        imgHome=(ImageView) findViewById(R.id.imgHome);
        toolbar=(LinearLayout) findViewById(R.id.app_bar);
        // getPhoneStatus reads TelephonyManager.getPhoneType, so this only distinguishes
        // radio-less devices from those with a radio.
        checkphone=getPhoneStatus();
        if (checkphone==1) {
            Log.d("CHECKPHONE", "phone");
        } else {
            Log.d("CHECKPHONE", "may tinh bang");
        }

        // The on-screen back arrow shares onBackPressed, so it first walks back through pages
        // opened inside the WebView.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Home closes this activity outright, skipping any WebView history.
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // mWebView is assigned before findView runs, because findView configures it and loads the
        // page straight away.
        mWebView = (WebView) findViewById(R.id.webview);
        getIntent();
        // Either extra may be absent; setText accepts null and shows an empty heading.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        titletxt.setText(title);

        // name has to be read before findView, since findView switches on it to decide the initial
        // JavaScript setting.
        this.name = getIntent().getStringExtra("NAME");

        findView();

        // Requests a banner for this screen's own AdView, separate from the page content.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Picks the toolbar colour from the site key. Keys with no case, and the default layout
        // background, leave the colour set by the layout.
        switch(this.name) {
            case "VNEXPRESS": {
                findViewById(R.id.app_bar).setBackgroundResource(R.color.vne);
            }
            break;
            case "DANTRI": {
                findViewById(R.id.app_bar).setBackgroundResource(R.color.dantri);
            }
            break;
            case "24H": {
                findViewById(R.id.app_bar).setBackgroundResource(R.color._24h);
            }
            break;
            case "KENH14": {
                findViewById(R.id.app_bar).setBackgroundResource(R.color.k14);
            }
            break;
            case "VIETNAMNET": {
                findViewById(R.id.app_bar).setBackgroundResource(R.color.vnn);
            }
            break;
            case "NGUOIDUATIN": {
                findViewById(R.id.app_bar).setBackgroundResource(R.color.ndt);
            }
            break;
            case "NGOISAO": {
                findViewById(R.id.app_bar).setBackgroundResource(R.color.ngoisao);
            }
            break;
            case "TUOITRE": {
                findViewById(R.id.app_bar).setBackgroundResource(R.color.tuoitre);
            }
            break;
            case "GENK": {
                findViewById(R.id.app_bar).setBackgroundResource(R.color.genk);
            }
            break;
            case "SOHA": {
                findViewById(R.id.app_bar).setBackgroundResource(R.color.soha);
            }
            break;
            case "DSPL": {
                findViewById(R.id.app_bar).setBackgroundResource(R.color.dspl);
            }
            break;
            case "THANHNIEN": {
                findViewById(R.id.app_bar).setBackgroundResource(R.color.tnien);
            }
            break;
            case "ZING": {
                findViewById(R.id.app_bar).setBackgroundResource(R.color.zing);
            }
            break;
            // VIDEO pages reuse the VNEXPRESS colour; onPageFinished also gives them the same
            // ad-hiding script.
            case "VIDEO": {
                findViewById(R.id.app_bar).setBackgroundResource(R.color.vne);
            }
            break;
        }

    }

    @Override
    public void onBackPressed() {
        // Steps back through pages visited inside the WebView first, and only finishes the
        // activity once its history is empty.
        if(mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets up mWebView for the current site key and starts loading url. It needs mWebView, name,
     * url and the progress views to be set first, as onCreate does.
     */
    public void findView() {

        // Only VIDEO starts with JavaScript on. Every other key starts with it off until the
        // delayed task below turns it on.
        switch(this.name) {
            case "VIDEO": {
                mWebView.getSettings().setJavaScriptEnabled(true);
                Log.d("JAVASCRIPA", "da bat js");
            }
            break;

            default:{
                mWebView.getSettings().setJavaScriptEnabled(false);
                Log.d("JAVASCRIPA", "ko da bat js");
            }
        }

        // JavaScript is turned on for every site after five seconds
        Handler handler = new Handler();

        // The Handler was made on the thread running findView (the UI thread from onCreate), so
        // this runnable also runs there, where WebView settings may be changed.
        final Runnable r =new Runnable()
        {
            public void run()
            {
                mWebView.getSettings().setJavaScriptEnabled(true);
                Log.d("JAVASCRIPA", "da bat js");
            }
        };

        // 5000 ms: a page that starts loading within the first five seconds starts under the
        // initial setting, and anything loaded after that has JavaScript on.
        handler.postDelayed(r, 5000);

        mWebView.getSettings().getAllowContentAccess();
        // Images are fetched along with the page instead of waiting for an explicit request.
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().getDomStorageEnabled();

        // setMixedContentMode exists from API 21 (Lollipop). Compatibility mode lets an https page
        // load some http content, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Log.e("webssetting", "Error get Setmixed0");
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        else
        {
            // Older releases look the method up by reflection. Any exception is swallowed, so
            // configuration carries on with the platform's default mixed-content handling.
            try {
                Method method= WebSettings.class.getMethod("setMixedContentMode",new Class[]{Integer.TYPE});
                if(method==null)
                {
                    Log.e("webssetting", "Error get Setmixed1");
                }else
                {
                    method.invoke(mWebView.getSettings(), new Object[]{Integer.valueOf(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)});
                    Log.e("webssetting", "Error get Setmixed2");
                }

            } catch (Exception e) {
            }
        }

        // Render priority is a hint only; the platform may ignore it.
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        ////NORMAL,HIGH,LOW

        if( isNetworkAvailable( this ) ) {
            // With a connection, cached copies are used whenever present, even if stale, and the
            // network is used otherwise. With no connection, only the cache is read, so a page
            // never cached fails to load.
            mWebView.getSettings().setCacheMode( WebSettings.LOAD_CACHE_ELSE_NETWORK );
        } else {
            mWebView.getSettings().setCacheMode( WebSettings.LOAD_CACHE_ONLY );
        }
        // DOM storage and the web database are enabled so pages that use localStorage or Web SQL
        // keep working.
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // Set cache size to 8 mb by default. should be more than enough
        String cachePath = getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        Log.i("cachePath", cachePath);
        // The database and app-cache folder is the files directory plus /webcache, the same folder
        // clearWebViewCache deletes.
        mWebView.getSettings().setDatabasePath(cachePath);
        mWebView.getSettings().setAppCachePath(cachePath);
        mWebView.getSettings().setAppCacheEnabled(true);
        // 1024*1024*8 = 8,388,608 bytes, the ceiling passed for the app cache.
        mWebView.getSettings().setAppCacheMaxSize(1024*1024*8);
        Log.i("databasepath", mWebView.getSettings().getDatabasePath());

        // This client keeps all navigation inside the activity and runs the per-site cleanup once
        // loading ends.
        mWebView.setWebViewClient(new WebViewClient(){


            @Override
            public void onLoadResource(WebView view, String url) {
                Log.i(TAG, "onLoadResource url=" + url);
                super.onLoadResource(view, url);

            }
            // Every link is loaded into this same WebView and true is returned, so no link is
            // handed to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(TAG, "intercept url=" + url);
                view.loadUrl(url);

                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e(TAG, "onPageStarted");
                super.onPageStarted(view, url, favicon);
            }


            // Also runs for pages reached by links and back navigation, so every page of a session
            // gets the same script for its key.
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hide the ad elements of each site once the page has loaded
                switch(Webview2.this.name) {

                    // Each script is one self-invoking function. Each element is hidden in its own
                    // try/catch, so a missing id or class index throws only inside that block and
                    // the rest still run.
                    case "VNEXPRESS": {

                        mWebView.loadUrl("javascript:(function() { "
                                +"try{document.getElementById('banner_top').style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementsByClassName('box_vne_app_pin')[0].style.display=\"none\";}catch(err) {} "
                                +"try{document.getElementsByClassName('banner_468')[0].style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementsByClassName('adsbycpx')[0].style.display=\"none\";}catch(err) {} "
                                +"try{document.getElementsByClassName('adsbycpx')[1].style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementsByClassName('adsbycpx')[2].style.display=\"none\"; }catch(err) {}"
                                +"})()");
                    }
                    break;
                    // Same script as VNEXPRESS, matching the shared toolbar colour.
                    case "VIDEO": {

                        mWebView.loadUrl("javascript:(function() { "
                                +"try{document.getElementById('banner_top').style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementsByClassName('box_vne_app_pin')[0].style.display=\"none\";}catch(err) {} "
                                +"try{document.getElementsByClassName('banner_468')[0].style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementsByClassName('adsbycpx')[0].style.display=\"none\";}catch(err) {} "
                                +"try{document.getElementsByClassName('adsbycpx')[1].style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementsByClassName('adsbycpx')[2].style.display=\"none\"; }catch(err) {}"
                                +"})()");
                    }
                    break;
                    // Hides elements by id. getElementById returns null for an absent id, and the
                    // resulting error is caught.
                    case "DANTRI": {
                        mWebView.loadUrl("javascript:(function() { "
                                +"try{document.getElementById('adm-slot-7257').style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementById('adm-slot-7254').style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementById('adm-slot-484649').style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementById('adm-slot-7255').style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementById('adm-slot-7256').style.display=\"none\"; }catch(err) {}"
                                +"})()");
                    }
                    break;

                    // Index 1 of the banner class is hidden while index 0 is left visible.
                    case "24H": {
                        mWebView.loadUrl("javascript:(function() { "
                                +"try{document.getElementsByClassName('banner')[1].style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementById('div_inpage_banner_open').style.display=\"none\";}catch(err) {} "
                                +"})()");
                    }
                    break;

                    case "KENH14": {
                        mWebView.loadUrl("javascript:(function() { "
                                +"try{document.getElementById('adm-slot-7279').style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementById('adm-slot-7280').style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementById('adm-slot-473532').style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementById('adm-slot-473670').style.display=\"none\";}catch(err) {} "
                                +"try{document.getElementById('adm-slot-473533').style.display=\"none\";}catch(err) {} "
                                +"try{document.getElementById('adm-slot-473672').style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementById('adm-slot-473673').style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementById('adm-slot-8889').style.display=\"none\"; }catch(err) {}"
                                +"})()");
                    }
                    break;

                    // Hides the first eleven VnnAdsPos elements, indexes 0 to 10. Fewer matches
                    // just make the later lookups fail inside their own try blocks.
                    case "VIETNAMNET": {

                        mWebView.loadUrl("javascript:(function() { "
                                +"try{document.getElementsByClassName('VnnAdsPos')[0].style.display=\"none\"; }catch(err) {}"
                                +" try{document.getElementsByClassName('VnnAdsPos')[1].style.display=\"none\";}catch(err) {} "
                                + " try{document.getElementsByClassName('VnnAdsPos')[2].style.display=\"none\";}catch(err) {} "
                                + " try{document.getElementsByClassName('VnnAdsPos')[3].style.display=\"none\"; }catch(err) {}"
                                + " try{document.getElementsByClassName('VnnAdsPos')[4].style.display=\"none\"; }catch(err) {}"
                                + " try{document.getElementsByClassName('VnnAdsPos')[5].style.display=\"none\"; }catch(err) {}"
                                + " try{document.getElementsByClassName('VnnAdsPos')[6].style.display=\"none\";}catch(err) {} "
                                + " try{document.getElementsByClassName('VnnAdsPos')[7].style.display=\"none\"; }catch(err) {}"
                                + " try{document.getElementsByClassName('VnnAdsPos')[8].style.display=\"none\";}catch(err) {} "
                                + " try{document.getElementsByClassName('VnnAdsPos')[9].style.display=\"none\"; }catch(err) {}"
                                + " try{document.getElementsByClassName('VnnAdsPos')[10].style.display=\"none\";}catch(err) {} "
                                +" })()");

                    }
                    break;

                    case "NGUOIDUATIN": {

                        mWebView.loadUrl("javascript:(function() { "
                                +"try{document.getElementsByClassName('qcmobile')[0].style.display=\"none\"; }catch(err) {}"
                                +" try{document.getElementsByClassName('qcmobile')[1].style.display=\"none\";}catch(err) {} "
                                +" })()");

                    }
                    break;

                    case "NGOISAO": {

                        mWebView.loadUrl("javascript:(function() { "
                                +"try{document.getElementsByClassName('banner_top')[0].style.display=\"none\";}catch(err) {}"
                                +" try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementById('inread_article_2').style.display=\"none\";}catch(err) {}"
                                + " try{document.getElementsByClassName('box_quangcao')[0].style.display=\"none\"; }catch(err) {}"
                                + "try{document.getElementsByClassName('box_quangcao')[1].style.display=\"none\";}catch(err) {} "
                                + "try{document.getElementsByClassName('box_quangcao')[2].style.display=\"none\"; }catch(err) {}"
                                + "try{document.getElementsByClassName('box_quangcao')[3].style.display=\"none\";}catch(err) {} "
                                +"})()");

                    }
                    break;

                    case "TUOITRE": {

                        mWebView.loadUrl("javascript:(function() { "
                                +"try{document.getElementById('M_P1').style.display=\"none\"; }catch(err) {}"
                                +"try{document.getElementById('M_Footer1').style.display=\"none\";}catch(err) {} "
                                + "try{document.getElementById('M_Footer2').style.display=\"none\"; }catch(err) {}"
                                + "try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}"
                                + "try{document.getElementById('M_Inpage').style.display=\"none\"; }catch(err) {}"
                                + "})()");
                    }
                    break;

                    case "GENK": {

                        mWebView.loadUrl("javascript:(function() { "
                                +"try{document.getElementById('adm-slot-7269').style.display=\"none\";}catch(err) {} "
                                + "try{document.getElementById('adm-slot-484642').style.display=\"none\"; }catch(err) {}"
                                + "try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}"
                                + "try{document.getElementById('adm-slot-7270').style.display=\"none\";}catch(err) {} "
                                + "try{document.getElementById('adm-slot-8883').style.display=\"none\";}catch(err) {} "
                                + "try{document.getElementById('adm-slot-7271').style.display=\"none\";}catch(err) {} "
                                + "})()");
                    }
                    break;

                    case "SOHA": {

                        mWebView.loadUrl("javascript:(function() { "
                                +"try{document.getElementById('adm-slot-7299').style.display=\"none\";}catch(err) {} "
                                + "try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}"
                                + "try{document.getElementById('adm-slot-7300').style.display=\"none\";}catch(err) {} "
                                + "try{document.getElementById('adm-slot-8892').style.display=\"none\";}catch(err) {} "
                                + "try{document.getElementById('adm-slot-7301').style.display=\"none\"; }catch(err) {}"
                                + "})()");
                    }
                    break;

                    case "DSPL": {

                        mWebView.loadUrl("javascript:(function() { "
                                +"try{document.getElementById('adm-slot-34386').style.display=\"none\";}catch(err) {} "
                                + "try{document.getElementById('div-gpt-ad-1468922245258-1').style.display=\"none\";}catch(err) {}"
                                + " try{document.getElementById('admbackgroundinpage').style.display=\"none\";}catch(err) {}"
                                + " try{document.getElementsByClassName('ads_mobile')[0].style.display=\"none\";}catch(err) {} "
                                +"try{document.getElementsByClassName('ads_mobile')[1].style.display=\"none\";}catch(err) {} "
                                + "})()");
                    }
                    break;
                }
                // Keys with no case, such as ZING and THANHNIEN, get no script and go straight to
                // showing the page and hiding the progress views.
                mWebView.setVisibility(View.VISIBLE);

                spinner.setVisibility(View.GONE);
                txtProgress.setVisibility(View.GONE);
            }

            // Only the spinner is hidden on a load error. The text progress view stays as it was.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Toast.makeText(getApplicationContext(), "" , Toast.LENGTH_LONG).show();
                spinner.setVisibility(View.GONE);
            }

        });

        // Logs JavaScript dialogs. alert text also appears as a Toast and is confirmed, so the
        // page's alert call can return.
        mWebView.setWebChromeClient(new WebChromeClient(){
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
        // Starts the first load. All settings and clients above are in place before this point, so
        // the first page already uses them.
        mWebView.loadUrl(url);

    }
    /**
     * Returns true only when an active network exists, reports itself connected and is in the
     * CONNECTED state. A missing ConnectivityManager or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        if( connectivityManager != null ) {
            NetworkInfo tempNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if( tempNetworkInfo != null && tempNetworkInfo.isConnected() ) {
                return (tempNetworkInfo.getState() == NetworkInfo.State.CONNECTED);
            }
        }
        return false;
    }

    /**
     * Deletes the WebView database files, then the webviewCache folder under getCacheDir and the
     * /webcache folder under the files directory. Because getCacheDir is overridden here, the
     * first folder may lie on external storage.
     */
    public void clearWebViewCache () {
        try {
            // Failures deleting either database are printed and do not stop the folder deletion
            // below.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME);
        Log.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());
        // Path is built from this class's getCacheDir, so it follows that method's
        // external-or-internal choice.
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath()+"/webviewCache");
        Log.e(TAG, "appCacheDir path=" + webviewCacheDir.getAbsolutePath());
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }
    /**
     * Deletes a file, or a whole directory tree depth-first. Example: for webcache/a.db and
     * webcache/sub/b.dat it removes a.db, then b.dat, then sub, then webcache.
     */
    public void deleteFile(File file){
        Log.i(TAG, "delete file path=" + file.getAbsolutePath());
        if (file.exists()){
            if (file.isFile()){
                file.delete();
            }else if(file.isDirectory()){
                // Children are removed before their parent, because File.delete succeeds only on
                // an empty directory.
                File files[] = file.listFiles();
                for (int i=0;i<files.length;i++){
                    deleteFile(files[i]);
                }
            }
            // Runs for files as well; deleting an already deleted file just returns false.
            file.delete();
        }else{
            Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }
    }
    /**
     * Same back-through-history rule as onBackPressed, applied to the hardware back key. Returning
     * true consumes the key, so the activity stays open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Prefers <external storage>/Android/data/<package>/webViewCache when storage is mounted and
     * the folder exists or can be made, and otherwise uses the system cache directory.
     */
    @Override
    public File getCacheDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File extStorageDir = Environment.getExternalStorageDirectory();
            if (extStorageDir != null) extStorageAppBasePath = new File(
                    extStorageDir.getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + getPackageName());
            if (extStorageAppBasePath != null) {
                extStorageAppCachePath = new File(
                        extStorageAppBasePath.getAbsolutePath() + File.separator + "webViewCache");
                // Exists-or-create check. If mkdirs fails the path is cleared, so the fallback
                // below is used.
                if (!extStorageAppCachePath.exists() && !extStorageAppCachePath.mkdirs()) {
                    extStorageAppCachePath = null;
                }
            }
        }
        // The field is kept between calls, so a path set by an earlier call is returned again by
        // later ones.
        if (extStorageAppCachePath != null) return extStorageAppCachePath;
        return super.getCacheDir();
    }


    /**
     * Maps PHONE_TYPE_NONE to 1 and any radio type (GSM, CDMA, SIP) to 0.
     */
    public Integer getPhoneStatus(){
        TelephonyManager telMgr = ((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
        switch(telMgr.getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_NONE: {
                return 1;
            }
            default: {
                return 0;
            }
        }

    }

    /**
     * Client that keeps only one host inside the WebView and hands every other link to the system.
     * findView installs its own anonymous client instead.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Compares the host exactly, so a subdomain or a different host goes to the Intent
            // branch.
            if (Uri.parse(url).getHost().equals("www.baidu.com")) {
                // Pages of this host stay in the WebView
                return false;
            }
            // Any other link is opened by an activity that handles URLs
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            return true;
        }

    }

}
