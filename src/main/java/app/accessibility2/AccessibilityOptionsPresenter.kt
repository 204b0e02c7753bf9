/*
 * Drives the accessibility options screen. On attach it logs a view event, shows two placeholder
 * rows and a loading state, then loads the options and replaces the placeholders with real rows.
 * Each toggle from the list logs a toggle event and posts the new value. A restart alert appears
 * only when a WIP option is switched on. The load subscription is added to the presenter's
 * subscriptions; the post subscription is not.
 */
package app.accessibility2

import app.accessibility2.AccessibilityAnalyticsEvent.AccessibilitySource.MENU
import app.accessibility2.AccessibilityAnalyticsEvent.ToggleEvent
import app.accessibility2.AccessibilityAnalyticsEvent.ViewEvent
import app.accessibility.ui.AccessibilityOptionState.Hidden
import app.accessibility.ui.AccessibilityOptionState.Option
import analytics3.AnalyticsTrackerBase
import io.reactivex.rxkotlin.subscribeBy
import disposables.addTo
import disposables.untracked
import logging.logger
import presentation.base2.BasePresenter
import usecases.GetAccessibilityOptionsUseCase
import usecases.PostAccessibilityOptionUseCase

class AccessibilityOptionsPresenter(
    val analyticsService: AnalyticsTrackerBase,
    val getAccessibilityOptionsUseCase: GetAccessibilityOptionsUseCase,
    val postAccessibilityOptionsUseCase: PostAccessibilityOptionUseCase
) : BasePresenter<AccessibilityOptionsView>() {

    fun onOptionToggled(accessibilityOption: Option) {
        // Only switching a WIP option on asks for a restart; switching it off does not.
        if (accessibilityOption.enabled && accessibilityOption.wip) {
            view?.showRestartAlert()
        }
        analyticsService.trackEvent(
            ToggleEvent(
                key = accessibilityOption.key,
                enabled = accessibilityOption.enabled,
                isWIP = accessibilityOption.wip,
                source = MENU
            )
        )
        // The row is turned back into a domain option and then into a request, so the request
        // carries the row's key and its new enabled value. Errors are only logged, and nothing
        // here puts the switch back.
        postAccessibilityOptionsUseCase.execute(accessibilityOption.toAccessibilityOption().toRequest()).subscribeBy(
            {
                logger()
                    .log { "Error updating accesible value: ${it.message}" }
            },
            {
                logger().log { "Update done" }
            }
        ).untracked()
    }

    // Placeholder rows shown until the real options are loaded
    fun showDefaultOptions() {
        view?.showOptions(
            listOf(
                Hidden,
                Hidden
            )
        )
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        analyticsService.trackEvent(ViewEvent(source = MENU))
        // Placeholders go up before loading starts, so the list already has rows while the request
        // runs.
        showDefaultOptions()
        view?.showLoading()
        // On success the whole list is replaced by the mapped options. On error only a log line is
        // written, so the placeholder rows stay on screen.
        getAccessibilityOptionsUseCase.execute()
            .subscribeBy(
                {
                    logger().log { "Error retrieving accessibility options" }
                },
                {
                    view?.showOptions(
                        it.map { it.toItem() }
                    )
                }
            ).addTo(subscriptions)
    }
}
