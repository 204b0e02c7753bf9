/*
 * Assembles the object graph for MiraTorActivity from a UserComponent and the activity itself. The
 * Builder collects both, and build() creates the six modules and passes everything to
 * MiraTorActivityComponentImpl, whose constructor fills its provider fields in two ordered passes.
 * Those providers chain together: app-level getters feed the profile and mobile data caches, which
 * feed ProfileResource, the update use case and finally the three screen presenters placed in
 * providerMap. inject() then writes that map, plus a MiraTorPresenter built on the spot from
 * provideView and networkClient, into the activity through MiraTorActivityMembersInjector.
 */
package com.cydaza.rider.presentation.mirator.activity;

import my.account.AccountNavigator;
import api.ApiClientBuilder;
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
import com.cydaza.rider.presentation.profile.injector.ProfileRouterProvider;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.di8.UserComponent;
import memorycache.InMemoryCacheDataSource;
import app.di.IoGatewayProvider;
import app.di.UserResourceModule;
import environment.Environment2;
import app.user.CurrentUserUseCase;
import app.link.AppLinkSaver;
import mobiledata.CheckoutError;
import app.di.factories.MobileDataCacheFactory;
import app.di.factories.MobileDataRepositoryFactory;
import app.di.factories.MobileDataStoreFactory;
import app.navigation2.Navigator2;
import app.phoneprefix.PhonePrefixSelectorDialog;
import presentation.base2.BasePresenter;
import profile.ProfileDataSource;
import presentation.base.StatefulScreen;
import app.session2.UserProfileSource;
import viewstate.StateWriter;
import app.threading.SchedulersProvider;
import mirator.PlaceholderPresenterFactory;
import app.mirator.MiraTorDetailFragment;
import mirator.MiraTorPresenterFactory;
import mirator.UpdateMiraTorUseCaseFactory;
import app.mirator.empty.MiraTorEmptyFragment;
import app.mirator.empty.MiraTorEmptyModule;
import trustedcontactempty.MiraTorEmptyPresenterFactory;
import usecase.UpdateTrustedContactUseCase;
import java.util.Map;
import javax.inject.Provider;
import nd0.DoubleCheck;
import nd0.InstanceFactory;
import nd0.Preconditions;
import user.UserRepository;
import app.viewstate.ViewStateStore;
import app.viewstate.ViewStateWriter;

/**
 * Wires the trusted contact activity: presenter providers for its three screens, plus the
 * activity's own MiraTorPresenter. Each component holds one activity and one UserComponent.
 */
