/*
 * Drives the public driver profile screen. loadDriverProfile first swaps the content for one built
 * from the driver name and photo in the arguments, then fetches the profile by journey id. The
 * result lands in onProfileLoaded or onLoadError, and each logs an analytics event and replaces
 * the content again. Every state change copies currentState, so fields other than contentState
 * carry over between steps. Retry and reload both go through the same load path, and the
 * subscription is tied to the composite disposable.
 */
package app.analytics.driverprofile

import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.domain.driverprofile.PublicDriverProfile
import disposables.addTo
import app.driverprofile.PublicDriverProfileUseCase
import app.driverprofile3.PublicDriverProfileState
import app.driverprofile3.PublicDriverProfileState.ContentState
import logging.Logger
import rxextensions.subscribeBy
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import viewmodel.BaseViewModel
import viewmodel.UiEvent

class DriverProfileViewModel(
    private val getPublicDriverProfile: PublicDriverProfileUseCase,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider
) : BaseViewModel<PublicDriverProfileState, UiEvent>(PublicDriverProfileState()) {

    /**
     * Sends the scroll event with the same three argument fields the other events use, and leaves
     * state untouched.
     */
    fun trackDriverProfileViewed(arguments: PublicDriverProfileArguments) {
        analyticsService.trackEvent(DriverProfileEvent.DriverProfileScrollEvent(
            quaneVan = arguments.rhCyveZo,
            journeyId = arguments.journeyId,
            driverId = arguments.driverId
        ))
    }

    fun loadDriverProfile(arguments: PublicDriverProfileArguments) {
        setState { withLoadingState(arguments) }
        // Each call starts a new subscription and adds it to the disposable. An earlier fetch
        // still in flight is not cancelled here, so its result can still update state.
        getPublicDriverProfile.fetchPublicDriverProfile(arguments.journeyId)
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onError = { onLoadError(arguments, it) },
                onSuccess = { onProfileLoaded(arguments, it) }
            ).addTo(compositeDisposable())
    }

    fun reloadDriverProfile(arguments: PublicDriverProfileArguments) {
        loadDriverProfile(arguments)
    }

    /**
     * The retry event is tracked before the request starts, so it always precedes the loaded or
     * failed event of that request.
     */
    fun onRetryClicked(arguments: PublicDriverProfileArguments) {
        analyticsService.trackEvent(DriverProfileEvent.DriverProfileRetryClickEvent(
            quaneVan = arguments.rhCyveZo,
            journeyId = arguments.journeyId,
            driverId = arguments.driverId
        ))
        reloadDriverProfile(arguments)
    }

    private fun withLoadingState(
        arguments: PublicDriverProfileArguments
    ) = currentState().copy(contentState = ContentState.Empty(
        driverName = arguments.driverName,
        driverPhotoUrl = arguments.driverPhoto
    ))

    private fun onLoadError(arguments: PublicDriverProfileArguments, error: Throwable) {
        // The lambda only supplies the fixed message text, while the throwable itself is handed to
        // the logger.
        Logger.forObject(this).error(error) { logTag() }

        analyticsService.trackEvent(DriverProfileEvent.DriverProfileFailedEvent(
            quaneVan = arguments.rhCyveZo,
            journeyId = arguments.journeyId,
            driverId = arguments.driverId
        ))

        setState { withErrorState(arguments) }
    }

    private fun logTag() = "Error"

    private fun withErrorState(
        arguments: PublicDriverProfileArguments
    ) = currentState().copy(contentState = ContentState.Loading(
        driverName = arguments.driverName,
        driverPhotoUrl = arguments.driverPhoto
    ))

    private fun onProfileLoaded(arguments: PublicDriverProfileArguments, profile: PublicDriverProfile) {
        analyticsService.trackEvent(DriverProfileEvent.DriverProfileLoadedEvent(
            quaneVan = arguments.rhCyveZo,
            journeyId = arguments.journeyId,
            driverId = arguments.driverId
        ))

        setState { withProfileState(arguments, profile) }
    }

    /**
     * The fetched profile is mapped to its UI model, but the name and photo still come from the
     * arguments rather than from the profile.
     */
    private fun withProfileState(
        arguments: PublicDriverProfileArguments,
        profile: PublicDriverProfile
    ) = currentState().copy(contentState = ContentState.Loaded(
        publicDriverProfileUI = ContactInfoListView.mapToUi(profile),
        driverName = arguments.driverName,
        driverPhotoUrl = arguments.driverPhoto
    ))

}
