/*
 * Builds the reservation journey detail screen's dependencies from a user component and the
 * activity. inject gives the activity a view model factory for ReservationPresenter and a
 * presenter map for the cancel reason sheet. reservationPresenter draws on many sources for data,
 * navigation, payment information, cancel rules and routes. The cancel reason presenter shares one
 * reason resource between its send and get use cases. Every provider call builds new objects. The
 * navigators rely on the stored activity, so the component should inject only the activity passed
 * to its builder.
 */
package com.cydaza.rider.presentation.belberex.detail.reservation.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.data.route.RouteApiDefinition;
import com.cydaza.rider.presentation.belberex.detail.injector.JourneyMapDependenciesModule;
import com.cydaza.rider.presentation.belberex.detail.reservation.ReservationJourneyDetailActivity;
import com.cydaza.rider.presentation.belberex.detail.reservation.ReservationPresenter;
import com.cydaza.rider.presentation.states.injector.CancelBadPracticesModule;
import com.google.common.collect.ImmutableMap;

import app.di8.UserComponent;
import app.navigation2.Navigator2;
import app.rallelio.RalleLioReasonModule;
import app.rallelio.RalleLioReasonSheet;
import app.route.RouteRepository;
import cancelreason.RiderCancelReasonResource;
import kotlin.jvm.JvmClassMappingKt;
import network.api.ApiServiceFactory;
import paymentmethod.GetPaymentMethodInformationImpl;
import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;
import viewmodel.ViewModelFactory;

/**
 * Entry point for the reservation detail's object graph, in the shape Dagger generates for
 * ReservationJourneyDetailActivityComponent. Each get of the view model builds new use cases and
 * navigators around the activity it was built for.
 */
public final class DaggerReservationJourneyDetailActivityComponent {

    private DaggerReservationJourneyDetailActivityComponent() {
    }

