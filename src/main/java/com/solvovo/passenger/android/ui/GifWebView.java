/*
 * A WebView subclass whose extra constructor starts loading a URL at once; the other constructors
 * pass through to WebView.
 */
package com.solvovo.passenger.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class GifWebView extends WebView {

    public GifWebView(Context context) {
        super(context);
    }

    public GifWebView(Context context, AttributeSet attrs) {
        // Lets the platform apply the default web view style attribute.
        super(context, attrs);
    }

    public GifWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    
    /**
     * Loading starts inside the constructor, before the caller has attached the view or changed
     * any settings; the url is not checked here.
     */
    public GifWebView(Context context, String url) {
    	super(context);
    	loadUrl(url);
    }
}
