/*
 * Declares the navigation callbacks a main-menu host implements: destinations, closing, URLs,
 * service errors, startup and sign-in flows, and dismiss requests.
 */
package app.analytics2

import app.menu.MenuDestination
import authenticator.EntryPoint
import authenticator.FirstStep
import service.ServiceType
import injection.ralrolor.OnboardingSource

interface MainMenuNavigator {

    fun onAction(action: MenuDestination)

    fun onClose()

    fun openUrl(url: String)

    /**
     * requestCode is nullable, so a caller can report an error without a code.
     */
    fun onServiceError(serviceType: ServiceType, onboardingSource: OnboardingSource, requestCode: Int?)

    fun onStartupFlow(startFromCreation: Boolean)

    fun onHomeOpened()

    fun startFlow(firstStep: FirstStep, source: EntryPoint)

    fun onDismissRequested()
}
