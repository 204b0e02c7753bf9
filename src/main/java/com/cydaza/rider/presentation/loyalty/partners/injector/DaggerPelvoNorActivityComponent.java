/*
 * Wires the PelvoNor activity's object graph. The builder collects a UserComponent and the
 * activity, creates new module instances and constructs the component, whose two initialize
 * methods link providers into a dependency chain. Bridge classes at the bottom forward requests to
 * the UserComponent, factory providers call module methods, and a few are wrapped in SingleCheck
 * so each yields one instance per component. Construction only links providers. Real resolution
 * starts in inject, which builds a ViewModelFactory over a map of two ViewModel providers keyed by
 * presenter classes.
 */
package com.cydaza.rider.presentation.loyalty.partners.injector;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import app.di.factories.AppLinkModule;
import app.di.factories.DataSourceFactory;
import app.di.factories.DatabaseFactory;
import app.di.factories.SessionRepositoryFactory;

import com.cydaza.rider.presentation.loyalty.partners.PelvoNorActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import db.Database2;

import app.navigation5.DeeplinkRouter;
import app.navigation5.JourneyTrackers;

import devpreview.GetDevFeatureUseCase;

import app.user.AuthorizationUseCase;

import app.link.AppLinkSaver;

import app.loyalty2.LoyaltyAvailability;
import app.loyalty2.TalmeLixSource;
import app.loyalty2.PelvoNorUseCase;
import app.loyalty2.PartnershipsSource;

import app.loyalty.PelvoNorPresenter;

import loyalty4.LoyaltyService;

import app.di.LoyaltyModule;
import app.di.ProvideVehicleRepositoryImplFactory;
import app.di.ProvideVehicleServiceFactory;
import app.di.ServiceStatusFactory;



import app.loyalty.analytics.LoyaltyNavigationModule;
import app.loyalty.analytics.LoyaltyNavigator;
import loyaltynavigation.LoyaltyNavigatorFactory;

import pelvonor.PelvoNorActivityInjector;


import app.navigation2.Navigator2;

import settings.GetRemoteSettingsUseCase;

import resources.ResourceProvider;

import app.session2.UserSessionConfigurator;

import app.support.route.SupportUrlBuilder;

import app.threading.SchedulersProvider;

import app.di8.UserComponent;

import viewmodel.ViewModelFactory;

import app.viewstate.ViewStateStore;
import app.viewstate.ViewStateWriter;

import java.util.Map;

import javax.inject.Provider;

/**
 * Cannot be instantiated; it only groups builder() with the component and builder classes.
 */
public final class DaggerPelvoNorActivityComponent {
  private DaggerPelvoNorActivityComponent() {
  }

  /**
   * Each call returns a new builder, so components from separate builders share no providers or
   * SingleCheck caches.
   */
  public static PelvoNorActivityComponent.Builder builder() {
    return new PelvoNorActivityComponentBuilder();
  }

  /**
   * Provider fields are not final so that initialize and initialize2 can assign them after
   * construction begins. Each stays null until its line in those methods runs.
   */
  public static final class PelvoNorActivityComponentImpl implements PelvoNorActivityComponent {
    public final PelvoNorModule pelvoNorModule;

    public final PelvoNorActivityComponentImpl component = this;

    public dagger.internal.Provider<PartnershipsSource> partnershipsSourceProvider;

    public dagger.internal.Provider<LoyaltyService> loyaltyServiceProvider;

    public dagger.internal.Provider<PelvoNorActivity> activityProvider;

    public dagger.internal.Provider<Navigator2> navigatorProvider;

    /**
     * This is app.loyalty2.TalmeLixSource, while talmeLixProvider below holds
     * talmelix.TalmeLixSource. They are distinct types that share a simple name.
     */
    public dagger.internal.Provider<TalmeLixSource> talmeLixRepositoryProvider;

