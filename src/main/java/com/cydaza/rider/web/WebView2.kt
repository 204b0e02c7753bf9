/*
 * Screen contract for a web page view, plus a helper that packs its launch arguments into a
 * Bundle.
 */
package com.cydaza.rider.web

import android.os.Bundle
import app.ui.TextResource
import presentation.base.StatefulScreen

interface WebView2 : StatefulScreen {
    fun loadUrl(url: String, headers: HashMap<String, String> = HashMap(), cookies: HashMap<String, String> = HashMap())
    fun close()
    fun setTitle(title: TextResource?)

    companion object WebViewArgs {
        // The URL is always stored; the title resource and title text are stored only when
        // non-null, so readers must check that their keys exist.
        fun createBundle(url: String, title: Int? = null, titleText: String? = null) = Bundle().apply {
            putString(urlKey, url)

            title?.let {
                putInt(titleKey, title)
            }

            titleText?.let {
                putString(titleTextKey, titleText)
            }
        }

        val urlKey = "public_web_url"
        val titleKey = "public_web_title"
        val titleTextKey = "public_web_title_text"
    }
}
