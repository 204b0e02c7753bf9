/*
 * Sealed marker type extending StatefulScreen with no members; implementations must sit in this
 * module and package.
 */
package app.webview2

import presentation.base.StatefulScreen

internal sealed interface WebViewEvents : StatefulScreen
