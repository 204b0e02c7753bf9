/*
 * Drives the loyalty principal screen. loadLoyalty fetches the loyalty details, pairs them with
 * the stored progress to build a Content state, records the current progress, and then opens any
 * section that navigateToSection asked for earlier. Tap handlers track analytics events and hand
 * off to the navigators. Benefit entries are routed by benefit type, and credit passes through an
 * onboarding check first. Events that need the user's tier all share one cached tier source.
 */
package app.dismiss

import app.threading.applyCompletableScheduler
import app.threading.applySingleScheduler
import analytics3.AnalyticsTrackerBase
import app.credit2.CreditOnboardingUseCase
import app.loyalty.mapper.toLevelUi
import app.loyalty.mapper.toLoyaltyBenefit
import app.loyalty.mapper.toLoyaltyDetailsUi
import app.loyalty2.LoyaltyDetailsUseCase
import app.loyalty2.LoyaltyProgressUseCase
import app.loyalty2.ProgressRecording
import app.loyalty.analytics.AnalyticsEvent as LoyaltyAnalyticsEvent
import app.loyalty.analytics.AnalyticsLevel as AnalyticsTalmeLix
import app.loyalty.analytics.LoyaltyTagSource
import app.loyalty.analytics.AnalyticsEvent.AccessSource
import app.loyalty.analytics.LoyaltyNavigator
import app.navigation2.WebNavigator
import app.payment.credit.CreditAnalyticsEvent
import app.threading.SchedulersProvider
import app.loyalty.ui.BenefitType
import app.loyalty.ui.LoyaltyDetailEntryUIData
import app.loyalty.ui.LoyaltyDetailsVersion
import app.loyalty.ui.LoyaltyDetailsViewState
import app.loyalty.ui.TalmeLix2
import talmelix.TalmeLixSource
import devpreview.DevFeature
import devfeatures.GetDevFeatureUseCase
import com.cydaza.rider.domain.loyalty.model.TalmeLix
import com.cydaza.rider.domain.loyalty.model.LoyaltyLevelsBenefits
import com.cydaza.rider.domain.loyalty.model.LoyaltyProgressEntry
import com.cydaza.rider.presentation.loyalty.principalscreen.model.LoyaltyActivityNavSection
import com.cydaza.rider.presentation.payment.credit.CreditHistorySource
import service.ServiceOnboarding.ServiceType
import viewmodel.BaseViewModel
import viewmodel.UiEvent
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import kotlin.jvm.optionals.getOrNull

