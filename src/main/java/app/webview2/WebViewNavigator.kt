/*
 * Declares the navigation actions a web view screen can request.
 */
package app.webview2

import supportflow.SupportFlow

interface WebViewNavigator {

    fun openUrl(url: String)
    fun callPhone(phoneNumber: String)
    fun navigateTo(destination: SupportFlow.SupportRoute.SupportDestination)
    fun finish()
}
