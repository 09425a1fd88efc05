/*
 * Shows one news article in a WebView that can also play video fullscreen. onCreate reads the
 * link, title, source name, image and category from the launching intent and records them as a
 * history entry in the database. It then loads a banner ad and, when a link is present, loads that
 * link. The WebView client hides the page while it loads, runs a per-source script that hides ad
 * elements, then shows the page and removes the progress bar. Lifecycle callbacks pause, resume
 * and destroy the WebView and ad view, and helper methods choose a cache directory, check
 * connectivity and configure WebView caching.
 */
package com.galdavel.baotonghop;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galdavel.baotonghop.history.HistoryItem;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

import org.jsoup.Jsoup;

public class NewsDetailActivity extends AppCompatActivity {
    /**
     * url, title and name come from the "LINK", "TITLE" and "NAME" extras; name selects the script
     * in onPageFinished, and a null name makes that String switch throw a NullPointerException.
     */
    private String url, title,name;
    HistoryItem historyItem;
    private VideoEnabledWebView webView;
    ProgressBar progressBar;
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Appended to the app files directory by CacheWeb to form the shared database and app cache
     * path.
     */
    private static final String APP_CACHE_DIRNAME = "/webcache"; // web cache目录
    /**
     * Both extStorage fields are filled only by getCacheDir and stay null until external storage
     * is mounted and the directory exists or can be made.
     */
    private File extStorageAppBasePath = null; // APP扩展存储基础路径
    private File extStorageAppCachePath = null; // APP扩展存储缓存路径
    /**
     * Built with the normal layout, the video layout, a loading view and the WebView, and kept as
     * a field so onCreate can attach it and its fullscreen callback.
     */
    private VideoEnabledWebChromeClient webChromeClient;
    /**
     * Paused, resumed and destroyed together with the activity; the null checks guard calls made
     * before onCreate assigns it.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        webView = (VideoEnabledWebView) findViewById(R.id.webView);
        // getStringExtra returns null for an absent extra, and a null LINK skips all WebView setup
        // below.
        url = getIntent().getStringExtra("LINK");
        title = getIntent().getStringExtra("TITLE");
        name =getIntent().getStringExtra("NAME");
        String image = getIntent().getStringExtra("IMAGE");
        String sctg = getIntent().getStringExtra("CTG");

        String CacheName=name;
        String CacheContents=title;
        // Filled from the intent extras, then copied field by field into a new HistoryItem for the
        // database insert.
        historyItem = new HistoryItem();
        historyItem.setImageUrl(image);
        historyItem.setCategory(sctg);
        historyItem.setName(name);
        historyItem.setLink(url);
        historyItem.setTitle(title);

        // Each onCreate adds one history record before the page loads, so the entry is written
        // even if the page later fails to load.
        DBHandler db = new DBHandler(getApplicationContext());
        db.addLDetails(new HistoryItem(historyItem.getImageUrl(), historyItem.getTitle(), historyItem.getLink(), historyItem.getName(), historyItem.getCategory(), historyItem.getName()));


        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        mAdView = (AdView) findViewById(R.id.adView);
        // A plain request with no extra options; the ad loads on its own, independently of the
        // article.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
        // The category extra is passed to Helper.ViewActionBar to set up the support action bar.
        Helper.ViewActionBar(getSupportActionBar(), getLayoutInflater(), sctg);

        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        // Inflated with no parent, so it is a detached view handed to the chrome client rather
        // than part of the layout.
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        // Without a link no client is attached and nothing loads, so the progress bar is never
        // hidden, since only onPageFinished and onReceivedError hide it.
        if (url != null) {
                webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView)
                {
                    // The empty body means progress updates never touch the progress bar.
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                    }

                    // Shows the alert text as a toast, confirms the result so the page script
                    // continues, then still calls the superclass.
                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                        Log.e(TAG, "onJsAlert " + message);
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        result.confirm();
                        return super.onJsAlert(view, url, message, result);
                    }

                    @Override
                    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                        // Only logs; the default handling decides the outcome of confirm and
                        // prompt dialogs.
                        Log.e(TAG, "onJsConfirm " + message);
                        return super.onJsConfirm(view, url, message, result);
                    }

                    @Override
                    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                        Log.e(TAG, "onJsPrompt " + url);
                        return super.onJsPrompt(view, url, message, defaultValue, result);
                    }
                };
                // Invoked by the chrome client when video enters or leaves fullscreen.
                webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
                    @Override
                    public void toggledFullscreen(boolean fullscreen) {
                        // Hide the status bar and keep the screen on while a video is fullscreen
                        if (fullscreen) {
                            // FLAG_FULLSCREEN hides the status bar and FLAG_KEEP_SCREEN_ON stops
                            // the display from sleeping; both are OR-ed in so other window flags
                            // are kept.
                            WindowManager.LayoutParams attrs = getWindow().getAttributes();
                            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                            getWindow().setAttributes(attrs);
                            // Low-profile mode dims the system bars, and that flag exists only
                            // from Ice Cream Sandwich onward.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                            }
                        } else {
                            // Clears the same two flags with AND-NOT so the window returns to
                            // normal and any other flags stay as they were.
                            WindowManager.LayoutParams attrs = getWindow().getAttributes();
                            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                            getWindow().setAttributes(attrs);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                            }
                        }
                    }
                });
                webView.setWebChromeClient(webChromeClient);
                webView.setWebViewClient(new WebViewClient()
                {

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // The page stays invisible during each load so ad elements are not shown
                        // before onPageFinished runs the hiding script and makes the view visible
                        // again.
                        webView.setVisibility(View.INVISIBLE);

                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onLoadResource(WebView view, String url) {
                        Log.i(TAG, "onLoadResource url=" + url);
                        super.onLoadResource(view, url);
                    }

                    // Every link, including redirects, is loaded in this same WebView instead of
                    // being handed to another app; returning true tells WebView the load was
                    // handled here.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url){
                        Log.i(TAG, "intercept url=" + url);

                        view.loadUrl(url);
                        return true;
                    }
                    // Runs after every page load, including pages reached by following links, and
                    // chooses the script by the source name from the intent, not by the loaded
                    // URL.
                    @Override
                    public void onPageFinished (WebView view, final String url){
                        // Hide the ad elements of the source site
                        switch (name){
                            case "24H":
                                webView.loadUrl("javascript:(function() { try{document.getElementsByClassName('banner')[1].style.display=\"none\"; }catch(err) {}try{document.getElementById('div_inpage_banner_open').style.display=\"none\";}catch(err) {} })()");
                                break;
                            case "GENK":
                                webView.loadUrl("javascript:(function() { try{document.getElementById('adm-slot-7269').style.display=\"none\";}catch(err) {} try{document.getElementById('adm-slot-484642').style.display=\"none\"; }catch(err) {}try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}try{document.getElementById('adm-slot-7270').style.display=\"none\";}catch(err) {} try{document.getElementById('adm-slot-8883').style.display=\"none\";}catch(err) {} try{document.getElementById('adm-slot-7271').style.display=\"none\";}catch(err) {} })()");

                                break;
                            case "TUOITRE":
                                webView.loadUrl("javascript:(function() { try{document.getElementById('M_P1').style.display=\"none\"; }catch(err) {}try{document.getElementById('M_Footer1').style.display=\"none\";}catch(err) {} try{document.getElementById('M_Footer2').style.display=\"none\"; }catch(err) {}try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}try{document.getElementById('M_Inpage').style.display=\"none\"; }catch(err) {}})()");
                                break;
                            case "SOHA":
                                webView.loadUrl("javascript:(function() { try{document.getElementById('adm-slot-7299').style.display=\"none\";}catch(err) {} try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}try{document.getElementById('adm-slot-7300').style.display=\"none\";}catch(err) {} try{document.getElementById('adm-slot-8892').style.display=\"none\";}catch(err) {} try{document.getElementById('adm-slot-7301').style.display=\"none\"; }catch(err) {}})()");

                                break;
                            case "KENH14":
                                webView.loadUrl("javascript:(function() { try{document.getElementById('adm-slot-7279').style.display=\"none\"; }catch(err) {}try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}try{document.getElementById('adm-slot-7280').style.display=\"none\"; }catch(err) {}try{document.getElementById('adm-slot-473532').style.display=\"none\"; }catch(err) {}try{document.getElementById('adm-slot-473670').style.display=\"none\";}catch(err) {} try{document.getElementById('adm-slot-473533').style.display=\"none\";}catch(err) {} try{document.getElementById('adm-slot-473672').style.display=\"none\"; }catch(err) {}try{document.getElementById('adm-slot-473673').style.display=\"none\"; }catch(err) {}try{document.getElementById('adm-slot-8889').style.display=\"none\"; }catch(err) {}})()");

                                break;
                            case "DSPL":
                                webView.loadUrl("javascript:(function() { try{document.getElementById('adm-slot-34386').style.display=\"none\";}catch(err) {} try{document.getElementById('div-gpt-ad-1468922245258-1').style.display=\"none\";}catch(err) {} try{document.getElementById('admbackgroundinpage').style.display=\"none\";}catch(err) {} try{document.getElementsByClassName('ads_mobile')[0].style.display=\"none\";}catch(err) {} try{document.getElementsByClassName('ads_mobile')[1].style.display=\"none\";}catch(err) {} })()");

                                break;
                            case "NGOISAO":
                                webView.loadUrl("javascript:(function() { try{document.getElementsByClassName('banner_top')[0].style.display=\"none\";}catch(err) {} try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}try{document.getElementById('inread_article_2').style.display=\"none\";}catch(err) {} try{document.getElementsByClassName('box_quangcao')[0].style.display=\"none\"; }catch(err) {}try{document.getElementsByClassName('box_quangcao')[1].style.display=\"none\";}catch(err) {} try{document.getElementsByClassName('box_quangcao')[2].style.display=\"none\"; }catch(err) {}try{document.getElementsByClassName('box_quangcao')[3].style.display=\"none\";}catch(err) {} })()");

                                break;
                            case "VNEXPRESS":
                                webView.loadUrl("javascript:(function() { try{document.getElementById('banner_top').style.display=\"none\"; }catch(err) {}try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}try{document.getElementsByClassName('box_vne_app_pin')[0].style.display=\"none\";}catch(err) {} try{document.getElementsByClassName('banner_468')[0].style.display=\"none\"; }catch(err) {}try{document.getElementsByClassName('adsbycpx')[0].style.display=\"none\";}catch(err) {} try{document.getElementsByClassName('adsbycpx')[1].style.display=\"none\"; }catch(err) {}try{document.getElementsByClassName('adsbycpx')[2].style.display=\"none\"; }catch(err) {}})()");

                                break;
                            case "VIETNAMNET":
                                webView.loadUrl("javascript:(function() { try{document.getElementsByClassName('VnnAdsPos')[0].style.display=\"none\"; }catch(err) {} try{document.getElementsByClassName('VnnAdsPos')[1].style.display=\"none\";}catch(err) {}  try{document.getElementsByClassName('VnnAdsPos')[2].style.display=\"none\";}catch(err) {}  try{document.getElementsByClassName('VnnAdsPos')[3].style.display=\"none\"; }catch(err) {} try{document.getElementsByClassName('VnnAdsPos')[4].style.display=\"none\"; }catch(err) {} try{document.getElementsByClassName('VnnAdsPos')[5].style.display=\"none\"; }catch(err) {} try{document.getElementsByClassName('VnnAdsPos')[6].style.display=\"none\";}catch(err) {}  try{document.getElementsByClassName('VnnAdsPos')[7].style.display=\"none\"; }catch(err) {} try{document.getElementsByClassName('VnnAdsPos')[8].style.display=\"none\";}catch(err) {}  try{document.getElementsByClassName('VnnAdsPos')[9].style.display=\"none\"; }catch(err) {} try{document.getElementsByClassName('VnnAdsPos')[10].style.display=\"none\";}catch(err) {}  })()");

                                break;
                            case "DANTRI":
                                webView.loadUrl("javascript:(function() { try{document.getElementById('adm-slot-7257').style.display=\"none\"; }catch(err) {}try{document.getElementById('adm-slot-7254').style.display=\"none\"; }catch(err) {}try{document.getElementById('adm-slot-484649').style.display=\"none\"; }catch(err) {}try{document.getElementById('admbackground').style.display=\"none\"; }catch(err) {}try{document.getElementById('adm-slot-7255').style.display=\"none\"; }catch(err) {}try{document.getElementById('adm-slot-7256').style.display=\"none\"; }catch(err) {}})()");

                                break;
                            case "NGUOIDUATIN":
                                webView.loadUrl("javascript:(function() { try{document.getElementsByClassName('qcmobile')[0].style.display=\"none\"; }catch(err) {} try{document.getElementsByClassName('qcmobile')[1].style.display=\"none\";}catch(err) {}  })()");

                                break;
                            default:
                                break;
                        }

                        // Reached for every name, so the page reappears and the progress bar goes
                        // away whether or not a script was injected.
                        webView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }

                    // On a load error the progress bar is removed and a long toast is shown; the
                    // WebView visibility is not changed here.
                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
                        progressBar.setVisibility(View.GONE);
                    }
                });
                // All clients are attached before this first load so it already gets the hiding
                // and fullscreen handling.
                webView.loadUrl(url);

        }

    }


    /**
     * Fetches the article HTML with Jsoup on a background thread and shows it in the WebView on
     * the main thread. It replaces the normal WebView client with one that only removes the
     * progress bar.
     */
    public class LoadRssUrl extends AsyncTask<String, String, String> {
        public LoadRssUrl() {
        }