internal class LoyaltyPrincipalPresenter(
    initialState: LoyaltyDetailsViewState = LoyaltyDetailsViewState.Loading,
    private val getLoyaltyDetails: LoyaltyDetailsUseCase,
    private val navigator: LoyaltyNavigator,
    private val webNavigator: WebNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val getLoyaltyAnalyticsLevel: TalmeLixSource,
    private val shouldShowCreditOnboarding: CreditOnboardingUseCase,
    private val getStoredLoyaltyProgress: LoyaltyProgressUseCase,
    private val storeLoyaltyProgress: ProgressRecording,
    private val threadScheduler: SchedulersProvider,
    private val getDevFeatureUseCase: GetDevFeatureUseCase,
) : BaseViewModel<LoyaltyDetailsViewState, UiEvent>(initialState) {

    /**
     * Set on every successful details fetch inside loadLoyalty. It stays null until the first
     * fetch succeeds, so selectTab does nothing before then.
     */
    private var levelsBenefits: LoyaltyLevelsBenefits? = null

    // Section to open once the loyalty details have been loaded
    private var pendingNavSection: LoyaltyActivityNavSection? = null

    /**
     * Because of cache(), the tier source runs once and every later subscriber replays its result
     * or error. Being lazy, it is first built on the first analytics call that needs a tier.
     */
    private val tiers by lazy { getLoyaltyAnalyticsLevel.execute().cache().applySingleScheduler(threadScheduler) }

    /**
     * Chosen once per presenter instance from the dev feature flag. Changing the flag later leaves
     * an existing presenter on the version it already picked.
     */
    private val dashboardVariant: LoyaltyDetailsVersion by lazy {
        if (getDevFeatureUseCase.isEnabled(DevFeature.Loyalty.DASHBOARD_V5)) {
            LoyaltyDetailsVersion.V5
        } else {
            LoyaltyDetailsVersion.V4
        }
    }

    /**
     * tabIndex is a level ordinal, and the default of 0 opens the first level's tab.
     */
    fun selectTab(tabIndex: Int = 0) {
        levelsBenefits?.let { navigator.openBenefitsPerLevel(it, tabIndex) }
    }

    fun onBenefitTapped(entry: LoyaltyDetailEntryUIData) {
        // Tier lookup and tracking run asynchronously, so navigation happens at once without
        // waiting for the analytics event.
        subscribeToTiers { LoyaltyAnalyticsEvent.PrincipalScreenTapEvent(it, entry.benefit.toLoyaltyBenefit()) }
        handleBenefitEntry(entry)
    }

    fun onChallengesTapped() {
        analyticsService.trackEvent(LoyaltyAnalyticsEvent.PrincipalScreenChallengesInfo)
        navigator.openChallenges()
    }

    fun openInfoLink() {
        (state as? LoyaltyDetailsViewState.Content)?.let {
            it.loyaltyDetails.featuredBanner?.let { banner -> navigator.openUri(banner.uri) }
        }
    }

    /**
     * Maps the UI level to the domain level by ordinal, so both enums must list levels in the same
     * order. For example, ordinal 2 tracks TalmeLix.entries[2] and opens tab 2.
     */
    fun onLevelSelected(level: TalmeLix2) {
        analyticsService.trackEvent(
            LoyaltyAnalyticsEvent.PrincipalScreenBenefits(AnalyticsTalmeLix(TalmeLix.entries[level.ordinal]))
        )
        selectTab(level.ordinal)
    }

    /**
     * Goes through openWebUrl, which tracks PrincipalScreenLevelsInfo, while onWebUrlOpened tracks
     * PrincipalScreenMoreInfoTap for the same navigation.
     */
    fun onUrlOpened(url: String) {
        openWebUrl(url)
    }

    fun onWebUrlOpened(url: String) {
        analyticsService.trackEvent(LoyaltyAnalyticsEvent.PrincipalScreenMoreInfoTap)
        webNavigator.openUrl(url = url)
    }

    fun onRetry() {
        loadLoyalty()
    }

    fun onRefresh() {
        loadLoyalty()
    }

    /**
     * The block receives the resolved tier and builds the event. If fetching the tier fails, the
     * error is only logged and no event is tracked.
     */
    fun subscribeToTiers(block: (LoyaltyTagSource) -> LoyaltyAnalyticsEvent) {
        disposables.add(
            tiers.subscribeBy(
                { Logger.of(this).error(it) { "Error fetching tier" } },
                { analyticsService.trackEvent(block(it)) }
            )
        )
    }

    fun loadLoyalty() {
        // Every load, including a refresh or retry, first resets the screen to Loading.
        updateState { LoyaltyDetailsViewState.Loading }
        disposables.add(
            getLoyaltyDetails.execute()
                .flatMap { details ->
                    levelsBenefits = details.levelsBenefits
                    // Stored progress is read before the new entry is recorded in doOnSuccess. So
                    // the Content is built from the previously stored value, or null when the
                    // Optional is empty.
                    getStoredLoyaltyProgress.execute().map { storedProgress ->
                        LoyaltyDetailsViewState.Content(
                            loyaltyDetails = details.toLoyaltyDetailsUi(storedProgress.getOrNull()),
                            version = dashboardVariant
                        )
                    }.doOnSuccess {
                        // Recording is skipped when the user has no level or no next challenge.
                        val userLevel = details.level ?: return@doOnSuccess
                        val userProgress = details.nextChallenge ?: return@doOnSuccess
                        // Recording is fire-and-forget. Its completion and errors do not affect
                        // the displayed state.
                        disposables.add(
                            storeLoyaltyProgress.recordProgress(
                                loyaltyProgressEntry = LoyaltyProgressEntry(userProgress.progress, userLevel)
                            ).applyCompletableScheduler(threadScheduler).subscribe()
                        )
                    }
                }
                .applySingleScheduler(threadScheduler)
                .subscribeBy(
                    onError = {
                        analyticsService.trackEvent(LoyaltyAnalyticsEvent.PrincipalScreenError)
                        updateState { LoyaltyDetailsViewState.Error }
                    },
                    onSuccess = {
                        updateState { _ -> it }
                        handleNavSection(it)
                    }
                )
        )

    }

    fun navigateToCredit() {
        analyticsService.trackEvent(CreditAnalyticsEvent.CreditTapEvent(CreditHistorySource.LOYALTY))
        navigator.openCreditHistory()
    }

    fun onCreditTapped() {
        navigateToCredit()
    }

    /**
     * If the onboarding check fails, it falls back to shouldShow = false, so the user goes
     * straight to credit history.
     */
    fun showCreditOnboarding() {
        disposables.add(
            shouldShowCreditOnboarding.execute()
                .applySingleScheduler(threadScheduler)
                .onErrorReturn { CreditOnboardingUseCase.CreditOnboardingParams(ServiceType.Credit, false) }
                .subscribe { onboardingParams ->
                    if (onboardingParams.shouldShow) {
                        navigator.openRalroLor(onboardingParams.serviceType)
                    } else {
                        navigateToCredit()
                    }
                }
        )
    }

    /**
     * Opens challenges only when a next challenge exists. Otherwise the pending section is dropped
     * silently.
     */
    fun openChallenges(state: LoyaltyDetailsViewState.Content) {
        if (state.loyaltyDetails.nextChallenge != null) {
            navigator.openChallenges()
        }
    }

    /**
     * Tracks the first domain level and opens tab 0, matching onLevelSelected for the first level.
     */
    fun openFirstLevel() {
        analyticsService.trackEvent(
            LoyaltyAnalyticsEvent.PrincipalScreenBenefits(AnalyticsTalmeLix(TalmeLix.entries[0]))
        )
        selectTab()
    }

    fun openWebUrl(url: String) {
        analyticsService.trackEvent(LoyaltyAnalyticsEvent.PrincipalScreenLevelsInfo)
        webNavigator.openUrl(url = url)
    }

    /**
     * The section is only stored here. It is consumed on the next successful load, and a later
     * call before that overwrites it.
     */
    fun navigateToSection(source: AccessSource?, section: LoyaltyActivityNavSection?) {
        subscribeToTiers { LoyaltyAnalyticsEvent.PrincipalScreenViewEvent(analyticsLevel = it, source = source) }
        pendingNavSection = section
    }

    fun handleNavSection(state: LoyaltyDetailsViewState.Content) {
        // Cleared before dispatching, so each requested section is opened at most once and later
        // refreshes do not navigate again.
        val section = pendingNavSection ?: return
        pendingNavSection = null
        when (section) {
            is LoyaltyActivityNavSection.Benefits -> selectTab(section.level.toLevelUi().ordinal)
            LoyaltyActivityNavSection.Alliances -> handleBenefit(state, BenefitType.ALLIANCES)
            LoyaltyActivityNavSection.Partners -> handleBenefit(state, BenefitType.PARTNERSHIPS)
            LoyaltyActivityNavSection.Discount -> handleBenefit(state, BenefitType.DISCOUNT)
            LoyaltyActivityNavSection.Challenges -> openChallenges(state)
        }
    }

    /**
     * Returns null, and does nothing, when the content has no entry of that benefit type.
     */
    fun handleBenefit(state: LoyaltyDetailsViewState.Content, benefitType: BenefitType): Unit? =
        state.findBenefit(benefitType)?.let { handleBenefitEntry(it) }

    fun handleBenefitEntry(entry: LoyaltyDetailEntryUIData) {
        // Entries without an action are ignored. For taps, onBenefitTapped has already tracked the
        // analytics event before this returns.
        if (!entry.hasAction) return
        when (entry.benefit) {
            BenefitType.DISCOUNT -> navigator.openDiscount()
            BenefitType.PARTNERSHIPS -> navigator.openPartners()
            BenefitType.CREDIT -> showCreditOnboarding()
            BenefitType.ALLIANCES -> navigator.openAlliances()
            else ->
                Logger.of(this).debug { "Benefit ${entry.benefit} is interactable but there is no known way to handle it" }
        }
    }

    /**
     * Returns the first entry with a matching benefit type, so any later duplicates are never
     * used.
     */
    fun LoyaltyDetailsViewState.Content.findBenefit(benefitType: BenefitType): LoyaltyDetailEntryUIData? =
        loyaltyDetails.benefitState.benefits.entries.firstOrNull { it.benefit == benefitType }

}
