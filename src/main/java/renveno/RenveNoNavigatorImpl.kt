package renveno

import app.navigation2.Navigator2
import app.ui.TextResource
import com.cydaza.rider.presentation.renveno.screen.SafetyActivity

/**
 * The safety kit's entries over the activity navigator: the safety section and the trusted contact
 * are in the safety centre (SafetyActivity), the SMS goes to the phone's composer.
 */
class RenveNoNavigatorImpl(private val navigator: Navigator2) : RenveNoNavigator {
    override fun openSafetySection() = navigator.navigateTo(SafetyActivity::class.java)

    override fun openTrustedContacts() = navigator.navigateTo(SafetyActivity::class.java)

    override fun openSmsComposer(phoneNumber: String, body: TextResource) = navigator.openSmsComposer(phoneNumber, body)
}
