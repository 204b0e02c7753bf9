/*
 * Wires AdminAuthActivity without stored provider fields. The builder requires a UserComponent and
 * the activity, and the component keeps them with one AdminAuthModule. Navigation is built on
 * demand as a chain: provideNavigator feeds provideFlowNavigator, which feeds both the home
 * presenter and the route presenter. injectMembers gives the activity a view-model factory with an
 * empty map, the presenter map and that route presenter.
 */
package com.cydaza.rider.presentation.admin.injector;

import admin.analyticsevents.AnalyticsEventsFragment;
import admin.analyticsevents.AnalyticsEventsPresenter;
import adminitems.AdminItemsBinding;
import app.di8.UserComponent;
import app.featureflags.FeatureFlagModule2;
import app.featureflags.FeatureFlagsFragment;
import app.featureflags.FeatureFlagsPresenter;
import app.hosts.AdminItemsLoader;
import app.hosts.AdminItemsSource;
import app.hosts.AdminsList;
import app.navigation.AdminAuthRoutePresenter;
import app.navigation.FlowNavigator;
import app.navigation2.Navigator2;
import com.cydaza.rider.presentation.admin.AdminAuthActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import experiments.ExperimentsFragment;
import ui.components.ComponentsFragment;
import ui.components.UIComponentsPresenter;
import experiments.ExperimentsPresenter;
import home.AdminHomeFragment;
import java.util.Map;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;
import viewmodel.ViewModelFactory;

/**
 * The admin panel's component for a signed-in rider, written in the generated style over the
 * user component (the first commit's DaggerAdminAuthActivityComponent, of another generation,
 * stays in src/excluded). Nothing is cached: each provider builds anew.
 */
public final class DaggerAdminAuthActivityComponent {
  private DaggerAdminAuthActivityComponent() {
  }

  public static AdminAuthActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements AdminAuthActivityComponent.Builder {
    public UserComponent appComponent;

    public AdminAuthActivity activity;

    private Builder() {
    }

    @Override
    public Builder setActivity(AdminAuthActivity activity) {
      // checkNotNull throws a NullPointerException at once, so a null argument fails here rather
      // than at build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder setAppComponent(UserComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public AdminAuthActivityComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the class when its setter
      // was never called.
      Preconditions.checkBuilderRequirement(appComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, AdminAuthActivity.class);
      // Creates the only module the component keeps. The presenters below are made with their own
      // constructors, apart from the FeatureFlagModule2 made inside the feature-flags entry.
      return new AdminAuthActivityComponentImpl(new AdminAuthModule(), appComponent, activity);
    }
  }

  public static final class AdminAuthActivityComponentImpl implements AdminAuthActivityComponent {
    public final AdminAuthModule authModule;

    public final UserComponent appComponent;

    public final AdminAuthActivity activity;

    public AdminAuthActivityComponentImpl(AdminAuthModule authModule, UserComponent appComponent,
        AdminAuthActivity activity) {
      this.authModule = authModule;
      this.appComponent = appComponent;
      this.activity = activity;
    }

    /**
     * checkNotNullFromComponent throws a NullPointerException if the UserComponent method returns
     * null.
     */
    public Navigator2 provideNavigator() {
      return AdminAuthPresenterFactory.provideNavigator(authModule, Preconditions.checkNotNullFromComponent(appComponent.getViewStateStore()), activity);
    }

    /**
     * Calls provideNavigator on every call, so each FlowNavigator comes from its own
     * provideActivityNavigator call. The module result is checked for null like the component
     * lookup.
     */
    public FlowNavigator provideFlowNavigator() {
      return Preconditions.checkNotNullFromProvides(authModule.provideAdminNavigator(provideNavigator(), activity, Preconditions.checkNotNullFromComponent(appComponent.viewStateWriter())));
    }

    /**
     * Creates a new AdminItemsLoader each time, over the admin resource, build resource and
     * schedulers taken from the UserComponent.
     */
    public AdminItemsSource adminItemsSource() {
      return new AdminItemsLoader(Preconditions.checkNotNullFromComponent(appComponent.getAdminResource()), Preconditions.checkNotNullFromComponent(appComponent.getAppBuildResource()), Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()));
    }

    /**
     * The admin screens' presenters, keyed by the screen that finds them: the home's menu and the
     * tools it opens with a signed-in rider.
     */
    public Map<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>> providersMap() {
      // Each value is a lambda or constructor reference, so a presenter and its AdminsList, loader
      // or FeatureFlagModule2 are created only when get() is called on that entry. The home
      // binding passes true as its third argument where the no-auth home passes false.
      // ImmutableMap.of throws IllegalArgumentException on a duplicate key.
      return ImmutableMap.<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>>of(
          AdminHomeFragment.class, () -> new AdminItemsBinding(provideFlowNavigator(), adminItemsSource(), true),
          AnalyticsEventsFragment.class, () -> new AnalyticsEventsPresenter(new AdminsList(Preconditions.checkNotNullFromComponent(appComponent.getAdminResource()))),
          ExperimentsFragment.class, () -> new ExperimentsPresenter(Preconditions.checkNotNullFromComponent(appComponent.getExperimentVariantUseCase()), Preconditions.checkNotNullFromComponent(appComponent.getResetAllExperimentsLocallyUseCase()), Preconditions.checkNotNullFromComponent(appComponent.getSaveExperimentVariantLocallyUseCase()), Preconditions.checkNotNullFromComponent(appComponent.getAllExperimentsUseCase())),
          FeatureFlagsFragment.class, () -> new FeatureFlagsPresenter(Preconditions.checkNotNullFromComponent(appComponent.remoteFeatureFlagsUseCase()), Preconditions.checkNotNullFromComponent(appComponent.featureFlagUpdater()), new FeatureFlagModule2().provideFeatureFlagRepository(Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider()), Preconditions.checkNotNullFromComponent(appComponent.featureFlagResource()))),
          ComponentsFragment.class, UIComponentsPresenter::new);
    }

    @CanIgnoreReturnValue
    public AdminAuthActivity injectMembers(AdminAuthActivity instance) {
      // The empty map leaves this ViewModelFactory with no view-model providers.
      instance.setRiderViewModelFactory(new ViewModelFactory(ImmutableMap.of()));
      instance.setPresenters(providersMap());
      // The route presenter gets a FlowNavigator from its own provideFlowNavigator call, separate
      // from the call made inside the home binding.
      instance.setAuthViewModel(AdminAuthRouterFactory.provideRouter(authModule, provideFlowNavigator()));
      return instance;
    }

    @Override
    public void inject(AdminAuthActivity activity) {
      injectMembers(activity);
    }
  }
}
