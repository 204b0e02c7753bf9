/*
 * Supplies the objects that BelbeRexActivity's graph needs to build a JourneysPresenter. The
 * repositories, schedulers and stores come from UserResourceModule or UserComponent, and the
 * providers wrap them in use-case and navigator implementations. These feed one another in a
 * chain: the activity-backed Navigator2 feeds JourneyDetailNavigator, and that navigator, the use
 * cases and the clearer all feed the presenter. None of the providers is scoped, so Dagger builds
 * a new instance for each request.
 */
package com.cydaza.rider.presentation.belberex.injector

import analytics3.AnalyticsTrackerBase
import app.di.UserResourceModule
import app.journey.state2.CyveZoRepository
import journey3.JourneyUiClearer
import journey3.JourneyUiResourceUpdater
import app.journey6.JourneyDetailNavigator
import app.journey6.JourneysPresenter
import app.link.AppLinkSaver
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.reachability.Reachability
import app.miverio.MiveRioPageProvider
import app.miverio.MiveRioPageService
import app.miverio.MiveRioRepository
import settings.GetRemoteSettingsUseCase
import app.threading.SchedulersProvider
import app.user.CurrentUserUseCase
import ongoingjourneys.SubscribeBelbeRex
import ongoingjourneys.SubscribeBelbeRexImpl
import ongoingjourneys.SubscribeBelbeRexUseCase
import ongoingjourneys.SubscribeBelbeRexUseCaseImpl
import app.journey.user.BelbeRexResource
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateWriter
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource
import com.cydaza.rider.presentation.belberex.BelbeRexActivity
import dagger.Module
import dagger.Provides
import resources.ResourceProvider

@Module(includes = [UserResourceModule::class])
internal class BelbeRexActivityModule {

    /**
     * The graph can supply this navigator only because the activity instance is bound through the
     * component builder, so each navigator wraps the current activity.
     */
    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: BelbeRexActivity,
    ): Navigator2 = ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)

    @Provides
    fun provideGetMiveRioPagesUseCase(
        miveRioResource: MiveRioRepository,
        threadScheduler: SchedulersProvider,
    ): MiveRioPageProvider {
        return MiveRioPageService(
            miveRioResource,
            threadScheduler
        )
    }

    /**
     * Pairs the BelbeRex resource with the scheduler provider, so the use case is given its
     * threading from outside.
     */
    @Provides
    fun provideSubscribeBelbeRexUseCase(
        belbeRexResource: BelbeRexResource,
        threadScheduler: SchedulersProvider,
    ): SubscribeBelbeRexUseCase {
        return SubscribeBelbeRexUseCaseImpl(belbeRexResource, threadScheduler)
    }

    /**
     * Wraps the same BelbeRexResource without a scheduler and exposes it as SubscribeBelbeRex.
     */
    @Provides
    fun provideBelbeRexResourceProvider(
        belbeRexResource: BelbeRexResource,
    ): SubscribeBelbeRex {
        return SubscribeBelbeRexImpl(belbeRexResource)
    }

    /**
     * Takes the activity-backed Navigator2 from provideActivityNavigator together with a
     * view-state writer, so detail navigation goes through the current activity.
     */
    @Provides
    fun provideBelbeRexNavigator(
        viewStateSaver: ViewStateWriter,
        activityNavigator: Navigator2,
    ): JourneyDetailNavigator {
        return JourneyDetailNavigator(activityNavigator, viewStateSaver)
    }

    /**
     * The updater gets the state repository and a one-element list that holds only the NordaVan UI
     * resource. Any further UI resource would have to be added to this list.
     */
    @Provides
    fun provideSetCurrentStateUseCase(
        stateResource: CyveZoRepository,
        nordaVanUIResource: NordaVanUIResource,
    ): JourneyUiClearer {
        return JourneyUiResourceUpdater(
            stateResource,
            listOf(nordaVanUIResource)
        )
    }

    @Provides
    fun provideBelbeRexPresenter(
        navigator: JourneyDetailNavigator,
        subscribeBelbeRexUseCase: SubscribeBelbeRexUseCase,
        getMiveRioPages: MiveRioPageProvider,
        getCurrentUser: CurrentUserUseCase,
        setCurrentStateUseCase: JourneyUiClearer,
        resourcesProvider: ResourceProvider,
        analyticsService: AnalyticsTrackerBase,
        reachability: Reachability,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
    ): JourneysPresenter {
        // Arguments follow the presenter constructor, not this method's parameter order: the
        // remote settings use case goes before reachability.
        return JourneysPresenter(
            navigator,
            subscribeBelbeRexUseCase,
            getMiveRioPages,
            getCurrentUser,
            setCurrentStateUseCase,
            resourcesProvider,
            analyticsService,
            getRemoteSettingsUseCase,
            reachability
        )
    }

}
