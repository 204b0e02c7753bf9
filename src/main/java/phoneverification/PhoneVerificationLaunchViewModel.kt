/*
 * A presenter that opens the number screen as the initial screen as soon as it is attached, so
 * that screen is not added to the back stack.
 */
package phoneverification

import presentation.base.StatefulScreen
import presentation.base2.BasePresenter

class PhoneVerificationLaunchViewModel(private val navigator: PhoneVerificationNavigator) : BasePresenter<StatefulScreen>() {

    override fun onAttachedHook() {
        super.onAttachedHook()
        navigateToNumber()
    }

    private fun navigateToNumber() {
        navigator.showNumberScreen(true)
    }
}
