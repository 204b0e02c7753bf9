/*
 * Assembles the object graph behind UpdatePhoneNumberActivity. The Builder collects the parent
 * UserComponent and the activity, and build() checks both and creates five fresh modules. The
 * component constructor then wires one provider field per binding. Parent bindings enter the graph
 * through small nested classes, each of which calls one UserComponent getter on every get().
 * Wiring runs in two passes, initialize and then initialize2, and the second pass reads fields the
 * first assigned, so their order is fixed. On inject, the activity receives a ViewModelFactory
 * whose map holds a single entry: UpdatePhoneNumberViewModel.class mapped to the view-model
 * provider built at the end of initialize2.
 */
package com.cydaza.rider.presentation.profile.updatephonenumber.injector;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import api.CabifyApiClientBuilder;

import cache.CacheDatabase;
import cache.RxTieredCache;
import cache.SqlCacheRepository;

import clock.Clock;

import com.cydaza.rider.data.profile.ProfileApiDefinition;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.profile.ProfileResource;
import com.cydaza.rider.injector.application.MobileDataModule;
import com.cydaza.rider.presentation.profile.injector.ProfileApiDefinitionProvider;
import com.cydaza.rider.presentation.profile.injector.ProfileCacheProvider;
import com.cydaza.rider.presentation.profile.injector.ProfileDataSourceProvider;
import com.cydaza.rider.presentation.profile.injector.ProfileInteractorProvider;
import com.cydaza.rider.presentation.profile.injector.ProfileModule;
import com.cydaza.rider.presentation.profile.injector.ProfileNavigatorProvider;
import com.cydaza.rider.presentation.profile.injector.ProfileRouterProvider;
import com.cydaza.rider.presentation.profile.updatephonenumber.UpdatePhoneNumberActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di8.UserComponent;

import db.Database2;

import app.di.factories.DataSourceFactory;
import di.DataSourceModule;
import app.di.factories.DatabaseFactory;
import app.di.factories.MobileDataCacheFactory;
import app.di.factories.MobileDataRepositoryFactory;
import di.MobileDataResourceFactory;
import app.di.factories.MobileDataStoreFactory;
import app.di.factories.SessionRepositoryFactory;

import environment.Environment2;

import inmemory.InMemoryCacheDataSource;

import app.link.AppLinkLoader;
import app.link.AppLinkSaver;

import app.navigation5.DeeplinkRouter;
import app.navigation5.JourneyTrackers;

import app.navigation2.Navigator2;

import phonenumber.UpdatePhoneNumberActivityMembersInjector;
import app.updatephonenumber.UpdatePhoneNumberViewModel;

import profiledata.ProfileDataSource;

import app.session2.UserProfileSource;
import app.session2.UserSessionConfigurator;

import app.support.route.SupportUrlBuilder;

import app.threading.SchedulersProvider;

import app.user.AuthorizationUseCase;
import app.user.UpdateUserUseCase;

import user.UserRepository;

import viewmodel.ViewModelFactory;

