/*
 * Drives the credit screen: it loads the credit status together with the user's loyalty level and
 * turns them into a Loading, Error or Content screen state. It also emits one-off effects such as
 * a success whisper, records analytics and forwards navigation to CreditNavigator. start is meant
 * to run first, because it stores the source that the error event and the onboarding route read
 * later. Every Rx chain goes through the scheduler helpers with threadScheduler and is registered
 * with addToDisposables.
 */
package app.payment.credit

import analytics3.AnalyticsTrackerBase
import viewmodel.BaseViewModel
import app.credit.CreditCodeEffect
import app.credit.CreditScreenState
import app.credit2.CreditOnboardingUseCase
import app.loyalty2.LoyaltyBenefitAvailability
import app.loyalty2.TalmeLixSource
import app.payment.credit.CreditAnalyticsEvent.CreditAddCodeTapEvent
import app.payment.credit.CreditAnalyticsEvent.InfoTapEvent
import app.payment.credit.CreditAnalyticsEvent.JourneyTapEvent
import app.payment.credit.CreditAnalyticsEvent.PrincipalErrorViewEvent
import app.payment.credit.CreditAnalyticsEvent.PrincipalViewEvent
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.threading.applySingleScheduler
import io.reactivex.Observable
import io.reactivex.Single
import androidx.compose.runtime.mutableStateListOf
import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import com.cydaza.rider.domain.loyalty.model.TalmeLix
import com.cydaza.rider.domain.payment.credit.CreditStatus
import com.cydaza.rider.presentation.payment.credit.CreditHistorySource
import com.solvovo.passenger.android.R
import credit.CreditStatusSource
import onboarding.RalroLorSource as OnboardingSource
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import resources.ResourceProvider

