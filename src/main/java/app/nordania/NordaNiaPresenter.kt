/*
 * Loads a paged invoice list, merges each page into the Compose state that the fragment reads, and
 * groups the invoices by month. Each request runs through the SchedulersProvider, and its
 * subscription is added to the base presenter's subscriptions. A failed list load sets showError
 * but keeps the sections already loaded. Receipt requests open the returned URL, or call debug on
 * the view when they fail. Each user action also records an analytics event.
 */
package app.nordania

import androidx.compose.runtime.mutableStateOf
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.rx.subscribeSafely
import disposables.addTo
import com.solvovo.passenger.android.R
import app.support.route.Route2 as Route
import app.support.route.SupportUrlBuilder
import invoices.GetInvoicesUseCase
import invoices.GetReceiptUseCase
import invoicemodel.InvoicesResult
import scheduling.DateFormatter
import resources.ResourceProvider
import analytics3.AnalyticsTrackerBase
import presentation.base2.BasePresenter
import presentation.mycompany.MyCompanyNavigator

class NordaNiaPresenter(
    private val resourcesProvider: ResourceProvider,
    private val analyticsService: AnalyticsTrackerBase,
    private val getMyCompanyInvoicesUseCase: GetInvoicesUseCase,
    private val getMyCompanyReceiptUseCase: GetReceiptUseCase,
    private val companyNavigator: MyCompanyNavigator,
    private val threadScheduler: SchedulersProvider,
    private val getHelpInAppUrlUseCase: SupportUrlBuilder
) : BasePresenter<DebugLogger>() {

    /**
     * Starts in the loading state, so the screen shows progress until the first page arrives.
     */
    val state = mutableStateOf(MyCompanyNordaNiaState(isLoading = true, showError = false))

    /**
     * Replaces the whole state object. Callers build the new value by copying state.value.
     */
    internal fun setState(model: MyCompanyNordaNiaState) {
        state.value = model
    }

    fun loadPage(page: Int) {
        // Page 1 empties sections so that onInvoicesLoaded merges from nothing. Later pages keep
        // the current sections, so their invoices are appended.
        if (page == 1)
            setState(
                state.value.copy(
                    isLoading = true,
                    sections = emptyMap(),
                    showError = false
                )
            )
        else
            setState(
                state.value.copy(
                    isLoading = true,
                    showError = false
                )
            )

        // Each call opens a separate subscription. Results apply to the state in the order they
        // arrive.
        getMyCompanyInvoicesUseCase.execute(page)
            .applyObservableScheduler(threadScheduler)
            .subscribeSafely(
                onError = ::onInvoicesError,
                onNext = ::onInvoicesLoaded
            ).addTo(subscriptions)
    }

    /**
     * Only clears loading and sets the error flag. Sections, page and pagination state stay as
     * they were.
     */
    private fun onInvoicesError(error: Throwable) {
        setState(
            state.value.copy(
                isLoading = false,
                showError = true
            )
        )
    }

    private fun onInvoicesLoaded(invoicesResult: InvoicesResult) {
        // A non-null externalInvoicesUrl tracks the no-micro-view event. A null one falls through
        // the elvis to the list-loaded event.
        invoicesResult.externalInvoicesUrl?.run {
            analyticsService.trackEvent(BillingInvoiceEvent.MyCompanyNordaNiaNoMicroView)
        } ?: run {
            analyticsService.trackEvent(BillingInvoiceEvent.MyCompanyNordaNiaListLoaded)
        }
        // Flattens the sections already shown and appends this page's invoices. A null page adds
        // nothing.
        val allInvoices =
            state.value.sections.values.flatMap { it } + (invoicesResult.page?.invoices
                ?: emptyList())
        setState(
            state.value.copy(
                isLoading = false,
                currentPage = invoicesResult.page?.currentPage ?: 1,
                canPaginate = (allInvoices.size < (invoicesResult.page?.totalCount ?: 0)),
                externalInvoicesUrl = invoicesResult.externalInvoicesUrl,
                sections = allInvoices.groupBy {
                    // Invoice dates must be in yyyy-MM-dd form. Reformatting to month name and
                    // year gives every invoice of the same month the same key.
                    val date = DateFormatter.parse(it.date, "yyyy-MM-dd")
                    DateFormatter.format(date, "MMMM yyyy")
                },
                showError = false
            )
        )
    }

    /**
     * Tracks the tap before requesting. Success tracks a view event and opens the returned URL.
     * Failure tracks an error event and shows a whisper.
     */
    fun downloadReceipt(invoiceId: String) {
        analyticsService.trackEvent(
            BillingInvoiceEvent.InvoiceTapEvent(invoiceId)
        )
        getMyCompanyReceiptUseCase.execute(invoiceId)
            .applyObservableScheduler(threadScheduler)
            .subscribeSafely(
                onError = { e -> onReceiptError(invoiceId, e) },
                onNext = { url -> onReceiptLoaded(invoiceId, url) }
            )
            .addTo(subscriptions)
    }

    fun goBack() {
        companyNavigator.goBack()
    }

    fun openUrl(url: String) {
        analyticsService.trackEvent(BillingInvoiceEvent.MyCompanyNordaNiaNoMicroActionTap)
        companyNavigator.openExternalUrl(url)
    }

    fun openSupport() {
        analyticsService.trackEvent(BillingInvoiceEvent.MyCompanyNordaNiaPreferencesTap)
        // Tracks the preferences-tap event, then calls showInvoices on the navigator.
        companyNavigator.showInvoices()
    }

    fun openHelp() {
        analyticsService.trackEvent(BillingInvoiceEvent.MyCompanyNordaNiaHelpTap)
        // The help URL is built for the invoices-status route and opened with openWebPage, not
        // openExternalUrl.
        val helpUrl = getHelpInAppUrlUseCase.buildUrl(Route.InvoicesStatusRoute)
        companyNavigator.openWebPage(helpUrl)
    }

    private fun onReceiptError(id: String, e: Throwable) {
        analyticsService.trackEvent(BillingInvoiceEvent.InvoiceErrorEvent(id))
        // Shows a fixed string resource whatever the error was. Nothing is shown when no view is
        // attached.
        view?.debug(resourcesProvider.getString(R.string.work_profile_invoice_whisper_error))
    }

    private fun onReceiptLoaded(id: String, url: String) {
        analyticsService.trackEvent(BillingInvoiceEvent.InvoiceViewEvent(id))
        companyNavigator.openExternalUrl(url)
    }
}