import app.viewstate.ViewStateStore;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerUpdatePhoneNumberActivityComponent {
  private DaggerUpdatePhoneNumberActivityComponent() {
  }

  /**
   * Each call returns a fresh Builder with both fields null, so userComponent(...) and
   * bindActivity(...) must both be called before build().
   */
  public static UpdatePhoneNumberActivityComponent.UpdatePhoneNumberActivityComponentBuilder builder() {
    return new Builder();
  }

  public static final class Builder implements UpdatePhoneNumberActivityComponent.UpdatePhoneNumberActivityComponentBuilder {
    /**
     * Stays null until userComponent(...) is called; build() passes it, along with
     * UserComponent.class, to a check before anything is wired.
     */
    public UserComponent userComponent;

    public UpdatePhoneNumberActivity activity;

    @Override
    public Builder bindActivity(UpdatePhoneNumberActivity activity) {
      // Stores what the check call returns rather than the raw argument, and returns this so the
      // two setters can be chained in either order before build().
      this.activity = nd0.e_2.b(activity);
      return this;
    }

    @Override
    public UpdatePhoneNumberActivityComponent build() {
      // Both inputs are checked, each with its class, before any module is created; the second
      // check covers the activity set through bindActivity.
      nd0.e_2.a(userComponent, UserComponent.class);
      nd0.e_2.a(activity, UpdatePhoneNumberActivity.class);
      // Each build() creates its own five modules, so components from different builders share no
      // module instances, only whatever UserComponent they were given.
      return new UpdatePhoneNumberActivityComponentImpl(
          new UpdatePhoneNumberModule(),
          new UpdatePhoneNumberViewModelModule(),
          new ProfileModule(),
          new MobileDataModule(),
          new DataSourceModule(),
          userComponent,
          activity);
    }

    @Override
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = nd0.e_2.b(userComponent);
      return this;
    }

    private Builder() {
    }
  }

  public static final class UpdatePhoneNumberActivityComponentImpl implements UpdatePhoneNumberActivityComponent {
    /**
     * The only module kept after construction, because viewModelFactory() still needs it at
     * injection time; the other modules are used during the two initialize passes and then
     * dropped.
     */
    public final UpdatePhoneNumberModule updatePhoneNumberModule;

    public final UpdatePhoneNumberActivityComponentImpl component = this;

    /**
     * Assigned at the end of initialize and read in initialize2, where it becomes an argument of
     * the deeplink router factory.
     */
    public nd0.f<JourneyTrackers> sessionRepositoryProvider;

    public nd0.f<Database2> databaseProvider;

    public nd0.f<DeeplinkRouter> deeplinkRouterProvider;

    public nd0.f<UserProfileSource> userProfileSourceProvider;

    public nd0.f<AppLinkLoader> appLinkLoaderProvider;

    public nd0.f<SchedulersProvider> schedulersProvider;

    /**
     * Assigned last in initialize2 and exposed by viewModelMap() as the value for
     * UpdatePhoneNumberViewModel.class.
     */
    public nd0.f<ViewModel> viewModelProvider;

    public nd0.f<Environment2> environmentProvider;

    public nd0.f<CabifyApiClientBuilder> cydazaApiClientBuilderProvider;

    /**
     * Assigned inside the statement that builds profileDataSourceProvider rather than on a line of
     * its own.
     */
    public nd0.f<ProfileApiDefinition> apiDefinitionProvider;

    public nd0.f<ProfileDataSource> profileDataSourceProvider;

    public nd0.f<Clock> clockProvider;

    public nd0.f<InMemoryCacheDataSource<String, MobileData>> inMemoryMobileDataCacheProvider;

    public nd0.f<CacheDatabase> cacheDatabaseProvider;

    public nd0.f<DataSerializer<String, MobileData>> mobileDataSerializerProvider;

    public nd0.f<SqlCacheRepository<String, MobileData>> sqlCacheRepositoryProvider;

    public nd0.f<RxTieredCache<String, MobileData>> mobileDataCacheRepositoryProvider;

    public nd0.f<InMemoryCacheDataSource<String, DomainUserProfile>> userProfileInMemoryCacheProvider;

    public nd0.f<RxTieredCache<String, DomainUserProfile>> userProfileCacheProvider;

    public nd0.f<ProfileResource> profileResourceProvider;

    public nd0.f<UserRepository> userRepositoryProvider;

    public nd0.f<UpdateUserUseCase> updateUserUseCaseProvider;

    public nd0.f<AppLinkSaver> appLinkSaverProvider;

    public nd0.f<ViewStateStore> viewStateStoreProvider;

    public nd0.f<UpdatePhoneNumberActivity> activityProvider;

    public nd0.f<Navigator2> navigatorProvider;

    public nd0.f<Context> contextProvider;

    public nd0.f<AuthorizationUseCase> authorizationUseCaseProvider;

    public nd0.f<UserSessionConfigurator> userSessionConfiguratorProvider;

    public nd0.f<SupportUrlBuilder> supportUrlBuilderProvider;

    public nd0.f<AnalyticsTrackerBase> analyticsTrackerProvider;

    public UpdatePhoneNumberActivityComponentImpl(
        UpdatePhoneNumberModule updatePhoneNumberModuleParam,
        UpdatePhoneNumberViewModelModule updatePhoneNumberViewModelModuleParam,
        ProfileModule profileModuleParam,
        MobileDataModule mobileDataModuleParam,
        DataSourceModule dataSourceModuleParam,
        UserComponent userComponentParam,
        UpdatePhoneNumberActivity activityParam) {

      this.updatePhoneNumberModule = updatePhoneNumberModuleParam;
      // initialize must run first. initialize2 passes contextProvider, navigatorProvider,
      // authorizationUseCaseProvider, sessionRepositoryProvider and other fields to factories, and
      // Java passes a field's current value, which would still be null if the order were swapped.
      initialize(updatePhoneNumberModuleParam, updatePhoneNumberViewModelModuleParam, profileModuleParam, mobileDataModuleParam, dataSourceModuleParam, userComponentParam, activityParam);
      initialize2(updatePhoneNumberModuleParam, updatePhoneNumberViewModelModuleParam, profileModuleParam, mobileDataModuleParam, dataSourceModuleParam, userComponentParam, activityParam);

    }

    public final void initialize(final UpdatePhoneNumberModule updatePhoneNumberModuleParam,
        final UpdatePhoneNumberViewModelModule updatePhoneNumberViewModelModuleParam,
        final ProfileModule profileModuleParam, final MobileDataModule mobileDataModuleParam,
        final DataSourceModule dataSourceModuleParam, final UserComponent userComponentParam,
        final UpdatePhoneNumberActivity activityParam) {
      // The environment and API client builder wrappers come first because the next statement
      // hands both to ProfileApiDefinitionProvider.
      this.environmentProvider = new EnvironmentProvider(userComponentParam);
      this.cydazaApiClientBuilderProvider = new CydazaApiClientBuilderProvider(userComponentParam);
      // Builds and stores the API definition provider, then passes that same provider into
      // ProfileDataSourceProvider in one statement.
      this.profileDataSourceProvider = ProfileDataSourceProvider.create(profileModuleParam, this.apiDefinitionProvider = ProfileApiDefinitionProvider.create(profileModuleParam, environmentProvider, cydazaApiClientBuilderProvider));
      this.clockProvider = new ClockProvider(userComponentParam);
      // clockProvider, set on the line above, is shared by the in-memory mobile-data cache here
      // and the SQL repository below.
      this.inMemoryMobileDataCacheProvider = nd0.i.a(MobileDataCacheFactory.create(mobileDataModuleParam, clockProvider));
      this.cacheDatabaseProvider = new CacheDatabaseProvider(userComponentParam);
      this.mobileDataSerializerProvider = nd0.i.a(MobileDataStoreFactory.create(mobileDataModuleParam));
      // Takes the clock, cache database and serializer providers, all assigned earlier in this
      // pass, which fixes the order of the preceding lines.
      this.sqlCacheRepositoryProvider = nd0.i.a(MobileDataRepositoryFactory.create(mobileDataModuleParam, clockProvider, cacheDatabaseProvider, mobileDataSerializerProvider));
      // Combines the in-memory and SQL mobile-data sources into the tiered cache that the profile
      // resource consumes.
      this.mobileDataCacheRepositoryProvider = nd0.i.a(MobileDataResourceFactory.create(mobileDataModuleParam, inMemoryMobileDataCacheProvider, sqlCacheRepositoryProvider));
      this.userProfileInMemoryCacheProvider = new UserProfileInMemoryCacheProvider(userComponentParam);
      this.userProfileCacheProvider = nd0.i.a(ProfileCacheProvider.create(profileModuleParam, userProfileInMemoryCacheProvider));
      // The profile resource draws on the remote profile data source, the tiered mobile-data cache
      // and the user-profile cache. updateUserUseCaseProvider and, in initialize2,
      // userProfileSourceProvider both take this one provider.
      this.profileResourceProvider = ProfileInteractorProvider.create(profileModuleParam, profileDataSourceProvider, mobileDataCacheRepositoryProvider, userProfileCacheProvider);
      this.userRepositoryProvider = new UserRepositoryProvider(userComponentParam);
      // Built through ProfileNavigatorProvider from the profile resource and the parent's user
      // repository; the view-model provider receives it in initialize2.
      this.updateUserUseCaseProvider = ProfileNavigatorProvider.create(profileModuleParam, profileResourceProvider, userRepositoryProvider);
      this.appLinkSaverProvider = new AppLinkSaverProvider(userComponentParam);
      this.viewStateStoreProvider = new ViewStateStoreProvider(userComponentParam);
      // The activity passed to the builder enters the graph here, and the navigator provider on
      // the next line is its only consumer in this component.
      this.activityProvider = nd0.d_2.a(activityParam);
      // The navigator combines the parent's app link saver and view state store with this
      // activity; initialize2 passes it to the deeplink router factory.
      this.navigatorProvider = NavigatorProvider.create(updatePhoneNumberModuleParam, appLinkSaverProvider, viewStateStoreProvider, activityProvider);
      this.contextProvider = new ContextProvider(userComponentParam);
      this.authorizationUseCaseProvider = new AuthorizationUseCaseProvider(userComponentParam);
      this.userSessionConfiguratorProvider = new UserSessionConfiguratorProvider(userComponentParam);
      this.supportUrlBuilderProvider = new SupportUrlBuilderProvider(userComponentParam);
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(userComponentParam);
      // Comes after the analytics tracker and authorization wrappers it receives, which are
      // assigned on the lines above.
      this.sessionRepositoryProvider = nd0.i.a(SessionRepositoryFactory.create(dataSourceModuleParam, analyticsTrackerProvider, authorizationUseCaseProvider));
    }

    public final void initialize2(final UpdatePhoneNumberModule updatePhoneNumberModuleParam,
        final UpdatePhoneNumberViewModelModule updatePhoneNumberViewModelModuleParam,
        final ProfileModule profileModuleParam, final MobileDataModule mobileDataModuleParam,
        final DataSourceModule dataSourceModuleParam, final UserComponent userComponentParam,
        final UpdatePhoneNumberActivity activityParam) {
      // Needs contextProvider from initialize, and must be set before the next statement, which
      // passes it to the deeplink router factory as its last argument.
      this.databaseProvider = nd0.i.a(DatabaseFactory.create(dataSourceModuleParam, contextProvider));
      // The deeplink router factory takes the module and nine providers, mixing parent bindings
      // with the navigator, session repository and database built in this component.
      this.deeplinkRouterProvider = nd0.i.a(DataSourceFactory.create(dataSourceModuleParam, navigatorProvider, contextProvider, authorizationUseCaseProvider, userSessionConfiguratorProvider, viewStateStoreProvider, appLinkSaverProvider, supportUrlBuilderProvider, sessionRepositoryProvider, databaseProvider));
      // Shares profileResourceProvider with updateUserUseCaseProvider, and takes the same user
      // repository provider.
      this.userProfileSourceProvider = ProfileRouterProvider.create(profileModuleParam, profileResourceProvider, userRepositoryProvider);
      this.appLinkLoaderProvider = new AppLinkLoaderProvider(userComponentParam);
      this.schedulersProvider = new SchedulersProviderSource(userComponentParam);
      // Assigned last because its six inputs come from both passes: the update-user use case,
      // deeplink router, user profile source, analytics tracker, app link loader and schedulers.
      this.viewModelProvider = UpdatePhoneNumberViewModelProvider.create(updatePhoneNumberViewModelModuleParam, updateUserUseCaseProvider, deeplinkRouterProvider, userProfileSourceProvider, analyticsTrackerProvider, appLinkLoaderProvider, schedulersProvider);
    }

    @CanIgnoreReturnValue
    public final UpdatePhoneNumberActivity injectUpdatePhoneNumberActivity(
        UpdatePhoneNumberActivity instance) {
      // Each injection builds a new map and asks the module for a factory again; the map's value
      // is the same viewModelProvider field every time.
      UpdatePhoneNumberActivityMembersInjector.injectMembers(instance, viewModelFactory());
      return instance;
    }

    public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      // Holds one entry keyed by UpdatePhoneNumberViewModel.class. ImmutableMap.of rejects a null
      // value, so this works only after initialize2 has set viewModelProvider.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(UpdatePhoneNumberViewModel.class, (Provider) viewModelProvider);
    }

    public ViewModelFactory viewModelFactory() {
      // Passes the stored module and a fresh map to ViewModelFactoryProvider.create, which asks
      // the module to build the factory.
      return ViewModelFactoryProvider.create(updatePhoneNumberModule, viewModelMap());
    }

    @Override
    public void inject(UpdatePhoneNumberActivity activity) {
      // Delegates to injectUpdatePhoneNumberActivity, whose returned instance this interface
      // method discards.
      injectUpdatePhoneNumberActivity(activity);
    }

    // Each of the following exposes one binding of the parent component.
    public static final class EnvironmentProvider implements nd0.f<Environment2> {
      public final UserComponent userComponent;

      public EnvironmentProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Environment2 get() {
        // Reads the parent on every get() and holds no value of its own; whether repeated calls
        // return the same Environment2 is up to UserComponent.
        return nd0.e_2.d(userComponent.getEnvironment());
      }
    }

    public static final class CydazaApiClientBuilderProvider implements nd0.f<CabifyApiClientBuilder> {
      public final UserComponent userComponent;

      public CydazaApiClientBuilderProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public CabifyApiClientBuilder get() {
        // Read by ProfileApiDefinitionProvider together with the environment.
        return nd0.e_2.d(userComponent.getCydazaApiClientBuilder());
      }
    }

    public static final class ClockProvider implements nd0.f<Clock> {
      public final UserComponent userComponent;

      public ClockProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Clock get() {
        // One clock wrapper feeds both the in-memory mobile-data cache and the SQL cache
        // repository.
        return nd0.e_2.d(userComponent.getClock());
      }
    }

    public static final class CacheDatabaseProvider implements nd0.f<CacheDatabase> {
      public final UserComponent userComponent;

      public CacheDatabaseProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public CacheDatabase get() {
        // Only the SQL mobile-data repository takes this database provider.
        return nd0.e_2.d(userComponent.getCacheDatabase());
      }
    }

    public static final class UserProfileInMemoryCacheProvider implements nd0.f<InMemoryCacheDataSource<String, DomainUserProfile>> {
      public final UserComponent userComponent;

      public UserProfileInMemoryCacheProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public InMemoryCacheDataSource<String, DomainUserProfile> get() {
        // The parent's user-profile store; ProfileCacheProvider wraps it into the user-profile
        // cache used by the profile resource.
        return nd0.e_2.d(userComponent.getUserProfiles());
      }
    }

    public static final class UserRepositoryProvider implements nd0.f<UserRepository> {
      public final UserComponent userComponent;

      public UserRepositoryProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserRepository get() {
        // Consumed twice, by the update-user use case provider and by the user profile source
        // provider.
        return nd0.e_2.d(userComponent.getUserRepository());
      }
    }

    public static final class AppLinkSaverProvider implements nd0.f<AppLinkSaver> {
      public final UserComponent userComponent;

      public AppLinkSaverProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AppLinkSaver get() {
        // Shared by the navigator provider and the deeplink router factory.
        return nd0.e_2.d(userComponent.getAppLinkSaver());
      }
    }

    public static final class ViewStateStoreProvider implements nd0.f<ViewStateStore> {
      public final UserComponent userComponent;

      public ViewStateStoreProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public ViewStateStore get() {
        // Like the app link saver, used by both the navigator provider and the deeplink router
        // factory.
        return nd0.e_2.d(userComponent.getViewStateStore());
      }
    }

    public static final class ContextProvider implements nd0.f<Context> {
      public final UserComponent userComponent;

      public ContextProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public Context get() {
        // Read by the database factory and again by the deeplink router factory.
        return nd0.e_2.d(userComponent.getContext());
      }
    }

    public static final class AuthorizationUseCaseProvider implements nd0.f<AuthorizationUseCase> {
      public final UserComponent userComponent;

      public AuthorizationUseCaseProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AuthorizationUseCase get() {
        // Feeds the session repository factory and the deeplink router factory.
        return nd0.e_2.d(userComponent.getAuthorizationUseCase());
      }
    }

    public static final class UserSessionConfiguratorProvider implements nd0.f<UserSessionConfigurator> {
      public final UserComponent userComponent;

      public UserSessionConfiguratorProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public UserSessionConfigurator get() {
        return nd0.e_2.d(userComponent.getUserSessionConfigurator());
      }
    }

    public static final class SupportUrlBuilderProvider implements nd0.f<SupportUrlBuilder> {
      public final UserComponent userComponent;

      public SupportUrlBuilderProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public SupportUrlBuilder get() {
        return nd0.e_2.d(userComponent.getSupportUrlBuilder());
      }
    }

    public static final class AnalyticsTrackerProvider implements nd0.f<AnalyticsTrackerBase> {
      public final UserComponent userComponent;

      public AnalyticsTrackerProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AnalyticsTrackerBase get() {
        // Feeds the session repository factory and the view-model provider.
        return nd0.e_2.d(userComponent.getAnalyticsTracker());
      }
    }

    public static final class AppLinkLoaderProvider implements nd0.f<AppLinkLoader> {
      public final UserComponent userComponent;

      public AppLinkLoaderProvider(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public AppLinkLoader get() {
        // Only the view-model provider uses the app link loader.
        return nd0.e_2.d(userComponent.getAppLinkLoader());
      }
    }

    public static final class SchedulersProviderSource implements nd0.f<SchedulersProvider> {
      public final UserComponent userComponent;

      public SchedulersProviderSource(UserComponent userComponent) {
        this.userComponent = userComponent;
      }

      @Override
      public SchedulersProvider get() {
        // Schedulers reach the view model alone; nothing else in this component takes them.
        return nd0.e_2.d(userComponent.getSchedulersProvider());
      }
    }
  }
}
