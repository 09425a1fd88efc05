/*
 * Subclass of WebView whose three constructors pass their arguments straight to the matching
 * WebView constructors.
 */
package com.galdavel.baotonghop;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView used by NewsDetailActivity together with VideoEnabledWebChromeClient, which shows its
 * HTML5 videos full screen. It adds nothing to WebView; it only gives the layout a distinct type.
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    /**
     * This is the form that layout inflation calls, passing the XML attributes.
     */
    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
