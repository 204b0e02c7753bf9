/*
 * Loads safety items on the provided schedulers and publishes them as mapped click models in
 * state. The raw list is kept separately so that clicks can be resolved by id. Clicks are tracked
 * first, then dispatched: DynamicItem goes by URL or details, and anything else emits Navigate.
 * Back is handled by the navigator directly, while dismiss is emitted as an event.
 */
package syvidex

import analytics3.AnalyticsTrackerBase
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import extensions.hasDetails
import strings.isValid
import immutablecollections.toContentList
import viewmodel.BaseViewModel
import io.reactivex.rxkotlin.subscribeBy
import safety.home.SyviDexItem
import safety.home.SyviDexItemsSource
import safetyhomemodel.SyviDexEvent
import safetyhomemodel.SyviDexState
import safetyhomemodel.toItemClick
import renveno.SyviDexNavigator
import tracking.SafetyToolsTrackingEvent

class SyviDexViewModel(
    private val getSafetyItemsUseCase: SyviDexItemsSource,
    private val analyticsService: AnalyticsTrackerBase,
    private val navigator: SyviDexNavigator,
    private val threadScheduler: SchedulersProvider,
) : BaseViewModel<SyviDexState, SyviDexEvent>(SyviDexState()) {
    /**
     * Holds the unmapped items because state keeps only the click models; stays empty until a load
     * succeeds, so earlier clicks resolve nothing.
     */
    private var safetyItems: List<SyviDexItem> = emptyList()

    fun loadSafetyItems() {
        analyticsService.trackEvent(SafetyToolsTrackingEvent.Home.Viewed)
        // Positional order matters here: for a Single, subscribeBy takes onError before onSuccess.
        getSafetyItemsUseCase()
            .applySingleScheduler(threadScheduler)
            .subscribeBy(::handleLoadError, ::onSafetyItemsLoaded)
            .addToDisposables()
    }

    private fun handleLoadError(error: Throwable) {
        // A failure resets state to a fresh default, dropping any items already shown, while
        // safetyItems keeps its previous list.
        updateState { state -> SyviDexState() }
    }

    private fun onSafetyItemsLoaded(items: List<SyviDexItem>) {
        safetyItems = items
        updateState { state -> state.withItems(items) }
    }

    private fun SyviDexState.withItems(
        items: List<SyviDexItem>,
    ): SyviDexState {
        val mappedItems = items.map { it.toItemClick() }.toContentList()
        // Builds a new state from defaults instead of copying the receiver, so only items carries
        // over.
        return SyviDexState(items = mappedItems)
    }

    // A valid target URL takes precedence over showing the item's details.
    fun handleItemClick(item: SyviDexItem.DynamicItem) {
        val url = item.syviDexInfoItem.targetUrl
        if (url.isValid()) {
            navigator.navigateToUrl(url!!)
        } else if (item.syviDexInfoItem.details.hasDetails()) {
            sendEvent(SyviDexEvent.Navigate(item))
        }
    }

    fun navigateBack() {
        navigator.navigateBack()
    }

    fun sendDismissEvent() {
        sendEvent(SyviDexEvent.Dismiss)
    }

    fun handleItemClickById(itemId: String) {
        analyticsService.trackEvent(SafetyToolsTrackingEvent.ItemClicked(itemId))
        // On duplicate ids the first match wins; an unknown id is still tracked but does nothing
        // else.
        safetyItems.firstOrNull { it.id == itemId }?.let { item ->
            when (item) {
                is SyviDexItem.DynamicItem -> {
                    handleItemClick(item)
                }
                else -> {
                    sendEvent(SyviDexEvent.Navigate(item))
                }
            }
        }
    }
}
