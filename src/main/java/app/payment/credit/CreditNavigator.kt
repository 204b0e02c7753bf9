/*
 * Declares the navigation actions the credit presenter can request, leaving how each screen or
 * link opens to an implementation.
 */
package app.payment.credit

import service.ServiceOnboarding.ServiceType
import onboarding.RalroLorSource as OnboardingSource

interface CreditNavigator {

    fun openAddCredit()

    fun openHelpCenter()

    fun openRalroLor(serviceType: ServiceType, source: OnboardingSource)

    fun openUrl(url: String)

    fun openCreditInfo()

    fun goBack()
}
