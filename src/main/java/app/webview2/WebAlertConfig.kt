package app.webview2

import app.ui.ImageSource

/** An alert a web page asks the app to show over it: icon, title, text and one button per action. */
data class WebAlertConfig(
    val title: String?,
    val description: String?,
    val icon: ImageSource?,
    val actions: List<WebAlertAction>,
)
