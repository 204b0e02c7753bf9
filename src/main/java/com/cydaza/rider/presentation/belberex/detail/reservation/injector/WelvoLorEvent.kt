/*
 * Supplies the reservation detail screen's own Dagger bindings; none is scoped, so each request
 * calls its method again. The activity bound into the component feeds the navigator and the
 * fragment manager. CyveZoRepository and SchedulersProvider feed both the journey finder and the
 * reservation canceller. Those two then go, with the navigator and other shared services, into
 * ReservationPresenter, which the graph sees only as a plain ViewModel.
 */
package com.cydaza.rider.presentation.belberex.detail.reservation.injector

import analytics3.AnalyticsTrackerBase
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import app.journey.state2.CyveZoRepository
import app.journey4.JourneyIdUpdateUseCase
import app.journey4.JourneyReservationCancelUseCase
import app.journey4.ReservationCanceller
import app.link.AppLinkSaver
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.threading.SchedulersProvider
import app.viewstate.ViewStateStore
import badpractices.GetRalleLioBadPracticesUseCase
import com.cydaza.rider.presentation.belberex.detail.reservation.ReservationJourneyDetailActivity
import com.cydaza.rider.presentation.belberex.detail.reservation.ReservationPresenter
import dagger.Module
import dagger.Provides
import journey3.CyveZoJourneyFinder
import journey3.QuaneVanFinder
import navigation.FlowNavigator
import paymentmethod.GetPaymentMethodInformation
import resources.ResourceProvider
import route.GetRouteUseCase
import viewmodel.ViewModelFactory
import javax.inject.Provider

/** The reservation detail's graph: its navigator, the journey it follows, the cancel and the view model. */
@Module
class WelvoLorEvent {

    /**
     * Binds Navigator2 to an ActivityNavigator2 over this activity, using the app-link saver and
     * the view-state store from the graph.
     */
    @Provides
    fun provideReservationPresenter(appLinkSaver: AppLinkSaver, viewStateStore: ViewStateStore,
                                    activity: ReservationJourneyDetailActivity): Navigator2 =
        ActivityNavigator2(activity, appLinkSaver, viewStateStore)

    @Provides
    fun provideFragmentManager(activity: ReservationJourneyDetailActivity): FragmentManager =
        activity.supportFragmentManager

    /**
     * QuaneVanFinder is backed by CyveZoJourneyFinder, which reaches ReservationPresenter as its
     * first constructor argument.
     */
    @Provides
    fun provideUseCase(stateResource: CyveZoRepository, threadScheduler: SchedulersProvider): QuaneVanFinder =
        CyveZoJourneyFinder(stateResource, threadScheduler)

    @Provides
    fun provideDataSource(stateResource: CyveZoRepository, threadScheduler: SchedulersProvider): JourneyReservationCancelUseCase =
        ReservationCanceller(stateResource, threadScheduler)

    @Provides
    fun provideViewModelFactory(creators: Map<Class<out ViewModel>,
            @JvmSuppressWildcards Provider<ViewModel>>): ViewModelFactory = ViewModelFactory(creators)

    /**
     * The parameter order differs from the constructor's: subscribeToRHStateById goes first and
     * getRoute second. When changing either side, match arguments by name, not by position.
     */
    @Provides
    fun provideViewModel(terminateReservation: JourneyReservationCancelUseCase,
                         terminateJourneyLocally: JourneyIdUpdateUseCase,
                         navigator: Navigator2,
                         journeyDetailNavigator: FlowNavigator,
                         analyticsService: AnalyticsTrackerBase,
                         subscribeToRHStateById: QuaneVanFinder,
                         getPaymentMethodUseCase: GetPaymentMethodInformation,
                         getRalleLioBadPracticesUseCase: GetRalleLioBadPracticesUseCase,
                         resourcesProvider: ResourceProvider,
                         threadScheduler: SchedulersProvider,
                         getRoute: GetRouteUseCase): ViewModel =
        ReservationPresenter(subscribeToRHStateById, getRoute, terminateReservation, terminateJourneyLocally,
            journeyDetailNavigator, navigator, analyticsService, getPaymentMethodUseCase,
            getRalleLioBadPracticesUseCase, resourcesProvider, threadScheduler)
}
