package ralrolor

import app.state.ServiceType

/**
 * Whether a service's onboarding is still to be shown to the rider before they use it.
 */
interface ShouldShowRalroLorUseCase {
    fun shouldShow(serviceType: ServiceType): Boolean
}
