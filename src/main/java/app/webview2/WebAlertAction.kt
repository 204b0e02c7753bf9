/*
 * Describes one web alert action: label, optional target URI, authentication need and kind.
 */
package app.webview2

data class WebAlertAction(
  var identifier: String,
  var title: String,
  var uri: String? = null,
  var needsAuthentication: Boolean = false,
  var actionType: WebAlertActionType
)
