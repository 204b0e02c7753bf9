/*
 * Classifies a deeplink URI as deferred or direct.
 */
package app.navigation5

import android.net.Uri

enum class DeeplinkType(val value: String) {
    DEFERRED("deferred"),
    DIRECT("direct");

    companion object {
        fun fromUri(uri: Uri): DeeplinkType {
            // getQueryParameter throws on opaque URIs, so isHierarchical is checked first, and
            // opaque URIs become DIRECT.
            return if (uri.isHierarchical && uri.getQueryParameter("adjust_no_sdkclick") != null) {
                DEFERRED
            } else {
                DIRECT
            }
        }
    }
}
