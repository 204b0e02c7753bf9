/*
 * Reads the headerAppDisabled query parameter of a URL into a UrlFlag.HeaderAppDisabled, falling
 * back to the flag's default when it is absent.
 */
package app.galtavia

import android.net.Uri
import urlparser.UrlFlag
import urlparser.UrlParser

class HeaderAppUrlParser : UrlParser {
    override fun parseFlag(url: String): UrlFlag {
        val uri = Uri.parse(url)
        return if (uri.isHierarchical && uri.queryParameterNames.contains(HEADER_APP_DISABLED_PARAM)) {
            // Only "true", in any letter case, gives true; "1", "yes" or an empty value give
            // false.
            UrlFlag.HeaderAppDisabled(uri.getQueryParameter(HEADER_APP_DISABLED_PARAM)!!.toBoolean())
        } else UrlFlag.HeaderAppDisabled()
    }

    private companion object {
        private const val HEADER_APP_DISABLED_PARAM = "headerAppDisabled"
    }
}
