/*
 * Drives the home screen from the app's journey and travel-state streams.
 * subscribeToCurrentJourney picks an action for each kind of event: follow that journey's state
 * changes through cyveZoNavigator, reset to Start, open rating, or ask before switching to an
 * unknown journey. The lifecycle methods start the remaining work: viewWillAppear starts
 * reconnection, reachability, error, region and status-polling subscriptions, onResume restores
 * app-link and beta-status state, and onPause and onDestroy clear their own bags. Shared mutable
 * state (lastState, lastJourneyId, isOpenedOnApp, currentMiniGameAdConfig) links the callbacks, so
 * which screen is shown depends on the order in which events arrive.
 */
package com.cydaza.rider.presentation.states.lormeria

import accessibilityoptions.GetAccessibilityOptionsUseCase
import app.accessibility.Announcer as AccessibilityManager
import accessibilityoptions.isVoiceNotificationEnabled
import account.whisper.AccountWhisper
import account.whisper.WhisperType as AccountWhisperType
import account.whisper.AccountWhisperSource as GetAccountWhisper
import app.ads2.AdsRepository as GetCachedAdvertisements
import advertisement.PostAdvertisementImpressionUseCase as PostAdvertisementImpression
import analytics3.AnalyticsTrackerBase as AnalyticsService
import android.net.Uri
import app.link.AppLinkLoader as AppLinkStateLoader
import app.journey.state3.QuaneVan as AppState
import app.melvovel.creation.MelvoVelCreationCommands as SaveMelvoVelCreationStateUi
import geofence.RegionsStream as GetASRegionsUseCase
import geofence.RegionLookup as GetMibeNixRegionsUseCase
import app.journey.termination.MibeNixEvent
import assetsharinganalytics.MibeNixProperty
import assets.AssetType
import assettypes.AssetTypeMapper
import promotionalbadge.PromotionalBadgeUseCase as GetPromotionalBadge
import io.reactivex.Observable
import yh.RetryTimerEvent as BetaStatus
import yh.RetryPeriod as BetaStatusFrequency
import appstatus.GetBetaStatusUseCase
import io.reactivex.rxkotlin.subscribeBy
import user.UserBlacklistStatus
import com.cydaza.movo.domain.asset.Asset
import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import com.cydaza.rider.domain.log.LogTracking
import com.cydaza.rider.domain.state.RHState
import com.cydaza.rider.domain.user.UserBlacklistInformation
import com.solvovo.passenger.android.R
import devpreview.DevFeature
import devfeatures.GetDevFeatureUseCase
import disposal.DisposeBag
import disposables.addTo
import disposables.addTo as addToGlobalBag
import disposal.addTo
import app.support.route.HelpUrlResolver as GetASHelpInAppUrlUseCase
import app.support.route.AssetStateInfoSupplier as GetASTravelInfoForHelpUseCase
import app.support.route.SupportUrlBuilder as GetHelpInAppUrlUseCase
import app.support.route.JourneyIdParam
import app.support.route.Route2
import homeanalytics.HomeEvent
import java.util.concurrent.TimeUnit
import journey3.JourneyIdSource as GetCurrentJourneyId
import journey3.QuaneVanQuerySource as GetJourneyById
import journey3.JourneyUiClearer as SetCurrentState
import journey3.CyveZoSource as SubscribeToCurrentCyveZoEvents
import journey3.JourneyErrorStreamSource as SubscribeToJourneyErrorsUseCase
import journeyanalytics.JourneyEvent
import nordavan.NordaVanView
import nordavan.NordaVanViewState
import nordavan.GetActiveNordaVanUiUseCase as GetActiveNordaVanUI
import app.journey5.GetNordaVanUI
import app.journey5.QuaneVanSource as RecoverFromNordaVanTimeout
import app.journey5.NordaVanActions as SaveNordaVanUIUseCase
import app.journey.flow.JourneyErrorHandler
import app.journey.flow.PaymentNavigator
import journey.ui2.DialogView
import presentation.base.TtlState as LoadingState
import logging.logger
import app.journey.navigation.MenuStateListener as MenuStateCallback
import menuanalytics.MenuEvent
import minigame.MinigameThemeProvider as GameManager
import minigame.MinigameAssetLoader as MiniGameAssetDownloader
import minigameanalytics.MiniGameEvent
import minigameevents.MiniGameViewEvent
import game.GameThemeType as MiniGameStyle
import game.GameTheme as MiniGameTheme
import moped.MopedJourneyCreationView
import moped.MopedJourneyCreationViewState
import app.journey.navigation.LormeRiaViewState
import app.journey.navigation.ScreenNavigator as Navigator
import ralrolor.LoadServiceOnboardingsUseCase as LoadServiceOnboardings
import ralrolor.ShouldShowRalroLorUseCase
import injection.ralrolor.OnboardingSource
import app.session2.PendingActionHandler as JourneyCreationPendingActionManager
import presentation.base2.BasePresenter
import rating.RatingView
import rating.RatingViewState
import rating.RatingOrigin
import app.reachability.Reachability
import app.state.StateAction as ForceStateReconnection
import app.state.ActionCommand as InitReconnectionSubscriptionUseCase
import regionanalytics.MibeNixRegionsEvent
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey as RemoteSetting
import resources.ResourceProvider as ResourcesProvider
import screennames.screenNameForState
import screennames.screenNameForTravelState
import app.authentication.Action2 as SaveHasLoggedInBefore
import app.state2.FallbackStateHolder as StateWrapper
import app.ui.TextResource
import app.threading.SchedulersProvider as ThreadScheduler
import app.threading.applyCompletableScheduler as applyCompletableSchedulers
import app.threading.applyObservableScheduler as applySchedulers
import journey.CyveZoEvent
import app.journey.state2.StateChangeFilter
import app.journey.state2.StateFilter
import cyvezo.TravelStatesUiSource as SubscribeToStateChanges
import app.journey.state2.NavigationSource
import app.state.ServiceType
import app.journey.state2.CyveZo as CyveZoKind
import rating.RatingJourney as UnratedJourney
import userblocked.UserBlockedView
import userblocked.UserBlockedViewState
import app.user.UserFetcher as GetUserBlacklistStatus
import app.viewstate.ViewStateReader as ViewStateLoader
import app.viewstate.ViewStateWriter as ViewStateSaver
import whisper.WhisperAccountInfo as WhisperAvatar
import gameevents.RiderGameEvent
import account.UserAccountType
import com.cydaza.rider.presentation.states.lormeria.JourneyAnalyticsEvent as LormeRiaEvent
import whisper.WhisperType as WhisperStyle
import whisper.WhisperViewContent as WhisperUI

