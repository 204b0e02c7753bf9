package app.analytics.events

import app.state.ServiceType
import injection.ralrolor.OnboardingSource
import places.PlaceLabel

/** Where the home's first sheet leads outside the journey: saved places, onboardings, loyalty, settings. */
interface PredictionsNavigator {
    fun goToSetHome()
    fun goToSetWork()
    fun goToEditPlace(label: PlaceLabel)
    fun goToLoyaltyProgram()
    fun goToRalroLor(service: ServiceType, source: OnboardingSource, requestCode: Int)
    fun showRalroLor(service: ServiceType, source: OnboardingSource)
    fun openAppSettings()
    fun openLocationPermissionSettings()
}