        @Override
        protected String doInBackground(String... params) {
            // On an IOException this empty string is returned, so onPostExecute loads an empty
            // document.
            String html = "";

            try {
                // Uses the activity's url field, not the params argument.
                html = Jsoup.connect(url).get().html(); // this will get the html data from the url
            } catch (IOException e) {
                e.printStackTrace();
            }

            return html;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // This client neither hides the view while loading nor runs the per-source scripts.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished (WebView view, final String url){
                    super.onPageFinished(view, url);
                    progressBar.setVisibility(View.GONE);
                }
            });
            // The HTML string is loaded directly and no base URL is given.
            webView.loadData(result, "text/html; charset=utf-8", "utf-8");

        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Every menu item, including the action bar home button, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back keys reach here only after onKeyDown finds no WebView history.
        finish();
    }


    @Override
    protected void onPause() {
        // The WebView and ad view are paused before super.onPause and resumed after
        // super.onResume.
        webView.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }


    @Override
    protected void onResume() {

        super.onResume();
        webView.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }


    @Override
    protected void onDestroy() {
        // Only the ad view gets an explicit destroy call here.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history: after following two links, two presses return to
        // the article and a third falls through to super, which calls onBackPressed and finishes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public  class LoadRss extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }


    //scope of caching
    @Override
    public File getCacheDir() {
        // Overrides the context cache directory so callers get a webViewCache folder on external
        // storage when it is mounted and can be created, and the normal internal cache directory
        // otherwise.
        final String state = Environment.getExternalStorageState();
        // 外部记录存在的时候
        if (Environment.MEDIA_MOUNTED.equals(state)) {

            final File externalStorageRootDir = Environment
                    .getExternalStorageDirectory();
            if (externalStorageRootDir != null) {
                // app的扩展存储基础路径
                extStorageAppBasePath = new File(externalStorageRootDir.getAbsolutePath() + File.separator+ "Android" + File.separator + "data"+ File.separator + getPackageName());
            }
            if (extStorageAppBasePath != null) {
                // 基础路径不为空的时候创建cache目录
                extStorageAppCachePath = new File(extStorageAppBasePath.getAbsolutePath() + File.separator + "webViewCache");
                // exists is checked first so an existing directory is reused, and mkdirs also
                // creates any missing parents.
                if (!extStorageAppCachePath.exists()
                        && !extStorageAppCachePath.mkdirs()) {
                    // 创建cache目录失败，设置为null使用内部缓存目录
                    extStorageAppCachePath = null;
                }
            }
        }
        // The fields keep their values between calls, so a path found earlier is still returned
        // even if storage is unmounted later.
        if (extStorageAppCachePath != null) {
            // web cache使用我们自己指定的目录
            return extStorageAppCachePath;
        }
        return super.getCacheDir();
    }



    /**
     * Returns true only when an active network exists, reports connected and is in the CONNECTED
     * state; a missing service or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Deletes a file or a whole directory tree depth first, removing children recursively before
     * the directory itself, because a directory with entries cannot be deleted.
     */
    public void deleteFile(File file) {

        Log.i(TAG, "delete file path=" + file.getAbsolutePath());

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            Log.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }
    }




    /**
     * Sets up the WebView for cached and offline use: JavaScript, images, DOM storage and database
     * storage are enabled, mixed content uses compatibility mode, and the cache mode depends on
     * connectivity.
     */
    public void CacheWeb() {

        // enabling webview cache

        // enable JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().getAllowContentAccess();
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().getDomStorageEnabled();


        // From Lollipop the setter is called directly; below that it is looked up by reflection,
        // and any exception is swallowed so the default setting stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.e("webssetting", "Error get Setmixed0"  );
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        else{
            try {
                Method m = WebSettings.class.getMethod("setMixedContentMode",
                        int.class);
                if (m != null) {
                    m.invoke(webView.getSettings(), WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                            Log.e("webssetting", "Error get Setmixed2"  );
                } else {
                    Log.e("webssetting", "Error get Setmixed1"  );
                }
            } catch (Exception e) {
            }
        }

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);


        // Online, cached copies are used even if stale, with the network as fallback; offline,
        // only cached content is used, so pages that were never cached do not load.
        if (isNetworkAvailable(NewsDetailActivity.this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }

        // HTML5 DOM storage
        webView.getSettings().setDomStorageEnabled(true);

        // HTML5 database
        webView.getSettings().setDatabaseEnabled(true);
        // The database and app cache share one path, for example <files dir>/webcache under
        // internal storage, separate from the directory getCacheDir returns.
        String cacheDir = getFilesDir().getAbsolutePath();
        cacheDir = cacheDir + APP_CACHE_DIRNAME;
        Log.i("cachePath", cacheDir);
        webView.getSettings().setDatabasePath(cacheDir);
        // HTML5 application cache

        webView.getSettings().setAppCachePath(cacheDir);
        webView.getSettings().setAppCacheEnabled(true);
        // 1024*1024*8 is 8,388,608 bytes, an 8 MiB limit for the app cache.
        webView.getSettings().setAppCacheMaxSize(1024*1024*8);

    }
    }
