package com.cydaza.rider.presentation.belberex.detail.previous.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.presentation.belberex.detail.injector.JourneyMapDependenciesModule;
import com.cydaza.rider.presentation.belberex.detail.previous.ElraLixDetailActivity;
import com.cydaza.rider.presentation.belberex.detail.previous.ElraLixDetailViewModel;
import com.google.common.collect.ImmutableMap;

import app.di.IoGatewayProvider;
import app.di.UserResourceModule;
import app.di8.UserComponent;
import app.navigation2.Navigator2;
import navigation.FlowNavigator;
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
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, ElraLixDetailActivity.class);
            return new ElraLixDetailActivityComponentImpl(new ElraLixDetailDependenciesModule(), new JourneyMapDependenciesModule(),
                    new UserResourceModule(), userComponent, activity);
        }
    }

    public static final class ElraLixDetailActivityComponentImpl implements ElraLixDetailActivityComponent {
        public final ElraLixDetailDependenciesModule elraLixDetailDependenciesModule;
        public final JourneyMapDependenciesModule journeyMapDependenciesModule;
        public final UserResourceModule userResourceModule;
        public final UserComponent userComponent;
        public final ElraLixDetailActivity activity;

        public ElraLixDetailActivityComponentImpl(ElraLixDetailDependenciesModule elraLixDetailDependenciesModuleParam,
                                                  JourneyMapDependenciesModule journeyMapDependenciesModuleParam,
                                                  UserResourceModule userResourceModuleParam,
                                                  UserComponent userComponentParam,
                                                  ElraLixDetailActivity activityParam) {
            this.elraLixDetailDependenciesModule = elraLixDetailDependenciesModuleParam;
            this.journeyMapDependenciesModule = journeyMapDependenciesModuleParam;
            this.userResourceModule = userResourceModuleParam;
            this.userComponent = userComponentParam;
            this.activity = activityParam;
        }

        @Override
        public void inject(ElraLixDetailActivity instance) {
            ViewModelFactory viewModelFactory = viewModelFactory();
            instance.viewModelFactory = viewModelFactory;
            instance.setRiderViewModelFactory(viewModelFactory);
            instance.presenters = ImmutableMap.of();
        }

        public ViewModelFactory viewModelFactory() {
            return elraLixDetailDependenciesModule.provideViewModelFactory(
                    ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
                            ElraLixDetailViewModel.class, this::elraLixDetailViewModel));
        }

        public Navigator2 navigator2() {
            return elraLixDetailDependenciesModule.provideActivityNavigator(
                    checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()),
                    activity);
        }

        public FlowNavigator flowNavigator() {
            return journeyMapDependenciesModule.provideJourneyNavigation(navigator2(),
                    checkNotNullFromComponent(userComponent.viewStateWriter()),
                    elraLixDetailDependenciesModule.provideFragmentManager(activity));
        }

        public ViewModel elraLixDetailViewModel() {
            return elraLixDetailDependenciesModule.provideJourneyDetailViewModel(
                    checkNotNullFromComponent(userComponent.viewStateReader()),
                    elraLixDetailDependenciesModule.provideGetMiveRioById(
                            checkNotNullFromComponent(userComponent.miveRioRepository()),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    elraLixDetailDependenciesModule.provideGetMiveRioReceiptUrl(
                            checkNotNullFromComponent(userComponent.miveRioRepository()),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
                    elraLixDetailDependenciesModule.provideWebNavigator(
                            checkNotNullFromComponent(userComponent.viewStateWriter()), navigator2()),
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
