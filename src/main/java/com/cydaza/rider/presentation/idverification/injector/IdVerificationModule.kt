/*
 * Provides the ID verification graph as a chain: Navigator2 wraps the activity with app link and
 * view state stores, and IdVerificationNavigator combines it with StateWriter and DeeplinkRouter.
 * The presenter then receives that navigator, the verification URL use case, analytics, schedulers
 * and web authorization cookies. Bindings from the two included modules join the same component,
 * and every provider is unscoped.
 */
package com.cydaza.rider.presentation.idverification.injector

import analytics3.AnalyticsTrackerBase
import app.link.AppLinkSaver
import com.cydaza.rider.presentation.idverification.IdVerificationActivity
import com.cydaza.rider.web.injector.WebAuthorizationModule
import dagger.Module
import dagger.Provides
import app.di.factories.AppLinkModule as DataSourceModule
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import viewstate.StateWriter
import app.navigation5.DeeplinkRouter
import app.threading.SchedulersProvider
import verification.BackPressListener
import verification.IdVerificationNavigator
import verificationurl.GetIdVerificationUrlActionUseCase
import verificationurl.GetIdVerificationUrlActionUseCaseImpl
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateStore
import webauthorization.GetWebAuthorizationCookies

@Module(
    includes = [
        DataSourceModule::class,
        WebAuthorizationModule::class
    ]
)
class IdVerificationModule {

    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: IdVerificationActivity
    ): Navigator2 = ActivityNavigator2(
        activity,
        appLinkStateSaver = appLinkStateSaver,
        publicViewStateSaver = publicViewStateSaver
    )

    /**
     * Arguments are passed positionally, so their order must match the BackPressListener
     * constructor.
     */
    @Provides
    fun providePresenter(
        viewStateLoader: ViewStateReader,
        navigator: IdVerificationNavigator,
        getIdVerificationUrlActionUseCase: GetIdVerificationUrlActionUseCase,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider,
        getWebAuthorizationCookies: GetWebAuthorizationCookies
    ): BackPressListener =
        BackPressListener(
            viewStateLoader,
            navigator,
            getIdVerificationUrlActionUseCase,
            analyticsService,
            threadScheduler,
            getWebAuthorizationCookies
        )

    /**
     * A new GetIdVerificationUrlActionUseCaseImpl with no dependencies is created for each
     * request.
     */
    @Provides
    fun provideGetIdVerificationUrlActionUseCase(): GetIdVerificationUrlActionUseCase =
        GetIdVerificationUrlActionUseCaseImpl()

    /**
     * The constructor takes the navigator first, unlike the provider's parameter order.
     */
    @Provides
    fun provideNavigator(
        resultStateSaver: StateWriter,
        activityNavigator: Navigator2,
        appRouter: DeeplinkRouter
    ): IdVerificationNavigator =
        IdVerificationNavigator(activityNavigator, resultStateSaver, appRouter)
}
