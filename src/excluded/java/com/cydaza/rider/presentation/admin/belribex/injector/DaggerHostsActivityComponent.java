/*
 * Builds the dependency graph for HostsActivity on top of an AppComponent2 and injects it into the
 * activity. HostsBuilder collects the app component and the activity, and build creates a
 * HostsActivityComponentImpl with fresh module instances. The constructor stores the shared inputs
 * and runs initialize, which chains providers from small adapters over the app component, through
 * the BelriBexModule factories, into the two presenter factories. Injection then gives the
 * activity a map of presenter providers keyed by fragment class, plus a HostsViewModel whose
 * navigator presenter() builds directly rather than through hostsPresenterProvider.
 */
package com.cydaza.rider.presentation.admin.belribex.injector;

import android.content.Context;

import com.cydaza.rider.presentation.admin.belribex.activity.HostsActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.di8.AppComponent2;

import app.di.factories.AdminCommonModule;
import app.di.factories.StorageFactory2;

import hosts.detail.HostDetailFragment;

import app.hosts.HostWriterContract;
import app.hosts.HostsFetcherContract;
import app.hosts.HostsUseCase;
import app.hosts.HostsWithFallbackSource;

import hostsadmin.AdminNavigator;
import hostsadmin.HostsActivityMembersInjector;
import hostsadmin.HostsViewModel;

import belribex.HostsFilterFactory;
import belribex.HostsLoaderProviderFactory;
import belribex.HostsLoaderUseCaseFactory;
import app.belribex.BelriBexFragment;
import app.belribex.BelriBexModule;
import belribex.HostsSorterUseCaseFactory;

import app.user.ClearAppUserUseCase;

import java.util.Map;

import app.navigation2.ActivityNavigator;

import presentation.base2.BasePresenter;

import presentation.base.StatefulScreen;

import app.threading.SchedulersProvider;

import toolbar.CollapsingToolbar;

import user.AppUserResource;

import app.viewstate.ViewStateSource;
import app.viewstate.ViewStateStore;

public final class DaggerHostsActivityComponent {
  private DaggerHostsActivityComponent() {
  }

  /**
   * Each call returns a new builder with neither field set.
   */
  public static HostsActivityComponent.HostsActivityComponentBuilder builder() {
    return new HostsBuilder();
  }

  public static final class HostsBuilder implements HostsActivityComponent.HostsActivityComponentBuilder {
    public HostsActivity activity;

    public AppComponent2 appComponent;

    @Override
    public HostsBuilder withActivity(HostsActivity activity) {
      // A null activity fails here with NullPointerException, before build is reached.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public HostsActivityComponent build() {
      // Both requirements are checked only at build time. If either setter was never called,
      // checkBuilderRequirement throws IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent2.class);
      Preconditions.checkBuilderRequirement(activity, HostsActivity.class);
      // Module instances are created fresh for each built component, so two components share no
      // module objects. The app component and the activity are passed through as given.
      return new HostsActivityComponentImpl(new HostsActivityModule(), new AdminCommonModule(), new HostsPresenterModule(), new BelriBexModule(), appComponent, activity);
    }

    @Override
    public HostsBuilder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    private HostsBuilder() {
    }
  }

  public static final class HostsActivityComponentImpl implements HostsActivityComponent {
    public final HostsActivityModule module;

    public final HostsActivityComponentImpl component = this;

    public final AppComponent2 appComponent;

    /**
     * Only used to produce the ActivityNavigator through StorageFactory2, both in mapper() and in
     * mapperProvider.
     */
    public final AdminCommonModule networkModule;

    public final HostsActivity activity;

    /**
     * The provider fields are assigned once in initialize and stay null until it runs. They are
     * not scoped, so each get() on them calls the underlying factory again.
     */
    public Provider<CollapsingToolbar> collapsingToolbarProvider;

    public Provider<SchedulersProvider> repositoryProvider;

    public Provider<HostsUseCase> hostsLoaderProvider;

    public Provider<HostsFetcherContract> hostsFilterProvider;

    public Provider<HostsWithFallbackSource> hostsSorterProvider;

