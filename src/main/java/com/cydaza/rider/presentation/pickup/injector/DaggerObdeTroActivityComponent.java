/*
 * Builds the dependency graph for an ObdeTroActivity and injects a view model factory into it. The
 * Builder collects a UserComponent and the activity, and build checks both before creating the
 * component with a new ObdeTroModule. initialize wires four providers into a chain: headers from
 * the UserComponent feed PresenterFactory, and its HeadersProvider plus the analytics tracker feed
 * PickupViewModelFactory. On inject, that chain goes into a one-entry map keyed by
 * PickupViewModel, which the module turns into the ViewModelFactory set on the activity.
 */
package com.cydaza.rider.presentation.pickup.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import com.cydaza.rider.presentation.pickup.ObdeTroActivity;
import com.cydaza.rider.presentation.pickup.PickupViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.di8.UserComponent;

import network.headers.HeadersResource;

import java.util.Map;

import app.journey.navigation.HeadersProvider;

import obdetro.ViewModelFactoryInjector;

import viewmodel.ViewModelFactory;

public final class DaggerObdeTroActivityComponent {
  private DaggerObdeTroActivityComponent() {
  }

  public static com.cydaza.rider.presentation.pickup.injector.ObdeTroActivityComponent.Builder builder() {
    return new DaggerObdeTroActivityComponent.Builder();
  }

  public static final class Builder implements com.cydaza.rider.presentation.pickup.injector.ObdeTroActivityComponent.Builder {
    public UserComponent appComponent;

    public com.cydaza.rider.presentation.pickup.ObdeTroActivity activity;

    @java.lang.Override
    public Builder setAppComponent(UserComponent appComponentBuilder) {
      // Rejects null at once with NullPointerException, so a missing value shows up at the setter
      // rather than later.
      this.appComponent = Preconditions.checkNotNull(appComponentBuilder);
      return this;
    }

    @java.lang.Override
    public Builder setActivity(ObdeTroActivity activityBuilder) {
      this.activity = Preconditions.checkNotNull(activityBuilder);
      return this;
    }

    @java.lang.Override
    public ObdeTroActivityComponent build() {
      // Throws IllegalStateException naming the missing type if either setter was never called
      // before build.
      Preconditions.checkBuilderRequirement(appComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, com.cydaza.rider.presentation.pickup.ObdeTroActivity.class);
      // Each build creates a fresh ObdeTroModule, so two components never share module state.
      return new ObdeTroActivityComponentImpl(new com.cydaza.rider.presentation.pickup.injector.ObdeTroModule(), appComponent, activity);
    }

    private Builder() {
    }
  }

  public static final class ObdeTroActivityComponentImpl implements ObdeTroActivityComponent {
    public final ObdeTroActivityComponentImpl self;

    public final com.cydaza.rider.presentation.pickup.injector.ObdeTroModule module;

    public Provider<HeadersResource> trackerProvider;

    public Provider<HeadersProvider> presenterProvider;

    public Provider<AnalyticsTrackerBase> repositoryProvider;

    public Provider<ViewModel> viewModelProvider;

    public ObdeTroActivityComponentImpl(com.cydaza.rider.presentation.pickup.injector.ObdeTroModule obdeTroModule,
        UserComponent appComponent,
        com.cydaza.rider.presentation.pickup.ObdeTroActivity activityParam) {

      this.self = this;

      this.module = obdeTroModule;
      initialize(obdeTroModule, appComponent, activityParam);

    }

    public final void initialize(
        final com.cydaza.rider.presentation.pickup.injector.ObdeTroModule obdeTroModule,
        final UserComponent appComponent,

        final com.cydaza.rider.presentation.pickup.ObdeTroActivity activityParam) {
      // Order matters: each create call keeps the provider object it is given. trackerProvider
      // must therefore exist before PresenterFactory.create, and presenterProvider before
      // PickupViewModelFactory.create. Swapping the lines would store null and fail on the first
      // get.
      this.trackerProvider = new TrackerProvider(appComponent);
      this.presenterProvider = PresenterFactory.create(obdeTroModule, trackerProvider);
      this.repositoryProvider = new RepositoryProvider(appComponent);
      this.viewModelProvider = PickupViewModelFactory.create(obdeTroModule, presenterProvider, repositoryProvider);
    }

    @CanIgnoreReturnValue
    public final ObdeTroActivity injectActivity(ObdeTroActivity instance) {

      // Builds a new ViewModelFactory on each inject call; no view model is built here, because
      // the map only holds viewModelProvider.
      ViewModelFactoryInjector.injectViewModelFactory(instance, viewModelFactory());

      return instance;

    }

    public Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelProviders(
        ) {
      // Adding another view model means adding a distinct key and provider here, because
      // ImmutableMap.of throws on a repeated key.
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(PickupViewModel.class, viewModelProvider);
    }

    public ViewModelFactory viewModelFactory() {
      // Passes the same ObdeTroModule instance that the factories captured in initialize, so one
      // component's graph uses a single module.
      return PickupViewModelFactoryProvider.provideViewModelFactory(module, viewModelProviders());
    }

    @java.lang.Override
    public void inject(ObdeTroActivity activity) {
      injectActivity(activity);

    }

    /**
     * Reads headersResource from the UserComponent on every get without caching, and throws
     * NullPointerException if it returns null.
     */
    public static final class TrackerProvider implements Provider<HeadersResource> {
      public final UserComponent appComponent;

      public TrackerProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @java.lang.Override
      public HeadersResource get() {
        return Preconditions.checkNotNullFromComponent(appComponent.headersResource());
      }
    }

    /**
     * Same pattern for the analytics tracker; it feeds PickupViewModelFactory, not
     * PresenterFactory.
     */
    public static final class RepositoryProvider implements Provider<AnalyticsTrackerBase> {
      public final UserComponent appComponent;

      public RepositoryProvider(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @java.lang.Override
      public AnalyticsTrackerBase get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
      }
    }
  }
}
