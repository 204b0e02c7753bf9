/*
 * Loads the logged analytics events once the view attaches and hands them to it.
 */
package admin.analyticsevents

import admin.AnalyticsEvent
import app.hosts.AdminsListSource
import presentation.base2.BasePresenter

class AnalyticsEventsPresenter(
    private val getLoggedAnalyticsEventsUseCase: AdminsListSource
) : BasePresenter<AnalyticsEventsView>() {

    override fun onAttachedHook() {
        super.onAttachedHook()
        // The result is copied into a mutable list for showEvents. If no view is attached, the
        // events are dropped.
        val events: MutableList<AnalyticsEvent> = getLoggedAnalyticsEventsUseCase.execute().toMutableList()
        view?.showEvents(events)
    }
}
