package app.deeplink2

import urlaction.UrlAction
import urlaction.UrlActionParser

class TelUrlHandler : UrlActionParser {

    override fun parseUrl(url: String): UrlAction? {
        return if (url.startsWith("tel://")) {
            val number = url.replace("tel://", "")
            UrlAction.Tel(number)
        } else null
    }
}
