package com.cydaza.rider.presentation.states.lormeria

import accessibility.GetAccessibilityOptionsUseCase
import accessibilitymanager.AccessibilityManager
import accessibilityoptions.isVoiceNotificationEnabled
import account.whisper.AccountWhisper
import accountwhisper.AccountWhisperType
import accountwhisper.GetAccountWhisper
import adcache.GetCachedAdvertisements
import adimpressions.PostAdvertisementImpression
import analytics.AnalyticsService
import android.net.Uri
import applinks.AppLinkStateLoader
import appstate.AppState
import melvovel.SaveMelvoVelCreationStateUi
import mibenix.GetASRegionsUseCase
import mibenix.GetMibeNixRegionsUseCase
import assetsharinganalytics.MibeNixEvent
import assetsharinganalytics.MibeNixProperty
import assettypes.AssetType
import assettypes.AssetTypeMapper
import badges.GetPromotionalBadge
import be0.r_2
import beta.BetaStatus
import beta.BetaStatusFrequency
import beta.GetBetaStatusUseCase
import io.reactivex.rxkotlin.subscribeBy as h
import io.reactivex.rxkotlin.subscribeBy as i
import io.reactivex.rxkotlin.subscribeBy as l
import user.UserBlacklistStatus
import com.cydaza.movo.domain.asset.Asset
import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import com.cydaza.rider.domain.log.LogTracking
import com.cydaza.rider.domain.state.RHState
import com.cydaza.rider.domain.user.UserBlacklistInformation
import com.solvovo.passenger.android.R
import devfeatures.DevFeature
import devfeatures.GetDevFeatureUseCase
import disposal.DisposeBag
import disposables.addTo
import disposables.addToGlobalBag
import help.GetASHelpInAppUrlUseCase
import help.GetASTravelInfoForHelpUseCase
import help.GetHelpInAppUrlUseCase
import help.HelpOrigin
import help.HelpParameter
import homeanalytics.HomeEvent
import java.util.concurrent.TimeUnit
import journey.GetCurrentJourneyId
import journey.GetJourneyById
import journey.SetCurrentState
import journey.SubscribeToCurrentCyveZoEvents
import journey.SubscribeToJourneyErrorsUseCase
import journeyanalytics.JourneyEvent
import nordavan.NordaVanView
import nordavan.NordaVanViewState
import journeycreationui.GetActiveNordaVanUI
import app.journey5.GetNordaVanUI
import journeycreationui.RecoverFromNordaVanTimeout
import journeycreationui.SaveNordaVanUIUseCase
import app.journey.flow.JourneyErrorHandler
import loading.LoadingState
import logging.logger
import menu.MenuStateCallback
import menuanalytics.MenuEvent
import minigame.GameManager
import minigame.MiniGameAssetDownloader
import minigameanalytics.MiniGameEvent
import minigameevents.MiniGameViewEvent
import minigametheme.MiniGameStyle
import minigametheme.MiniGameTheme
import moped.MopedJourneyCreationView
import moped.MopedJourneyCreationViewState
import app.journey.navigation.LormeRiaViewState
import navigation.Navigator
import onboarding.LoadServiceOnboardings
import onboarding.ShouldShowRalroLorUseCase
import injection.ralrolor.OnboardingSource
import onboardingtypes.RalroLor
import pendingactions.JourneyCreationPendingActionManager
import presentation.base2.BasePresenter
import rating.RatingView
import rating.RatingViewState
import rating.RatingOrigin
import reachability.Reachability
import reconnection.ForceStateReconnection
import reconnection.InitReconnectionSubscriptionUseCase
import regionanalytics.MibeNixRegionsEvent
import remotesettings.GetRemoteSettingsUseCase
import remotesettings.RemoteSetting
import resources.ResourcesProvider
import screennames.screenNameForState
import screennames.screenNameForTravelState
import session.SaveHasLoggedInBefore
import statewrapper.StateWrapper
import app.ui.TextResource
import threading.ThreadScheduler
import threading.applyCompletableSchedulers
import threading.applySchedulers
import travelevents.CyveZoEvent
import cyvezo.StateChangeFilter
import app.journey.state2.StateFilter
import cyvezo.SubscribeToStateChanges
import app.journey.state2.CyveZo
import cyvezo.CyveZoKind
import rating.UnratedJourney
import userblocked.UserBlockedView
import userblocked.UserBlockedViewState
import userstatus.GetUserBlacklistStatus
import viewstate.ViewStateLoader
import viewstate.ViewStateSaver
import whisper.WhisperAvatar
import whisper.WhisperStyle
import whisper.WhisperUI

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
    private val cyveZoNavigator: CyveZoNavigator,
    private val getASRegionsUseCase: GetASRegionsUseCase,
    private val appLinkStateLoader: AppLinkStateLoader,
    private val getAccessibilityOptionsUseCase: GetAccessibilityOptionsUseCase,
    private val viewStateSaver: ViewStateSaver,
    private val viewStateLoader: ViewStateLoader,
    private val subscribeToJourneyErrorsUseCase: SubscribeToJourneyErrorsUseCase,
    private val initReconnecitonSubscriptionUseCase: InitReconnectionSubscriptionUseCase,
    private val getPromotionalBadge: GetPromotionalBadge,
    private val analyticsService: AnalyticsService,
    private val appRouter: routing.AppRouter,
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

    private var isOpenedOnApp = false
    private var lastJourneyId: String? = null
    private var lastState: CyveZoEvent? = null

    var currentMiniGameAdConfig: AdvertisementConfiguration.MiniGameAd? = null

    // gameSubscriptions lives from resume to pause. It is also cleared on each beta-status
    // subscribe.
    private val gameSubscriptions = DisposeBag()
    // subscriptions holds at most the current journey's state-change stream. It is cleared on each
    // handleInfoChanges, on invalidateViewState and on view destruction.
    private val subscriptions = DisposeBag()
    // Holds the request-game polling. It is cleared on each requestGame and on view destruction.
    private val loadGameWaitingJourneySubscriptions = DisposeBag()

    init {
        // Reachability is registered once here, but observed only after the view exists. A
        // recovery then triggers reconnect.
        registerReachability(reachability)
    }

    private fun subscribeToBetaStatus() {
        // Cleared first because onResume and refreshBetaStatus both subscribe, so repeated calls
        // do not stack.
        gameSubscriptions.clear()
        getBetaStatusUseCase.get(BetaStatusFrequency.WEEKLY)
            .onErrorReturnItem(BetaStatus.None)
            .M { status ->
                val currentTimeMillis = System.currentTimeMillis()
                // Advice shows when the status was not postponed, or once the postponed date has
                // been reached. For example, a status postponed until date 1000 shows nothing at
                // time 999 and shows at time 1000.
                if (status is BetaStatus.Active && (!status.isPostponed || currentTimeMillis >= status.date)) {
                    view?.showBetaAdvice(status.date)
                } else if (status is BetaStatus.Expiring && (!status.isPostponed || currentTimeMillis >= status.date)) {
                    view?.showBetaExpirationAdvice(status.info, status.date)
                }
            }
            .addTo(gameSubscriptions)
    }

    // Any creation UI state other than Home counts as a reached journey.
    fun isJourneyReached(): Boolean = activeNordaVanUI().execute().state !is CyveZo.Home

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        // Only the state-change and game-polling bags are cleared here. Global-bag work keeps
        // running.
        subscriptions.clear()
        loadGameWaitingJourneySubscriptions.clear()
    }

    // The blacklist status is only checked once a travel state event has been received
    fun userMustBe(blacklisted: (UserBlacklistStatus) -> Unit, whitelisted: () -> Unit) {
        if (lastState != null) {
            getBlacklistStatus { blacklistStatus ->
                if (blacklistStatus.isBlacklisted) {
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
        getAccountWhisper().h(
            onError = {},
            onSuccess = { accountWhispers ->
                accountWhispers.firstOrNull()?.let { whisper ->
                    view?.showAccountWhisper(whisper.toWhisperUI())
                }
            }
        ).addToGlobalBag()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        initReconnecitonSubscriptionUseCase.execute()
        super.startObservingReachability()
        subscribeToJourneyById()
        logAccessibilityOptions()
        fetchMibeNixRegions()
        subscribeToJourneyErrors()
        requestGame()
    }

    override fun pendingActionManager(): JourneyCreationPendingActionManager = nordaVanPendingActionManager

    fun updateWrappedButton(shouldShowWrappedButton: Boolean) {
        if (shouldShowWrappedButton && getRemoteSettingsUseCase.getBoolean(RemoteSetting.MY_CYDAZA_WRAPPED_ENABLED)) {
            view?.showWrappedButton(getRemoteSettingsUseCase.getString(RemoteSetting.MY_CYDAZA_WRAPPED_TITLE))
        } else {
            view?.hideWrappedButton()
        }
    }

    fun playMiniGame(theme: MiniGameTheme) {
        gameManager.setTheme(theme)
        analytics().track(MiniGameEvent.Shown)
        view?.showPLayedGameUI()
    }

    fun showAccessibilities() {
        getAccessibilityOptionsUseCase.execute().h(
            onError = {},
            onSuccess = { options ->
                if (isVoiceNotificationEnabled(options)) {
                    accessibilityManager.announce(resourcesProvider.getString(R.string.voiceNotification_ErrorOfAnyType))
                }
            }
        ).addTo(viewDisposables())
    }

    fun requestGame() {
        val isMiniGamesFlagEnabled = getDevFeatureUseCase.isEnabled(DevFeature.MiniGames)
        view?.enableNavigationButtonsRequestGame(isMiniGamesFlagEnabled)
        if (isMiniGamesFlagEnabled) {
            // Cleared first so repeated calls never leave more than one 500 ms interval running.
            loadGameWaitingJourneySubscriptions.clear()
            // Emits every 500 ms and hands the view a fresh value each tick until the bag is
            // cleared.
            r_2.interval(500L, TimeUnit.MILLISECONDS)
                .map { threadScheduler.uiScheduler().snapshot() }
                .applySchedulers(threadScheduler)
                .subscribe { game -> view?.playGame(game) }
                .addTo(loadGameWaitingJourneySubscriptions)
        }
    }

    override fun onReachabilityRecovered() {
        reconnect()
    }

    fun restoreViewStaticUiState() {
        listenForCurrentCyveZoEvents()
        // Travel-state events are listened to before any app-link state is saved. The view state
        // is stored before the journey creation UI that points at it.
        appLinkStateLoader.load(LormeRiaActivity::class, false)?.state?.let { appLinkState ->
            if (appLinkState.nordaVanUI.state is CyveZo.MibeNix.Moped.Start) {
                // A moped start link also saves MOPED as the asset journey type; other links keep
                // their params in NordaVanViewState.
                saveMelvoVelCreationStateUi.save(AssetType.MOPED)
                viewStateSaver.save(MopedJourneyCreationView::class, MopedJourneyCreationViewState(appLinkState.id ?: ""))
            } else {
                viewStateSaver.save(NordaVanView::class, NordaVanViewState(appLinkState.id, appLinkState.params))
            }
            saveNordaVanUIUseCase.save(appLinkState.nordaVanUI)
        }
    }

    fun isNordaVanActive(): Boolean = activeNordaVanUI().execute().isActive

    fun navigateToUserBlocked(userBlacklistInformation: UserBlacklistInformation) {
        viewStateSaver.save(UserBlockedView::class, UserBlockedViewState(userBlacklistInformation))
        cyveZoNavigator.navigate(CyveZo.Blocked)
    }

    fun subscribeToCurrentJourney() {
        // distinctUntilChanged drops repeated equal events, so an unchanged state does not restart
        // the state-change subscription.
        subscribeToCurrentCyveZoEvents.execute().distinctUntilChanged().l(
            onError = { logger(this).error(it) { "An error occurred while subscribed to the current journey" } },
            onNext = { event ->
                lastState = event
                when (event) {
                    is CyveZoEvent.Journey -> {
                        hideLoading()
                        if (!isNordaVanActive()) {
                            handleInfoChanges(event.state.journeyId, StateChangeFilter.Journey.All, StateFilter.Journey.All)
                        } else {
                            // While journey creation is active, the journey's states are not
                            // followed. Forgetting the last id makes the next handled journey
                            // start with a stack reset.
                            lastJourneyId = null
                        }
                    }
                    is CyveZoEvent.MibeNix -> {
                        handleInfoChanges(event.journey.journeyId, StateChangeFilter.MibeNix.All, StateFilter.MibeNix.All)
                        // Regions are reloaded on every asset-sharing event, alongside following
                        // its states.
                        loadMibeNixRegions(event.journey.asset)
                    }
                    is CyveZoEvent.None -> resetJourney()
                    is CyveZoEvent.Finished -> resetJourney()
                    is CyveZoEvent.Unrated -> toFiatActivityEnded(event.unratedJourney)
                    is CyveZoEvent.Background -> {
                        trackJourneyBehindEvent(event.journeyId)
                        // The background journey becomes current only if the user confirms the
                        // dialog.
                        view?.showBackgroundJourneyDialog { setCurrentJourney(event.journeyId) }
                    }
                }
            }
        ).addTo(viewDisposables())
    }

    fun openMenu(menuStateCallback: MenuStateCallback) {
        navigation().openMenu(menuStateCallback)
    }

    fun toFiatActivityEnded(unratedJourney: UnratedJourney) {
        viewStateSaver.save(RatingView::class, RatingViewState(RatingOrigin.Unrated(unratedJourney)))
        cyveZoNavigator.navigate(CyveZo.Journey.Finished.Rating)
    }

    fun onMibeNixTap(directToScan: Boolean) {
        if (directToScan) {
            // Scanning directly skips the moped start state.
            navigation().openAssetScanner()
            return
        }
        cyveZoNavigator.navigate(CyveZo.MibeNix.Moped.Start)
    }

    fun onActionButtonTap(actionButtonUI: ActionButtonUI) {
        when (actionButtonUI) {
            is ActionButtonUI.Promotional -> onPromotionalBadgeTap()
            ActionButtonUI.Home -> {
                analytics().track(MenuEvent.ActionTapped(MenuEvent.Origin.HOME))
                navigation().openHome()
            }
        }
    }

    fun onMibeNixHelpTap() {
        val travelInfo = getASTravelInfoForHelpUseCase()
        analytics().track(LormeRiaEvent.MibeNixHelpTapped(travelInfo))
        val helpUrl = getASHelpInAppUrlUseCase.forTravel(travelInfo)
        navigation().openWebView(helpUrl.url)
    }

    fun subscribeToJourneyErrors() {
        subscribeToJourneyErrorsUseCase.getStream().applySchedulers(threadScheduler).l(
            onError = { logger(this).error(it) { "Error getting journey errors \u00af\\_(\u30c4)_/\u00af" } },
            onNext = { error ->
                saveNordaVanUIUseCase.clear()
                hideJourneyError(error)
                showAccessibilities()
            }
        ).addTo(viewDisposables())
    }

    fun onPanelButtonTap() {
        if (isOpenedOnApp) {
            view?.closePanel()
        } else {
            // The flag flips in the view's open and close callbacks rather than on the tap, so it
            // follows the panel's actual state.
            view?.openPanel({ isOpenedOnApp = true }, { isOpenedOnApp = false })
        }
    }

    fun trackHomeTap() {
        analytics().track(HomeEvent.Tapped())
    }

    fun <T : CyveZoKind> handleInfoChanges(
        journeyId: String,
        filterChangesWith: StateChangeFilter<T>,
        filterStatesWith: StateFilter<T>
    ) {
        // Clearing first keeps a single state-change stream alive, so states from a previously
        // handled journey stop driving navigation.
        subscriptions.clear()
        subscribeToStateChanges.subscribe(journeyId, filterChangesWith, filterStatesWith).l(
            onError = { logger(this).error(it) { "Error transiting to state" } },
            onNext = { state ->
                cyveZoNavigator.navigate(state, resetStack = journeyId != lastJourneyId)
                lastJourneyId = journeyId
            }
        ).addTo(subscriptions)
    }

    override fun activeNordaVanUI(): GetActiveNordaVanUI = getActiveNordaVanUI

    fun toError() {
        invalidateViewState()
        cyveZoNavigator.navigate(CyveZo.Home)
    }

    fun openGame() {
        view?.openGame(gameManager.currentGame())
    }

    fun onGoToHelpTap() {
        getCurrentJourneyInfo { stateUIName, journeyId ->
            analytics().track(LormeRiaEvent.HelpTapped(stateUIName, journeyId))
            // With journey id "abc" the help URL gets one JourneyId("abc") parameter; with null it
            // gets none.
            val parameters = if (journeyId != null) listOf(HelpParameter.JourneyId(journeyId)) else emptyList()
            navigation().openWebView(getHelpInAppUrlUseCase.getUrl(HelpOrigin.LormeRia, parameters))
        }
    }

    fun AccountWhisper.toWhisperUI(): WhisperUI {
        val avatar = WhisperAvatar(account.avatarURL, type)
        return when (type) {
            AccountWhisperType.CORPORATE ->
                WhisperUI(TextResource(R.string.avatar_corp_account_hint), WhisperStyle.ACCOUNT, avatar)
            AccountWhisperType.PRIVATE ->
                WhisperUI(TextResource(R.string.avatar_private_account_hint), WhisperStyle.ACCOUNT, avatar)
            // Cash-added whispers carry no avatar and use the success style.
            AccountWhisperType.CASH_ADDED ->
                WhisperUI(TextResource(R.string.cash_payment_method_added_automatically), WhisperStyle.SUCCESS)
        }
    }

    fun isShowingJourney(): Boolean = view?.isShowingJourneyFlow() ?: false

    fun trackMiniGameClosed() {
        analytics().track(MiniGameEvent.Closed)
    }

    fun trackJourneyBehindEvent(journeyId: String) {
        analytics().track(JourneyEvent.BackgroundJourneyShown(journeyId))
        logger(this).track(LogTracking.BackgroundJourneyDialogShown()) { "Shown background journey dialog" }
    }

    fun setCurrentJourney(journeyId: String) {
        setCurrentState.set(journeyId)
    }

    fun onFirstShortcutTap() {
        navigation().openFirstShortcut()
    }

    fun fetchMibeNixRegions() {
        getASRegionsUseCase.load().i(
            onError = { logger(this).warning { "Error getting the movo configuration" } }
        ).addTo(viewDisposables())
    }

    fun onSecondShortcutTap() {
        navigation().openSecondShortcut()
    }

    fun loadMibeNixRegions(asset: Asset) {
        val regionType = AssetTypeMapper.toRegionType(asset)
        getMibeNixRegionsUseCase.get(regionType).l(
            onError = { view?.showMibeNixRegionsError() },
            onNext = { regions ->
                view?.showMibeNixRegions(regions)
                analytics().track(MibeNixRegionsEvent.Loaded())
            }
        ).addTo(viewDisposables())
    }

    override fun analytics(): AnalyticsService = analyticsService

    fun onPromotionalBadgeTap() {
        val badge = getPromotionalBadge.execute()
        // A tap with no badge available does nothing and tracks nothing.
        if (badge != null) {
            appRouter.open(Uri.parse(badge.deeplink))
            analytics().track(JourneyEvent.PromotionalBadgeTapped(badge.deeplink, badge.trackingId))
        }
    }

    fun navigateToDrive() {
        analytics().track(MibeNixEvent.ServiceTapped(MibeNixProperty.Service.DRIVE))
        val onboarding = RalroLor.MibeNix.Drive
        // The onboarding takes precedence; the scanner opens only when it should not be shown.
        if (shouldShowRalroLorUseCase.shouldShow(onboarding)) {
            navigation().openRalroLor(onboarding, OnboardingSource.SCAN_TAP, 17)
            return
        }
        navigation().openAssetScanner()
    }

    fun recoverLoadedServiceOnboardings() {
        // Also global, so loading outlives the current view.
        loadServiceOnboardings.execute().G().J().addToGlobalBag()
    }

    fun onMiniGameEvent(event: MiniGameViewEvent) {
        val analyticsEvent = when (event) {
            MiniGameViewEvent.Started -> MiniGameEvent.Started
            MiniGameViewEvent.AdShown -> MiniGameEvent.AdShown
            MiniGameViewEvent.Dismissed -> null
            is MiniGameViewEvent.Finished -> MiniGameEvent.Finished(event.partnerName, event.partnerSponsoredName)
        }
        if (analyticsEvent != null) {
            analytics().track(analyticsEvent)
            // An impression is posted only for AdShown, and only when observeAdvertisements cached
            // an ad config. Dismissed tracks nothing.
            if (event == MiniGameViewEvent.AdShown) {
                currentMiniGameAdConfig?.let { onHandledMiniGame(it) }
            }
        }
    }

    fun logAccessibilityOptions() {
        getAccessibilityOptionsUseCase.execute().h(
            onError = { logger(this).debug { "Error Accessibility" } },
            onSuccess = { logger(this).debug { "Success Accesibility" } }
        ).addTo(viewDisposables())
    }

    fun onBackToHome() {
        // When no journey has been reached, the user is sent Home; when one has, its UI is
        // restored instead.
        if (isNordaVanActive()) {
            subscribeToJourneyError { cyveZoNavigator.navigate(CyveZo.Home) }
        }
    }

    fun initialize() {
        // The creation UI is restored only when journey creation is active. The current-journey
        // subscription is always started.
        if (isNordaVanActive()) {
            subscribeToJourneyError()
        }
        subscribeToCurrentJourney()
    }

    fun refreshBetaStatus() {
        subscribeToBetaStatus()
    }

    fun observeAdvertisements() {
        getCachedAdvertisements.get().applySchedulers(threadScheduler)
            .flatMap<MiniGameTheme> { result ->
                val ad = result.miniGameAd
                // Stored before the download starts so a later AdShown event can post the
                // impression. Set to null when there is no ad, which then suppresses impressions.
                currentMiniGameAdConfig = ad
                if (ad != null) {
                    miniGameAssetDownloader.download(ad.playerUrl, ad.obstacleUrl)
                } else {
                    r_2.just(MiniGameTheme.Default(MiniGameStyle.DEFAULT))
                }
            }
            .l(
                onError = { playMiniGame(MiniGameTheme.Default(MiniGameStyle.DEFAULT)) },
                onNext = { theme -> playMiniGame(theme) }
            ).addTo(viewDisposables())
    }

    fun subscribeToJourneyById() {
        // Without a saved view state or journey id, nothing is subscribed. Errors are ignored.
        val viewState = viewStateLoader.load(LormeRiaView::class) as LormeRiaViewState?
        viewState?.journeyId?.let { journeyId ->
            getJourneyById.get(journeyId).l(
                onError = {},
                onNext = { journey: RHState ->
                    hideLoading()
                    setCurrentJourney(journey.journeyId)
                }
            ).addTo(viewDisposables())
        }
    }

    override fun onUrlTap(url: String) {
        appRouter.open(Uri.parse(url))
    }

    fun listenForCurrentCyveZoEvents() {
        subscribeToCurrentCyveZoEvents.execute().l(
            onError = {
                view?.setState(LoadingState.Error())
                view?.showConnectionError()
            },
            onNext = {
                hideLoading()
                view?.hideConnectionError()
            }
        ).addTo(viewDisposables())
    }

    fun reconnect() {
        // Loading and the connection error are hidden before forcing a reconnection. A failed
        // stream shows the error again.
        hideLoading()
        view?.hideConnectionError()
        forceStateReconnection.execute()
    }

    fun onHandledMiniGame(ad: AdvertisementConfiguration.MiniGameAd) {
        // Added to the global bag rather than the view's, so the post is not cut off when the view
        // is destroyed.
        postAdvertisementImpression.post(ad.campaign.id, ad.key, ad.id, currentState().contextId)
            .G()
            .applyCompletableSchedulers(threadScheduler)
            .J()
            .addToGlobalBag()
    }

    override fun onResume() {
        super.onResume()
        restoreViewStaticUiState()
        recoverLoadedServiceOnboardings()
        loadAccountWhisper()
        subscribeToBetaStatus()
        saveHasLoggedInBefore.execute()
    }

    override fun journeyErrorView(): LormeRiaView? = view

    fun subscribeToJourneyError(onNoJourney: () -> Unit = {}) {
        // If the journey flow is already on screen, nothing is restored; only the state-change
        // subscription is dropped.
        if (!isShowingJourney()) {
            userMustBe(
                blacklisted = { status -> navigateToUserBlocked(status.information!!) },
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
        // Beta-status subscriptions stop while paused; onResume subscribes again.
        gameSubscriptions.clear()
    }

    fun currentState(): AppState = stateWrapper.getState()

    override fun navigation(): Navigator = navigator

    fun getCurrentJourneyInfo(callback: (String, String?) -> Unit) {
        // take(1) makes the callback run at most once per call.
        getCurrentJourneyId.execute().take(1L).l(
            onError = {},
            onNext = { journeyId: String ->
                val stateUIName = screenNameForState(currentState())
                if (journeyId.isNotEmpty() && stateUIName != null) {
                    callback(stateUIName, journeyId)
                } else {
                    callback(screenNameForTravelState(getNordaVanUI.getValue().state), null)
                }
            }
        ).addToGlobalBag()
    }

    fun restoreUIState() {
        logger(this).debug { "Restoring UI state from " + activeNordaVanUI() }
        cyveZoNavigator.navigate(activeNordaVanUI().execute().state)
    }

    fun getBlacklistStatus(callback: (UserBlacklistStatus) -> Unit) {
        getUserBlacklistStatus().l(
            onError = { callback(UserBlacklistStatus()) },
            onNext = { userBlacklistStatus -> callback(userBlacklistStatus) }
        ).addTo(viewDisposables())
    }

    fun hideLoading() {
        view?.setState(LoadingState.Hidden(0L))
    }

    override fun recoverFromTimeout(): RecoverFromNordaVanTimeout = recoverFromNordaVanTimeout

    fun invalidateViewState() {
        subscriptions.clear()
    }

    fun resetJourney() {
        lastJourneyId = null
        subscribeToJourneyError {
            // The callback runs only after the blacklist lookup completes, and lastState may have
            // moved on to Unrated by then. In that case the rating screen is left in place instead
            // of navigating Home.
            if (lastState !is CyveZoEvent.Unrated) {
                toError()
            }
        }
    }
}
