/*
 * Dagger module that builds a ContactFormNavigator and a UserBlacklistPresenter from injected
 * collaborators. The navigator made by provideNavigator is what Dagger supplies as the navigator
 * argument to provideBaseStatePresenter.
 */
package app.factories.feature

import androidx.compose.runtime.internal.StabilityInferred
import app.blacklist.ContactFormNavigator
import app.blacklist.UserBlacklistPresenter
import app.location.GetDevicePositionUseCase
import app.navigation2.Navigator2
import app.reachability.Reachability
import app.session2.LocationStateSource
import app.threading.SchedulersProvider
import app.user.UserFetcher
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import dagger.Module
import dagger.Provides
import scheduling.TickerScheduler

@Module
@StabilityInferred(parameters = 1)
class NavigationModule {

    /**
     * No scope annotation is present, so Dagger calls this again for each request and every
     * injection gets a new navigator.
     */
    @Provides
    fun provideNavigator(
        activityNavigator: Navigator2,
        viewStateSaver: ViewStateWriter
    ): ContactFormNavigator = ContactFormNavigator(
        activityNavigator,
        viewStateSaver
    )

    /**
     * Arguments are positional and do not follow the parameter order: stateLoader is passed fifth,
     * before getUserBlacklistStatus, so any edit here must be checked against the presenter
     * constructor's parameter order. getUserBlacklistStatus is a UserFetcher and
     * getDeviceLocationStatus a LocationStateSource.
     */
    @Provides
    fun provideBaseStatePresenter(
        analyticsService: AnalyticsTrackerBase,
        navigator: ContactFormNavigator,
        getDeviceLocationStatus: LocationStateSource,
        getDevicePositionUseCase: GetDevicePositionUseCase,
        getUserBlacklistStatus: UserFetcher,
        cyveZoNavigator: JourneyNavigator,
        stateLoader: ViewStateReader,
        timeMachine: TickerScheduler,
        threadScheduler: SchedulersProvider,
        reachability: Reachability
    ): UserBlacklistPresenter = UserBlacklistPresenter(
        analyticsService,
        navigator,
        getDeviceLocationStatus,
        getDevicePositionUseCase,
        stateLoader,
        getUserBlacklistStatus,
        cyveZoNavigator,
        timeMachine,
        threadScheduler,
        reachability
    )
}
