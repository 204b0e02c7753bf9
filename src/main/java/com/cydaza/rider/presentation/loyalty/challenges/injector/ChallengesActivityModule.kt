/*
 * Wires the objects ChallengesActivity needs and also pulls in AppLinkModule's bindings.
 * Navigator2 is built from the activity, the WebNavigator wraps a Navigator2, and the view model
 * takes both. ChallengesRepository feeds two loaders, one for the info source and one for the
 * details source, and both also go to the view model. The view model is not injected directly. It
 * is put into a class-keyed map of providers that ViewModelFactory reads.
 */
package com.cydaza.rider.presentation.loyalty.challenges.injector

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.di.factories.AppLinkModule
import app.link.AppLinkSaver
import app.loyalty.challenges.ChallengeDetailsViewModel
import app.loyalty.challenges.ChallengesViewModel
import app.loyalty2.ChallengeDetailsSource
import app.loyalty2.ChallengesInfoLoader
import app.loyalty2.ChallengesInfoSource
import app.loyalty2.ChallengeDetailsLoader
import app.navigation2.ActivityNavigator2
import app.navigation2.ActivityWebNavigator
import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import app.navigation5.DeeplinkRouter
import app.threading.SchedulersProvider
import viewmodel.ViewModelFactory
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.loyalty.challenges.ChallengesActivity
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import loyalty4.ChallengesRepository
import javax.inject.Provider

@Module(includes = [AppLinkModule::class])
class ChallengesActivityModule {

    @Provides
    fun provideActivityNavigator(
        activity: ChallengesActivity,
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore
    ): Navigator2 {
        return ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)
    }

    /**
     * Dagger gathers every IntoMap ViewModel provider in this graph into creators. Because they
     * are providers, a view model is built only when the factory asks for its key.
     * JvmSuppressWildcards keeps the Kotlin map type matching the type Dagger generates.
     */
    @Provides
    fun provideViewModelFactory(creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelFactory {
        return ViewModelFactory(creators)
    }

    /**
     * Registered under the ChallengeDetailsViewModel class key, so the factory returns this
     * ChallengesViewModel when asked for that class.
     */
    @Provides
    @IntoMap
    @ClassKey(ChallengeDetailsViewModel::class)
    fun provideChallengesViewModel(
        getChallengesInfoUseCase: ChallengesInfoSource,
        getChallengeDetailsUseCase: ChallengeDetailsSource,
        webNavigatorInterface: WebNavigator,
        activityNavigator: Navigator2,
        threadScheduler: SchedulersProvider,
        appRouter: DeeplinkRouter,
        analyticsService: AnalyticsTrackerBase
    ): ViewModel {
        return ChallengesViewModel(
            getChallengesInfo = getChallengesInfoUseCase,
            getChallengeDetails = getChallengeDetailsUseCase,
            webNavigator = webNavigatorInterface,
            activityNavigator = activityNavigator,
            threadScheduler = threadScheduler,
            appRouter = appRouter,
            analyticsService = analyticsService
        )
    }

    @Provides
    fun provideGetChallengesInfoUseCase(resource: ChallengesRepository): ChallengesInfoSource {
        return ChallengesInfoLoader(resource)
    }

    @Provides
    fun provideGetChallengeDetailsUseCase(resource: ChallengesRepository): ChallengeDetailsSource {
        return ChallengeDetailsLoader(resource)
    }

    @Provides
    fun provideWebNavigator(viewStateSaver: ViewStateWriter, activityNavigator: Navigator2): WebNavigator {
        // Navigator2 is unscoped, so this gets its own ActivityNavigator2 instance rather than the
        // one passed to the view model.
        return ActivityWebNavigator(activityNavigator, viewStateSaver)
    }
}
