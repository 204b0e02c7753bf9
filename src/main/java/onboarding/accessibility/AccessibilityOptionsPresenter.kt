/*
 * Runs the onboarding accessibility screen: it loads options into state, toggles them one at a
 * time, and closes the flow. A fetch marks the state as loading, and the use-case result either
 * replaces the option list or just clears the loading flag. Each toggle first updates the state,
 * then tracks analytics, then posts that single option. The post result is only logged and never
 * rolls the state back. Save and Not now do no saving of their own, because each change has
 * already been posted; both track an event and finish the navigator.
 */
package onboarding.accessibility

import accessibilityoptions.GetAccessibilityOptionsUseCase
import accessibilityoptions.PostAccessibilityOptionUseCase
import app.accessibility2.AccessibilityAnalyticsEvent
import analytics.AnalyticsTracker
import viewmodel.BaseViewModel
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption
import disposables.addTo
import disposables.fireAndForget
import kotlinx.collections.immutable.toImmutableList
import logging.logger
import onboarding2.OnboardingAnalyticsEvent
import onboarding2.OnboardingNavigator
import io.reactivex.rxkotlin.subscribeBy as subscribeCompletion
import io.reactivex.rxkotlin.subscribeBy as subscribeResult

class AccessibilityOptionsPresenter(
    initialState: NewUserOnboardingAccessibilityState,
    private val getAccessibilityOptionsUseCase: GetAccessibilityOptionsUseCase,
    private val postAccessibilityOptionsUseCase: PostAccessibilityOptionUseCase,
    private val analyticsService: AnalyticsTracker,
    private val activityNavigator: OnboardingNavigator
) : BaseViewModel<NewUserOnboardingAccessibilityState, AccessibilityAction>(initialState) {

    /**
     * The fetch subscription is added to disposables, so it is tied to the view model's lifetime;
     * the order of the arguments is error handler first, success handler second.
     */
    private fun fetchAccessibilityOptions() {
        updateState { withLoading() }
        getAccessibilityOptionsUseCase.execute().subscribeResult({
            onLoadError(it)
        }, {
            onOptionsLoaded(it)
        }).addTo(disposables)
    }

    /**
     * Replaces the whole list and clears loading in a single state update.
     */
    private fun onOptionsLoaded(options: List<AccessibilityOption>) {
        updateState { mapOptionsToState(options) }
    }

    /**
     * Keeps the previous option list and only stops loading; the throwable itself is not part of
     * the logged message.
     */
    private fun onLoadError(throwable: Throwable) {
        updateState { withoutLoading() }
        logger().log { loadErrorMessage }
    }

    private val loadErrorMessage: String get() ="Error retrieving accessibility options"

    private val updateErrorMessage: (Throwable) -> String
        get() = { throwable -> "Error updating accesible value: ${throwable.message}" }

    private val updateDoneMessage: String get() ="Update done"

    fun onSaveClicked() {
        analyticsService.trackEvent(
            OnboardingAnalyticsEvent.AccessibilityTapEvent(OnboardingAnalyticsEvent.AccessibilityResult.SAVE)
        )
        activityNavigator.finish()
    }

    fun onNotNowClicked() {
        analyticsService.trackEvent(
            OnboardingAnalyticsEvent.AccessibilityTapEvent(OnboardingAnalyticsEvent.AccessibilityResult.NOT_NOW)
        )
        activityNavigator.finish()
    }

    fun onRetryClicked() {
        analyticsService.trackEvent(
            AccessibilityAnalyticsEvent.ViewEvent(AccessibilityAnalyticsEvent.AccessibilitySource.ONBOARDING)
        )
        fetchAccessibilityOptions()
    }

    /**
     * The state changes before the post finishes, so a failed post leaves the toggle showing its
     * new value. The WIP notice fires only when a WIP option is switched on, not when it is
     * switched off.
     */
    fun onOptionChanged(accessibilityOption: NewUserOnboardingAccessibilityOptionUI) {
        updateState { replaceOption(accessibilityOption) }
        if (accessibilityOption.isWIP && accessibilityOption.enabled) {
            sendEvent(AccessibilityAction.ShowAccessibilityOptionIsWIP)
        }
        analyticsService.trackEvent(
            AccessibilityAnalyticsEvent.ToggleEvent(
                accessibilityOption.key,
                accessibilityOption.enabled,
                accessibilityOption.isWIP,
                AccessibilityAnalyticsEvent.AccessibilitySource.ONBOARDING
            )
        )
        // Unlike the fetch, this completion is not added to disposables.
        postAccessibilityOptionsUseCase.execute(accessibilityOption.toOptionItem()).subscribeCompletion({
            onUpdateError(it)
        }, {
            onUpdateDone()
        }).fireAndForget()
    }

    private fun onUpdateError(throwable: Throwable) {
        logger().log { updateErrorMessage(throwable) }
    }

    private fun onUpdateDone() {
        logger().log { updateDoneMessage }
    }

    /**
     * For example, two domain options give two UI rows with isWIP false and isLoading false.
     */
    private fun NewUserOnboardingAccessibilityState.mapOptionsToState(items: List<AccessibilityOption>) =
        copy(isLoading = false, accessibilityOptions = items.map { it.toAccessibilityOptionUi() }.toImmutableList())

    /**
     * Matches rows by key. If no row has that key, the list stays unchanged; if several rows share
     * it, each of them is replaced.
     */
    private fun NewUserOnboardingAccessibilityState.replaceOption(newValue: NewUserOnboardingAccessibilityOptionUI) =
        copy(accessibilityOptions = accessibilityOptions.map {
            if (it.key == newValue.key) {
                newValue
            } else {
                it
            }
        }.toImmutableList())

    private fun NewUserOnboardingAccessibilityState.withLoading() =
        copy(isLoading = true)

    private fun NewUserOnboardingAccessibilityState.withoutLoading() =
        copy(isLoading = false)

}
