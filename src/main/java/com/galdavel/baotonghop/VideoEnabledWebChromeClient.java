/*
 * Handles WebView's custom-view calls. onShowCustomView stores the offered view and its callback,
 * hides the page view and adds the video to the container. onHideCustomView undoes those steps and
 * clears the stored state. videoView doubles as the flag for whether full screen is active, so the
 * two calls are expected to alternate, show then hide.
 */
package com.galdavel.baotonghop;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Chrome client that shows a page's full-screen video. The video view the WebView hands over is
 * placed in the activity's video container, which is shown while the page container is hidden;
 * leaving full screen swaps them back. The toggle callback hears about both changes.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    /**
     * Told when a video enters (true) or leaves (false) full screen.
     */
    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private final View activityNonVideoView;
    /**
     * Both views belong to the activity's layout. This client only switches their visibility and
     * adds or removes the container's video child.
     */
    private final ViewGroup activityVideoView;
    private final View loadingView;

    /**
     * Non-null exactly while a video is in full screen; both show and hide test it.
     */
    private View videoView;
    /**
     * Held until hide so that WebView can then be told the video view was dismissed.
     */
    private CustomViewCallback videoViewCallback;
    /**
     * May stay null, and then full-screen changes are not reported to anyone.
     */
    private ToggledFullscreenCallback toggledFullscreenCallback;

    /**
     * activityNonVideoView holds the page and is hidden during full screen; activityVideoView
     * receives the video view. loadingView may be null, and then WebView's default is used.
     * webView is the view this client is set on; nothing here needs to call it.
     */
    public VideoEnabledWebChromeClient(View activityNonVideoView, ViewGroup activityVideoView,
                                       View loadingView, VideoEnabledWebView webView) {
        this.activityNonVideoView = activityNonVideoView;
        this.activityVideoView = activityVideoView;
        this.loadingView = loadingView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one video can be full screen; a second request is turned down at once.
        if (videoView != null) {
            callback.onCustomViewHidden();
            return;
        }
        videoView = view;
        videoViewCallback = callback;

        // INVISIBLE rather than GONE keeps the page view's layout size while it is hidden.
        activityNonVideoView.setVisibility(View.INVISIBLE);
        // MATCH_PARENT in both directions makes the video fill the whole container.
        activityVideoView.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activityVideoView.setVisibility(View.VISIBLE);

        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // A hide call with no video showing does nothing, so extra or repeated calls change no
        // views.
        if (videoView == null) {
            return;
        }
        // Undoes the show steps: the container is hidden and emptied, then the page view is made
        // visible again.
        activityVideoView.setVisibility(View.INVISIBLE);
        activityVideoView.removeView(videoView);
        activityNonVideoView.setVisibility(View.VISIBLE);

        // The state is cleared before the callback runs. A nested hide call triggered by it then
        // meets the null guard above and returns.
        CustomViewCallback callback = videoViewCallback;
        videoView = null;
        videoViewCallback = null;
        if (callback != null) {
            callback.onCustomViewHidden();
        }

        // Reported last, once the page view is visible again.
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (loadingView != null) {
            return loadingView;
        }
        return super.getVideoLoadingProgressView();
    }
}
