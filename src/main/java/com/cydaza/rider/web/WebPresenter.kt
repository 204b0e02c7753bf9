/*
 * Holds the latest PublicWebViewState and pushes its title and URL to the attached view on attach
 * or refresh.
 */
package com.cydaza.rider.web

import app.webview2.PublicWebViewState
import presentation.base2.BasePresenter

class WebPresenter : BasePresenter<WebView2>() {

    private var state: PublicWebViewState? = null

    private fun render() {
        state?.let {
            view?.setTitle(it.title)
            view?.loadUrl(it.url)
        }
    }

    /**
     * Stores the state only; call refresh to show it.
     */
    fun setState(state: PublicWebViewState) {
        this.state = state
    }

    fun onClose() {
        view?.close()
    }

    fun refresh() {
        render()
    }

    override fun onAttachedHook() {
        super.onAttachedHook()

        render()
    }
}
