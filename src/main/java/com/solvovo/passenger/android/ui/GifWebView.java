package com.solvovo.passenger.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class GifWebView extends WebView {

    public GifWebView(Context context) {
        super(context);
    }

    public GifWebView(Context context, AttributeSet attrs) {
        // Passes 0 so no default style attribute is applied.
        super(context, attrs, 0);
    }

    public GifWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    
    /**
     * Convenience constructor that starts loading url right away.
     */
    public GifWebView(Context context, String url) {
    	super(context);
    	loadUrl(url);
    }
}
