/*
 * Drives the company billing screen. It holds one Compose state object, loads billing info through
 * an Rx use case and maps the result into that state for the fragment to render. Each user action
 * records an analytics event and then goes to the navigator, which opens the email editor or a
 * help web page, or goes back. On resume it reads any result stored for BillingContactView and
 * asks the view to show a matching message. Load subscriptions are added to the base presenter's
 * subscriptions.
 */
package app.company.billing

import androidx.compose.runtime.mutableStateOf
import analytics.AnalyticsTracker
import app.support.route.Route2
import app.support.route.SupportUrlBuilder
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import billing.BillingInfo
import billing.MyCompanyBillingUseCase
import com.solvovo.passenger.android.R
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.collections.immutable.toImmutableList
import mapper.toUiModel
import presentation.base2.BasePresenter
import presentation.mycompany.MyCompanyNavigator
import resources.ResourceProvider
import viewstate.StateReader

class MyCompanyBillingPresenter(
    private val resourcesProvider: ResourceProvider,
    private val analyticsService: AnalyticsTracker,
    private val getMyCompanyBillingUseCase: MyCompanyBillingUseCase,
    private val companyNavigator: MyCompanyNavigator,
    private val threadScheduler: SchedulersProvider,
    private val getHelpInAppUrlUseCase: SupportUrlBuilder,
    private val resultStateLoader: StateReader,
) : BasePresenter<BillingContactView>() {

    /**
     * Starts in loading mode with no form, so the first frame shows loading before any request
     * completes.
     */
    private val state = mutableStateOf(
        MyCompanyBillingState(
            title = resourcesProvider.getString(R.string.my_company_billing_title),
            helpText = resourcesProvider.getString(R.string.my_company_billing_help_text),
            showError = false,
            isLoading = true,
            billingForm = null,
        ),
    )

    override fun onResume2() {
        super.onResume2()
        // Shows the outcome left behind by the email editor, if any
        (resultStateLoader.consumeState(BillingContactView::class) as MyCompanyBillingResultState?)?.run {
            // The branches match by data class equality on actionKind. Any other action falls
            // through to the add-success message.
            when (this) {
                MyCompanyBillingResultState(BillingEmailAction.EMAIL_CHANGED) -> {
                    view?.showMessage(resourcesProvider.getString(R.string.my_company_billing_whisper_edit_email_success))
                }

                MyCompanyBillingResultState(BillingEmailAction.EMAIL_DELETED) -> {
                    view?.showMessage(resourcesProvider.getString(R.string.my_company_billing_whisper_delete_email_success))
                }

                else -> {
                    view?.showMessage(resourcesProvider.getString(R.string.my_company_billing_whisper_add_email_success))
                }
            }
        }
    }

    fun getState() = state

    fun loadBilling() {
        // The view event is tracked on every call, so each retry counts again.
        analyticsService.trackEvent(event = BillingAnalyticsEvent.MyCompanyBillingView)
        // Only isLoading changes here, so showError keeps its previous value until the request
        // finishes.
        setState(state.value.copy(isLoading = true))
        getMyCompanyBillingUseCase.execute().applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onError = { handleLoadError(it) },
                onNext = { handleBillingLoaded(it) },
            ).addTo(subscriptions)
    }

    private fun handleLoadError(error: Throwable) {
        // The error itself is not inspected: any failure shows the error state and ends loading.
        setState(state.value.copy(showError = true, isLoading = false))
    }

    private fun handleBillingLoaded(billingInfo: BillingInfo) {
        setState(
            state.value.copy(
                showError = false,
                isLoading = false,
                billingForm = billingInfo.benefitSection?.let { toUiModel(it) },
                emailList = billingInfo.emails.toStateEmails().toImmutableList(),
            ),
        )
    }

    fun openEmailEditor() {
        analyticsService.trackEvent(BillingAnalyticsEvent.MyCompanyBillingAddEmailTap)
        // Passing null instead of a selected email opens the editor for adding, together with the
        // current list.
        companyNavigator.showEmails(null, state.value.emailList.toDomainEmails())
    }

    fun editEmail(email: BillingContactEmailState) {
        analyticsService
            .trackEvent(BillingAnalyticsEvent.MyCompanyBillingEditEmailTap(email.isPrincipal))
        // The tapped email goes along with the whole list, so the editor sees the other emails
        // too.
        companyNavigator.showEmails(email.toDomainEmail(), state.value.emailList.toDomainEmails())
    }

    fun openHelp() {
        analyticsService.trackEvent(BillingAnalyticsEvent.MyCompanyBillingHelpTap)
        companyNavigator.openWebPage(getHelpInAppUrlUseCase.buildUrl(Route2.CorpAdminCompanyInfoFormRoute))
    }

    fun goBack() {
        companyNavigator.goBack()
    }

    private fun setState(newState: MyCompanyBillingState) {
        // Assigning the Compose state's value is what makes the fragment's content recompose.
        state.value = newState
    }
}
