/*
 * View model for the phone-number update flow. It stores the entered number in state. On update it
 * fetches the profile, copies the user with the new number, and sends that update. Success leads
 * onward through navigateNext. Failure clears loading and emits ShowError. Skip also goes through
 * navigateNext, which routes to the app link stored for AuthenticatorActivity. Each user action
 * logs an analytics event first, and the request subscription is added to the base class's
 * disposables.
 */
package app.updatephonenumber

import analytics3.AnalyticsTrackerBase
import app.link.AppLinkLoader
import app.navigation5.DeeplinkRouter
import app.session2.UserProfileSource
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.user.UpdateUserUseCase
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import io.reactivex.rxkotlin.subscribeBy
import mvi.BaseViewModel
import account.ProfileSummary
import disposal.addTo
import user.toUserUpdate

class UpdatePhoneNumberViewModel(
    initialState: UpdatePhoneNumberState = UpdatePhoneNumberState(),
    private val updateUser: UpdateUserUseCase,
    private val appRouter: DeeplinkRouter,
    private val getProfileUseCase: UserProfileSource,
    private val analytics: AnalyticsTrackerBase,
    private val appLinkStateLoader: AppLinkLoader,
    private val threadScheduler: SchedulersProvider
) :
    BaseViewModel<UpdatePhoneNumberState, UpdatePhoneNumberEffect>(initialState) {

    /**
     * The view event is logged on every change, and isLoading is reset to false through
     * withPhoneNumber.
     */
    fun onPhoneNumberChanged(countryCode: String, phoneNumber: String) {
        analytics.trackEvent(UpdatePhoneNumberEvent.UpdatePhoneNumberViewEvent)
        setState { currentState ->
            currentState.withPhoneNumber(countryCode, phoneNumber)
        }
    }

    fun onSkipTap() {
        analytics.trackEvent(UpdatePhoneNumberEvent.UpdatePhoneNumberSkipEvent)
        navigateNext()
    }

    fun onUpdateTap() {
        analytics.trackEvent(UpdatePhoneNumberEvent.UpdatePhoneNumberTapEvent)
        submitUpdate()
    }

    /**
     * This method is public, so callers can submit without the tap event being logged. Loading is
     * set before the fetch so the skip button is disabled at once.
     */
    fun submitUpdate() {
        setState { currentState -> currentState.markLoadingForUpdate() }
        // With forceRefresh = false the profile source may return a stored profile. Because of
        // flatMap, every profile emission triggers its own update call.
        getProfileUseCase.fetchUserProfile(forceRefresh = false)
            .map { currentProfile -> buildUserUpdate(currentProfile) }
            .flatMap { userUpdate -> updateUser.updateUser(userUpdate) }
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onNext = { user -> onUpdateSuccess(user) },
                onError = { error ->
                    onUpdateError(
                        error
                    )
                }
            )
            .addTo(disposables)
    }

    /**
     * Loading is not cleared here, because navigateNext sets it again and leaves it on while
     * routing.
     */
    private fun onUpdateSuccess(user: DomainUser) {
        analytics.trackEvent(UpdatePhoneNumberEvent.UpdatePhoneNumberSuccessEvent)
        navigateNext()
    }

    /**
     * Loading is cleared so both buttons work again, then ShowError is sent for the screen to
     * show.
     */
    private fun onUpdateError(error: Throwable) {
        analytics.trackEvent(UpdatePhoneNumberEvent.UpdatePhoneNumberFailEvent)
        setState { currentState -> currentState.clearLoading() }
        sendEffect(UpdatePhoneNumberEffect.ShowError)
    }

    /**
     * isLoading stays true after routing. If no link is stored for AuthenticatorActivity,
     * handleUri receives a null uri.
     */
    fun navigateNext() {
        setState { currentState -> currentState.markLoading() }

        val appLink = appLinkStateLoader.load(AuthenticatorActivity::class)
        appRouter.handleUri(appLink?.uri)
    }

    /**
     * Every field of the profile's user is kept except mobileNumber and mobileCC. Those come from
     * state as it is when the profile arrives, not when submit was tapped.
     */
    private fun buildUserUpdate(
        currentProfile: ProfileSummary
    ) = currentProfile.user.toUserUpdate().copy(
        mobileNumber = state.phoneNumber,
        mobileCC = state.countryCode
    )

    private fun UpdatePhoneNumberState.markLoading() =
        copy(isLoading = true)

    /**
     * This gives the same result as markLoading. Both only set isLoading to true.
     */
    private fun UpdatePhoneNumberState.markLoadingForUpdate() =
        copy(isLoading = true)

    private fun UpdatePhoneNumberState.clearLoading() =
        copy(isLoading = false)

    private fun UpdatePhoneNumberState.withPhoneNumber(countryCode: String, phoneNumber: String) =
        copy(
            countryCode = countryCode,
            phoneNumber = phoneNumber,
            isLoading = false
        )
}
