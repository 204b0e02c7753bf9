package presentation.contactdriver

import app.navigation2.Navigator2 as ActivityNavigator

/**
 * Implementation of [ContactDriverNavigator] that provides navigation capabilities
 * using an [ActivityNavigator] instance.
 *
 * @property activityNavigator The navigator instance used for navigation operations.
 */
class ContactDriverNavigatorImpl(
    private val activityNavigator: ActivityNavigator
) : ContactDriverNavigator {

    /**
     * The number is passed on unchanged and unchecked, so an empty string reaches the dialer as
     * is.
     */
    override fun dialPhoneNumber(phoneNumber: String) {
        // The contact screen closes once the dialer is open.
        activityNavigator.openCallDialer(phoneNumber = phoneNumber, finishingCurrentActivity = true)
    }

    override fun goBack() {
        activityNavigator.goBack()
    }
}
