/*
 * Exposes the web view's alert configuration type in this package.
 */
package alert

typealias WebAlertConfig = app.webview2.WebAlertConfig