class CreditPresenter(
    private val navigator: CreditNavigator,
    private val threadScheduler: SchedulersProvider,
    private val getCreditStatus: CreditStatusSource,
    private val analyticsService: AnalyticsTrackerBase,
    private val shouldShowCreditOnboardingUseCase: CreditOnboardingUseCase,
    private val getTalmeLixUseCase: TalmeLixSource,
    private val isLoyaltyBenefitEnabledUseCase: LoyaltyBenefitAvailability,
    private val resourcesProvider: ResourceProvider,
) :
    BaseViewModel<CreditScreenState, CreditCodeEffect>(CreditScreenState.Loading) {

    /**
     * Null means no source was given, which drops SOURCE from analytics and makes onboarding use
     * CREDIT_MENU_TAP.
     */
    private var source: CreditHistorySource? = null

    fun start(source: CreditHistorySource?) {
        this.source = source
        // Only this initial load reports PrincipalViewEvent, with hasSaldo true whenever the
        // credit status is not zero.
        loadCreditAndWallet(onCreditAndWalletLoaded = { creditStatus, level ->
            analyticsService.trackEvent(
                PrincipalViewEvent(
                    source = source,
                    hasSaldo = !creditStatus.isZero,
                    levelView = LoyaltyTier.fromTalmeLix(level),
                )
            )
        })
    }

    fun openAddCodeCredit() {
        // A failing level lookup becomes an empty Optional, so the tap is still tracked without a
        // loyalty level and the add-credit screen still opens.
        getTalmeLixUseCase.execute().onErrorReturnItem(Optional.empty())
            .applySingleScheduler(threadScheduler)
            .subscribe { optionalLevel ->
                analyticsService.trackEvent(CreditAddCodeTapEvent(LoyaltyTier.fromTalmeLix(optionalLevel.getOrNull())))
                navigator.openAddCredit()
            }
            .addToDisposables()
    }

    fun showAddCodeSuccess() {
        sendEvent(
            CreditCodeEffect.ShowWhisper(
                message = resourcesProvider.getString(R.string.add_credit_code_view_whisper_success)
            )
        )
    }

    fun openCreditInformation() {
        analyticsService.trackEvent(InfoTapEvent)
        // Only the service type from the onboarding response is used, and errors are ignored, so
        // on failure nothing opens even though InfoTapEvent was already tracked.
        shouldShowCreditOnboardingUseCase.execute()
            .map { response -> response.serviceType }
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                onError = { },
                onSuccess = { serviceType ->
                    navigator.openRalroLor(
                        serviceType,
                        source?.toRalroLorSource() ?: OnboardingSource.CREDIT_MENU_TAP
                    )
                },
            )
            .addToDisposables()
    }

    /**
     * Tracks JourneyTapEvent and opens the credit info screen; the add-credit screen is reached
     * through openAddCodeCredit instead.
     */
    fun onAddCodeTapped() {
        analyticsService.trackEvent(JourneyTapEvent)
        navigator.openCreditInfo()
    }

    fun onBackPressed() {
        navigator.goBack()
    }

    fun openHelp() = navigator.openHelpCenter()

    /**
     * The default no-op callback means a refresh sends no new PrincipalViewEvent.
     */
    fun refresh() {
        loadCreditAndWallet()
    }

    private fun loadCreditAndWallet(
        onCreditAndWalletLoaded: (CreditStatus, TalmeLix?) -> Unit = { _, _ -> },
    ) {
        // Loading replaces any shown content on every load until the new content or the error
        // arrives.
        updateState { CreditScreenState.Loading }
        loadCreditStatusAndLevel()
            .flatMapObservable { (creditStatus, level) ->
                onCreditAndWalletLoaded(creditStatus, level.getOrNull())
                loadWalletState(creditStatus)
            }
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onError = {
                    updateState {
                        // Runs inside the updateState lambda and reads the stored source; only a
                        // credit status or wallet failure reaches here, since the level lookup
                        // already falls back to empty.
                        analyticsService.trackEvent(PrincipalErrorViewEvent(this@CreditPresenter.source))
                        CreditScreenState.Error
                    }
                },
                onNext = { (creditViewState, walletViewState) ->
                    updateState { CreditScreenState.Content(creditViewState, walletViewState) }
                },
            )
            .addToDisposables()
    }

    /**
     * zip emits the pair only once both requests succeed, and because a level failure becomes an
     * empty Optional, only a credit status failure fails the whole Single.
     */
    private fun loadCreditStatusAndLevel(): Single<Pair<CreditStatus, Optional<TalmeLix>>> {
        return Single.zip(
            getCreditStatus.fetchCreditStatus(true),
            getTalmeLixUseCase.execute().onErrorReturnItem(Optional.empty()),
        ) { creditStatus: CreditStatus, tier: Optional<TalmeLix> -> Pair(creditStatus, tier) }
    }

    private fun loadWalletState(creditStatus: CreditStatus): Observable<Pair<CreditViewState, TransactionsState>> {
        val walletId = creditStatus.walletId
        // A null, empty or whitespace-only walletId counts as no wallet; for example, "  " leads
        // to the empty state.
        if (!walletId.isNullOrBlank()) {
            return loadWalletTransactions(creditStatus)
        }
        // Without a wallet, show the empty state that matches the loyalty benefit
        return loadEmptyState().flatMapObservable { emptyState ->
            Observable.just(Pair(CreditViewState(), emptyState))
        }
    }

    private fun loadWalletTransactions(creditStatus: CreditStatus): Observable<Pair<CreditViewState, TransactionsState>> {
        // The wallet's balance as the server formats it; the credit API lists no movements.
        return Observable.just(Pair(CreditViewState(creditStatus.amountFormatted), TransactionsContent(mutableStateListOf())))
    }

    private fun loadEmptyState(): Single<EmptyTransactionsState> {
        // A failing availability check counts as unavailable, so the tier-1 message appears
        // instead of an error; isLevelTier2 is simply whether the CREDIT benefit is available.
        return isLoyaltyBenefitEnabledUseCase.isBenefitAvailable(LoyaltyBenefit.CREDIT)
            .onErrorReturnItem(false)
            .map { isLevelTier2 ->
                if (isLevelTier2) {
                    EmptyTransactionsState(
                        isLevelTier2 = true,
                        message = resourcesProvider.getString(R.string.credit_screen_empty_state_message_tier2_3)
                    )
                } else {
                    EmptyTransactionsState(
                        isLevelTier2 = false,
                        message = resourcesProvider.getString(R.string.credit_screen_empty_state_message_tier1)
                    )
                }
            }
    }
}
