/*
 * Holds the feedback-acknowledgment screen state and reacts to its events. bindArguments sets the
 * ticket action and drop-off flag and builds the matching screen state; it must run before
 * viewWillAppear or any tap, because ratingTicketAction is lateinit. On appearance the drop-off
 * journey state is pushed to the view. Loyalty data is loaded only when ratings ticketing is
 * disabled, and that data decides whether the banner shows. Close, open-link and back all end in
 * finishJourney, which switches the state to loading and then either ends the journey (drop-off)
 * or clears the current state.
 */
package acknowledgments

import analytics.AnalyticsTracker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import journey3.Executable
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import com.cydaza.rider.domain.loyalty.model.TalmeLix
import connectivity.Reachability
import disposables.addTo as collectDisposable
import disposables.DisposableExtensions.disposeBy as ignoreDisposable
import app.journey.state2.RhState
import app.support.route.Route2 as SupportRoute
import app.support.route.SupportUrlBuilder
import java.util.Optional
import app.journey4.JourneyEndHandler
import kotlin.jvm.optionals.getOrNull
import logging.Logger
import app.loyalty2.LoyaltyBenefitAvailability
import app.loyalty2.TalmeLixSource
import app.loyalty.analytics.AnalyticsEvent
import mvp.MvpPresenter
import app.navigation2.WebNavigator
import app.state2.FallbackStateHolder
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import rating.ticket.RatingTicketAction
import rating.ticket.RatingTicketActionType

internal class FeedbackAcknowledgmentsPresenter(
    stateWrapper: FallbackStateHolder,
    private val endJourneySelectedUseCase: JourneyEndHandler,
    private val clearCurrentStateUseCase: Executable,
    private val analyticsService: AnalyticsTracker,
    private val isLoyaltyBenefitEnabled: LoyaltyBenefitAvailability,
    private val getTalmeLixUseCase: TalmeLixSource,
    private val getHelpInAppUrlUseCase: SupportUrlBuilder,
    private val webNavigator: WebNavigator,
    private val threadScheduler: SchedulersProvider,
    reachability: Reachability,
) : MvpPresenter<SupportScreenView>(reachability) {

    /**
     * Stays Default until bindArguments replaces it.
     */
    private val _state = mutableStateOf<SupportScreenState>(SupportScreenState.Default())
    private lateinit var ratingTicketAction: RatingTicketAction
    private var isDropOff: Boolean = false
    /**
     * Resolved once at construction; its journeyId is what every finishJourney call passes on.
     */
    private val rhDropOffState = stateWrapper.stateFor(RhState.RhDropOff)

    val state: MutableState<SupportScreenState>
        get() = _state

    fun bindArguments(arguments: FeedbackAcknowledgmentsArguments?) {
        // Null arguments, or a null toModel result, fall back to the disabled action; isDropOff
        // then defaults to false.
        ratingTicketAction = arguments?.toModel() ?: RatingTicketAction.getDisabled()
        isDropOff = arguments?.isDropOff ?: false
        _state.value = createState(ratingTicketAction)
    }

    override fun viewWillAppear() {
        super.viewWillAppear()
        view?.bindState(rhDropOffState)
        // Only the disabled action queries loyalty, so the other three action types never show the
        // banner.
        if (ratingTicketAction.action == RatingTicketActionType.DISABLED) {
            loadLoyaltyState()
        }
    }

    override fun onClosed() {
        super.onClosed()
        view?.hideLoading()
        analyticsService.trackEvent(FeedbackAcknowledgmentsDestination.JourneyRatingsFeedbackDestination())
    }

    override fun hideLoading() {
        view?.hideLoading()
    }

    fun onBackPressed(): Boolean {
        finishJourney(rhDropOffState.journeyId)
        // Always true, so the host never runs its default back handling for this screen.
        return true
    }

    fun onActionTapped(action: FeedbackAcknowledgmentsButtonUI.FeedbackAcknowledgmentsButtonAction) {
        when (action) {
            FeedbackAcknowledgmentsButtonUI.FeedbackAcknowledgmentsButtonAction.Close -> {
                finishJourney(rhDropOffState.journeyId)
            }

            FeedbackAcknowledgmentsButtonUI.FeedbackAcknowledgmentsButtonAction.OpenLink -> openHelp()
        }
    }

    fun onLoyaltyBannerTapped() {
        analyticsService.trackEvent(AnalyticsEvent.CydazaClubBannerBenefitTapEvent(LoyaltyBenefit.PREMIUM_SUPPORT))
    }

    private fun openHelp() {
        webNavigator.openUrl(
            url = ratingTicketAction.helpUrl ?: getHelpInAppUrlUseCase.buildUrl(SupportRoute.DefaultRoute),
            authenticated = true,
        )
        finishJourney(rhDropOffState.journeyId)
    }

    private fun finishJourney(journeyId: String) {
        // Keeps the same screen variant but flags it loading; for example, OptionalContact becomes
        // OptionalContact(true).
        _state.value = createState(ratingTicketAction, true)
        if (isDropOff) {
            endJourneySelectedUseCase.endJourney(journeyId)
        } else {
            // The stream is subscribed with no handlers, and its disposable goes to
            // ignoreDisposable rather than to subscriptions.
            clearCurrentStateUseCase.execute().subscribe().ignoreDisposable()
        }
    }

    private fun loadLoyaltyState() {
        // zip emits only after both sources succeed; a failure in either goes to logLoyaltyError
        // and leaves the banner visibility unchanged. The subscription is kept in subscriptions.
        Single.zip(
            getTalmeLixUseCase.execute(),
            isLoyaltyBenefitEnabled.isBenefitAvailable(LoyaltyBenefit.PREMIUM_SUPPORT),
        ) { loyaltyComponentLevel, benefitAvailable ->
            loyaltyComponentLevel to benefitAvailable
        }
            .applySingleScheduler(threadScheduler)
            .subscribeBy(::logLoyaltyError) { (level, benefitAvailable) ->
                onLoyaltyLoaded(level, benefitAvailable)
            }.collectDisposable(subscriptions)
    }

    private fun logLoyaltyError(error: Throwable) {
        Logger.of(this).log(error) { "Failed to fetch loyalty status" }
    }

    private fun onLoyaltyLoaded(
        level: Optional<TalmeLix>,
        benefitAvailable: Boolean,
    ) {
        // The banner shows only when the level is GOLD and the benefit is available; an empty
        // Optional gives null and so hides it, as does GOLD with false.
        view?.setContentVisible(level.getOrNull() == TalmeLix.GOLD && benefitAvailable)
    }

    private fun createState(
        ratingTicketAction: RatingTicketAction,
        isLoading: Boolean = false,
    ) = when (ratingTicketAction.action) {
        RatingTicketActionType.DISABLED -> SupportScreenState.Default(isLoading)
        RatingTicketActionType.TICKET_CREATED -> SupportScreenState.TicketCreated(isLoading)
        RatingTicketActionType.ONLY_RATING -> SupportScreenState.OnlyRating(isLoading)
        RatingTicketActionType.OPTIONAL_CONTACT -> SupportScreenState.OptionalContact(isLoading)
    }
}
