/*
 * Builds the dependency graph for RalnoRioDetailsActivity from a UserComponent and the activity
 * itself. The Builder collects both inputs, and build() creates a fresh RalnoRioDetailsModule and
 * the Impl. The Impl's constructor wires a chain of f providers: small adapter classes read single
 * objects from the UserComponent, and module-backed factories combine them into the view model and
 * the dialog presenter. inject() then sets three things on the activity: a ViewModelFactory over a
 * one-entry view model map, a one-entry presenter map and a RalnoRioNavigator. No provider here
 * holds on to a result; each get() calls through again.
 */
package com.cydaza.rider.presentation.ralnorio.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import app.authentication.MobileDataProvider;
import app.authentication.StateSource;

import com.cydaza.rider.presentation.ralnorio.RalnoRioDetailsActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import configuration.GetConfiguration;

import app.di8.UserComponent;

import environment.Environment2;

import app.ralnorio.RalnoRioDetailsViewModel;
import ralnorio.RalnoRioInjector;
import app.ralnorio.RalnoRioNavigator;

import java.util.Map;

import javax.inject.Provider;

import navigation.Navigator;

import nd0.e_2;
import nd0.f;

import app.phoneprefix.PhonePrefixSelectorDialog;

import presentation.base2.BasePresenter;

import resources.AppBuildResource;

import riders.GuestRiderLoader;
import riders.GuestRiderLoaderSource;

import presentation.base.StatefulScreen;

import app.threading.SchedulersProvider;

import validation.PhoneValidator;

import viewmodel.ViewModelFactory;

import viewstate.StateWriter;

/**
 * Component for RalnoRioDetailsActivity. It is parented on a UserComponent, even though the
 * field is named appComponent.
 */
public final class DaggerRalnoRioDetailsActivityComponent {
  private DaggerRalnoRioDetailsActivityComponent() {}

  /**
   * Each call returns a new, empty Builder, so two builders never share inputs.
   */
  public static RalnoRioDetailsActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements RalnoRioDetailsActivityComponent.Builder {
    public UserComponent appComponent;

    public RalnoRioDetailsActivity activity;

    @Override
    public Builder appComponent(UserComponent appComponent) {
      // The argument passes through e_2.b before it is stored, and returning this lets the two
      // setters be chained in either order.
      this.appComponent = e_2.b(appComponent);
      return this;
    }

    @Override
    public Builder activity(RalnoRioDetailsActivity activity) {
      this.activity = e_2.b(activity);
      return this;
    }

    @Override
    public RalnoRioDetailsActivityComponent build() {
      // Both inputs go through e_2.a before construction. Each build() creates its own
      // RalnoRioDetailsModule.
      e_2.a(appComponent, UserComponent.class);
      e_2.a(activity, RalnoRioDetailsActivity.class);
      // The Impl's constructor wires every provider before it returns, so the component can inject
      // as soon as build() ends.
      return new RalnoRioDetailsActivityComponentImpl(new RalnoRioDetailsModule(), appComponent, activity);
    }

    private Builder() {}
  }

  /**
   * Keeps the module, the parent component and the activity for its whole life. Only
   * createPresenter and createViewModelFactory use the activity; the providers draw solely on the
   * module and the parent.
   */
  public static final class RalnoRioDetailsActivityComponentImpl implements RalnoRioDetailsActivityComponent {
    public final RalnoRioDetailsActivityComponentImpl self = this;

    public final RalnoRioDetailsModule module;

    public final UserComponent appComponent;

    public final RalnoRioDetailsActivity activity;

    public f<GetConfiguration> configurationProvider;

    public f<AppBuildResource> appBuildResourceProvider;

    /**
     * Yields the MobileDataProvider that the module builds from configurationProvider and
     * appBuildResourceProvider.
     */
    public f<MobileDataProvider> viewStateProvider;

    /**
     * Yields the module's PhoneValidator, which takes nothing from the parent component.
     */
    public f<PhoneValidator> routerProvider;

    public f<StateWriter> navigatorProvider;

    public f<GuestRiderLoaderSource> activityDepsProvider;

    /**
     * Yields the module's GuestRiderLoader, built over whatever activityDepsProvider returns at
     * each call.
     */
    public f<GuestRiderLoader> loaderProvider;

    public f<Environment2> gatewayProvider;

    /**
     * Yields the module's StateSource, built from the Environment2 that gatewayProvider reads from
     * the parent.
     */
    public f<StateSource> gatewayFactoryProvider;

    public f<AnalyticsTrackerBase> sessionProvider;

    public f<SchedulersProvider> sessionFactoryProvider;

    /**
     * Top of the chain: each get() reads seven of the providers above and asks the module for the
     * view model.
     */
    public f<ViewModel> viewModelProvider;

    /**
     * Backs the PhonePrefixSelectorDialog entry of providersByClass.
     */
    public f<BasePresenter<?>> legacyPresenterProvider;

    public RalnoRioDetailsActivityComponentImpl(RalnoRioDetailsModule module,
        UserComponent appComponent, RalnoRioDetailsActivity activity) {
      this.module = module;
      this.activity = activity;
      this.appComponent = appComponent;
      initialize(module, appComponent, activity);
    }

