package verification

import presentation.base.StatefulScreen

/** The ID verification screen: a web page loaded with the given headers and cookies. */
interface IdVerificationView : StatefulScreen {
    fun loadWebPage(url: String, headers: Map<String, String>, cookies: Map<String, String>)
}