    public dagger.internal.Provider<talmelix.TalmeLixSource> talmeLixProvider;

    public dagger.internal.Provider<SchedulersProvider> schedulersProvider;

    public dagger.internal.Provider<ResourceProvider> resourceProvider;

    /**
     * Registered in viewModelMap under loyalty.partners.PelvoNorPresenter.
     */
    public dagger.internal.Provider<ViewModel> pelvoNorViewModelProvider;

    public dagger.internal.Provider<Context> contextProvider;

    public dagger.internal.Provider<AuthorizationUseCase> authorizationUseCaseProvider;

    /**
     * Holds the UserSessionConfigurator bridge, whatever its field name suggests. It feeds only
     * the deeplink router.
     */
    public dagger.internal.Provider<UserSessionConfigurator> setCurrentStateUseCaseProvider;

    public dagger.internal.Provider<ViewStateStore> viewStateStoreProvider;

    public dagger.internal.Provider<AppLinkSaver> appLinkSaverProvider;

    public dagger.internal.Provider<SupportUrlBuilder> supportUrlBuilderProvider;

    public dagger.internal.Provider<JourneyTrackers> journeyTrackersProvider;

    public dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

    public dagger.internal.Provider<Database2> databaseProvider;

    public dagger.internal.Provider<DeeplinkRouter> deeplinkRouterProvider;

    public dagger.internal.Provider<GetDevFeatureUseCase> getDevFeatureUseCaseProvider;

    public dagger.internal.Provider<ViewStateWriter> viewStateWriterProvider;

    public dagger.internal.Provider<GetRemoteSettingsUseCase> getRemoteSettingsUseCaseProvider;

    public dagger.internal.Provider<LoyaltyAvailability> loyaltyAvailabilityProvider;

    public dagger.internal.Provider<LoyaltyNavigator> loyaltyNavigatorProvider;

    /**
     * Registered in viewModelMap under the imported app.loyalty.PelvoNorPresenter.
     */
    public dagger.internal.Provider<ViewModel> loyaltyAlliancesViewModelProvider;

    public dagger.internal.Provider<PelvoNorUseCase> pelvoNorUseCaseProvider;

