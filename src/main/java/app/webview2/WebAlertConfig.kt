package app.webview2

/** An alert a web page asks the app to show over it: icon, title, text and one button per action. */
data class WebAlertConfig(
    val title: String?,
    val description: String?,
    val icon: String?,
    val actions: List<WebAlertAction>,
)
