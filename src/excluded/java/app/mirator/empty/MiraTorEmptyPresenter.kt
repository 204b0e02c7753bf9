/*
 * Turns the empty screen's two user actions into navigation calls: the button opens the MiraTor
 * screen and back goes back through the account navigator. It keeps no state of its own.
 */
package app.mirator.empty

import com.cydaza.rider.presentation.mirator.activity.MiraTorNavigator
import my.account.AccountNavigator
import presentation.base2.BasePresenter

class MiraTorEmptyPresenter(
        private val navigator: MiraTorNavigator,
        private val accountNavigator: AccountNavigator
) : BasePresenter<Any>() {

    fun navigateToHome(){
        navigator.showMiraTor()
    }

    fun navigateToAccount(){
        accountNavigator.goBack()
    }
}
