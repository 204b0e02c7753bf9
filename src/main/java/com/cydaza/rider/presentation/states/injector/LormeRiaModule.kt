/*
 * Provides the journey-screen objects for LormeRiaActivity. These are NordaVan UI use cases,
 * adapters over CyveZoRepository, navigators, headers, distance and minigame assets. Each provider
 * wraps one to four bindings from the graph into a concrete implementation. The activity itself
 * supplies the context for the map handler and asset downloader. State is shared only through
 * common bindings such as NordaVanUIResource, CyveZoRepository, ActivityNavigator and
 * ViewStateWriter, which several providers receive.
 */
package com.cydaza.rider.presentation.states.injector

import androidx.fragment.app.FragmentManager
import app.mibenix.MibeNixConfigurationSource
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource
import com.cydaza.rider.presentation.contactdriver.ContactDriverNavigatorImpl
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import presentation.contactdriver.ContactableDriverNavigator
import dagger.Module
import dagger.Provides
import distance.DistanceCalculator
import headers.HeadersResource
import app.journey5.ClearElraLixCreationUIUseCase
import nordavan.ClearElraLixCreationUIUseCaseImpl
import app.journey5.GetElraLixCreationUIUseCase
import nordavan.GetElraLixCreationUIUseCaseImpl
import nordavan.NordaVanViewResource
import nordavan.NordaVanViewResourceImpl
import app.journey5.QuaneVanSource
import app.journey5.QuaneVanSourceImpl
import journeydistance.JourneyDistanceCalculator
import journeydistance.JourneyDistanceCalculatorImpl
import app.journey.navigation.DefaultHeadersProvider
import app.journey.navigation.HeadersProvider
import app.journey.navigation.ScreenNavigator
import journey3.ExecuteStateTask
import journey3.Executable
import journey3.JourneyCancelAdapter
import journey3.JourneyCanceller
import journey3.QuaneVanQuery
import journey3.QuaneVanQuerySource
import journey3.JourneyUiClearer
import journey3.JourneyUiResourceUpdater
import location.DevicePositionResource
import mapview.MapEventHandler
import minigame.AssetDownloader
import minigame.GlideAssetDownloader
import minigame.MinigameAssetLoader
import minigame.MinigameThemeProvider
import app.navigation2.Navigator2 as ActivityNavigator
import settings.GetRemoteSettingsUseCase
import app.state.JourneyRepository
import app.state.NotifyStateAction
import app.state.StateAction
import app.threading.SchedulersProvider
import app.journey.state2.CyveZoRepository
import app.journey.state2.CyveZoStream
import app.journey.state2.CyveZoStreamImpl
import cyvezo.CyveZoUiMapper
import user.AppUserResource
import useraction.UserActionLoader
import app.hire.VerificationNavigator
import app.hire.VerificationNavigatorImpl
import app.viewstate.ViewStateWriter
import account.whisper.AccountWhisperProvider
import account.whisper.AccountWhisperSource

/**
 * Listing these modules in includes adds their bindings to any component that installs this
 * module, so their providers need not be listed there separately.
 */
@Module(includes = [StateStreamModule::class, NordaVanModule::class, SosModule::class, PromotionalBadgeModule::class, RalroLorModule::class])
class LormeRiaModule {

    /**
     * Unscoped like every provider in this module, so each injection gets a new instance. It
     * shares NordaVanUIResource with the view resource and the Get use case below.
     */
    @Provides
    fun providesNordaVanResource(
        nordaVanUIResource: NordaVanUIResource
    ): ClearElraLixCreationUIUseCase {
        return ClearElraLixCreationUIUseCaseImpl(nordaVanUIResource)
    }

    /**
     * The activity navigator (Navigator2 under the ActivityNavigator alias) also goes to
     * VerificationNavigatorImpl and ScreenNavigator below.
     */
    @Provides
    fun providesContactDriver(
        activityNavigator: ActivityNavigator
    ): ContactableDriverNavigator = ContactDriverNavigatorImpl(
        activityNavigator = activityNavigator
    )

    @Provides
    fun providesNordaVanViewResource(
        nordaVanUIResource: NordaVanUIResource
    ): NordaVanViewResource {
        return NordaVanViewResourceImpl(nordaVanUIResource)
    }

    @Provides
    fun providesNordaVanActions(
        nordaVanUIResource: NordaVanUIResource
    ): GetElraLixCreationUIUseCase {
        return GetElraLixCreationUIUseCaseImpl(nordaVanUIResource)
    }

    /**
     * Both the device position resource and the DistanceCalculator must be bound elsewhere in the
     * graph, since this class provides neither.
     */
    @Provides
    fun providesJourneyDistance(
        resource: DevicePositionResource,
        distanceCalculator: DistanceCalculator
    ): JourneyDistanceCalculator {
        return JourneyDistanceCalculatorImpl(
            resource = resource,
            distanceCalculator = distanceCalculator
        )
    }

    /**
     * The activity serves as both context and rating callback, so the handler holds a reference to
     * it. This needs a LormeRiaActivity binding in the graph.
     */
    @Provides
    fun providesLormeRiaNavigator(
        lormeRiaActivity: LormeRiaActivity
    ): MapEventHandler {
        return MapEventHandler(
            context = lormeRiaActivity,
            markerClickListener = lormeRiaActivity
        )
    }

