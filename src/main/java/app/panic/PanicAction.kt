/*
 * Actions the panic flow asks the UI to take, each carrying the phone number to use.
 */
package app.panic

import app.ui.TextResource

sealed class PanicAction {
    data class ShowContactAuthoritiesInfo(
        val phoneNumber: String,
    ) : PanicAction()

    data class OpenSmsApp(
        val phoneNumber: String,
        val body: TextResource
    ) : PanicAction()
}
