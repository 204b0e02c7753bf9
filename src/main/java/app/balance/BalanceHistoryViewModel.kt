/*
 * Runs a paged balance-history screen. Page loads from the WalletPageSource are reduced into
 * BalanceHistoryState, appending items and deriving the balance, expiry and pagination flags. A
 * receipt lookup by movement id either navigates to the receipt URL or emits an error effect. On
 * entry, a lazily read view state decides whether to show a recharge toast and restart the history
 * from the first page. Every subscription is added to the BaseViewModel's disposables, and all
 * state changes go through setState with small reducer functions.
 */
package app.balance

import analytics3.AnalyticsTrackerBase
import app.ixdenia.IxdeNiaNavigator
import app.ixdenia.WalletAnalyticsEvent
import app.raltanor.ReceiptUrlSource
import app.raltanor.WalletPageSource
import app.viewstate.ViewStateReader
import balancehistory.BalanceHistoryItem
import balancehistory.BalanceHistoryPage
import disposal.addTo
import logging.Logger
import mvi.BaseViewModel
import resettable.resettableLazy
import rxextensions.subscribeWith
import scheduling.DateFormatter

internal class BalanceHistoryViewModel(
    initialState: BalanceHistoryState,
    private val getBalanceHistoryUseCase: WalletPageSource,
    private val getBalanceMovementReceiptUseCase: ReceiptUrlSource,
    private val analyticsService: AnalyticsTrackerBase,
    private val ixdeNiaNavigator: IxdeNiaNavigator,
    viewStateLoader: ViewStateReader
) : BaseViewModel<BalanceHistoryState, BalanceHistoryEffect>(initialState) {

    /**
     * Read on the first getViewState call and cached after that; resetViewState drops the cache,
     * so the next read calls loadViewState again.
     */
    private val viewState = resettableLazy { loadViewState(viewStateLoader) }

    private fun loadViewState(reader: ViewStateReader): BalanceHistoryViewState? {
        return reader.consumeState(BalanceHistoryHolder::class)
    }

    fun getViewState() = viewState.value

    fun onBackClick() {
        ixdeNiaNavigator.goBack()
    }

    fun onHelpClick() {
        ixdeNiaNavigator.navigateToRalroLor()
    }

    fun onRechargeClick() {
        analyticsService.trackEvent(WalletAnalyticsEvent.MovementsRechargeTapEvent)
        ixdeNiaNavigator.navigateToRecharge(state.source)
    }

    fun loadHistoryPage(page: Int) {
        // isLoading returns to false in reduceHistory, or in onHistoryError when the load fails.
        setLoading(true)
        // Each call opens a new subscription, and whichever pages respond are appended in the
        // order their results arrive.
        getBalanceHistoryUseCase
            .getPage(page)
            .subscribeWith(onError = ::onHistoryError, onNext = ::onHistoryLoaded)
            .addTo(disposables)
    }

    fun loadMovementReceipt(id: String) {
        getBalanceMovementReceiptUseCase
            .getReceiptUrl(id)
            .subscribeWith(onError = ::onReceiptError, onNext = ::onReceiptLoaded)
            .addTo(disposables)
    }

    fun onMovementClick(item: BalanceHistoryItem) {
        loadMovementReceipt(item.id)
    }

    fun onScreenEntered() {
        analyticsService.trackEvent(WalletAnalyticsEvent.MovementsViewEvent)
        // The toast and success event run before resetViewState below, so they still read the
        // cached view state with its payment method.
        if (getViewState()?.recharged == true) {
            sendEffect(BalanceHistoryEffect.ShowAddedBalanceToast)
            analyticsService.trackEvent(WalletAnalyticsEvent.MovementsSuccessViewEvent(getViewState()?.rechargedPaymentMethod))
        }
        // After a recharge, history is cleared and reloaded from page 1. Otherwise page 1 is
        // requested only when no items are held (null or empty), so returning to the screen keeps
        // pages already loaded.
        if (getViewState()?.recharged == true) {
            resetViewState()
            restartHistory()
        } else if (state.balanceHistory.isNullOrEmpty()) {
            loadHistoryPage(DEFAULT_PAGE)
        }
    }

    private fun onReceiptLoaded(url: String) {
        ixdeNiaNavigator.navigateToReceipt(url)
    }

    private fun onReceiptError(throwable: Throwable) {
        sendEffect(BalanceHistoryEffect.ShowErrorLoadingReceipt)
    }

    fun onPageSelected(page: Int) {
        loadHistoryPage(page)
    }

    fun resetViewState() {
        viewState.reset()
    }

    private fun onHistoryLoaded(result: BalanceHistoryPage) {
        setState { reduceHistory(result, it) }
    }

    private fun reduceHistory(
        result: BalanceHistoryPage,
        state: BalanceHistoryState
    ): BalanceHistoryState {
        // A null list counts as empty. For example, 20 held items plus a 20-item page give 40
        // items, in order.
        val newBalanceHistory = (state.balanceHistory.orEmpty() + result.page.items)

        return state.copy(
            totalBalanceFormatted = result.totalBalance,
            expiryDate = if (result.expiryDate.isNotEmpty()) {
                // Converts the timestamp pattern to day/month/two-digit-year; an empty expiry
                // stays an empty string instead of being parsed.
                DateFormatter.format(
                    DateFormatter.parse(result.expiryDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                    "dd/MM/yy"
                )
            } else {
                ""
            },
            balanceHistory = newBalanceHistory,
            isLoading = false,
            currentPage = result.page.currentPage,
            canPaginate = (result.page.currentPage < result.page.totalPages)
        )
    }

    /**
     * Only the loading flag is cleared. Items, currentPage and canPaginate keep their previous
     * values, and no effect reaches the UI.
     */
    private fun onHistoryError(throwable: Throwable) {
        Logger.forObject(this).debug { formatLoadError(throwable) }
        setLoading(false)
    }

    private fun formatLoadError(throwable: Throwable): String {
        return "Error loading balance history: $throwable"
    }

    /**
     * Clearing first makes reduceHistory append page 1 onto an empty list rather than onto the old
     * items. currentPage and canPaginate keep their old values until that load succeeds.
     */
    fun restartHistory() {
        setState(::clearHistoryItems)
        loadHistoryPage(DEFAULT_PAGE)
    }

    private fun clearHistoryItems(state: BalanceHistoryState): BalanceHistoryState {
        return state.copy(balanceHistory = emptyList())
    }

    fun setLoading(isLoading: Boolean) {
        setState { withLoadingState(isLoading, it) }
    }

    private fun withLoadingState(
        isLoading: Boolean,
        state: BalanceHistoryState
    ): BalanceHistoryState {
        return state.copy(isLoading = isLoading)
    }

    companion object {
        /**
         * The page requested on first entry and on restart.
         */
        private const val DEFAULT_PAGE = 1
    }
}