    public PelvoNorActivityComponentImpl(PelvoNorModule pelvoNorModule,
        LoyaltyNavigationModule loyaltyNavigationModule, AppLinkModule appLinkModule,
        LoyaltyModule loyaltyModule, UserComponent userComponent,
        PelvoNorActivity activityParam) {
      // Only this module is kept as a field, because viewModelFactory() calls it again on every
      // inject. The other modules are needed only while the initialize methods run.
      this.pelvoNorModule = pelvoNorModule;

      // initialize must run first. initialize2 passes pelvoNorUseCaseProvider,
      // loyaltyNavigatorProvider, schedulersProvider and analyticsTrackerProvider, which stay null
      // until initialize assigns them.
      initialize(pelvoNorModule, loyaltyNavigationModule, appLinkModule, loyaltyModule, userComponent, activityParam);
      initialize2(pelvoNorModule, loyaltyNavigationModule, appLinkModule, loyaltyModule, userComponent, activityParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final PelvoNorModule pelvoNorModule,
        final LoyaltyNavigationModule loyaltyNavigationModule, final AppLinkModule appLinkModule,
        final LoyaltyModule loyaltyModule, final UserComponent userComponent,
        final PelvoNorActivity activityParam) {
      // Set first because partnershipsSourceProvider on the next line, the availability and
      // repository factories and pelvoNorUseCaseProvider all read it.
      this.loyaltyServiceProvider = new LoyaltyServiceProvider(userComponent);
      this.partnershipsSourceProvider = PartnershipsSourceFactory.create(pelvoNorModule, loyaltyServiceProvider);
      // InstanceFactory wraps the activity already passed to the builder, so every get() returns
      // that same object. It feeds the navigator factory on the next line.
      this.activityProvider = dagger.internal.InstanceFactory.create(activityParam);
      this.navigatorProvider = PelvoNorNavigatorFactory.create(pelvoNorModule, activityProvider);
      this.contextProvider = new ContextProvider(userComponent);
      this.authorizationUseCaseProvider = new AuthorizationUseCaseProvider(userComponent);
      this.setCurrentStateUseCaseProvider = new UserSessionConfiguratorProvider(userComponent);
      this.viewStateStoreProvider = new ViewStateStoreProvider(userComponent);
      this.appLinkSaverProvider = new AppLinkSaverProvider(userComponent);
      this.supportUrlBuilderProvider = new SupportUrlBuilderProvider(userComponent);
      this.analyticsTrackerProvider = new AnalyticsTrackerBaseProvider(userComponent);
      // SingleCheck caches the first value from the wrapped factory, so the journey trackers,
      // database and deeplink router are each built once per component. Unwrapped providers here
      // call their module method on every get().
      this.journeyTrackersProvider = dagger.internal.SingleCheck.provider(SessionRepositoryFactory.create(appLinkModule, analyticsTrackerProvider, authorizationUseCaseProvider));
      this.databaseProvider = dagger.internal.SingleCheck.provider(DatabaseFactory.create(appLinkModule, contextProvider));
      // Reads navigatorProvider, journeyTrackersProvider and databaseProvider, so it must stay
      // below them. Placed earlier, it would be handed null references for them.
      this.deeplinkRouterProvider = dagger.internal.SingleCheck.provider(DataSourceFactory.create(appLinkModule, navigatorProvider, contextProvider, authorizationUseCaseProvider, setCurrentStateUseCaseProvider, viewStateStoreProvider, appLinkSaverProvider, supportUrlBuilderProvider, journeyTrackersProvider, databaseProvider));
      this.getDevFeatureUseCaseProvider = new GetDevFeatureUseCaseProvider(userComponent);
      this.viewStateWriterProvider = new ViewStateWriterProvider(userComponent);
      // Combines the activity navigator, the cached deeplink router and journey trackers, the
      // dev-feature use case and the view-state writer. Both ViewModel factories take this
      // provider, so it must be set before either is created.
      this.loyaltyNavigatorProvider = LoyaltyNavigatorFactory.create(loyaltyNavigationModule, navigatorProvider, deeplinkRouterProvider, getDevFeatureUseCaseProvider, journeyTrackersProvider, viewStateWriterProvider);
      this.getRemoteSettingsUseCaseProvider = new GetRemoteSettingsUseCaseProvider(userComponent);
      // Not wrapped in SingleCheck, so each get() calls the loyalty module again with the loyalty
      // service and remote settings from the UserComponent.
      this.loyaltyAvailabilityProvider = ServiceStatusFactory.create(loyaltyModule, loyaltyServiceProvider, getRemoteSettingsUseCaseProvider);
      // Must follow loyaltyAvailabilityProvider. talmeLixProvider on the next line reads this
      // repository provider, so it must stay after it.
      this.talmeLixRepositoryProvider = dagger.internal.SingleCheck.provider(ProvideVehicleRepositoryImplFactory.create(loyaltyModule, loyaltyAvailabilityProvider, loyaltyServiceProvider));
      this.talmeLixProvider = dagger.internal.SingleCheck.provider(ProvideVehicleServiceFactory.create(loyaltyModule, talmeLixRepositoryProvider));
      this.schedulersProvider = new SchedulersProviderProvider(userComponent);
      this.resourceProvider = new ResourceProviderProvider(userComponent);
      // Assigned only after loyaltyNavigatorProvider, talmeLixProvider, schedulersProvider and
      // resourceProvider exist. Moving it earlier would pass null for them.
      this.pelvoNorViewModelProvider = PelvoNorViewModelFactory.create(pelvoNorModule, partnershipsSourceProvider, loyaltyNavigatorProvider, analyticsTrackerProvider, talmeLixProvider, schedulersProvider, resourceProvider);
      // Reads the same loyaltyServiceProvider as partnershipsSourceProvider. Neither factory
      // caches, so each resolves the service from the UserComponent again on every get().
      this.pelvoNorUseCaseProvider = PelvoNorUseCaseFactory.create(pelvoNorModule, loyaltyServiceProvider);

    }

    // Runs after initialize, whose providers it depends on
    public final void initialize2(final PelvoNorModule pelvoNorModule,
        final LoyaltyNavigationModule loyaltyNavigationModule, final AppLinkModule appLinkModule,
        final LoyaltyModule loyaltyModule, final UserComponent userComponent,
        final PelvoNorActivity activityParam) {
      // Unlike pelvoNorViewModelProvider, this ViewModel gets no TalmeLix source and no resource
      // provider. All four providers it reads are set in initialize.
      this.loyaltyAlliancesViewModelProvider = LoyaltyAlliancesViewModelFactory.create(pelvoNorModule, pelvoNorUseCaseProvider, loyaltyNavigatorProvider, schedulersProvider, analyticsTrackerProvider);
    }

    /**
     * Delegates to injectActivity, whose return value can be ignored.
     */
    @Override
    public void inject(PelvoNorActivity activity) {
      injectActivity(activity);

    }

    @CanIgnoreReturnValue
    public final PelvoNorActivity injectActivity(PelvoNorActivity instance) {
      // Calls viewModelFactory() on every injection, so each injected activity receives its own
      // ViewModelFactory built over a fresh map.
      PelvoNorActivityInjector.injectViewModelFactory(instance, viewModelFactory());

      return instance;
    }

    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // ImmutableMap.of rejects duplicate keys with IllegalArgumentException, so the two keys must
      // stay different classes. loyalty.partners.PelvoNorPresenter and
      // app.loyalty.PelvoNorPresenter share only a simple name. The providers are not called here;
      // a ViewModel is built only when one of them runs get().
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(loyalty.partners.PelvoNorPresenter.class, pelvoNorViewModelProvider, PelvoNorPresenter.class, loyaltyAlliancesViewModelProvider);
    }

