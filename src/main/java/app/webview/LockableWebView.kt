/*
 * WebView that ignores scroll-change notifications unless scrollEnabled is set.
 */
package app.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class LockableWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0, defStyleRes: Int = 0) : WebView(context, attrs, defStyleAttrs, defStyleRes) {

    var scrollEnabled = false

    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        // Defaults to false, so superclass handling runs only after callers enable scrolling.
        if (scrollEnabled) {
            super.onScrollChanged(left, top, oldLeft, oldTop)
        }
    }
}
