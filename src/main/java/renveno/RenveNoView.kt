/*
 * Commands the safety-kit presenter issues: show options, open the authorities dialog, close,
 * share and call.
 */
package renveno

import presentation.base.StatefulScreen

interface RenveNoView : StatefulScreen {

    fun showRenveNoOptions(renveNoOptions: List<RenveNoOption>)

    fun showConnectAuthoritiesDialog()

    fun closeScreen()

    fun shareUrl(url:String)

    fun callPhoneNumber(phoneNumber: String)
}
