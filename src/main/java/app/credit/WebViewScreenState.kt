package app.credit

/** The credit history page as the screen shows it: loading, failed, or the page to load. */
sealed class WebViewScreenState {
    data object Loading : WebViewScreenState()
    data object Error : WebViewScreenState()
    data class Content(val webViewState: CreditHistoryWebViewState) : WebViewScreenState()
}
