/*
 * Assembles the previous journey detail screen's dependencies from a user component and the
 * activity. inject hands the activity one view model factory, covering the detail and rating view
 * models, and a presenter map for the feedback acknowledgments fragment. Each provider method
 * builds its objects on every call. Navigators, API services and web navigators are therefore not
 * shared between view models, or even within one view model. The activity kept in the component is
 * the one used for navigation and the fragment manager, so a component must only inject the
 * activity it was built with.
 */
package com.cydaza.rider.presentation.belberex.detail.previous.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.belberex.detail.injector.JourneyMapDependenciesModule;
import com.cydaza.rider.presentation.belberex.detail.previous.ElraLixDetailActivity;
import com.cydaza.rider.presentation.belberex.detail.previous.ElraLixDetailViewModel;
import com.cydaza.rider.data.rating.RatingApiDefinition;
import com.cydaza.rider.data.support.rating.RatingTicketActionApiDefinition;
import com.google.common.collect.ImmutableMap;

import app.di.IoGatewayProvider;
import app.di.UserResourceModule;
import app.di7.HelpModule;
import app.di8.UserComponent;
import app.feedback.acknowledgments.FeedbackAcknowledgmentsIsolatedFragment;
import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import app.rating.RatingFragmentModule;
import kotlin.jvm.JvmClassMappingKt;
import navigation.FlowNavigator;
import network.api.ApiServiceFactory;
import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;
import rating.RatingApiClient;
import rating.state.RatingViewModel;
import rating.ticket.RatingTicketActionRepository;
import rating.ticket.RatingTicketActionRepositoryImpl;
import rating.ticket.RatingTicketActionService;
import ratings.GetRatingOptions;
import ratings.RatingUseCase;
import ratingticket.RatingTicketActionApiClient;
import viewmodel.ViewModelFactory;

/**
 * Entry point for the previous journey detail's object graph, in the shape Dagger generates for
 * ElraLixDetailActivityComponent. Each get of the view model builds new services and navigators
 * around the activity it was built for.
 */
public final class DaggerElraLixDetailActivityComponent {

    private DaggerElraLixDetailActivityComponent() {
    }

