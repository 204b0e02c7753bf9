/*
 * Defines the analytics event sent when an item in a web view alert dialog is tapped. The tapped
 * item's identifier is sent under the "identifier" key. Here asAnalytics is an import alias for
 * toAnalyticsValue.
 */
package app.webview2

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.toAnalyticsValue as asAnalytics

internal sealed class WebAlertDialogEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>
) : AnalyticsEvent(name, properties) {

    // <editor-fold desc="Events">
    data class WebAlertDialogActionTap(val identifier: String) :
        WebAlertDialogEvent(
            name = "app-webview_alert_dialog_item_tap",
            properties = mapOf(WebAlertDialogKey.WebAlertDialogIdentifierKey to identifier.asAnalytics())
        )
    // </editor-fold>

    // <editor-fold desc="Keys">
    sealed class WebAlertDialogKey(identifier: String) : AnalyticsPropertyKey(identifier) {
        /**
         * The only key declared; the sealed parent limits keys for this event to those defined
         * here.
         */
        object WebAlertDialogIdentifierKey : WebAlertDialogKey("identifier")
    }
    // </editor-fold>
}
