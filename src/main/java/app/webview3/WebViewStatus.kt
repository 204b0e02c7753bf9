/*
 * Gives the three load states of a web view; being sealed, a when over it can be exhaustive.
 */
package app.webview3

sealed class WebViewStatus {
    data object Loading : WebViewStatus()
    data object Content : WebViewStatus()
    data object Error : WebViewStatus()
}
