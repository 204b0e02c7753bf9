/*
 * Loads the credit history web page and reacts to its redirects. The current CreditHistorySource
 * is stored in source; it is passed to the request fetch, to error analytics and to the onboarding
 * screen. A source change checks onboarding and loads the page request as Content. A SUCCESS
 * redirect shows Loading and then fetches the credit status, loading the page again only when a
 * wallet id exists. Every subscription here is added to disposables, and load failures track an
 * analytics event and switch the state to Error.
 */
package app.payment.credit

import analytics3.AnalyticsTrackerBase
import android.net.Uri
import com.cydaza.rider.presentation.payment.credit.CreditHistorySource
import credit.CreditStatusSource
import credit.CreditHistorySource as GetCreditHistoryRequestUseCase
import app.credit2.CreditOnboardingUseCase
import app.credit.CreditHistoryWebViewState
import app.credit.WebViewScreenState
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.toImmutableMap
import logging.logger
import onboarding.RalroLorSource as OnboardingSource
import request.AuthorizedRequest as CreditHistoryRequest
import paymentsdomain.GetUrlTypeForNewPaymentsUseCase
import paymentsdomain.WebPathType
import rxextensions.addTo
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import ralrolor.LoadServiceOnboardingsUseCase as LoadServiceOnboardings
import scheduling.StringUtils
import scheduling.TickerScheduler
import viewmodel.BaseViewModel
import webauth.GetWebAuthorizationCookies

