/*
 * Drives the invoice list screen by loading invoices page by page, merging them into a state
 * grouped by month, and turning receipt and help requests into one-off events. refreshInvoices and
 * requestPage both go through loadPage, whose result is folded into state by withLoadedInvoices.
 * Each request subscribes on the schedulers from SchedulersProvider and is added to the shared
 * disposables. Every user action records an analytics event before its work starts.
 */
package workprofile.invoicing

import analytics3.AnalyticsTrackerBase

import analytics.overview.WorkProfileEvent

import io.reactivex.rxkotlin.subscribeBy

import scheduling.format as formatDate
import scheduling.parseDate

import io.reactivex.rxkotlin.addTo

import invoicemodel.InvoiceItem
import guide.GuidePage as InvoicesPage

import logging.logger

import app.support.route.Route2
import app.support.route.SupportUrlBuilder

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler

import uistate.InvoicesEvent
import uistate.InvoicesState

import app.workprofile3.PageSource
import app.workprofile3.ReceiptUrlSource

import viewmodel.BaseViewModel

class InvoicesViewModel(
    private val getInvoicesUseCase: PageSource,
    private val getHelpInAppUrl: SupportUrlBuilder,
    private val getInvoiceReceiptUseCase: ReceiptUrlSource,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider
) : BaseViewModel<InvoicesState, InvoicesEvent>(InvoicesState()) {

    /**
     * Restarting at page 1 makes withLoadedInvoices drop the invoices already held once the
     * response arrives, not when the request is sent.
     */
    fun refreshInvoices() {
        analyticsService.trackEvent(WorkProfileEvent.InvoiceListViewEvent)
        loadPage(1)
    }

    /**
     * No check of hasMorePages or isLoading is made here, so a repeated or out-of-range page is
     * still requested.
     */
    fun requestPage(page: Int) {
        loadPage(page)
    }

    /**
     * isLoading is set before the request and cleared when it completes. On error a log line is
     * written and only isLoading is changed.
     */
    private fun loadPage(page: Int) {
        updateState { it.withLoading() }
        getInvoicesUseCase.getPage(page)
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onError = {
                    logger().error { invoicesErrorMessage() }
                    updateState { state -> state.copy(isLoading = false) }
                },
                onNext = { pageResult ->
                    updateState { state ->
                        pageResult.withLoadedInvoices(state, page)
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * The new page is appended to every invoice already held, flattened across the month groups;
     * page one replaces them.
     * Example: 20 held plus 20 new against a total of 55 gives 40, so hasMorePages is true.
     */
    private fun InvoicesPage.withLoadedInvoices(state: InvoicesState, page: Int): InvoicesState {
        // takeIf yields null for page 1 and orEmpty turns that into an empty list; for later pages
        // nothing is deduplicated, so an invoice returned twice appears twice.
        val allInvoices = state.invoices.values.flatten().takeIf { page != 1 }.orEmpty() + this.invoices
        // The count is compared with the total reported by the loaded page, not with a page
        // number.
        val hasMore = allInvoices.size < this.total
        // Invoices are grouped by the month of their date
        val sortedInvoices = allInvoices.groupBy {
            // Dates must parse as yyyy-MM-dd; the key is the full month name and year, and groupBy
            // keeps months in the order their first invoice arrives.
            it.date.parseDate("yyyy-MM-dd").formatDate("MMMM yyyy")
        }
        return state.copy(
            isLoading = false,
            page = page,
            hasMorePages = hasMore,
            invoices = sortedInvoices
        )
    }

    private fun invoicesErrorMessage(): String = "Error loading invoices"

    private fun InvoicesState.withLoading(): InvoicesState =
        this.copy(isLoading = true)

    /**
     * The receipt URL is fetched on each tap and the result only emits an event, so isLoading and
     * the invoice list are left unchanged.
     */
    fun downloadReceipt(invoice: InvoiceItem) {
        analyticsService.trackEvent(WorkProfileEvent.InvoiceListInvoiceTapEvent(invoice.id))
        getInvoiceReceiptUseCase.getReceiptUrl(invoice.id)
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onError = { onInvoiceReceiptError(invoice, it) },
                onNext = { url -> onInvoiceReceiptSuccess(invoice, url) }
            )
            .addTo(disposables)
    }

    private fun onInvoiceReceiptSuccess(invoice: InvoiceItem, url: String) {
        analyticsService.trackEvent(WorkProfileEvent.BillingInvoiceViewEvent(invoice.id))
        sendEvent(InvoicesEvent.OpenReceipt(url))
    }

    /**
     * The throwable is neither logged nor passed on; the screen receives only ReceiptError.
     */
    private fun onInvoiceReceiptError(invoice: InvoiceItem, error: Throwable) {
        analyticsService.trackEvent(WorkProfileEvent.InvoiceListInvoiceTapErrorEvent(invoice.id))
        sendEvent(InvoicesEvent.ReceiptError)
    }

    /**
     * The help URL is built without a request, so the event is sent right away.
     */
    fun openHelp() {
        analyticsService.trackEvent(WorkProfileEvent.InvoiceListHelpTapEvent)
        val externalUrl =
            getHelpInAppUrl.buildUrl(Route2.RequestInvoiceRoute)
        sendEvent(InvoicesEvent.OpenHelp(externalUrl))
    }
}
