/*
 * Supplies the object graph around LormeRiaActivity: navigators, the dialog host, the permission
 * requester, the authenticator, the Adyen action handler and, above all, LormeRiaPresenter. Most
 * providers take the activity itself and either expose it as a narrower type (AppCompatActivity,
 * DialogView, FragmentManager) or wrap it together with view-state writers. The navigators form a
 * chain: the Navigator2 binding feeds both FlowNavigator and WebNavigator, and JourneyNavigator is
 * consumed by the presenter provider. Several bound types are import aliases, so the real binding
 * key is the aliased original type; for example, ActivityNavigator is app.navigation2.Navigator2.
 * Everything else the presenter needs must come from the included modules or the parent graph.
 */
package com.cydaza.rider.presentation.states.injector

import accessibilityoptions.GetAccessibilityOptionsUseCase
import app.accessibility.Announcer
import account.whisper.AccountWhisperSource
import app.ads2.AdsRepository
import advertisement.PostAdvertisementImpressionUseCase
import analytics3.AnalyticsTrackerBase
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import appbuild.AppBuildResource
import app.link.AppLinkLoader
import app.link.AppLinkSaver
import app.melvovel.creation.MelvoVelCreationCommands
import app.authentication.Action2
import app.authentication.MobileDataSingleProvider as BiometricAuthenticatorUseCase
import appstatus.GetBetaStatusUseCase
import com.cydaza.rider.data.authenticator.usecase.AuthenticatorUseCaseImpl
import com.cydaza.rider.permission.DexterPermissionRequester as ActivityPermissionRequester
import com.cydaza.rider.permission.PermissionRequester as PermissionCheckerUseCase
import com.cydaza.rider.permission.PermissionRequester2 as PermissionRequester
import com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule
import com.cydaza.rider.presentation.authenticator.injector.AuthenticatorCommonModule
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaPresenter
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import devfeatures.GetDevFeatureUseCase
import journey.ui2.DialogView
import experiments.GetExperimentVariantUseCase
import app.navigation3.FlowNavigator
import app.navigation3.FragmentFlowNavigator
import app.support.route.AssetStateInfoSupplier
import app.support.route.HelpUrlResolver
import app.support.route.SupportUrlBuilder
import journey3.JourneyErrorStreamSource
import journey3.JourneyIdSource
import journey3.QuaneVanQuerySource
import journey3.JourneyUiClearer
import journey3.CyveZoSource
import nordavan.GetActiveNordaVanUiUseCase
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.journey5.QuaneVanSource
import app.journey.navigation.JourneyFragmentNavigator
import app.journey.navigation.ScreenNavigator
import minigame.MinigameAssetLoader
import minigame.MinigameThemeProvider
import app.navigation2.Navigator2 as ActivityNavigator
import app.navigation2.ActivityNavigator2
import app.navigation2.ActivityWebNavigator
import app.navigation2.WebNavigator
import payment.PaymentInjectorModule
import payment.PaymentUiModule
import app.session2.PendingActionHandler
import promotionalbadge.PromotionalBadgeUseCase
import psd2.AdyenActionHandler
import publicview.PublicViewModule
import app.reachability.Reachability
import geofence.RegionLookup
import geofence.RegionsStream
import settings.GetRemoteSettingsUseCase
import resources.ResourceProvider
import app.navigation5.DeeplinkRouter
import ralrolor.LoadServiceOnboardingsUseCase
import ralrolor.ShouldShowRalroLorUseCase
import app.state.ActionCommand
import app.state.ClearStateAction as ClearStateUseCase
import app.state.StateAction
import statesaving.ViewStateModule
import app.state2.FallbackStateHolder
import app.threading.SchedulersProvider
import app.journey.state2.CyveZoRepository
import cyvezo.TravelStatesUiSource
import app.user.UserFetcher
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateWriter
import wallet.AsWalletSchedulers

/**
 * Installing LormeRiaModule2 in a component also installs every module listed here. A binding
 * defined both here and in one of them would fail at compile time as a duplicate.
 */
@Module(
        includes = [SharedAppModule::class,
            AccessibilityModule::class,
            LormeRiaModule::class,
            PaymentInjectorModule::class,
            PaymentUiModule::class,
            DisclaimerTypeContentSeenStatusModule::class,
            AuthenticatorCommonModule::class,
            ViewStateModule::class,
            PublicViewModule::class
        ]
)
/**
 * Activity-level bindings built around LormeRiaActivity, which must already be in the graph.
 * None of these providers has a scope annotation, so every injection point gets a freshly built
 * object.
 */
class LormeRiaModule2 {

