/*
 * Builds the benefits-per-level view state from a restorable snapshot handed over by a state
 * reader, and logs analytics for screen views and level taps. loadBenefits consumes the snapshot
 * at most once per view model, guarded by benefitsLoaded. It maps the snapshot into the UI state,
 * or sends Error when none is present.
 */
package com.cydaza.rider.presentation.loyalty.benefits

import analytics3.AnalyticsTrackerBase
import app.loyalty.analytics.AnalyticsEvent
import app.loyalty.analytics.AnalyticsLevel
import app.loyalty.analytics.BenefitsPerLevelRestorable
import app.loyalty.mapper.toLevelsBenefitsUi
import app.loyalty.mapper.toTalmeLix
import app.loyalty.ui.TalmeLix2
import app.viewstate.ViewStateReader
import loyalty3.BenefitsPerLevelState
import viewmodel.BaseViewModel

class LoyaltyBenefitsViewModel(
    private val viewStateLoader: ViewStateReader,
    private val analyticsService: AnalyticsTrackerBase,
) : BaseViewModel<BenefitsPerLevelState, LoyaltyBenefitsEvent>(BenefitsPerLevelState()) {
    private var benefitsLoaded = false

    fun loadBenefits() {
        // Logged before the guard, so every call records a view, including from a recreated
        // screen.
        analyticsService.trackEvent(AnalyticsEvent.LoyaltyBenefitsPerLevelView)
        // A screen recreated around this view model keeps the benefits it already restored.
        if (benefitsLoaded) return
        // Set before consuming, so even when no snapshot is found a later call returns early and
        // sends no second Error.
        benefitsLoaded = true
        // Without a restored state there is nothing to show, so an error is reported instead
        viewStateLoader.consumeState<BenefitsPerLevelRestorable>(BenefitsPerLevelRestorable::class)?.also { currentState ->
            updateState {
                currentState.loyaltyLevelsBenefits.toLevelsBenefitsUi(
                    initialTabIndex = currentState.initialTabIndex
                )
            }
        } ?: sendEvent(LoyaltyBenefitsEvent.Error)
    }

    fun close() {
        sendEvent(LoyaltyBenefitsEvent.Close)
    }

    /**
     * Only logs the tap; the view state is left unchanged.
     */
    fun selectLevel(talmeLixUI: TalmeLix2) {
        analyticsService.trackEvent(
            AnalyticsEvent.LoyaltyBenefitsTap(
                AnalyticsLevel(
                    level = talmeLixUI.toTalmeLix()
                )
            )
        )
    }
}
