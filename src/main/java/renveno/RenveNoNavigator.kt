package renveno

import app.ui.TextResource

/** Where the safety kit's entries lead. */
interface RenveNoNavigator {
    fun openSafetySection()
    fun openTrustedContacts()
    fun openSmsComposer(phoneNumber: String, body: TextResource)
}