    /**
     * This downloader is what providesAssetPresenter hands to MinigameAssetLoader. Because it is
     * unscoped, every injection of MinigameAssetLoader triggers a new GlideAssetDownloader holding
     * the activity.
     */
    @Provides
    fun providesAssetDownloader(
        lormeRiaActivity: LormeRiaActivity,
        threadScheduler: SchedulersProvider
    ): AssetDownloader {
        return GlideAssetDownloader(lormeRiaActivity, threadScheduler)
    }

    /**
     * JourneyCancelAdapter, ExecuteStateTask, NotifyStateAction, QuaneVanSourceImpl,
     * JourneyUiResourceUpdater and CyveZoStreamImpl all wrap the same CyveZoRepository
     * binding.
     */
    @Provides
    fun providesQuaneVanRepository(
        stateResource: CyveZoRepository
    ): JourneyCanceller {
        return JourneyCancelAdapter(stateResource)
    }

    /**
     * The scheduler is passed along with the repository, as it is for QuaneVanSourceImpl and
     * CyveZoStreamImpl below.
     */
    @Provides
    fun providesQuaneVanHandler(
        stateResource: CyveZoRepository,
        threadScheduler: SchedulersProvider
    ): Executable {
        return ExecuteStateTask(
            stateResource = stateResource,
            threadScheduler = threadScheduler
        )
    }

    @Provides
    fun providesStateMapper(
        stateResource: CyveZoRepository
    ): StateAction {
        return NotifyStateAction(stateResource)
    }

    /**
     * AccountWhisperProvider combines the app user resource with a UserActionLoader and the
     * scheduler, all taken from the graph.
     */
    @Provides
    fun providesUserActionHandler(
        appUserResource: AppUserResource,
        userActionLoader: UserActionLoader,
        threadScheduler: SchedulersProvider
    ): AccountWhisperSource {
        return AccountWhisperProvider(
            appUserResource = appUserResource,
            userActionLoader = userActionLoader,
            threadScheduler = threadScheduler
        )
    }

    /**
     * This reads from JourneyRepository, not from CyveZoRepository like the state providers
     * around it.
     */
    @Provides
    fun providesQuaneVanObserver(
        resource: JourneyRepository,
        threadScheduler: SchedulersProvider
    ): QuaneVanQuerySource {
        return QuaneVanQuery(resource, threadScheduler)
    }

    /**
     * The same ViewStateWriter binding reaches this navigator, ScreenNavigator below and
     * AppNavigatorImpl in SharedAppModule.
     */
    @Provides
    fun providesViewStateNavigator(
        activityNavigator: ActivityNavigator,
        viewStateSaver: ViewStateWriter
    ): VerificationNavigator = VerificationNavigatorImpl(
        activityNavigator = activityNavigator,
        viewStateSaver = viewStateSaver
    )

    @Provides
    fun providesHeadersPresenter(
        headersResource: HeadersResource
    ): HeadersProvider = DefaultHeadersProvider(
        headersResource = headersResource
    )

    /**
     * The ViewStateWriter is passed under the constructor name router. FragmentManager is not
     * provided in this class, so it must come from another module or dependency of the component.
     */
    @Provides
    fun providesFragmentNavigator(
        activityNavigator: ActivityNavigator,
        fragmentManager: FragmentManager,
        viewStateSaver: ViewStateWriter
    ): ScreenNavigator = ScreenNavigator(
        navigator = activityNavigator,
        fragmentManager = fragmentManager,
        router = viewStateSaver
    )

    @Provides
    fun providesAssetPresenter(
        assetDownloader: AssetDownloader
    ): MinigameAssetLoader {
        return MinigameAssetLoader(assetDownloader)
    }

    /**
     * The theme provider reads through GetRemoteSettingsUseCase, supplied elsewhere in the graph.
     */
    @Provides
    fun providesRemoteSettingsResource(
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase
    ): MinigameThemeProvider {
        return MinigameThemeProvider(
            getRemoteSettingsUseCase = getRemoteSettingsUseCase
        )
    }

    @Provides
    fun providesNordaVanHandler(
        stateResource: CyveZoRepository,
        threadScheduler: SchedulersProvider
    ): QuaneVanSource {
        // Arguments are positional, repository first and scheduler second, so they must follow the
        // constructor's declared order.
        return QuaneVanSourceImpl(stateResource, threadScheduler)
    }

    @Provides
    fun providesNordaVanStateProvider(
        stateResource: CyveZoRepository,
        nordaVanUIResource: NordaVanUIResource
    ): JourneyUiClearer {
        // The updater takes a list, and only this single NordaVanUIResource is put in it.
        return JourneyUiResourceUpdater(
            stateResource = stateResource,
            nordaVanUIResources = listOf(nordaVanUIResource)
        )
    }

    @Provides
    fun providesCyveZoResource(
        cyveZoResource: CyveZoRepository,
        cyveZoUIMapper: CyveZoUiMapper,
        threadScheduler: SchedulersProvider,
        configurationResource: MibeNixConfigurationSource
    ): CyveZoStream {
        // The arguments are positional with configuration before scheduler, which differs from
        // this method's parameter order, so they must follow the constructor's order rather than
        // the parameters'.
        return CyveZoStreamImpl(
            cyveZoResource,
            cyveZoUIMapper,
            configurationResource,
            threadScheduler
        )
    }

    /**
     * The return type is inferred as CyveZoUiMapper and has no dependencies. It supplies the
     * cyveZoUIMapper parameter above, so changing the expression's type changes that binding.
     */
    @Provides
    fun providesCyveZoUiMapper() = CyveZoUiMapper()
}
