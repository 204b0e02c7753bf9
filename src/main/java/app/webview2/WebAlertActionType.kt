/*
 * Sealed set of web alert action kinds; Dismiss carries no data.
 */
package app.webview2

sealed class WebAlertActionType {
  object Dismiss : WebAlertActionType()
}
