/*
 * Defines the events the web view screen can emit: opening a file or image picker, or showing an
 * alert built from a WebAlertConfig.
 */
package app.webview3

import alert.WebAlertConfig
import presentation.UiEvent

sealed interface WebViewEffect : UiEvent {
    data object ShowFileChooser : WebViewEffect
    data object ShowImageChooser : WebViewEffect
    data class ShowWebAlertDialog(val webAlertConfig: WebAlertConfig) : WebViewEffect
}