    // Wires the providers behind the view model and the dialog presenter bindings.
    public final void initialize(final RalnoRioDetailsModule module, final UserComponent appComponent,
        final RalnoRioDetailsActivity activity) {
      // Order matters because each create() receives the provider fields by value. A field must be
      // assigned before the line that passes it on; otherwise that factory would keep null and
      // fail on its first get().
      this.configurationProvider = new SessionProviderImpl(appComponent);
      this.appBuildResourceProvider = new AppBuildResourceProviderImpl(appComponent);
      this.viewStateProvider = ViewStateFactory.create(module, configurationProvider, appBuildResourceProvider);
      this.routerProvider = RouterFactory.create(module);
      this.navigatorProvider = new StateWriterProviderImpl(appComponent);
      this.activityDepsProvider = new LoaderSourceProviderImpl(appComponent);
      this.loaderProvider = LoaderFactory.create(module, activityDepsProvider);
      this.gatewayProvider = new EnvironmentProviderImpl(appComponent);
      this.gatewayFactoryProvider = GatewayFactory.create(module, gatewayProvider);
      this.sessionProvider = new AnalyticsTrackerProviderImpl(appComponent);
      this.sessionFactoryProvider = new SchedulersProviderImpl(appComponent);
      this.viewModelProvider = RalnoRioViewModelFactory.create(module, viewStateProvider, routerProvider, navigatorProvider, loaderProvider, gatewayFactoryProvider, sessionProvider, sessionFactoryProvider);
      this.legacyPresenterProvider = ActivityPresenterFactory.create(module);
    }

    @Override
    public void inject(RalnoRioDetailsActivity ralnoRioDetailsActivity) {
      injectRalnoRioDetailsActivity(ralnoRioDetailsActivity);
    }

    @CanIgnoreReturnValue
    public final RalnoRioDetailsActivity injectRalnoRioDetailsActivity(
        RalnoRioDetailsActivity instance) {
      // The three steps do not depend on each other. Each one asks the module again, so a second
      // inject call hands the activity values obtained anew.
      RalnoRioInjector.injectViewModelFactory(instance, viewModelStoreFactory());
      RalnoRioInjector.injectPresenterProviders(instance, providersByClass());
      RalnoRioInjector.injectNavigator(instance, createViewModelFactory());
      return instance;
    }

    public Navigator createPresenter() {
      // Returns a Navigator: the parent's ViewStateStore, passed through e_2.d, and the activity
      // go to the module by way of PresenterFactory.
      return PresenterFactory.providePresenter(module, e_2.d(appComponent.getViewStateStore()), activity);
    }

    public RalnoRioNavigator createViewModelFactory() {
      // Calls createPresenter each time, so every RalnoRioNavigator wraps a Navigator obtained
      // afresh.
      return ActivityViewModelFactory.provideViewModelFactory(module, activity, createPresenter());
    }

    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
      // Single entry keyed by RalnoRioDetailsViewModel.class. The map holds the provider, so the
      // view model is only built when requested. Each call builds a new map.
      return ImmutableMap.of(RalnoRioDetailsViewModel.class, viewModelProvider);
    }

    public ViewModelFactory viewModelStoreFactory() {
      // The module receives a map whose only key is RalnoRioDetailsViewModel.class.
      return ViewModelFactoryMapProvider.provideFactoryMap(module, viewModelProviders());
    }

    public Map<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>> providersByClass(
        ) {
      // The only key is PhonePrefixSelectorDialog.class, and its provider asks the module for the
      // default placeholder on each get().
      return ImmutableMap.<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>>of(PhonePrefixSelectorDialog.class, legacyPresenterProvider);
    }

    /**
     * The seven nested classes here share one shape: each keeps the parent UserComponent and, on
     * every get(), reads one getter from it and passes the value through e_2.d. This one reads
     * getConfigurationUseCase.
     */
    public static final class SessionProviderImpl implements f<GetConfiguration> {
      public final UserComponent appComponent;

      public SessionProviderImpl(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GetConfiguration get() {
        return e_2.d(appComponent.getConfigurationUseCase());
      }
    }

    public static final class AppBuildResourceProviderImpl implements f<AppBuildResource> {
      public final UserComponent appComponent;

      public AppBuildResourceProviderImpl(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppBuildResource get() {
        return e_2.d(appComponent.getAppBuildResource());
      }
    }

    public static final class StateWriterProviderImpl implements f<StateWriter> {
      public final UserComponent appComponent;

      public StateWriterProviderImpl(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StateWriter get() {
        return e_2.d(appComponent.getStateWriter());
      }
    }

    public static final class LoaderSourceProviderImpl implements f<GuestRiderLoaderSource> {
      public final UserComponent appComponent;

      public LoaderSourceProviderImpl(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GuestRiderLoaderSource get() {
        // Feeds the GuestRiderLoader chain through activityDepsProvider and LoaderFactory.
        return e_2.d(appComponent.getRalnoRioLoaderSource());
      }
    }

    public static final class EnvironmentProviderImpl implements f<Environment2> {
      public final UserComponent appComponent;

      public EnvironmentProviderImpl(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Environment2 get() {
        return e_2.d(appComponent.getEnvironment());
      }
    }

    public static final class AnalyticsTrackerProviderImpl implements f<AnalyticsTrackerBase> {
      public final UserComponent appComponent;

      public AnalyticsTrackerProviderImpl(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AnalyticsTrackerBase get() {
        return e_2.d(appComponent.getAnalyticsTracker());
      }
    }

    public static final class SchedulersProviderImpl implements f<SchedulersProvider> {
      public final UserComponent appComponent;

      public SchedulersProviderImpl(UserComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SchedulersProvider get() {
        return e_2.d(appComponent.getSchedulersProvider());
      }
    }
  }
}