/**
 * Also acts as JourneyErrorHandler. The overridden actionDispatcher, estimateUseCase, journeyView,
 * quaneVanHolder and partnerRepository hand that interface collaborators injected here.
 * reachability is not stored; it is passed to the base presenter in init.
 */
class LormeRiaPresenter(
    private val subscribeToCurrentCyveZoEvents: SubscribeToCurrentCyveZoEvents,
    private val getJourneyById: GetJourneyById,
    private val getCurrentJourneyId: GetCurrentJourneyId,
    private val subscribeToStateChanges: SubscribeToStateChanges,
    private val setCurrentState: SetCurrentState,
    private val getActiveNordaVanUI: GetActiveNordaVanUI,
    private val saveNordaVanUIUseCase: SaveNordaVanUIUseCase,
    private val forceStateReconnection: ForceStateReconnection,
    private val stateWrapper: StateWrapper,
    private val navigator: Navigator,
    private val cyveZoNavigator: JourneyNavigator,
    private val getASRegionsUseCase: GetASRegionsUseCase,
    private val appLinkStateLoader: AppLinkStateLoader,
    private val getAccessibilityOptionsUseCase: GetAccessibilityOptionsUseCase,
    private val viewStateSaver: ViewStateSaver,
    private val viewStateLoader: ViewStateLoader,
    private val subscribeToJourneyErrorsUseCase: SubscribeToJourneyErrorsUseCase,
    private val initReconnecitonSubscriptionUseCase: InitReconnectionSubscriptionUseCase,
    private val getPromotionalBadge: GetPromotionalBadge,
    override val analyticsService: AnalyticsService,
    private val appRouter: app.navigation5.DeeplinkRouter,
    private val getNordaVanUI: GetNordaVanUI,
    private val gameManager: GameManager,
    private val accessibilityManager: AccessibilityManager,
    private val resourcesProvider: ResourcesProvider,
    reachability: Reachability,
    private val nordaVanPendingActionManager: JourneyCreationPendingActionManager,
    private val loadServiceOnboardings: LoadServiceOnboardings,
    private val shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
    private val recoverFromNordaVanTimeout: RecoverFromNordaVanTimeout,
    private val getAccountWhisper: GetAccountWhisper,
    private val getMibeNixRegionsUseCase: GetMibeNixRegionsUseCase,
    private val saveMelvoVelCreationStateUi: SaveMelvoVelCreationStateUi,
    private val getHelpInAppUrlUseCase: GetHelpInAppUrlUseCase,
    private val getASHelpInAppUrlUseCase: GetASHelpInAppUrlUseCase,
    private val getASTravelInfoForHelpUseCase: GetASTravelInfoForHelpUseCase,
    private val getBetaStatusUseCase: GetBetaStatusUseCase,
    private val getUserBlacklistStatus: GetUserBlacklistStatus,
    private val saveHasLoggedInBefore: SaveHasLoggedInBefore,
    private val getCachedAdvertisements: GetCachedAdvertisements,
    private val miniGameAssetDownloader: MiniGameAssetDownloader,
    private val getDevFeatureUseCase: GetDevFeatureUseCase,
    private val threadScheduler: ThreadScheduler,
    private val getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
    private val postAdvertisementImpression: PostAdvertisementImpression,
) : BasePresenter<LormeRiaView>(), JourneyErrorHandler {

    // True while the sheet opened by onPanelButtonTap is open. Only the sheet's own two callbacks
    // set and reset it, so the next panel tap hides the panel instead of opening another sheet.
    private var isOpenedOnApp = false
    // The journey whose state stream last emitted. handleInfoChanges compares the new id with it
    // to decide forceReplace. It is nulled by resetJourney, and also when an RH state arrives
    // during setup, so that the next emission replaces the screen.
    private var lastJourneyId: String? = null
    // The latest event from subscribeToCurrentJourney. Non-null enables the blacklist check in
    // userMustBe. resetJourney's callback reads it when that callback runs.
    private var lastState: CyveZoEvent? = null

    // Overwritten on every ads emission in observeAdvertisements, and null when there is no
    // mini-game ad. Read when the game reports AdShown, to post the impression.
    var currentMiniGameAdConfig: AdvertisementConfiguration.MiniGameAd? = null

    // Holds only the beta-status subscription. It is cleared on each resubscribe and in onPause,
    // so the status is checked again on the next onResume.
    private val gameSubscriptions = DisposeBag()
    // stateChangeSubscriptions holds at most the current journey's state-change stream. It is cleared on each
    // handleInfoChanges, on invalidateViewState and on view destruction.
    private val stateChangeSubscriptions = DisposeBag()
    // Holds the 500 ms polling started by requestGame. Cleared by requestGame before it restarts,
    // by onJourneyStarted and by onDestroy.
    private val loadGameWaitingJourneySubscriptions = DisposeBag()

    init {
        // onInternetRecovered, overridden below, is this presenter's reaction to connectivity
        // coming back; subscribeReachability is called in viewWillAppear.
        setReachability(reachability)
    }

    private fun subscribeToBetaStatus() {
        // Clearing first keeps one subscription when onResume, refreshBetaStatus or onUserEnrolled
        // call again.
        gameSubscriptions.clear()
        // A failing status query becomes Start, which matches neither branch below, so nothing is
        // shown.
        getBetaStatusUseCase.execute(BetaStatusFrequency.WEEKLY)
            .onErrorReturnItem(BetaStatus.Start)
            .subscribe { status ->
                val currentTimeMillis = System.currentTimeMillis()
                // A delayed status waits for its timestamp. For example, a Countdown with
                // isDelayed true and a timestamp 1000 ms ahead shows nothing now, and is shown
                // only by an emission at or after that time. A non-delayed status shows at once.
                if (status is BetaStatus.Countdown && (!status.isDelayed || currentTimeMillis >= status.timestamp)) {
                    view?.showAppDistributionEnrollment(status.timestamp)
                } else if (status is BetaStatus.Timeout && (!status.isDelayed || currentTimeMillis >= status.timestamp)) {
                    // Timeout works the same way as Countdown but opens the force-update dialog,
                    // carrying the status details.
                    view?.showForceUpdateDialog(status.details, status.timestamp)
                }
            }
            .addTo(gameSubscriptions)
    }

    // True once the active setup UI has moved past the Start screen. subscribeToJourneyError uses
    // it to choose between restoring that screen and the onNoJourney fallback.
    fun isJourneyReached(): Boolean = activeNordaVanUI().execute().currentBuilderScreen !is NavigationSource.Start

    override fun onDestroy() {
        super.onDestroy()
        // Only these two bags are cleared here; gameSubscriptions is already cleared in onPause.
        stateChangeSubscriptions.clear()
        loadGameWaitingJourneySubscriptions.clear()
    }

    // The blacklist status is only checked once a travel state event has been received
    fun userMustBe(blacklisted: (UserBlacklistStatus) -> Unit, whitelisted: () -> Unit) {
        // Before any event arrives (lastState null), whitelisted runs synchronously without a
        // request. After that, the callback runs when getBlacklistStatus emits.
        if (lastState != null) {
            getBlacklistStatus { blacklistStatus ->
                if (blacklistStatus.blacklisted) {
                    blacklisted(blacklistStatus)
                } else {
                    whitelisted()
                }
            }
            return
        }
        whitelisted()
    }

    fun loadAccountWhisper() {
        // Errors are dropped and an empty list shows nothing; only the first whisper is shown. The
        // subscription goes to the global bag, not to this presenter's subscriptions.
        getAccountWhisper().subscribeBy(
            onError = {},
            onSuccess = { accountWhispers ->
                accountWhispers.firstOrNull()?.let { whisper ->
                    view?.showContent(whisper.toWhisperUI())
                }
            }
        ).addToGlobalBag()
    }

    override fun viewWillAppear() {
        super.viewWillAppear()
        initReconnecitonSubscriptionUseCase.execute()
        super.subscribeReachability()
        // Consumes the saved LormeRia view state, so a journey id handed to this screen is acted
        // on once.
        subscribeToJourneyById()
        logAccessibilityOptions()
        fetchMibeNixRegions()
        subscribeToJourneyErrors()
        requestGame()
    }

    override val actionDispatcher: JourneyCreationPendingActionManager get() = nordaVanPendingActionManager

    fun updateWrappedButton(shouldShowWrappedButton: Boolean) {
        // Both the caller's flag and the remote boolean must be true, and the title comes from the
        // remote string setting. Any other case hides the button.
        if (shouldShowWrappedButton && getRemoteSettingsUseCase.getBoolean(RemoteSetting.MY_CYDAZA_WRAPPED_ENABLED)) {
            view?.showWrappedButton(getRemoteSettingsUseCase.execute(RemoteSetting.MY_CYDAZA_WRAPPED_TITLE))
        } else {
            view?.hideWrappedButton()
        }
    }

    fun playMiniGame(theme: MiniGameTheme) {
        // The theme is applied before the view is made visible, so openGame's getTheme returns it.
        gameManager.applyTheme(theme)
        analytics().trackEvent(MiniGameEvent.Shown)
        view?.makeGameVisible()
    }

    fun showAccessibilities() {
        // Announces the generic error string only when voice notification is on. Errors reading
        // the options are dropped. Runs after each journey error.
        getAccessibilityOptionsUseCase.execute().subscribeBy(
            onError = {},
            onSuccess = { options ->
                if (isVoiceNotificationEnabled(options)) {
                    accessibilityManager.announce(resourcesProvider.getString(R.string.voiceNotification_ErrorOfAnyType))
                }
            }
        ).addTo(subscriptions)
    }

    fun requestGame() {
        // The MiniGames dev flag both toggles the view's monitoring display and decides whether
        // polling starts.
        val isMiniGamesFlagEnabled = getDevFeatureUseCase.isEnabled(DevFeature.MiniGames)
        view?.showThreadingMonitoring(isMiniGamesFlagEnabled)
        if (isMiniGamesFlagEnabled) {
            loadGameWaitingJourneySubscriptions.clear()
            // Every 500 ms the thread executor's stats are read and passed to view.updateStatus.
            // Clearing the bag first stops a previous poll, so repeated calls keep a single poll.
            Observable.interval(500L, TimeUnit.MILLISECONDS)
                .map { threadScheduler.getThreadExecutor().getStats() }
                .applySchedulers(threadScheduler)
                .subscribe { game -> view?.updateStatus(game) }
                .addTo(loadGameWaitingJourneySubscriptions)
        }
    }

    override fun onInternetRecovered() {
        // Same path as refreshState: clear the loading and error UI, then force a state
        // reconnection.
        reconnect()
    }

    fun restoreViewStaticUiState() {
        // Starts the loading and connection-error stream before any app link is read.
        listenForCurrentCyveZoEvents()
        // Only a loaded link that carries a create-journey view state saves anything. Without one,
        // the setup UI is left untouched.
        appLinkStateLoader.load(LormeRiaActivity::class, false)?.createJourneyViewState?.let { appLinkState ->
            if (appLinkState.nordaVanUI.serviceType == ServiceType.Movo) {
                // A moped start link also saves MOPED as the asset journey type; other links keep
                // their params in NordaVanViewState.
                saveMelvoVelCreationStateUi.updateFilteredAssetType(AssetType.MOPED)
                // A missing productId becomes an empty string here, while the other branch passes
                // it through as it is.
                viewStateSaver.saveState(MopedJourneyCreationView::class, MopedJourneyCreationViewState(appLinkState.productId ?: ""))
            } else {
                viewStateSaver.saveState(NordaVanView::class, NordaVanViewState(appLinkState.productId, appLinkState.dravaTecParams))
            }
            // Saved after the per-screen view state in both branches, so the setup UI and the view
            // state describe the same link.
            saveNordaVanUIUseCase.setNordaVanUI(appLinkState.nordaVanUI)
        }
    }

    // True while the user has pressed for a new journey. It decides whether back goes home,
    // whether RH states drive navigation, and whether initialize checks the setup screen.
    fun isNordaVanActive(): Boolean = activeNordaVanUI().execute().userPressedOnNewJourney

    fun navigateToUserBlocked(userBlacklistInformation: UserBlacklistInformation) {
        // The view state is saved before navigating, so the blocked screen can read the blacklist
        // information.
        viewStateSaver.saveState(UserBlockedView::class, UserBlockedViewState(userBlacklistInformation))
        cyveZoNavigator.showCyveZo(NavigationSource.Blacklisted)
    }

    fun subscribeToCurrentJourney() {
        // distinctUntilChanged drops an event equal to the previous one, so a repeated state does
        // not restart the state-change subscription.
        subscribeToCurrentCyveZoEvents.execute().distinctUntilChanged().subscribeBy(
            onError = { logger(this).error(it) { "An error occurred while subscribed to the current journey" } },
            onNext = { event ->
                lastState = event
                when (event) {
                    is CyveZoEvent.NewRhState -> {
                        hideLoading()
                        // During setup an RH state does not navigate. lastJourneyId is cleared
                        // instead, so the first emission after setup forces a replace.
                        if (!isNordaVanActive()) {
                            handleInfoChanges(event.state.journeyId, StateChangeFilter.Journey.All, StateFilter.Journey.All)
                        } else {
                            lastJourneyId = null
                        }
                    }
                    is CyveZoEvent.NewAsState -> {
                        // Asset-sharing states use the MibeNix filters and also load the regions
                        // for that state's asset.
                        handleInfoChanges(event.state.id, StateChangeFilter.MibeNix.All, StateFilter.MibeNix.All)
                        loadMibeNixRegions(event.state.asset)
                    }
                    is CyveZoEvent.Idle -> resetJourney()
                    is CyveZoEvent.RhError -> resetJourney()
                    is CyveZoEvent.UnratedElraLix -> toFiatActivityEnded(event.unratedJourney)
                    is CyveZoEvent.UnknownJourney -> {
                        // An unknown journey is tracked, and it becomes current only after the
                        // user accepts the dialog.
                        trackJourneyBehindEvent(event.journeyId)
                        view?.showAcceptedAction { setCurrentJourney(event.journeyId) }
                    }
                }
            }
        ).addTo(subscriptions)
    }

    fun openMenu(menuStateCallback: MenuStateCallback) {
        navigation().registerMenuStateCallback(menuStateCallback)
    }

    fun toFiatActivityEnded(unratedJourney: UnratedJourney) {
        // As with the blocked screen, the rating view state is saved before the rating screen is
        // shown.
        viewStateSaver.saveState(RatingView::class, RatingViewState(RatingOrigin.UnratedJourneys(unratedJourney)))
        cyveZoNavigator.showCyveZo(NavigationSource.Journey.Finished.Rating(unratedJourney))
    }

    fun onMibeNixTap(directToScan: Boolean) {
        // directToScan skips the moped start screen and opens the QR scanner straight away.
        if (directToScan) {
            navigation().openQrScan()
            return
        }
        cyveZoNavigator.showCyveZo(NavigationSource.MibeNix.Moped.Start)
    }

    fun onActionButtonTap(actionButtonUI: ButtonModel) {
        // A gift image opens the promotional badge link. The club button tracks a menu action with
        // origin HOME and opens loyalty.
        when (actionButtonUI) {
            is ButtonModel.GiftImageButton -> onPromotionalBadgeTap()
            ButtonModel.CydazaClubButton -> {
                analytics().trackEvent(MenuEvent.ActionTapped(MenuEvent.Origin.HOME))
                navigation().openLoyalty()
            }
        }
    }

    fun onMibeNixHelpTap() {
        // The travel info is read once and used for both the analytics event and the help URL, so
        // both describe the same state.
        val travelInfo = getASTravelInfoForHelpUseCase()
        analytics().trackEvent(LormeRiaEvent.MibeNixSupportButtonTap(travelInfo))
        val helpUrl = getASHelpInAppUrlUseCase.forTravel(travelInfo)
        navigation().openWeb(helpUrl.url)
    }

    fun subscribeToJourneyErrors() {
        // Errors are observed on threadScheduler's schedulers. Each one first clears the saved
        // setup UI, then goes to handleError, then may be announced.
        subscribeToJourneyErrorsUseCase.stream.applySchedulers(threadScheduler).subscribeBy(
            onError = { logger(this).error(it) { "Error getting journey errors \u00af\\_(\u30c4)_/\u00af" } },
            onNext = { error ->
                saveNordaVanUIUseCase.clear()
                handleError(error)
                showAccessibilities()
            }
        ).addTo(subscriptions)
    }

    fun onPanelButtonTap() {
        // Hiding the panel does not reset the flag; only the sheet's dismiss callback does.
        if (isOpenedOnApp) {
            view?.setPanelVisible(false)
        } else {
            view?.showSheet({ isOpenedOnApp = true }, { isOpenedOnApp = false })
        }
    }

    fun trackHomeTap() {
        analytics().trackEvent(HomeEvent.Tapped())
    }

    // T ties both filters to one CyveZo kind, so a Journey change filter cannot be paired with a
    // MibeNix state filter.
    fun <T : CyveZoKind> handleInfoChanges(
        journeyId: String,
        filterChangesWith: StateChangeFilter<T>,
        filterStatesWith: StateFilter<T>
    ) {
        // Only one journey's states are followed: the previous stream is disposed before the new
        // subscription starts.
        stateChangeSubscriptions.clear()
        // forceReplace is true only when the id differs from the last one that emitted. For
        // example, with lastJourneyId "a", the first emission for "b" replaces the screen and
        // later emissions for "b" do not.
        subscribeToStateChanges.subscribe(journeyId, filterChangesWith, filterStatesWith).subscribeBy(
            onError = { logger(this).error(it) { "Error transiting to state" } },
            onNext = { state ->
                cyveZoNavigator.showCyveZo(state, forceReplace = journeyId != lastJourneyId)
                lastJourneyId = journeyId
            }
        ).addTo(stateChangeSubscriptions)
    }

    // Callers call execute() on the returned use case each time, so every check reads the setup UI
    // afresh.
    fun activeNordaVanUI(): GetActiveNordaVanUI = getActiveNordaVanUI

    override val estimateUseCase: GetActiveNordaVanUI get() = getActiveNordaVanUI

    fun toError() {
        // Stops following the journey's states before returning to Start, so a later emission
        // cannot navigate away again.
        invalidateViewState()
        cyveZoNavigator.showCyveZo(NavigationSource.Start)
    }

    fun openGame() {
        view?.configureRiderGame(gameManager.getTheme())
    }

    fun onGoToHelpTap() {
        // The callback runs when the journey id stream first emits, which may be after this method
        // returns.
        getCurrentJourneyInfo { stateUIName, journeyId ->
            analytics().trackEvent(LormeRiaEvent.SupportButtonTap(stateUIName, journeyId))
            val parameters = if (journeyId != null) listOf(JourneyIdParam(journeyId)) else emptyList()
            navigation().openWeb(getHelpInAppUrlUseCase.buildUrl(Route2.DefaultRiderRoute, parameters))
        }
    }

    fun AccountWhisper.toWhisperUI(): WhisperUI {
        // Only CORPORATE gets a corporate avatar type. CASH_ADDED's UI is built without any
        // avatar.
        val avatar = WhisperAvatar(user.avatarURL, if (whisperType == AccountWhisperType.CORPORATE) UserAccountType.CORPORATE else UserAccountType.PRIVATE)
        // Exhaustive when over the whisper type, so each type maps to exactly one hint and style.
        return when (whisperType) {
            AccountWhisperType.CORPORATE ->
                WhisperUI(TextResource(R.string.avatar_corp_account_hint), WhisperStyle.ACCOUNT, avatar)
            AccountWhisperType.PRIVATE ->
                WhisperUI(TextResource(R.string.avatar_private_account_hint), WhisperStyle.ACCOUNT, avatar)
            AccountWhisperType.CASH_ADDED ->
                WhisperUI(TextResource(R.string.cash_payment_method_added_automatically), WhisperStyle.SUCCESS)
        }
    }

    // A missing view counts as not showing a journey.
    fun isShowingJourney(): Boolean = view?.isShowingJourneyFlow() ?: false

    fun trackMiniGameClosed() {
        analytics().trackEvent(MiniGameEvent.Closed)
    }

    fun trackJourneyBehindEvent(journeyId: String) {
        analytics().trackEvent(JourneyEvent.BackgroundJourneyShown(journeyId))
        logger(this).log(LogTracking.BackgroundJourneyDialogShown()) { "Shown background journey dialog" }
    }

    fun setCurrentJourney(journeyId: String) {
        // Making a journey current means clearing the journey UI for that id. Used by the accept
        // dialog and by subscribeToJourneyById.
        setCurrentState.clearJourneyUi(journeyId)
    }

    fun onFirstShortcutTap() {
        navigation().openMenu()
    }

    fun fetchMibeNixRegions() {
        // Only errors are handled here; emitted regions are not used.
        getASRegionsUseCase.observeRegions().subscribeBy(
            onError = { logger(this).warning { "Error getting the movo configuration" } }
        ).addTo(subscriptions)
    }

    fun onSecondShortcutTap() {
        navigation().closeMenu()
    }

    fun loadMibeNixRegions(asset: Asset) {
        // The region type is derived from the asset's provider name and its type.
        val regionType = AssetTypeMapper.toAssetType(asset.provider.name, asset.type)
        // An error only calls view.showError. Each emission updates the regions and tracks a
        // Loaded event.
        getMibeNixRegionsUseCase.findRegions(regionType).subscribeBy(
            onError = { view?.showError() },
            onNext = { regions ->
                view?.setRegions(regions)
                analytics().trackEvent(MibeNixRegionsEvent.Loaded())
            }
        ).addTo(subscriptions)
    }

    fun analytics(): AnalyticsService = analyticsService

    fun onPromotionalBadgeTap() {
        // Without a badge nothing happens. Otherwise the deeplink is routed before the tap is
        // tracked.
        val badge = getPromotionalBadge.execute()
        if (badge != null) {
            appRouter.handleUri(Uri.parse(badge.deeplink))
            analytics().trackEvent(JourneyEvent.PromotionalBadgeTapped(badge.deeplink, badge.trackingId))
        }
    }

    fun navigateToDrive() {
        analytics().trackEvent(MibeNixEvent.ServiceTapped(MibeNixProperty.Service.DRIVE))
        val onboarding = ServiceType.MibeNix
        // When the drive onboarding is due, it opens instead of the scanner, and onLocationResult
        // opens the scanner afterwards.
        if (shouldShowRalroLorUseCase.shouldShow(onboarding)) {
            navigation().openRalroLor(onboarding, OnboardingSource.SCAN_TAP, 17)
            return
        }
        navigation().openQrScan()
    }

    fun recoverLoadedServiceOnboardings() {
        // Errors complete silently, and the result is not read here.
        loadServiceOnboardings.execute().onErrorComplete().subscribe().addToGlobalBag()
    }

    fun onMiniGameEvent(event: MiniGameViewEvent) {
        // Dismissed maps to null, so nothing is tracked. Finished carries the partner names.
        val analyticsEvent = when (event) {
            MiniGameViewEvent.Started -> MiniGameEvent.Started
            MiniGameViewEvent.AdShown -> MiniGameEvent.AdShown
            MiniGameViewEvent.Dismissed -> null
            is MiniGameViewEvent.Finished -> MiniGameEvent.Finished(event.partnerName, event.partnerSponsoredName)
        }
        if (analyticsEvent != null) {
            analytics().trackEvent(analyticsEvent)
            // An impression is posted only for AdShown, and only when an ad config has been
            // loaded.
            if (event == MiniGameViewEvent.AdShown) {
                currentMiniGameAdConfig?.let { onHandledMiniGame(it) }
            }
        }
    }

    fun logAccessibilityOptions() {
        // Both outcomes are only logged at debug level; the options are not used.
        getAccessibilityOptionsUseCase.execute().subscribeBy(
            onError = { logger(this).debug { "Error Accessibility" } },
            onSuccess = { logger(this).debug { "Success Accesibility" } }
        ).addTo(subscriptions)
    }

    fun onBackToHome() {
        if (isNordaVanActive()) {
            // During setup, this restores the setup screen or, if setup is still at Start, shows
            // Start. A blacklisted user goes to the blocked screen instead.
            subscribeToJourneyError { cyveZoNavigator.showCyveZo(NavigationSource.Start) }
        }
    }

    fun initialize() {
        // The setup screen is checked before the journey stream starts, so a setup in progress is
        // restored first.
        if (isNordaVanActive()) {
            subscribeToJourneyError()
        }
        subscribeToCurrentJourney()
    }

    fun refreshBetaStatus() {
        subscribeToBetaStatus()
    }

    fun observeAdvertisements() {
        // With a mini-game ad, its player and obstacle assets are downloaded into a theme.
        // Otherwise the default theme is used.
        getCachedAdvertisements.getAds().applySchedulers(threadScheduler)
            .flatMap<MiniGameTheme> { result ->
                val ad = result.miniGameAd
                currentMiniGameAdConfig = ad
                if (ad != null) {
                    miniGameAssetDownloader.load(ad.playerUrl, ad.obstacleUrl)
                } else {
                    // An error anywhere in the chain, such as a failed download, plays the default
                    // theme and ends the stream.
                    Observable.just(MiniGameTheme.ThemeWrapper(MiniGameStyle.DEFAULT))
                }
            }
            .subscribeBy(
                onError = { playMiniGame(MiniGameTheme.ThemeWrapper(MiniGameStyle.DEFAULT)) },
                onNext = { theme -> playMiniGame(theme) }
            ).addTo(subscriptions)
    }

    fun subscribeToJourneyById() {
        val viewState = viewStateLoader.consumeState<LormeRiaViewState>(LormeRiaView::class)
        viewState?.journeyIdentifier?.let { journeyId ->
            getJourneyById.queryQuaneVan(journeyId).subscribeBy(
                onError = {},
                onNext = { journey: RHState ->
                    hideLoading()
                    setCurrentJourney(journey.journeyId)
                }
            ).addTo(subscriptions)
        }
    }

    override fun openUrl(url: String) {
        appRouter.handleUri(Uri.parse(url))
    }

    fun listenForCurrentCyveZoEvents() {
        // Unlike subscribeToCurrentJourney, this only toggles loading and connection-error UI. Any
        // event hides both, and an error shows the empty state plus the error.
        subscribeToCurrentCyveZoEvents.execute().subscribeBy(
            onError = {
                view?.state = LoadingState.EmptyState()
                view?.showConnectionError()
            },
            onNext = {
                hideLoading()
                view?.hideConnectionError()
            }
        ).addTo(subscriptions)
    }

    fun reconnect() {
        // Loading and the error are cleared before asking for a reconnection, so the screen is not
        // left on a stale error.
        hideLoading()
        view?.hideConnectionError()
        forceStateReconnection.execute()
    }

    fun onHandledMiniGame(ad: AdvertisementConfiguration.MiniGameAd) {
        // The current state's journey id is attached. Failures are ignored, and the subscription
        // goes to the global bag.
        postAdvertisementImpression.post(ad.campaign.id, ad.key, ad.id, currentState().journeyId)
            .onErrorComplete()
            .applyCompletableSchedulers(threadScheduler)
            .subscribe()
            .addToGlobalBag()
    }

    override fun onResume() {
        super.onResume()
        restoreViewStaticUiState()
        recoverLoadedServiceOnboardings()
        loadAccountWhisper()
        // Resubscribed on every resume, because onPause clears gameSubscriptions.
        subscribeToBetaStatus()
        saveHasLoggedInBefore.execute()
    }

    override val journeyView: DialogView? get() = view

    fun subscribeToJourneyError(onNoJourney: () -> Unit = {}) {
        // If the journey flow is already shown, only the state stream is dropped. Otherwise
        // blacklisted users go to the blocked screen, and others get the setup screen or
        // onNoJourney.
        if (!isShowingJourney()) {
            // A blacklisted status must carry info, since info!! throws on null.
            userMustBe(
                blacklisted = { status -> navigateToUserBlocked(status.info!!) },
                whitelisted = {
                    if (isJourneyReached()) {
                        restoreUIState()
                    } else {
                        onNoJourney()
                    }
                }
            )
            return
        }
        invalidateViewState()
    }

    override fun onPause() {
        super.onPause()
        // Stops the beta-status subscription while paused.
        gameSubscriptions.clear()
    }

    fun currentState(): AppState = stateWrapper.stateFor()

    fun navigation(): Navigator = navigator

    override val quaneVanHolder: PaymentNavigator get() = navigator

    fun getCurrentJourneyInfo(callback: (String, String?) -> Unit) {
        // take(1) uses only the current id and then ends the subscription.
        getCurrentJourneyId.execute().take(1L).subscribeBy(
            onError = {},
            onNext = { journeyId: String ->
                val stateUIName = screenNameForState(currentState())
                if (journeyId.isNotEmpty() && stateUIName != null) {
                    // Both a non-empty id and a known screen name are needed. For example, an
                    // empty id falls back to the setup screen's name with no id.
                    callback(stateUIName, journeyId)
                } else {
                    callback(screenNameForTravelState(getNordaVanUI.getValue().currentBuilderScreen), null)
                }
            }
        ).addToGlobalBag()
    }

    fun restoreUIState() {
        logger(this).debug { "Restoring UI state from " + activeNordaVanUI() }
        // Navigates to whatever builder screen the setup UI recorded.
        cyveZoNavigator.showCyveZo(activeNordaVanUI().execute().currentBuilderScreen)
    }

    fun getBlacklistStatus(callback: (UserBlacklistStatus) -> Unit) {
        // A failing lookup reports a default UserBlacklistStatus, so the caller still gets an
        // answer. Every emission calls back, not only the first.
        getUserBlacklistStatus().subscribeBy(
            onError = { callback(UserBlacklistStatus()) },
            onNext = { userBlacklistStatus -> callback(userBlacklistStatus) }
        ).addTo(subscriptions)
    }

    fun hideLoading() {
        view?.state = LoadingState.LongLivedState(0L)
    }

    override val partnerRepository: RecoverFromNordaVanTimeout get() = recoverFromNordaVanTimeout

    fun invalidateViewState() {
        // Unlike onDestroy, this stops only the state stream; other subscriptions keep running.
        stateChangeSubscriptions.clear()
    }

    fun resetJourney() {
        // Clearing lastJourneyId makes the next journey's first state replace the screen.
        lastJourneyId = null
        subscribeToJourneyError {
            // The error screen is skipped if the latest event, read when the callback runs, is an
            // unrated journey, so the rating screen stays.
            if (lastState !is CyveZoEvent.UnratedElraLix) {
                toError()
            }
        }
    }

    /** The side menu opened over the home: the waiting game's polling stops. */
    fun onJourneyStarted() {
        // Only the status polling stops; the next requestGame starts it again.
        loadGameWaitingJourneySubscriptions.clear()
    }

    /** The side menu closed: the home stays where it was. */
    fun onJourneyFinished() = Unit

    fun onRiderGameHidden() {
        trackMiniGameClosed()
    }

    fun onRiderGameEvent(event: RiderGameEvent) {
        // GameOver maps to Dismissed, which tracks nothing.
        when (event) {
            RiderGameEvent.Started -> onMiniGameEvent(MiniGameViewEvent.Started)
            RiderGameEvent.AdShown -> onMiniGameEvent(MiniGameViewEvent.AdShown)
            is RiderGameEvent.GameOver -> onMiniGameEvent(MiniGameViewEvent.Dismissed)
        }
    }

    /** The view is back after a layout: the journey's screen is restored unless already shown. */
    fun onViewResumed() {
        subscribeToJourneyError()
    }

    fun refreshState() {
        // Same path as onInternetRecovered.
        reconnect()
    }

    fun onUserEnrolled() {
        refreshBetaStatus()
    }

    /** The secondary button over the map starts an asset-sharing journey. */
    fun onSecondaryActionClicked() {
        navigateToDrive()
    }

    /** Back while a journey is being set up goes back home; otherwise the screen closes. */
    fun onBackPressed() {
        if (isNordaVanActive()) {
            // onBackToHome shows Start only when the user is not blocked, no journey flow is
            // shown, and setup is still at its first screen.
            onBackToHome()
        } else {
            view?.closeScreen()
        }
    }

    /**
     * The result of a screen opened for location or onboarding: after the drive onboarding
     * (request 17) the scanner opens; after the location settings the state is refreshed.
     */
    fun onLocationResult(afterOnboarding: Boolean) {
        if (afterOnboarding) {
            navigation().openQrScan()
        } else {
            refreshState()
        }
    }

    fun onToolbarMenuClicked() {
        navigation().openMenu()
    }

    /** The wrapped button opens the rider's year in review, at the address remote settings give. */
    fun onClickWrappedButton() {
        // The URL comes from a remote string setting and is routed through openUrl to the deeplink
        // router.
        openUrl(getRemoteSettingsUseCase.execute(RemoteSetting.MY_CYDAZA_WRAPPED_URL))
    }
}
