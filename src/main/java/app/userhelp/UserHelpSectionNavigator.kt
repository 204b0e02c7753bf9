package app.userhelp

import urlaction.UrlAction
import supportflow.SupportFlow.SupportRoute.SupportDestination

/**
 * Exits this screen can take in response to actions parsed from loaded URLs.
 */
interface UserHelpSectionNavigator {

    fun openUrl(url: String)

    fun dialPhone(phoneNumber: String)

    /**
     * Navigates to the given [destination]. Invoked for [UrlAction.Navigate] actions.
     */
    fun navigateTo(destination: SupportDestination)

    fun finish()
}