    public static ReservationJourneyDetailActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements ReservationJourneyDetailActivityComponent.Builder {
        public UserComponent userComponent;
        public ReservationJourneyDetailActivity activity;

        private Builder() {
        }

        @Override
        public Builder userComponent(UserComponent userComponent) {
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(ReservationJourneyDetailActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public ReservationJourneyDetailActivityComponent build() {
            // If both are missing, the user component is named first in the IllegalStateException.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, ReservationJourneyDetailActivity.class);
            // Five module objects are created per build; the activity is kept because navigator2
            // and the fragment manager provider need it.
            return new ReservationJourneyDetailActivityComponentImpl(new WelvoLorEvent(), new PickSuggestionState(),
                    new RalleLioReasonModule(), new CancelBadPracticesModule(), new JourneyMapDependenciesModule(),
                    userComponent, activity);
        }
    }

    public static final class ReservationJourneyDetailActivityComponentImpl implements ReservationJourneyDetailActivityComponent {
        public final WelvoLorEvent welvoLorEvent;
        public final PickSuggestionState pickSuggestionState;
        public final RalleLioReasonModule ralleLioReasonModule;
        public final CancelBadPracticesModule cancelBadPracticesModule;
        public final JourneyMapDependenciesModule journeyMapDependenciesModule;
        public final UserComponent userComponent;
        public final ReservationJourneyDetailActivity activity;

        public ReservationJourneyDetailActivityComponentImpl(WelvoLorEvent welvoLorEventParam,
                                                             PickSuggestionState pickSuggestionStateParam,
                                                             RalleLioReasonModule ralleLioReasonModuleParam,
                                                             CancelBadPracticesModule cancelBadPracticesModuleParam,
                                                             JourneyMapDependenciesModule journeyMapDependenciesModuleParam,
                                                             UserComponent userComponentParam,
                                                             ReservationJourneyDetailActivity activityParam) {
            this.welvoLorEvent = welvoLorEventParam;
            this.pickSuggestionState = pickSuggestionStateParam;
            this.ralleLioReasonModule = ralleLioReasonModuleParam;
            this.cancelBadPracticesModule = cancelBadPracticesModuleParam;
            this.journeyMapDependenciesModule = journeyMapDependenciesModuleParam;
            this.userComponent = userComponentParam;
            this.activity = activityParam;
        }

        @Override
        public void inject(ReservationJourneyDetailActivity instance) {
            // ReservationPresenter is registered as a ViewModel class, and each request to the
            // factory runs reservationPresenter again.
            instance.viewModelFactory = welvoLorEvent.provideViewModelFactory(
                    ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
                            ReservationPresenter.class, this::reservationPresenter));
            // The sheet's presenter is built lazily, only when RalleLioReasonSheet's entry is
            // asked for.
            instance.presenters = ImmutableMap.<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>>of(
                    RalleLioReasonSheet.class, this::ralleLioReasonPresenter);
        }

        /** A service of the user's API client on the given base URL, as the modules build them. */
        public <T> T service(String url, Class<T> definition) {
            // Unlike the other components' service helpers, this one takes the base URL as a
            // parameter; the third factory argument is null.
            return new ApiServiceFactory(url, checkNotNullFromComponent(userComponent.apiClient()), null)
                    .createService(JvmClassMappingKt.getKotlinClass(definition));
        }

        public String baseUrl() {
            // The environment is read on every call, so a URL is never cached between services.
            return checkNotNullFromComponent(userComponent.getEnvironment()).baseUrl();
        }

        public Navigator2 navigator2() {
            // A new navigator is made on each call from the app link saver, the view state store
            // and the stored activity.
            return welvoLorEvent.provideReservationPresenter(
                    checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()),
                    activity);
        }

        public ViewModel reservationPresenter() {
            // The data source and the trip use case each receive the journey repository from their
            // own lookup, with the same schedulers provider.
            return welvoLorEvent.provideViewModel(
                    welvoLorEvent.provideDataSource(checkNotNullFromComponent(userComponent.cyveZoRepository()),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    checkNotNullFromComponent(userComponent.journeyIdUpdateUseCase()),
                    navigator2(),
                    journeyMapDependenciesModule.provideJourneyNavigation(navigator2(),
                            checkNotNullFromComponent(userComponent.viewStateWriter()),
                            welvoLorEvent.provideFragmentManager(activity)),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    welvoLorEvent.provideUseCase(checkNotNullFromComponent(userComponent.cyveZoRepository()),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    new GetPaymentMethodInformationImpl(checkNotNullFromComponent(userComponent.userRepository())),
                    cancelBadPracticesModule.provideCancelBadPracticesUseCase(
                            cancelBadPracticesModule.provideCancelBadPracticesResource(
                                    cancelBadPracticesModule.provideCancelBadPracticesApi(
                                            cancelBadPracticesModule.provideCancelBadPracticesApiDefinition(
                                                    checkNotNullFromComponent(userComponent.getEnvironment()),
                                                    checkNotNullFromComponent(userComponent.apiClient()))))),
                    checkNotNullFromComponent(userComponent.getResourceProvider()),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                    journeyMapDependenciesModule.provideRouteUseCase(
                            new RouteRepository(service(baseUrl(), RouteApiDefinition.class)),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())));
        }

        public BasePresenter<?> ralleLioReasonPresenter() {
            // This one resource is built once per call and handed to both use cases below, so
            // sending and fetching reasons go through the same object.
            RiderCancelReasonResource resource = ralleLioReasonModule.provideRalleLioReasonResource(
                    ralleLioReasonModule.provideRalleLioReasonApi(ralleLioReasonModule.provideRalleLioReasonApiDefinition(
                            checkNotNullFromComponent(userComponent.getEnvironment()),
                            checkNotNullFromComponent(userComponent.apiClient()))));
            // The presenter is wrapped by provideInterceptor, and the wrapped result is what the
            // presenter map hands out.
            return pickSuggestionState.provideInterceptor(ralleLioReasonModule.provideRalleLioReasonPresenter(
                    ralleLioReasonModule.provideSendRalleLioReasonUseCase(resource,
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    ralleLioReasonModule.provideGetRalleLioReasonsUseCase(resource,
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker())));
        }
    }
}