@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class DaggerMiraTorActivityComponent {
  // Private, so builder() is the only entry point this class offers.
  private DaggerMiraTorActivityComponent() {
  }

  // Each call returns a new, empty Builder, and build() checks both of its values, so both setters
  // must be called first.
  public static MiraTorActivityComponent.ComponentBuilder builder() {
    return new Builder();
  }

  public static final class Builder implements MiraTorActivityComponent.ComponentBuilder {
    public MiraTorActivity activity;

    public UserComponent applicationComponent;

    @Override
    public Builder setActivity(
        MiraTorActivity activity) {
      // The setter returns this so that calls can chain, as in
      // builder().setActivity(a).setApplicationComponent(c).build().
      this.activity = Preconditions.b(activity);
      return this;
    }

    @Override
    public Builder setApplicationComponent(
        UserComponent applicationComponent) {
      this.applicationComponent = Preconditions.b(applicationComponent);
      return this;
    }

    @Override
    public MiraTorActivityComponent build() {
      // Both inputs are checked before any module or provider is created, the application
      // component first.
      Preconditions.checkBuilderRequirement(applicationComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, MiraTorActivity.class);
      // Each build() makes fresh module instances, so two components never share modules. Two
      // distinct classes named MiraTorModule are passed: this package's one becomes
      // activityModule, while mirator.MiraTorModule feeds the use case, detail and placeholder
      // presenter factories.
      return new MiraTorActivityComponentImpl(new MiraTorModule(), new MiraTorEmptyModule(), new mirator.MiraTorModule(), new ProfileModule(), new UserResourceModule(), new MobileDataModule(), applicationComponent, activity);
    }

    private Builder() {
    }
  }

  // One instance serves one activity; its provider fields are set during construction and are
  // shared by every presenter they produce.
  public static final class MiraTorActivityComponentImpl implements MiraTorActivityComponent {
    public final UserResourceModule dataModule;

    public final MiraTorActivity activity;

    public final MiraTorActivityComponentImpl self = this;

    public final MiraTorModule activityModule;

    public final UserComponent appComponent;

    public MiraTorActivityComponentImpl(MiraTorModule activityModuleParam,
        MiraTorEmptyModule miraTorEmptyModuleParam,
        mirator.MiraTorModule miraTorModuleParam,
        ProfileModule profileModuleParam, UserResourceModule dataModuleParam,
        MobileDataModule mobileDataModuleParam, UserComponent applicationComponentParam,
        MiraTorActivity activityParam) {
      // These four fields are kept because networkClient, provideView and provideService read them
      // after construction; the other modules are used only during the init passes.
      this.activityModule = activityModuleParam;
      this.activity = activityParam;
      this.dataModule = dataModuleParam;
      this.appComponent = applicationComponentParam;
      initFirstProviders(activityModuleParam, miraTorEmptyModuleParam, miraTorModuleParam, profileModuleParam, dataModuleParam, mobileDataModuleParam, applicationComponentParam, activityParam);
      // Must run after initFirstProviders: the detail presenter built there reads
      // presenterProvider, viewStateWriterProvider, viewModelProvider and
      // profileRepositoryProvider, which stay null until the first pass has run.
      initSecondProviders(activityModuleParam, miraTorEmptyModuleParam, miraTorModuleParam, profileModuleParam, dataModuleParam, mobileDataModuleParam, applicationComponentParam, activityParam);
    }

    /**
     * Builds the CurrentUserUseCase on every call from dataModule and three UserComponent getters;
     * no provider field caches it, and its only caller here is provideService.
     */
    public CurrentUserUseCase networkClient() {
      return IoGatewayProvider.provideCurrentUserUseCase(dataModule, Preconditions.d(appComponent.getSchedulersProvider()), Preconditions.d(appComponent.getIoGateway()), Preconditions.d(appComponent.getUserRepository()));
    }

    /**
     * Each provider field below is null until one of the constructor's init passes assigns it.
     * Field names do not always match the stored type: presenterProvider holds the
     * UpdateTrustedContactUseCase provider, and viewModelProvider holds the AccountNavigator one.
     */
    public nd0.f<SqlCacheRepository<String, MobileData>> mobileDataRepositoryProvider;

    public nd0.f<InMemoryCacheDataSource<String, DomainUserProfile>> userProfileCacheProvider;

    public nd0.f<MiraTorActivity> activityProvider;

    public nd0.f<UserRepository> userRepositoryProvider;

    public nd0.f<StateWriter> configProvider;

    public nd0.f<Environment2> environmentProvider;

    public nd0.f<AppLinkSaver> appLinkSaverProvider;

    public nd0.f<Clock> clockProvider;

    public nd0.f<ApiClientBuilder> apiClientBuilderProvider;

    public nd0.f<BasePresenter<?>> actionProvider;

    public nd0.f<ProfileApiDefinition> profileApiProvider;

    public nd0.f<BasePresenter<?>> eventProvider;

    public nd0.f<InMemoryCacheDataSource<String, MobileData>> mobileDataCacheProvider;

    public nd0.f<CacheDatabase> cacheDatabaseProvider;

    /**
     * Provides the activity-level Navigator2, not a presenter; it is the input for
     * viewModelProvider.
     */
    public nd0.f<Navigator2> miraTorPresenterProvider;

    public nd0.f<ViewStateWriter> viewStateWriterProvider;

    public nd0.f<DataSerializer<String, MobileData>> databaseProvider;

    public nd0.f<BasePresenter<?>> handlerProvider;

    public nd0.f<ProfileDataSource> profileProvider;

    public nd0.f<RxTieredCache<String, DomainUserProfile>> userProfileLoaderProvider;

    public nd0.f<ViewStateStore> viewStateStoreProvider;

    /**
     * Holds the SchedulersProvider source; only actionProvider consumes it.
     */
    public nd0.f<SchedulersProvider> userSessionProvider;

    public nd0.f<RxTieredCache<String, MobileData>> mobileDataProvider;

    public nd0.f<UpdateTrustedContactUseCase> presenterProvider;

    public nd0.f<MiraTorNavigator> viewProvider;

    public nd0.f<UserProfileSource> profileRepositoryProvider;

    public nd0.f<AccountNavigator> viewModelProvider;

    public nd0.f<ProfileResource> profileInteractorProvider;

    /**
     * First pass. Statement order matters because each create call captures provider fields
     * already assigned above it, and a field read before its assignment would be captured as null.
     */
    public final void initFirstProviders(MiraTorModule activityModuleParam,
        MiraTorEmptyModule miraTorEmptyModuleParam,
        mirator.MiraTorModule miraTorModuleParam,
        ProfileModule profileModuleParam, UserResourceModule dataModuleParam,
        MobileDataModule mobileDataModuleParam, UserComponent applicationComponentParam,
        MiraTorActivity activityParam) {
      // Wraps the activity passed to the builder so factories can take it as a provider;
      // viewProvider and miraTorPresenterProvider both read it.
      this.activityProvider = InstanceFactory.a(activityParam);
      this.viewProvider = StateFactory.create(activityModuleParam, activityProvider);
      // App-level providers such as this one call their UserComponent getter on each get(), not
      // here, so nothing is fetched from the component during construction.
      this.configProvider = new ConfigProvider(applicationComponentParam);
      this.appLinkSaverProvider = new AppLinkSaverProvider(applicationComponentParam);
      this.viewStateStoreProvider = new ViewStateStoreProvider(applicationComponentParam);
      // Navigator2 needs the app link saver, the view state store and the activity, so those three
      // providers are set first.
      this.miraTorPresenterProvider = PresenterFactory.create(activityModuleParam, appLinkSaverProvider, viewStateStoreProvider, activityProvider);
      this.viewStateWriterProvider = new ViewStateWriterProvider(applicationComponentParam);
      // AccountNavigator depends on miraTorPresenterProvider, so that field must be assigned
      // before this line.
      this.viewModelProvider = ViewModelFactory.create(activityModuleParam, configProvider, miraTorPresenterProvider, viewStateWriterProvider);
      // The presenter for MiraTorEmptyFragment.
      this.handlerProvider = MiraTorEmptyPresenterFactory.create(miraTorEmptyModuleParam, viewProvider, viewModelProvider);
      this.userRepositoryProvider = new UserRepositoryProvider(applicationComponentParam);
      this.environmentProvider = new EnvironmentProvider(applicationComponentParam);
      this.apiClientBuilderProvider = new ApiClientBuilderProvider(applicationComponentParam);
      // Profile API chain: Environment2 plus ApiClientBuilder give the ProfileApiDefinition, which
      // the next line wraps into the ProfileDataSource.
      this.profileApiProvider = ProfileApiDefinitionProvider.create(profileModuleParam, environmentProvider, apiClientBuilderProvider);
      this.profileProvider = ProfileDataSourceProvider.create(profileModuleParam, profileApiProvider);
      // clockProvider is assigned inside this argument list because the repository factory further
      // down reuses the same ClockProvider instance, so it has to be set here, before that reuse.
      this.mobileDataCacheProvider = DoubleCheck.a(MobileDataCacheFactory.create(mobileDataModuleParam, clockProvider = new ClockProvider(applicationComponentParam)));
      this.cacheDatabaseProvider = new CacheDatabaseProvider(applicationComponentParam);
      this.databaseProvider = DoubleCheck.a(MobileDataStoreFactory.create(mobileDataModuleParam));
      // The SQL repository combines the clock, the cache database and the serializer from the
      // previous line, so all three must already be set.
      this.mobileDataRepositoryProvider = DoubleCheck.a(MobileDataRepositoryFactory.create(mobileDataModuleParam, clockProvider, cacheDatabaseProvider, databaseProvider));
      // CheckoutError.create joins the in-memory mobile data cache and the SQL repository into the
      // RxTieredCache<String, MobileData> that ProfileResource receives.
      this.mobileDataProvider = DoubleCheck.a(CheckoutError.create(mobileDataModuleParam, mobileDataCacheProvider, mobileDataRepositoryProvider));
      this.userProfileCacheProvider = new UserProfileCacheProvider(applicationComponentParam);
      // The profile tiered cache is built on the UserComponent's in-memory profile source from the
      // previous line.
      this.userProfileLoaderProvider = DoubleCheck.a(ProfileCacheProvider.create(profileModuleParam, userProfileCacheProvider));
      // ProfileResource draws on the profile data source and both tiered caches; the use case and
      // router on the next two lines both depend on it.
      this.profileInteractorProvider = ProfileInteractorProvider.create(profileModuleParam, profileProvider, mobileDataProvider, userProfileLoaderProvider);
      this.presenterProvider = UpdateMiraTorUseCaseFactory.create(miraTorModuleParam, userRepositoryProvider, profileInteractorProvider);
      // Produces the UserProfileSource from the same ProfileResource and user repository providers
      // as the use case above, passed in the opposite order.
      this.profileRepositoryProvider = ProfileRouterProvider.create(profileModuleParam, profileInteractorProvider, userRepositoryProvider);
    }

    /**
     * Second pass, which adds what the detail and placeholder presenters need.
     */
    public final void initSecondProviders(MiraTorModule activityModuleParam,
        MiraTorEmptyModule miraTorEmptyModuleParam,
        mirator.MiraTorModule miraTorModuleParam,
        ProfileModule profileModuleParam, UserResourceModule dataModuleParam,
        MobileDataModule mobileDataModuleParam, UserComponent applicationComponentParam,
        MiraTorActivity activityParam) {
      // The only new app-level provider in this pass; networkClient does not use it and calls
      // getSchedulersProvider on the UserComponent directly.
      this.userSessionProvider = new SchedulersProviderProvider(applicationComponentParam);
      // The presenter for MiraTorDetailFragment. Its six inputs must all exist already.
      this.actionProvider = MiraTorPresenterFactory.create(miraTorModuleParam, presenterProvider, viewStateWriterProvider, viewModelProvider, profileRepositoryProvider, userSessionProvider);
      // The placeholder presenter takes only the module, so it has no ordering constraint.
      this.eventProvider = PlaceholderPresenterFactory.create(miraTorModuleParam);
    }

    @Override
    public void inject(MiraTorActivity activity) {
      // Delegates to injectMembers, which also returns the instance to callers that want it.
      injectMembers(activity);
    }

    @CanIgnoreReturnValue
    public final MiraTorActivity injectMembers(MiraTorActivity instance) {
      // The presenter map is written first, then the service; each call builds a new
      // MiraTorPresenter through provideService rather than reusing one.
      MiraTorActivityMembersInjector.injectProviders(instance, providerMap());
      MiraTorActivityMembersInjector.injectService(instance, provideService());
      return instance;
    }

    // Presenter providers keyed by the screen class they serve.
    public Map<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>> providerMap(
        ) {
      // The map is rebuilt on every call but always holds the same three provider objects, so a
      // presenter is created only when the activity calls get on its entry. ImmutableMap.of
      // rejects duplicate keys, so each screen class may appear once.
      return ImmutableMap.of(MiraTorEmptyFragment.class, handlerProvider, MiraTorDetailFragment.class, actionProvider, PhonePrefixSelectorDialog.class, eventProvider);
    }

    /**
     * This calls the module directly, so it makes a different provideMiraTorNavigator call
     * from the one viewProvider makes.
     */
    public MiraTorNavigator provideView() {
      return StateFactory.provideState(activityModule, activity);
    }

    public MiraTorPresenter provideService() {
      // provideView runs before networkClient, both are evaluated fresh on each call, and the
      // module's providePresenter receives the two results.
      return ServiceFactory.provideService(activityModule, provideView(), networkClient());
    }

    /**
     * Each nested provider class below has the same shape: it keeps the UserComponent and calls
     * one of its getters on every get(), passing the result through Preconditions.d, with no
     * caching of its own.
     */
    public static final class ConfigProvider implements nd0.f<StateWriter> {
      public final UserComponent component;

      public ConfigProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public StateWriter get() {
        return Preconditions.d(component.getStateWriter());
      }
    }

    /**
     * Source of the app link saver that the Navigator2 factory takes.
     */
    public static final class AppLinkSaverProvider implements nd0.f<AppLinkSaver> {
      public final UserComponent component;

      public AppLinkSaverProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public AppLinkSaver get() {
        return Preconditions.d(component.getAppLinkSaver());
      }
    }

    /**
     * Feeds only the Navigator2 factory.
     */
    public static final class ViewStateStoreProvider implements nd0.f<ViewStateStore> {
      public final UserComponent component;

      public ViewStateStoreProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public ViewStateStore get() {
        return Preconditions.d(component.getViewStateStore());
      }
    }

    /**
     * Shared by the AccountNavigator factory and the detail presenter factory.
     */
    public static final class ViewStateWriterProvider implements nd0.f<ViewStateWriter> {
      public final UserComponent component;

      public ViewStateWriterProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public ViewStateWriter get() {
        return Preconditions.d(component.getViewStateWriter());
      }
    }

    /**
     * Read by both the update use case factory and the profile router factory.
     */
    public static final class UserRepositoryProvider implements nd0.f<UserRepository> {
      public final UserComponent component;

      public UserRepositoryProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public UserRepository get() {
        return Preconditions.d(component.getUserRepository());
      }
    }

    /**
     * Together with ApiClientBuilderProvider, this provider produces the ProfileApiDefinition.
     */
    public static final class EnvironmentProvider implements nd0.f<Environment2> {
      public final UserComponent component;

      public EnvironmentProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public Environment2 get() {
        return Preconditions.d(component.getEnvironment());
      }
    }

    public static final class ApiClientBuilderProvider implements nd0.f<ApiClientBuilder> {
      public final UserComponent component;

      public ApiClientBuilderProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public ApiClientBuilder get() {
        return Preconditions.d(component.getApiClientBuilder());
      }
    }

    /**
     * The one ClockProvider instance is handed to both the mobile data cache factory and the SQL
     * repository factory.
     */
    public static final class ClockProvider implements nd0.f<Clock> {
      public final UserComponent component;

      public ClockProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public Clock get() {
        return Preconditions.d(component.getClock());
      }
    }

    /**
     * Read only by the mobile data repository factory.
     */
    public static final class CacheDatabaseProvider implements nd0.f<CacheDatabase> {
      public final UserComponent component;

      public CacheDatabaseProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public CacheDatabase get() {
        return Preconditions.d(component.getCacheDatabase());
      }
    }

    /**
     * Supplies the scheduler source that the detail presenter factory takes.
     */
    public static final class SchedulersProviderProvider implements nd0.f<SchedulersProvider> {
      public final UserComponent component;

      public SchedulersProviderProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public SchedulersProvider get() {
        return Preconditions.d(component.getSchedulersProvider());
      }
    }

    /**
     * Supplies the in-memory profile source that the profile tiered cache is built on.
     */
    public static final class UserProfileCacheProvider implements nd0.f<InMemoryCacheDataSource<String, DomainUserProfile>> {
      public final UserComponent component;

      public UserProfileCacheProvider(UserComponent component) {
        this.component = component;
      }

      @Override
      public InMemoryCacheDataSource<String, DomainUserProfile> get() {
        return Preconditions.d(component.getUserProfiles());
      }
    }
  }
}