    public Provider<ViewStateStore> driverProvider;

    public Provider<AppUserResource> placesProvider;

    public Provider<ClearAppUserUseCase> dataProvider;

    public Provider<Context> contextProvider;

    public Provider<ActivityNavigator> mapperProvider;

    public Provider<HostsActivity> activityProvider;

    public Provider<AdminNavigator> hostsPresenterProvider;

    public Provider<BasePresenter<?>> hostsListPresenterProvider;

    public Provider<HostWriterContract> hostWriterProvider;

    public Provider<ViewStateSource> viewStateSourceProvider;

    public Provider<BasePresenter<?>> saveHostPresenterProvider;

    public HostsActivityComponentImpl(HostsActivityModule module, AdminCommonModule networkModule,
        HostsPresenterModule presenterBuilderModule, BelriBexModule sorterModule,
        AppComponent2 appComponent, HostsActivity activity) {
      this.module = module;
      this.appComponent = appComponent;
      this.networkModule = networkModule;
      this.activity = activity;
      initialize(module, networkModule, presenterBuilderModule, sorterModule, appComponent, activity);
    }

    /**
     * Reads the context from the app component on each call, so every caller receives the result
     * of a separate provideStorage call.
     */
    public ActivityNavigator mapper() {
      return StorageFactory2.provideStorage(networkModule, Preconditions.checkNotNullFromComponent(appComponent.context()));
    }

    /**
     * Builds the navigator outside the provider chain from the view state store, getClock() and
     * mapper(). Only presenterFactory() uses it, so the HostsViewModel's navigator comes from a
     * different provideAdminNavigator call than any navigator the presenters obtain through
     * hostsPresenterProvider.
     */
    public AdminNavigator presenter() {
      return HostsPresenterFactory.providePresenter(module, Preconditions.checkNotNullFromComponent(appComponent.viewStateStore()), getClock(), mapper(), activity);
    }

    /**
     * Returns the HostsViewModel from HostsControllerFactory, wrapping a navigator that
     * presenter() builds at that moment.
     */
    public HostsViewModel presenterFactory() {
      return HostsControllerFactory.provideController(module, presenter());
    }

    /**
     * Order matters because each assignment reads fields set by earlier lines. For example, moving
     * the hostsLoaderProvider line above the two adapter lines would hand null providers to
     * HostsLoaderUseCaseFactory.
     */
    public final void initialize(final HostsActivityModule module, final AdminCommonModule networkModule,
        final HostsPresenterModule presenterBuilderModule, final BelriBexModule sorterModule,
        final AppComponent2 appComponent, final HostsActivity activity) {
      this.collapsingToolbarProvider = new StateProvider(appComponent);
      this.repositoryProvider = new RepositoryProvider(appComponent);
      // The same two adapters feed all four BelriBexModule factories, here and at
      // hostWriterProvider. None of them reads the app component until a get() call.
      this.hostsLoaderProvider = HostsLoaderUseCaseFactory.create(sorterModule, collapsingToolbarProvider, repositoryProvider);
      this.hostsFilterProvider = HostsFilterFactory.create(sorterModule, collapsingToolbarProvider, repositoryProvider);
      this.hostsSorterProvider = HostsSorterUseCaseFactory.create(sorterModule, collapsingToolbarProvider, repositoryProvider);
      this.driverProvider = new DriverProvider(appComponent);
      this.placesProvider = new PlacesProvider(appComponent);
      // The ClearAppUserUseCase provider depends on the AppUserResource adapter, so placesProvider
      // must be assigned first.
      this.dataProvider = HostsDataFactory.create(module, placesProvider);
      this.contextProvider = new ContextProvider(appComponent);
      this.mapperProvider = StorageFactory2.create(networkModule, contextProvider);
      // Wraps the activity, which was already checked for null; every get() returns this same
      // instance.
      this.activityProvider = InstanceFactory.create(activity);
      // Combines the store, the ClearAppUserUseCase, the ActivityNavigator and the activity. Both
      // presenter providers below take this same provider, and each of their get() calls resolves
      // a navigator of its own.
      this.hostsPresenterProvider = HostsPresenterFactory.create(module, driverProvider, dataProvider, mapperProvider, activityProvider);
      // List presenter: the three BelriBexModule use cases plus the navigator, assembled by
      // HostsSorterFactory.
      this.hostsListPresenterProvider = HostsSorterFactory.create(presenterBuilderModule, hostsLoaderProvider, hostsFilterProvider, hostsSorterProvider, hostsPresenterProvider);
      this.hostWriterProvider = HostsLoaderProviderFactory.create(sorterModule, collapsingToolbarProvider, repositoryProvider);
      this.viewStateSourceProvider = new NavigationProvider(appComponent);
      // Save-host presenter: the writer, the navigator and the ViewStateSource, assembled by
      // HostsLoaderFactory.
      this.saveHostPresenterProvider = HostsLoaderFactory.create(presenterBuilderModule, hostWriterProvider, hostsPresenterProvider, viewStateSourceProvider);
    }