    public static ElraLixDetailActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements ElraLixDetailActivityComponent.Builder {
        public UserComponent userComponent;
        public ElraLixDetailActivity activity;

        private Builder() {
        }

        @Override
        public Builder userComponent(UserComponent userComponent) {
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(ElraLixDetailActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public ElraLixDetailActivityComponent build() {
            // The user component is checked before the activity; the first one still null is named
            // in the IllegalStateException.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, ElraLixDetailActivity.class);
            // Six module objects are created per build, and the activity is passed on because the
            // navigator and fragment manager providers below need it.
            return new ElraLixDetailActivityComponentImpl(new ElraLixDetailDependenciesModule(), new JourneyMapDependenciesModule(),
                    new ElraLixDetailViewModelModule(), new RatingFragmentModule(), new HelpModule(),
                    new UserResourceModule(), userComponent, activity);
        }
    }

    public static final class ElraLixDetailActivityComponentImpl implements ElraLixDetailActivityComponent {
        public final ElraLixDetailDependenciesModule elraLixDetailDependenciesModule;
        public final JourneyMapDependenciesModule journeyMapDependenciesModule;
        public final ElraLixDetailViewModelModule elraLixDetailViewModelModule;
        public final RatingFragmentModule ratingFragmentModule;
        public final HelpModule helpModule;
        public final UserResourceModule userResourceModule;
        public final UserComponent userComponent;
        public final ElraLixDetailActivity activity;

        public ElraLixDetailActivityComponentImpl(ElraLixDetailDependenciesModule elraLixDetailDependenciesModuleParam,
                                                  JourneyMapDependenciesModule journeyMapDependenciesModuleParam,
                                                  ElraLixDetailViewModelModule elraLixDetailViewModelModuleParam,
                                                  RatingFragmentModule ratingFragmentModuleParam,
                                                  HelpModule helpModuleParam,
                                                  UserResourceModule userResourceModuleParam,
                                                  UserComponent userComponentParam,
                                                  ElraLixDetailActivity activityParam) {
            this.elraLixDetailDependenciesModule = elraLixDetailDependenciesModuleParam;
            this.journeyMapDependenciesModule = journeyMapDependenciesModuleParam;
            this.elraLixDetailViewModelModule = elraLixDetailViewModelModuleParam;
            this.ratingFragmentModule = ratingFragmentModuleParam;
            this.helpModule = helpModuleParam;
            this.userResourceModule = userResourceModuleParam;
            this.userComponent = userComponentParam;
            this.activity = activityParam;
        }

        @Override
        public void inject(ElraLixDetailActivity instance) {
            // One factory object is built and stored twice, so the field and the rider setter
            // point at the same instance instead of two separately built ones.
            ViewModelFactory viewModelFactory = viewModelFactory();
            instance.viewModelFactory = viewModelFactory;
            instance.setRiderViewModelFactory(viewModelFactory);
            // The single presenter entry is a method reference, so the help presenter and its web
            // navigator are only built when the fragment's presenter is requested.
            instance.presenters = ImmutableMap.<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>>of(
                    FeedbackAcknowledgmentsIsolatedFragment.class, this::feedbackAcknowledgmentsPresenter);
        }

        public ViewModelFactory viewModelFactory() {
            // Two entries: the detail view model and the rating view model. Each is built lazily,
            // anew on every request, by the method it references.
            return elraLixDetailDependenciesModule.provideViewModelFactory(
                    ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
                            ElraLixDetailViewModel.class, this::elraLixDetailViewModel,
                            RatingViewModel.class, this::ratingViewModel));
        }

        /** The user's API client for one of the rating APIs, as the rating modules build them. */
        public <T> T service(Class<T> definition) {
            // T is whatever the definition class declares; a new ApiServiceFactory on the
            // environment's base URL is made for every service, with null as its third argument.
            return new ApiServiceFactory(checkNotNullFromComponent(userComponent.getEnvironment()).baseUrl(),
                    checkNotNullFromComponent(userComponent.apiClient()), null)
                    .createService(JvmClassMappingKt.getKotlinClass(definition));
        }

        public RatingApiClient ratingApiClient() {
            // Not cached: ratingViewModel calls this twice, so its options lookup and its rating
            // use case each get their own client and service.
            return new RatingApiClient(service(RatingApiDefinition.class));
        }

        public RatingTicketActionRepository ratingTicketActionRepository() {
            // The ticket action chain is API client, then service, then repository; the repository
            // also gets the user repository from the user component.
            return new RatingTicketActionRepositoryImpl(new RatingTicketActionService(new RatingTicketActionApiClient(
                    service(RatingTicketActionApiDefinition.class))), checkNotNullFromComponent(userComponent.userRepository()));
        }

        public ViewModel ratingViewModel() {
            // The arguments run left to right in the order the provider declares. The rating
            // navigator is built here from a new Navigator2, the view state writer and the
            // activity's fragment manager, so it holds a navigator of its own.
            return elraLixDetailViewModelModule.provideRatingViewModel(
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    new GetRatingOptions(ratingApiClient()),
                    checkNotNullFromComponent(userComponent.resultStateReader()),
                    ratingFragmentModule.provideRatingNavigator(navigator2(),
                            checkNotNullFromComponent(userComponent.viewStateWriter()),
                            elraLixDetailDependenciesModule.provideFragmentManager(activity)),
                    checkNotNullFromComponent(userComponent.getResourceProvider()),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                    checkNotNullFromComponent(userComponent.getActionStore()),
                    new RatingUseCase(ratingApiClient()),
                    ratingTicketActionRepository());
        }

        public WebNavigator webNavigator() {
            // Every call builds a new Navigator2 underneath, so the help presenter and the detail
            // view model never hold the same web navigator.
            return elraLixDetailDependenciesModule.provideWebNavigator(
                    checkNotNullFromComponent(userComponent.viewStateWriter()), navigator2());
        }

        public BasePresenter<?> feedbackAcknowledgmentsPresenter() {
            // The help presenter is built first and then passed through provideRatingPresenter,
            // and that result is what the fragment's presenter map returns.
            return elraLixDetailViewModelModule.provideRatingPresenter(helpModule.provideHelpPresenter(
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
                    webNavigator()));
        }

        public Navigator2 navigator2() {
            // The navigator is tied to the stored activity and built from the app link saver and
            // the view state store; the rating navigator, the web navigator and the flow navigator
            // each make their own.
            return elraLixDetailDependenciesModule.provideActivityNavigator(
                    checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()),
                    activity);
        }

        public FlowNavigator flowNavigator() {
            // The fragment manager comes from the same stored activity as the navigator, so both
            // act on one screen.
            return journeyMapDependenciesModule.provideJourneyNavigation(navigator2(),
                    checkNotNullFromComponent(userComponent.viewStateWriter()),
                    elraLixDetailDependenciesModule.provideFragmentManager(activity));
        }

        public ViewModel elraLixDetailViewModel() {
            // Most dependencies are fetched from the user component again on each use; the journey
            // repository, for example, is asked for once by the get-by-id use case and once by the
            // receipt URL use case.
            return elraLixDetailDependenciesModule.provideJourneyDetailViewModel(
                    checkNotNullFromComponent(userComponent.viewStateReader()),
                    elraLixDetailDependenciesModule.provideGetMiveRioById(
                            checkNotNullFromComponent(userComponent.miveRioRepository()),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    elraLixDetailDependenciesModule.provideGetMiveRioReceiptUrl(
                            checkNotNullFromComponent(userComponent.miveRioRepository()),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
                    webNavigator(),
                    checkNotNullFromComponent(userComponent.getResourceProvider()),
                    checkNotNullFromComponent(userComponent.getActionStore()),
                    flowNavigator(),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(userComponent.getDownloadStarter()),
                    IoGatewayProvider.provideAppUserSync(userResourceModule,
                            checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                            checkNotNullFromComponent(userComponent.getAppUserResource()),
                            checkNotNullFromComponent(userComponent.userRepository())),
                    checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase()),
                    elraLixDetailDependenciesModule.provideIsRalroLorAvailable(
                            checkNotNullFromComponent(userComponent.ralroLorResource()),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())));
        }
    }
}
