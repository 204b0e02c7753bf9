/*
 * Shows the ID prompt content once attached and forwards cancel taps to the navigator.
 */
package app.idnumber

import presentation.base2.BasePresenter

class IdPromptPresenter(
    private val navigator: IdPromptNavigator
) : BasePresenter<IdPromptDestination>() {

    override fun onAttachedHook() {
        super.onAttachedHook()
        navigator.showContent()
    }

    fun onCancelClicked() {
        navigator.onCancel()
    }
}
