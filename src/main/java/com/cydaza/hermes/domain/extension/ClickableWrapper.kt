/*
 * A URLSpan for the same url that first passes the url to listener and then performs the normal
 * link click.
 */
package com.cydaza.hermes.domain.extension

import android.text.style.URLSpan
import android.view.View

internal class ClickableWrapper(
    private val parent: URLSpan,
    private val listener: (String) -> Unit
) : URLSpan(parent.url) {
    override fun onClick(widget: View) {
        listener(parent.url)
        super.onClick(widget)
    }
}
