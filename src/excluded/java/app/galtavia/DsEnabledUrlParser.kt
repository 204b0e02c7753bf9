/*
 * Reads the dsEnabled query parameter of a URL into a UrlFlag.DsEnabled; other URLs get the flag's
 * default.
 */
package app.galtavia

import android.net.Uri
import urlparser.UrlFlag
import urlparser.UrlParser

class DsEnabledUrlParser : UrlParser {
    override fun parseFlag(url: String): UrlFlag {
        val uri = Uri.parse(url)
        // Opaque URIs are skipped first, because queryParameterNames throws on them.
        return if (uri.isHierarchical && uri.queryParameterNames.contains(DS_ENABLED_PARAM)) {
            UrlFlag.DsEnabled(uri.getQueryParameter(DS_ENABLED_PARAM)!!.toBoolean())
        } else UrlFlag.DsEnabled()
    }

    private companion object {
        private const val DS_ENABLED_PARAM = "dsEnabled"
    }
}
