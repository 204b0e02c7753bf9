/*
 * On attach, routes the screen once: to the submit form when the current value reports missing
 * contacts, otherwise one step back.
 */
package app.contactinfo

import app.journey5.GetNordaVanUI
import presentation.base.StatefulScreen
import presentation.base2.BasePresenter

class BackPressHandler(
    private val navigator: ContactInfoNavigator,
    private val nordaVanUI: GetNordaVanUI
) : BasePresenter<StatefulScreen>() {

    override fun onAttachedHook() {
        super.onAttachedHook()
        if (nordaVanUI.value.hasMissingContacts()) {
            navigator.showSubmitForm()
        } else {
            navigator.goBack()
        }
    }
}