    /**
     * This binds app.navigation2.Navigator2, imported under the alias ActivityNavigator.
     * ActivityNavigator2 receives the activity first, then the AppLinkSaver, then the
     * ViewStateStore, which is the reverse of this parameter list apart from the activity.
     */
    @Provides
    fun provideActivityNavigator(appLinkStateSaver: AppLinkSaver, publicViewStateSaver: ViewStateStore, activity: LormeRiaActivity): ActivityNavigator =
            ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)

    /**
     * The bound key is app.authentication.MobileDataSingleProvider, imported under the alias
     * BiometricAuthenticatorUseCase. AuthenticatorUseCaseImpl reads through the activity's
     * AssetManager and runs on the injected schedulers.
     */
    @Provides
    fun provideAuthenticatorUseCase(threadScheduler: SchedulersProvider, activity: LormeRiaActivity): BiometricAuthenticatorUseCase {
        // A new Gson is created on every provision rather than injected, so this Gson carries no
        // custom configuration from elsewhere in the graph.
        val gson = Gson()
        return AuthenticatorUseCaseImpl(gson, activity.assets, threadScheduler)
    }

    /**
     * Binds ActionCommand to ClearStateAction (imported as ClearStateUseCase) over the
     * CyveZoRepository. The presenter's initReconnecitonSubscriptionUseCase argument is therefore
     * this clear-state action.
     */
    @Provides
    fun provideInitReconnectionSubscription(stateResource: CyveZoRepository): ActionCommand = ClearStateUseCase(stateResource)

    /**
     * The bound type is AdyenActionHandler, not a build-info type. The handler gets the activity
     * plus whatever AsWalletSchedulers.create returns for appBuildResource.buildEnvironment(), so
     * its schedulers are chosen per build environment at provision time.
     */
    @Provides
    fun provideAppBuildInfo(activity: LormeRiaActivity, appBuildResource: AppBuildResource): AdyenActionHandler =
            AdyenActionHandler(activity, AsWalletSchedulers.create(appBuildResource.buildEnvironment()))

    /**
     * Lets code that depends only on AppCompatActivity receive this same LormeRiaActivity
     * instance.
     */
    @Provides
    fun provideAppCompatActivity(activity: LormeRiaActivity): AppCompatActivity = activity

    /**
     * FragmentFlowNavigator gets the activity, the ViewStateWriter and the Navigator2 binding, in
     * that order. Because neither provider is scoped, each FlowNavigator sits on its own newly
     * built ActivityNavigator2.
     */
    @Provides
    fun provideActivityViewNavigator(applicationActivityNavigator: ActivityNavigator, viewStateSaver: ViewStateWriter, activity: LormeRiaActivity): FlowNavigator =
            FragmentFlowNavigator(activity, viewStateSaver, applicationActivityNavigator)

    /**
     * Returns the activity's own support FragmentManager. Fragments handled through this binding
     * belong to the activity, not to any fragment's child manager.
     */
    @Provides
    fun provideFragmentManager(activity: LormeRiaActivity): FragmentManager = activity.supportFragmentManager

    /**
     * The activity itself implements DialogView, so dialogs requested through this binding are
     * shown by LormeRiaActivity.
     */
    @Provides
    fun provideActivityHost(activity: LormeRiaActivity): DialogView = activity

    /**
     * Constructor arguments are positional, and the order in the call below differs from this
     * parameter list. For example, subscribeToTravelStatesUIUseCase is passed fourth. When you add
     * a dependency, place it to match the LormeRiaPresenter constructor, not this list.
     */
    @Provides
    fun provideLormeRiaState(subscribeToCurrentCyveZoEventsUseCase: CyveZoSource,
                                getJourneyByIdUseCase: QuaneVanQuerySource,
                                setCurrentStateUseCase: JourneyUiClearer,
                                getCurrentJourneyId: JourneyIdSource,
                                getActiveNordaVanUIUseCase: GetActiveNordaVanUiUseCase,
                                saveNordaVanUIUseCase: NordaVanActions,
                                forceStateReconnection: StateAction,
                                getAccessibilityOptionsUseCase: GetAccessibilityOptionsUseCase,
                                stateWrapper: FallbackStateHolder,
                                navigator: ScreenNavigator,
                                appLinkStateLoader: AppLinkLoader,
                                reachability: Reachability,
                                viewStateSaver: ViewStateWriter,
                                viewStateLoader: ViewStateReader,
                                subscribeToJourneyErrorsUseCase: JourneyErrorStreamSource,
                                initReconnecitonSubscriptionUseCase: ActionCommand,
                                getPromotionalBadgeUseCase: PromotionalBadgeUseCase,
                                analyticsService: AnalyticsTrackerBase,
                                getNordaVanUI: GetNordaVanUI,
                                gameManager: MinigameThemeProvider,
                                appRouter: DeeplinkRouter,
                                accessibilityManager: Announcer,
                                cyveZoNavigator: JourneyNavigator,
                                subscribeToTravelStatesUIUseCase: TravelStatesUiSource,
                                resourcesProvider: ResourceProvider,
                                nordaVanPendingActionManager: PendingActionHandler,
                                getASRegionsUseCase: RegionsStream,
                                loadServiceOnboardingsUseCase: LoadServiceOnboardingsUseCase,
                                shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
                                recoverFromNordaVanTimeout: QuaneVanSource,
                                getAccountWhisper: AccountWhisperSource,
                                getMibeNixRegionsUseCase: RegionLookup,
                                getASHelpInAppUrlUseCase: HelpUrlResolver,
                                getHelpInAppUrlUseCase: SupportUrlBuilder,
                                getASTravelInfoForHelpUseCase: AssetStateInfoSupplier,
                                getBetaStatusUseCase: GetBetaStatusUseCase,
                                getUserBlacklistStatus: UserFetcher,
                                saveMelvoVelCreationStateUi: MelvoVelCreationCommands,
                                saveHasLoggedInBefore: Action2,
                                getCachedAdvertisements: AdsRepository,
                                miniGameAssetDownloader: MinigameAssetLoader,
                                getDevFeatureUseCase: GetDevFeatureUseCase,
                                threadScheduler: SchedulersProvider,
                                getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
                                postAdvertisementImpression: PostAdvertisementImpressionUseCase): LormeRiaPresenter {
        // Unscoped, so every injection of LormeRiaPresenter creates a separate presenter instance.
        // Another reordering to watch: getHelpInAppUrlUseCase (SupportUrlBuilder) is passed before
        // getASHelpInAppUrlUseCase (HelpUrlResolver), the reverse of the parameter list. A swap
        // still compiles wherever the target constructor type accepts both arguments, so mistakes
        // can slip through when interfaces overlap.
        val journey = LormeRiaPresenter(
                subscribeToCurrentCyveZoEventsUseCase,
                getJourneyByIdUseCase,
                getCurrentJourneyId,
                subscribeToTravelStatesUIUseCase,
                setCurrentStateUseCase,
                getActiveNordaVanUIUseCase,
                saveNordaVanUIUseCase,
                forceStateReconnection,
                stateWrapper,
                navigator,
                cyveZoNavigator,
                getASRegionsUseCase,
                appLinkStateLoader,
                getAccessibilityOptionsUseCase,
                viewStateSaver,
                viewStateLoader,
                subscribeToJourneyErrorsUseCase,
                initReconnecitonSubscriptionUseCase,
                getPromotionalBadgeUseCase,
                analyticsService,
                appRouter,
                getNordaVanUI,
                gameManager,
                accessibilityManager,
                resourcesProvider,
                reachability,
                nordaVanPendingActionManager,
                loadServiceOnboardingsUseCase,
                shouldShowRalroLorUseCase,
                recoverFromNordaVanTimeout,
                getAccountWhisper,
                getMibeNixRegionsUseCase,
                saveMelvoVelCreationStateUi,
                getHelpInAppUrlUseCase,
                getASHelpInAppUrlUseCase,
                getASTravelInfoForHelpUseCase,
                getBetaStatusUseCase,
                getUserBlacklistStatus,
                saveHasLoggedInBefore,
                getCachedAdvertisements,
                miniGameAssetDownloader,
                getDevFeatureUseCase,
                threadScheduler,
                getRemoteSettingsUseCase,
                postAdvertisementImpression
        )
        return journey
    }

    /**
     * Both names are aliases. The parameter type PermissionCheckerUseCase is PermissionRequester,
     * and the bound type PermissionRequester is PermissionRequester2. So this consumes a
     * PermissionRequester binding and produces a PermissionRequester2, built as
     * DexterPermissionRequester over the activity and analytics.
     */
    @Provides
    fun provideLocationPermission(analyticsService: AnalyticsTrackerBase, permissionCheckerUseCase: PermissionCheckerUseCase, activity: LormeRiaActivity): PermissionRequester = ActivityPermissionRequester(activity, analyticsService, permissionCheckerUseCase)

    @Provides
    fun provideCyveZoNavigator(baseActivity: LormeRiaActivity,
                                    stateWrapper: FallbackStateHolder,
                                    viewStateSaver: ViewStateWriter,
                                    getExperimentVariantUseCase: GetExperimentVariantUseCase
    ): JourneyNavigator {
        return JourneyFragmentNavigator(baseActivity, getExperimentVariantUseCase, stateWrapper, viewStateSaver)
    }

    /**
     * Wraps the Navigator2 binding for web destinations. ActivityWebNavigator takes the navigator
     * first and the ViewStateWriter second, the opposite of this parameter list.
     */
    @Provides
    fun provideActivityNavigationResource(viewStateSaver: ViewStateWriter, activityNavigator: ActivityNavigator): WebNavigator {
        return ActivityWebNavigator(activityNavigator, viewStateSaver)
    }
}