    @CanIgnoreReturnValue
    public final HostsActivity injectActivity(HostsActivity instance) {
      HostsActivityMembersInjector.injectPresenters(instance,  viewModelMap());
      HostsActivityMembersInjector.injectHostsViewModel(instance,  presenterFactory());
      return instance;
    }

    /**
     * Keys are fragment classes. BelriBexFragment gets the list presenter and HostDetailFragment
     * gets the save-host presenter. ImmutableMap.of throws on duplicate keys, and a fragment not
     * listed gets no presenter from here.
     */
    public Map<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>> viewModelMap() {
      return ImmutableMap.<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>>of(BelriBexFragment.class, hostsListPresenterProvider, HostDetailFragment.class, saveHostPresenterProvider);
    }

    /**
     * Returns a ClearAppUserUseCase from provideRemoveAllSessionsUseCase, reading the
     * AppUserResource from the app component on every call.
     */
    public ClearAppUserUseCase getClock() {
      return HostsDataFactory.provideData(module, Preconditions.checkNotNullFromComponent(appComponent.appUserResource()));
    }

    @Override
    public void inject(HostsActivity activity) {
      injectActivity(activity);
    }

    /**
     * Each adapter stores the app component and calls its accessor only at get() time; a null
     * result throws NullPointerException through checkNotNullFromComponent. This one gives the
     * CollapsingToolbar that the BelriBexModule factories take first.
     */
    public static final class StateProvider implements Provider<CollapsingToolbar> {
      public final AppComponent2 appComponent;

      public StateProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CollapsingToolbar get() {
        return Preconditions.checkNotNullFromComponent(appComponent.collapsingToolbar());
      }
    }

    /**
     * Gives the SchedulersProvider, the second input of every BelriBexModule factory.
     */
    public static final class RepositoryProvider implements Provider<SchedulersProvider> {
      public final AppComponent2 appComponent;

      public RepositoryProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public SchedulersProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.schedulersProvider());
      }
    }

    public static final class DriverProvider implements Provider<ViewStateStore> {
      public final AppComponent2 appComponent;

      public DriverProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ViewStateStore get() {
        return Preconditions.checkNotNullFromComponent(appComponent.viewStateStore());
      }
    }

    /**
     * Gives the AppUserResource that HostsDataFactory turns into a ClearAppUserUseCase.
     */
    public static final class PlacesProvider implements Provider<AppUserResource> {
      public final AppComponent2 appComponent;

      public PlacesProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppUserResource get() {
        return Preconditions.checkNotNullFromComponent(appComponent.appUserResource());
      }
    }

    /**
     * Gives the Context that StorageFactory2 needs for the ActivityNavigator.
     */
    public static final class ContextProvider implements Provider<Context> {
      public final AppComponent2 appComponent;

      public ContextProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.context());
      }
    }

    /**
     * Gives the ViewStateSource taken by the save-host presenter.
     */
    public static final class NavigationProvider implements Provider<ViewStateSource> {
      public final AppComponent2 appComponent;

      public NavigationProvider(AppComponent2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ViewStateSource get() {
        return Preconditions.checkNotNullFromComponent(appComponent.viewStateSource());
      }
    }
  }
}