internal class CreditHistoryViewModel(
    private val navigator: CreditNavigator,
    private val threadScheduler: SchedulersProvider,
    private val getRequestForCreditHistoryUseCase: GetCreditHistoryRequestUseCase,
    private val getURLTypeForNewPaymentsUseCase: GetUrlTypeForNewPaymentsUseCase,
    private val getCreditStatus: CreditStatusSource,
    private val timeMachine: TickerScheduler,
    private val analyticsService: AnalyticsTrackerBase,
    private val shouldShowCreditOnboardingUseCase: CreditOnboardingUseCase,
    private val loadServiceOnboardings: LoadServiceOnboardings,
    private val getWebAuthorizationConfig: GetWebAuthorizationCookies
) : BaseViewModel<WebViewScreenState, Any>(WebViewScreenState.Loading) {

    /**
     * Null until onSourceChanged is called. While null, the fetch gets null and onboarding falls
     * back to a fixed source.
     */
    private var source: CreditHistorySource? = null

    fun loadCreditStatus() {
        updateState { WebViewScreenState.Loading }
        // Each emission of timer2, set to CREDIT_STATUS_INTERVAL milliseconds, is mapped to one
        // credit status fetch.
        timeMachine.timer2(CREDIT_STATUS_INTERVAL, TimeUnit.MILLISECONDS)
            .flatMap { getCreditStatus.fetchCreditStatus().toObservable() }
            .subscribeBy(
                onError = {
                    analyticsService.trackEvent(CreditAnalyticsEvent.PrincipalErrorViewEvent(source))
                    updateState { WebViewScreenState.Error }
                },
                onNext = { status ->
                    status.walletId.takeIf { !it.isNullOrBlank() }
                        ?.let { loadNewPaymentUrl() }
                        ?: run {
                            // A null or blank walletId, for example "", counts as a failure just
                            // like a fetch error.
                            analyticsService.trackEvent(CreditAnalyticsEvent.PrincipalErrorViewEvent(source))
                            updateState { WebViewScreenState.Error }
                        }
                }
            )
            .addTo(disposables)
    }

    fun loadNewPaymentUrl() {
        // Success replaces the whole state with Content built by toPaymentParams.
        getRequestForCreditHistoryUseCase.fetch(source?.value)
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                onError = {
                    analyticsService.trackEvent(CreditAnalyticsEvent.PrincipalErrorViewEvent(source))
                    updateState { WebViewScreenState.Error }
                },
                onSuccess = { request ->
                    updateState { WebViewScreenState.Content(request.toPaymentParams()) }
                }
            )
            .addTo(disposables)
    }

    fun checkOnboarding() {
        checkCreditOnboarding { onboardingParams ->
            logger().d { "showOnboarding if needed:  $onboardingParams" }
            // The onboarding screen opens only when the use case says it should, with
            // CREDIT_DEEPLINK as the source when none is set.
            if (onboardingParams.shouldShow) {
                navigator.openRalroLor(
                    onboardingParams.serviceType,
                    source?.toRalroLorSource() ?: OnboardingSource.CREDIT_DEEPLINK
                )
            }
        }
    }

    fun onMenuTapped() {
        analyticsService.trackEvent(CreditAnalyticsEvent.InfoTapEvent)
        // Unlike checkOnboarding, this ignores shouldShow and always opens the onboarding screen,
        // with CREDIT_MENU_TAP as the fallback source.
        checkCreditOnboarding { onboardingParams ->
            navigator.openRalroLor(
                onboardingParams.serviceType,
                source?.toRalroLorSource() ?: OnboardingSource.CREDIT_MENU_TAP
            )
        }
    }

    fun checkCreditOnboarding(onSuccess: (CreditOnboardingUseCase.CreditOnboardingParams) -> Unit) {
        // Service onboardings must finish loading before shouldShow is asked. If the load fails,
        // the query is skipped. Errors are only logged, so onSuccess is not called and the state
        // stays as it was.
        loadServiceOnboardings.execute()
            .andThen(shouldShowCreditOnboardingUseCase.execute())
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                onError = { logger().e(it) { "Error checking credit onboarding status" } },
                onSuccess = { onSuccess(it) }
            )
            .addTo(disposables)
    }

    fun onSourceChanged(source: CreditHistorySource?) {
        // The source is stored first so that both following calls use the new value.
        this.source = source
        checkOnboarding()
        loadNewPaymentUrl()
    }

    fun handleRedirectUrl(url: String) {
        // Deeplinks are handed straight to the navigator without asking for the path type.
        if (StringUtils.isDeeplink(url)) {
            navigator.openUrl(url)
        } else {
            getURLTypeForNewPaymentsUseCase.execute(url)
                .applySingleScheduler(threadScheduler)
                .subscribeBy(onError = { logger().e(it) { "Error resolving redirect url type" } }) { pathType ->
                    when (pathType) {
                        // SUCCESS reloads through the credit status, CANCEL leaves the screen, and
                        // IGNORE keeps the web view as it is. A failed lookup is only logged.
                        WebPathType.SUCCESS -> loadCreditStatus()
                        WebPathType.CANCEL -> navigator.goBack()
                        WebPathType.IGNORE -> {
                            /* do nothing*/
                        }
                    }
                }
                .addTo(disposables)
        }
    }

    /**
     * Loads the authorization cookies and headers for [url] and shows the url with them.
     */
    fun loadWebAuthorization(url: String) {
        // A failure here is handled like a failed page load, with the Error state and the
        // analytics event.
        getWebAuthorizationConfig.execute(url)
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                onError = {
                    analyticsService.trackEvent(CreditAnalyticsEvent.PrincipalErrorViewEvent(source))
                    updateState { WebViewScreenState.Error }
                },
                onSuccess = { authConfig ->
                    updateState {
                        // Cookies and headers are taken as returned, name to value, as in
                        // toPaymentParams.
                        WebViewScreenState.Content(
                            CreditHistoryWebViewState(
                                url = url,
                                cookies = authConfig.cookies.toImmutableMap(),
                                headers = authConfig.headers.toImmutableMap(),
                                hasIAMGrantCode = authConfig.hasIAMGrantCode
                            )
                        )
                    }
                }
            ).addTo(disposables)
    }

    /**
     * Returns true when the shown web view state has the IAM grant code and
     * [url] asks for a realm change grant code.
     */
    @Suppress("ReturnCount")
    fun needsRealmGrantCode(url: String): Boolean {
        // Any state other than Content gives null here, so Loading and Error return false.
        val iamParams = (state as? WebViewScreenState.Content)?.webViewState
        if (iamParams == null || !iamParams.hasIAMGrantCode) return false
        // toBoolean is true only for "true" in any letter case. A missing parameter or a value
        // such as "1" returns false.
        val realmGrantCodeParam =
            Uri.parse(url).getQueryParameter("realm_change_needs_grant_code")
                ?.toBoolean()
        return realmGrantCodeParam == true
    }

    fun CreditHistoryRequest.toPaymentParams(): CreditHistoryWebViewState {
        // The cookie entries are copied into a new map with the same name and value pairs before
        // being made immutable.
        val cookies = cookies.entries.associate { (key, value) -> key to value }

        return CreditHistoryWebViewState(
            url = url,
            cookies = cookies.toImmutableMap(),
            headers = headers.toImmutableMap(),
            hasIAMGrantCode = hasIAMGrantCode
        )
    }

    companion object {
        /**
         * 3000 ms, the delay passed to timer2 before the credit status is fetched.
         */
        private const val CREDIT_STATUS_INTERVAL = 3000L
    }
}
