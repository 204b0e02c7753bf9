/*
 * Presenter that sets up the pick-suggestion screen when it attaches. It reads the
 * PickSuggestionViewState once: with state it sets the toolbar title and shows the suggestions
 * fragment, and without state it logs and goes back. Toolbar back is tracked as a search cancel
 * and returns home.
 */
package com.cydaza.rider.presentation.suggestions.picksuggestion

import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.domain.log.LogTracking
import presentation.confirmpickup.ConfirmPickupEvent
import logging.logger
import presentation.base2.BasePresenter
import app.viewstate.ViewStateReader

class PickSuggestionPresenter(
    private val viewStateLoader: ViewStateReader,
    private val navigator: PickSuggestionNavigator,
    private val analyticsService: AnalyticsTrackerBase,
) : BasePresenter<PickSuggestionView>() {

    override fun onAttachedHook() {
        super.onAttachedHook()
        // The state is read only on attach; the cast allows null but no other type.
        val state = viewStateLoader.consumeState(PickSuggestionView::class) as PickSuggestionViewState?
        state?.let {
            val locationScreenConfig = it.locationScreenConfig
            view?.setToolbarTitle(locationScreenConfig.suggestionsTitleRes)
            navigator.showLocationScreen(locationScreenConfig, it.initialSearch)
        } ?: run {
            logger().log(LogTracking.StateViewNull) { "PickSuggestionViewState null" }
            navigator.goBack()
        }
    }

    /**
     * Sends ConfirmPickupSearchCancelTapEvent, then opens home with the back stack cleared instead
     * of popping one screen.
     */
    fun onBackClicked() {
        analyticsService.trackEvent(ConfirmPickupEvent.ConfirmPickupSearchCancelTapEvent())
        navigator.openHome()
    }
}