    public ViewModelFactory viewModelFactory() {
      // Passes the freshly built map to the kept module. If the module returns null,
      // checkNotNullFromProvides throws NullPointerException.
      return ViewModelFactoryFactory.create(pelvoNorModule, viewModelMap());
    }

    /**
     * Every provider class below keeps only the UserComponent and asks it again on each get(),
     * storing nothing between calls. The result passes through dagger.internal.Preconditions.checkNotNullFromComponent.
     */
    public static final class LoyaltyServiceProvider implements dagger.internal.Provider<LoyaltyService> {
      public final UserComponent userComponent;

      public LoyaltyServiceProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public LoyaltyService get() {
        // checkNotNullFromComponent throws NullPointerException when the UserComponent returns
        // null, so a missing value fails at the first get() rather than during construction.
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.loyaltyService());
      }
    }

    public static final class ContextProvider implements dagger.internal.Provider<Context> {
      public final UserComponent userComponent;

      public ContextProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Context get() {
        // The context comes from the UserComponent, not from the activity held by
        // activityProvider. The database and deeplink router factories receive whatever context
        // the UserComponent returns.
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getContext());
      }
    }

    public static final class AuthorizationUseCaseProvider implements dagger.internal.Provider<AuthorizationUseCase> {
      public final UserComponent userComponent;

      public AuthorizationUseCaseProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AuthorizationUseCase get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getAuthorizationUseCase());
      }
    }

    public static final class UserSessionConfiguratorProvider implements dagger.internal.Provider<UserSessionConfigurator> {
      public final UserComponent userComponent;

      public UserSessionConfiguratorProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSessionConfigurator get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getUserSessionConfigurator());
      }
    }

    public static final class ViewStateStoreProvider implements dagger.internal.Provider<ViewStateStore> {
      public final UserComponent userComponent;

      public ViewStateStoreProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ViewStateStore get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getViewStateStore());
      }
    }

    public static final class AppLinkSaverProvider implements dagger.internal.Provider<AppLinkSaver> {
      public final UserComponent userComponent;

      public AppLinkSaverProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AppLinkSaver get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getAppLinkSaver());
      }
    }

    public static final class SupportUrlBuilderProvider implements dagger.internal.Provider<SupportUrlBuilder> {
      public final UserComponent userComponent;

      public SupportUrlBuilderProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public SupportUrlBuilder get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getSupportUrlBuilder());
      }
    }

    public static final class AnalyticsTrackerBaseProvider implements dagger.internal.Provider<AnalyticsTrackerBase> {
      public final UserComponent userComponent;

      public AnalyticsTrackerBaseProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AnalyticsTrackerBase get() {
        // The same tracker bridge feeds the journey trackers and both ViewModel factories, each of
        // which re-queries the UserComponent through it.
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker());
      }
    }

    public static final class GetDevFeatureUseCaseProvider implements dagger.internal.Provider<GetDevFeatureUseCase> {
      public final UserComponent userComponent;

      public GetDevFeatureUseCaseProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public GetDevFeatureUseCase get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getDevFeatureUseCase());
      }
    }

    public static final class ViewStateWriterProvider implements dagger.internal.Provider<ViewStateWriter> {
      public final UserComponent userComponent;

      public ViewStateWriterProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ViewStateWriter get() {
        // In this component only LoyaltyNavigatorFactory reads this bridge.
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter());
      }
    }

    public static final class GetRemoteSettingsUseCaseProvider implements dagger.internal.Provider<GetRemoteSettingsUseCase> {
      public final UserComponent userComponent;

      public GetRemoteSettingsUseCaseProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public GetRemoteSettingsUseCase get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase());
      }
    }

    public static final class SchedulersProviderProvider implements dagger.internal.Provider<SchedulersProvider> {
      public final UserComponent userComponent;

      public SchedulersProviderProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public SchedulersProvider get() {
        // Schedulers reach both ViewModel factories through this bridge, fetched again on each
        // get().
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider());
      }
    }

    public static final class ResourceProviderProvider implements dagger.internal.Provider<ResourceProvider> {
      public final UserComponent userComponent;

      public ResourceProviderProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ResourceProvider get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider());
      }
    }
  }

  /**
   * Setters reject null at once with NullPointerException, and build() rejects any input that was
   * never set.
   */
  public static final class PelvoNorActivityComponentBuilder implements PelvoNorActivityComponent.Builder {
    public UserComponent userComponent;

    public PelvoNorActivity activity;

    @Override
    public PelvoNorActivityComponentBuilder userComponent(UserComponent userComponent) {
      this.userComponent = dagger.internal.Preconditions.checkNotNull(userComponent);
      return this;
    }

    @Override
    public PelvoNorActivityComponentBuilder activity(PelvoNorActivity activity) {
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public PelvoNorActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when its setter was
      // never called. For example, build() without userComponent(...) fails before any module is
      // created.
      dagger.internal.Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      dagger.internal.Preconditions.checkBuilderRequirement(activity, PelvoNorActivity.class);
      // Every build() creates new module instances, so separate components share no module state
      // or SingleCheck caches. The builder keeps its fields, so a second build() yields another
      // component for the same activity.
      return new PelvoNorActivityComponentImpl(new PelvoNorModule(), new LoyaltyNavigationModule(), new AppLinkModule(), new LoyaltyModule(), userComponent, activity);
    }

    /**
     * Private, so it can be called only inside DaggerPelvoNorActivityComponent, where builder()
     * uses it.
     */
    private PelvoNorActivityComponentBuilder() {
    }
  }
}
