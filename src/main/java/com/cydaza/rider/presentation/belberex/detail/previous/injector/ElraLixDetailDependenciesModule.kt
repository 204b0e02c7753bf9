/*
 * Supplies the activity-level bindings for the detail screen: an activity-bound navigator, the
 * activity's fragment manager, two services built from MiveRioRepository and a scheduler, the
 * ralrolor availability check, a view model factory and the detail view model. The bindings feed
 * each other: Navigator2 goes into WebNavigator, which goes into the view model together with the
 * two providers and the availability use case. No provider is scoped, so each request builds new
 * instances. Types not produced here, such as the view state readers and analytics, must come from
 * UserResourceModule, the other component modules or UserComponent.
 */
package com.cydaza.rider.presentation.belberex.detail.previous.injector

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import app.di.UserResourceModule
import app.link.AppLinkSaver
import app.navigation2.ActivityNavigator2
import app.navigation2.ActivityWebNavigator
import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import app.support.route.SupportUrlBuilder
import app.threading.SchedulersProvider
import app.user.CurrentUserUseCase
import analytics3.AnalyticsTrackerBase
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.belberex.detail.previous.ElraLixDetailActivity
import com.cydaza.rider.presentation.belberex.detail.previous.ElraLixDetailViewModel
import dagger.Module
import dagger.Provides
import ralrolor.IsRalroLorAvailableUseCase
import ralrolor.IsRalroLorAvailableUseCaseImpl
import ralrolor.RalroLorResource
import download.DownloadStarter
import viewmodel.ViewModelFactory
import app.miverio.ElraLixDetailProvider
import app.miverio.ElraLixDetailService
import app.miverio.MiveRioRepository
import app.miverio.ReceiptUrlProvider
import app.miverio.ReceiptUrlService
import navigation.FlowNavigator
import resources.ResourceProvider
import settings.GetRemoteSettingsUseCase
import viewactions.ActionStore
import javax.inject.Provider

@Module(includes = [UserResourceModule::class])
class ElraLixDetailDependenciesModule {

    /**
     * This needs ElraLixDetailActivity itself in the graph. It is unscoped, so every
     * request builds a new ActivityNavigator2 around that activity.
     */
    @Provides
    fun provideActivityNavigator(
            appLinkStateSaver: AppLinkSaver,
            publicViewStateSaver: ViewStateStore,
            activity: ElraLixDetailActivity
    ): Navigator2 = ActivityNavigator2(
            activity,
            appLinkStateSaver,
            publicViewStateSaver)

    /**
     * Returns the support fragment manager of the injected activity, so fragments resolved through
     * it belong to that activity and not to a fragment's child manager.
     */
    @Provides
    fun provideFragmentManager(activity: ElraLixDetailActivity): FragmentManager =
        activity.supportFragmentManager

    /**
     * ElraLixDetailService and ReceiptUrlService below are built the same way, from the shared
     * repository and scheduler provider. Each request creates a separate service instance.
     */
    @Provides
    fun provideGetMiveRioById( miveRioResource: MiveRioRepository,
                                        threadScheduler: SchedulersProvider
    ): ElraLixDetailProvider = ElraLixDetailService(miveRioResource, threadScheduler)

    @Provides
    fun provideGetMiveRioReceiptUrl( miveRioResource: MiveRioRepository,
                                        threadScheduler: SchedulersProvider
    ): ReceiptUrlProvider = ReceiptUrlService(miveRioResource, threadScheduler)

    @Provides
    fun provideViewModelFactory(creators: Map<Class<out ViewModel>,
            @JvmSuppressWildcards Provider<ViewModel>>): ViewModelFactory = ViewModelFactory(creators)

    /**
     * Binds the interface to IsRalroLorAvailableUseCaseImpl, which uses the ralrolor resource and
     * the scheduler provider.
     */
    @Provides
    fun provideIsRalroLorAvailable(ralroLorResource: RalroLorResource,
                                            threadScheduler: SchedulersProvider
    ): IsRalroLorAvailableUseCase =  IsRalroLorAvailableUseCaseImpl(ralroLorResource, threadScheduler)

    /**
     * Dagger matches these parameters by type, so their order here does not matter. The
     * constructor call is positional, though, and its argument order differs from the parameter
     * list. Any change to the ElraLixDetailViewModel constructor must be mirrored in the argument
     * order, not in the parameters.
     */
    @Provides
    fun provideJourneyDetailViewModel( viewStateLoader: ViewStateReader,
                                       getMiveRioById: ElraLixDetailProvider,
                                       getMiveRioReceiptUrl: ReceiptUrlProvider,
                                       getHelpInAppUrlUseCase: SupportUrlBuilder,
                                       webNavigator: WebNavigator,
                                       resourcesProvider: ResourceProvider,
                                       pendingViewActionStore: ActionStore,
                                       journeyDetailNavigator: FlowNavigator,
                                       analyticsService: AnalyticsTrackerBase,
                                       downloadFileUseCase: DownloadStarter,
                                       getCurrentUserUseCase: CurrentUserUseCase,
                                       getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
                                       isRalroLorAvailableUseCase: IsRalroLorAvailableUseCase
    ): ViewModel = ElraLixDetailViewModel(
            viewStateLoader,
            resourcesProvider,
            pendingViewActionStore,
            getMiveRioById,
            getMiveRioReceiptUrl,
            getHelpInAppUrlUseCase,
            webNavigator,
            journeyDetailNavigator,
            analyticsService,
            downloadFileUseCase,
            getCurrentUserUseCase,
            getRemoteSettingsUseCase,
            isRalroLorAvailableUseCase)

    /**
     * Because Navigator2 is unscoped, the web navigator receives its own ActivityNavigator2 rather
     * than sharing one with other injection sites. Both still wrap the same activity.
     */
    @Provides
    fun provideWebNavigator(viewStateSaver: ViewStateWriter,
                            activityNavigator: Navigator2): WebNavigator =
        ActivityWebNavigator(activityNavigator, viewStateSaver)

}
