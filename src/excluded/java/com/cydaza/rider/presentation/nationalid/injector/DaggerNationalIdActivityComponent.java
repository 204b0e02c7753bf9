/*
 * Builds the object graph for the national ID activity from a parent UserComponent and the
 * activity instance, then injects that activity. The Builder collects both inputs, and build()
 * creates the module instances and the component. The component's constructor wires dagger
 * Provider fields in dependency order. Small adapter classes turn UserComponent getters into
 * providers, and DoubleCheck memoizes the mobile data and profile cache layers. inject() then
 * gives the activity a one-entry presenter map for AddNationalIdFragment, plus a presenter built
 * from a navigator chain that the component constructs directly rather than through its provider
 * fields.
 */
package com.cydaza.rider.presentation.nationalid.injector;

import nationalid.AddNationalIdFragment;
import app.di.IoGatewayProvider;
import app.di.UserResourceModule;
import app.di.factories.MobileDataCacheFactory;
import app.di.factories.MobileDataCacheRepositoryFactory;
import app.di.factories.MobileDataRepositoryFactory;
import app.di.factories.MobileDataStoreFactory;
import app.di8.UserComponent;
import app.idnumber.ActivityMembersInjector;
import app.idnumber.IdPromptNavigator;
import app.idnumber.IdPromptPresenter;
import app.navigation2.Navigator2;
import presentation.base2.BasePresenter;
import view.Base2StatefulView;

import com.cydaza.rider.presentation.nationalid.NationalIdActivity;
import com.cydaza.rider.presentation.profile.injector.ProfileApiDefinitionProvider;
import com.cydaza.rider.presentation.profile.injector.ProfileDataSourceProvider;
import com.cydaza.rider.presentation.profile.injector.ProfileInteractorProvider;
import com.cydaza.rider.presentation.profile.injector.ProfileModule;
import com.cydaza.rider.presentation.profile.injector.ProfileTieredCacheFactory;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class DaggerNationalIdActivityComponent {
    /**
     * Each call returns an independent Builder, so every caller starts with both inputs unset.
     */
    public static NationalIdActivityComponent.Builder builder() {
        return new Builder();
    }

    private DaggerNationalIdActivityComponent() {
    }

    /**
     * Collects the two external inputs. Callers cannot supply modules, since no setter exists for
     * them; build() creates the modules itself.
     */
    public static final class Builder implements NationalIdActivityComponent.Builder {
        public NationalIdActivity activity;

        public UserComponent appComponent;

        @Override
        public Builder activity(NationalIdActivity activity) {
            // A null argument throws NullPointerException at once, so a missing activity is
            // reported at the call site rather than during wiring.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public Builder appComponent(UserComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public NationalIdActivityComponent build() {
            // Throws IllegalStateException naming the class when its setter was never called. The
            // component cannot be wired without both inputs.
            Preconditions.checkBuilderRequirement(appComponent, UserComponent.class);
            Preconditions.checkBuilderRequirement(activity, NationalIdActivity.class);
            // Every build creates fresh module instances. Two components built from one Builder
            // share the same UserComponent and activity but no module objects.
            return new NationalIdActivityComponentImpl(new NationalIdModule(), new NationalIdPresenterModule(), new UserResourceModule(), new ProfileModule(), new com.cydaza.rider.injector.application.MobileDataModule(), appComponent, activity);
        }

        private Builder() {
        }
    }

    /**
     * Holds one Provider field per binding. initialize and initializeBindings fill the fields, and
     * later create calls read them again. Each create call captures the provider objects it is
     * handed, so a field must be assigned before any call that takes it.
     */
    public static final class NationalIdActivityComponentImpl implements NationalIdActivityComponent {
        public final NationalIdActivityComponentImpl component = this;

        public final NationalIdModule nationalIdModule;

        public final NationalIdActivity activity;

        public final UserComponent appComponent;

        public Provider<user.AppUserResource> loaderProvider;

        public Provider<user.UserRepository> apiProvider;

        public Provider<app.user.CurrentUserUseCase> useCaseProvider;

        public Provider<clock.Clock> dispatcherProvider;

        public Provider<cache.CacheDatabase> clockProvider;

        /**
         * The mobile data fields form a chain, built in this order in initialize: the in-memory
         * cache, the serializer, the SQL cache repository, then the RxTieredCache over the two
         * cache layers.
         */
        public Provider<memorycache.InMemoryCacheDataSource<java.lang.String, com.cydaza.rider.domain.mobiledata.MobileData>> mobileDataCacheProvider;

        public Provider<com.cydaza.rider.database.repository.DataSerializer<java.lang.String, com.cydaza.rider.domain.mobiledata.MobileData>> mobileDataRepositoryProvider;

        public Provider<cache.SqlCacheRepository<java.lang.String, com.cydaza.rider.domain.mobiledata.MobileData>> mobileDataStoreProvider;

        public Provider<memorycache.InMemoryCacheDataSource<java.lang.String, com.cydaza.rider.domain.profile.DomainUserProfile>> userProfileCacheProvider;

        public Provider<cache.RxTieredCache<java.lang.String, com.cydaza.rider.domain.profile.DomainUserProfile>> userProfileSourceProvider;

        public Provider<cache.RxTieredCache<java.lang.String, com.cydaza.rider.domain.mobiledata.MobileData>> mobileDataSourceProvider;

        public Provider<com.cydaza.rider.domain.profile.ProfileResource> userProfileProvider;

        public Provider<app.user.GetUserByNationalIdUseCase> repositoryProvider;

        public Provider<analytics3.AnalyticsTrackerBase> dataSourceProvider;

        /**
         * Presenter for AddNationalIdFragment. It is assigned separately, in initializeBindings,
         * because it reads four providers that initialize sets.
         */
        public Provider<presentation.base2.BasePresenter<?>> viewModelProvider;

        public Provider<viewstate.StateWriter> sessionProvider;

        public Provider<app.link.AppLinkSaver> locationProvider;

        public Provider<app.viewstate.ViewStateStore> connectivityProvider;

        /**
         * Wraps the activity passed to the constructor; every get() returns that same instance.
         */
        public Provider<NationalIdActivity> activityProvider;

        public Provider<app.navigation2.Navigator2> presenterProvider;

        public Provider<app.idnumber.IdPromptNavigator> interactorProvider;

        public Provider<app.threading.SchedulersProvider> profileCacheProvider;

        public Provider<environment.Environment2> trackerProvider;

        public Provider<profile.ProfileDataSource> profileUseCaseProvider;

        public Provider<api.ApiClientBuilder> preferencesProvider;

        public Provider<com.cydaza.rider.data.profile.ProfileApiDefinition> profileApiProvider;

        public NationalIdActivityComponentImpl(NationalIdModule nationalIdModule, NationalIdPresenterModule nationalIdPresenterModule, UserResourceModule userResourceModule, ProfileModule profileModule, com.cydaza.rider.injector.application.MobileDataModule mobileDataModule, UserComponent appComponentParam, NationalIdActivity activityParam) {
            this.nationalIdModule = nationalIdModule;
            this.appComponent = appComponentParam;
            this.activity = activityParam;
            // initialize must run before initializeBindings. ViewModelMapFactory.create stores
            // whatever provider objects exist at call time, so reversing the two calls would store
            // nulls. Those nulls would fail only when the fragment's presenter is first requested.
            initialize(nationalIdModule, nationalIdPresenterModule, userResourceModule, profileModule, mobileDataModule, appComponentParam, activityParam);
            initializeBindings(nationalIdModule, nationalIdPresenterModule, userResourceModule, profileModule, mobileDataModule, appComponentParam, activityParam);
        }

        public final void initialize(final NationalIdModule nationalIdModule, final NationalIdPresenterModule nationalIdPresenterModule, final UserResourceModule userResourceModule, final ProfileModule profileModule, final com.cydaza.rider.injector.application.MobileDataModule mobileDataModule, final UserComponent appComponentParam, final NationalIdActivity activityParam) {
            // Each adapter provider calls its UserComponent getter on every get(), so it returns
            // whatever the parent component gives at that moment rather than a value captured now.
            this.sessionProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.SessionProvider(appComponentParam);
            this.locationProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.LocationProvider(appComponentParam);
            this.connectivityProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.ConnectivityProvider(appComponentParam);
            this.activityProvider = InstanceFactory.create(activityParam);
            // Navigator2 factory fed the AppLinkSaver, the ViewStateStore and the activity. It is
            // not memoized, so each get() calls the module again.
            this.presenterProvider = PresenterFactory.create(nationalIdModule, locationProvider, connectivityProvider, activityProvider);
            // Takes presenterProvider, so this line must follow that assignment. The StateWriter
            // comes from sessionProvider.
            this.interactorProvider = InteractorFactory.create(nationalIdModule, sessionProvider, presenterProvider, activityProvider);
            // Supplies the UserComponent's SchedulersProvider. Both CurrentUserUseCase and
            // GetUserByNationalIdUseCase are built with it.
            this.profileCacheProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.ProfileCacheProvider(appComponentParam);
            this.loaderProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.LoaderProvider(appComponentParam);
            this.apiProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.ApiProvider(appComponentParam);
            // CurrentUserUseCase built from the SchedulersProvider, AppUserResource and
            // UserRepository adapters assigned just above.
            this.useCaseProvider = IoGatewayProvider.create(userResourceModule, profileCacheProvider, loaderProvider, apiProvider);
            this.trackerProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.TrackerProvider(appComponentParam);
            this.preferencesProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.PreferencesProvider(appComponentParam);
            // The profile API definition is built from the Environment2 and the ApiClientBuilder.
            // The ProfileDataSource on the next line is built from it.
            this.profileApiProvider = ProfileApiDefinitionProvider.create(profileModule, trackerProvider, preferencesProvider);
            this.profileUseCaseProvider = ProfileDataSourceProvider.create(profileModule, profileApiProvider);
            // dispatcherProvider supplies the UserComponent's Clock. Both the in-memory and the
            // SQL mobile data caches use it.
            this.dispatcherProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.DispatcherProvider(appComponentParam);
            // DoubleCheck memoizes: the first get() builds the cache, and every later get() on
            // this component returns that result. Every consumer of this provider within one
            // component therefore shares one in-memory layer.
            this.mobileDataCacheProvider = DoubleCheck.provider(MobileDataCacheFactory.create(mobileDataModule, dispatcherProvider));
            // clockProvider supplies the UserComponent's CacheDatabase, which only the SQL cache
            // repository takes.
            this.clockProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.ClockProvider(appComponentParam);
            this.mobileDataRepositoryProvider = DoubleCheck.provider(MobileDataStoreFactory.create(mobileDataModule));
            // Uses the serializer from the line above together with the Clock and the
            // CacheDatabase. Moving this above the serializer assignment would capture a null
            // provider.
            this.mobileDataStoreProvider = DoubleCheck.provider(MobileDataRepositoryFactory.create(mobileDataModule, dispatcherProvider, clockProvider, mobileDataRepositoryProvider));
            // Tiered cache over the two memoized layers, and memoized itself. Every
            // ProfileResource obtained from userProfileProvider therefore sees the same mobile
            // data cache.
            this.mobileDataSourceProvider = DoubleCheck.provider(MobileDataCacheRepositoryFactory.create(mobileDataModule, mobileDataCacheProvider, mobileDataStoreProvider));
            this.userProfileCacheProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.UserProfileCacheProvider(appComponentParam);
            // The profile tiered cache wraps the UserComponent's user profiles store and is
            // memoized per component like the mobile data caches.
            this.userProfileSourceProvider = DoubleCheck.provider(ProfileTieredCacheFactory.create(profileModule, userProfileCacheProvider));
            // Not memoized: each get() calls ProfileModule again. The data source is rebuilt
            // through its own unmemoized chain, but the two caches it receives are the shared ones
            // above.
            this.userProfileProvider = ProfileInteractorProvider.create(profileModule, profileUseCaseProvider, mobileDataSourceProvider, userProfileSourceProvider);
            // Arguments follow RepositoryFactory's order: UserRepository, then SchedulersProvider,
            // then ProfileResource.
            this.repositoryProvider = RepositoryFactory.create(nationalIdPresenterModule, apiProvider, profileCacheProvider, userProfileProvider);
            // Analytics tracker for the fragment presenter, the last of the four inputs that
            // initializeBindings needs.
            this.dataSourceProvider = new com.cydaza.rider.presentation.nationalid.injector.DaggerNationalIdActivityComponent.NationalIdActivityComponentImpl.DataSourceProvider(appComponentParam);
        }

        public final void initializeBindings(NationalIdModule nationalIdModule, NationalIdPresenterModule nationalIdPresenterModule, UserResourceModule userResourceModule, ProfileModule profileModule, com.cydaza.rider.injector.application.MobileDataModule mobileDataModule, UserComponent appComponentParam, NationalIdActivity activityParam) {
            // Every get() resolves the navigator, both use cases and the tracker anew. A presenter
            // request therefore walks the whole unmemoized chain down to the DoubleCheck caches.
            this.viewModelProvider = ViewModelMapFactory.create(nationalIdPresenterModule, interactorProvider, useCaseProvider, repositoryProvider, dataSourceProvider);
        }

        /**
         * The activity receives the one-entry provider map first. It then receives an
         * IdPromptPresenter that factory() builds directly, not through the provider fields.
         */
        @CanIgnoreReturnValue
        public final NationalIdActivity injectActivity(NationalIdActivity instance) {
            ActivityMembersInjector.injectViewModels(instance, providerMap());
            ActivityMembersInjector.injectPresenter(instance, factory());
            return instance;
        }

        public Map<Class<? extends Base2StatefulView>, javax.inject.Provider<BasePresenter<?>>> providerMap() {
            // Only AddNationalIdFragment has an entry, so a lookup for any other screen class
            // finds nothing. A new map is built on every call.
            return ImmutableMap.of(AddNationalIdFragment.class, viewModelProvider);
        }

        /**
         * Builds the navigator from the module directly instead of through interactorProvider. It
         * calls presenter() for its Navigator2 and reads the StateWriter from the UserComponent on
         * each call.
         */
        public IdPromptNavigator interactor() {
            return InteractorFactory.provideInteractor(nationalIdModule, Preconditions.checkNotNullFromComponent(appComponent.getStateWriter()), presenter(), activity);
        }

        /**
         * Each call builds a new navigator chain via interactor() and passes it to the module's
         * provideFactory.
         */
        public IdPromptPresenter factory() {
            return UseCaseFactory.provideFactory(nationalIdModule, interactor());
        }

        /**
         * Uses the same inputs as presenterProvider, resolved straight from the UserComponent. A
         * null from either getter throws NullPointerException.
         */
        public Navigator2 presenter() {
            return PresenterFactory.providePresenter(nationalIdModule, Preconditions.checkNotNullFromComponent(appComponent.getAppLinkSaver()), Preconditions.checkNotNullFromComponent(appComponent.getViewStateStore()), activity);
        }

        @Override
        public void inject(NationalIdActivity activity2) {
            injectActivity(activity2);
        }

        /**
         * Adapts UserComponent.getStateWriter() to a dagger Provider. The sibling classes below
         * follow the same pattern for the other getters, each holding only the parent component.
         */
        public static final class SessionProvider implements Provider<viewstate.StateWriter> {
            public final UserComponent appComponent;

            public SessionProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public viewstate.StateWriter get() {
                // checkNotNullFromComponent throws NullPointerException if the parent component
                // returns null. A missing binding therefore fails at get() time, not during
                // wiring.
                return Preconditions.checkNotNullFromComponent(appComponent.getStateWriter());
            }
        }

        public static final class LocationProvider implements Provider<app.link.AppLinkSaver> {
            public final UserComponent appComponent;

            public LocationProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public app.link.AppLinkSaver get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAppLinkSaver());
            }
        }

        public static final class ConnectivityProvider implements Provider<app.viewstate.ViewStateStore> {
            public final UserComponent appComponent;

            public ConnectivityProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public app.viewstate.ViewStateStore get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getViewStateStore());
            }
        }

        public static final class ProfileCacheProvider implements Provider<app.threading.SchedulersProvider> {
            public final UserComponent appComponent;

            public ProfileCacheProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public app.threading.SchedulersProvider get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider());
            }
        }

        public static final class LoaderProvider implements Provider<user.AppUserResource> {
            public final UserComponent appComponent;

            public LoaderProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public user.AppUserResource get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAppUserResource());
            }
        }

        /**
         * UserRepository source shared by the CurrentUserUseCase and GetUserByNationalIdUseCase
         * factories.
         */
        public static final class ApiProvider implements Provider<user.UserRepository> {
            public final UserComponent appComponent;

            public ApiProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public user.UserRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getUserRepository());
            }
        }

        public static final class TrackerProvider implements Provider<environment.Environment2> {
            public final UserComponent appComponent;

            public TrackerProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public environment.Environment2 get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getEnvironment());
            }
        }

        /**
         * Supplies the UserComponent's analytics tracker, which goes only to the
         * AddNationalIdFragment presenter.
         */
        public static final class DataSourceProvider implements Provider<analytics3.AnalyticsTrackerBase> {
            public final UserComponent appComponent;

            public DataSourceProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public analytics3.AnalyticsTrackerBase get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
            }
        }

        /**
         * Supplies the ApiClientBuilder used, with the Environment2, to build the profile API
         * definition.
         */
        public static final class PreferencesProvider implements Provider<api.ApiClientBuilder> {
            public final UserComponent appComponent;

            public PreferencesProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public api.ApiClientBuilder get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getApiClientBuilder());
            }
        }

        public static final class DispatcherProvider implements Provider<clock.Clock> {
            public final UserComponent appComponent;

            public DispatcherProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public clock.Clock get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getClock());
            }
        }

        public static final class ClockProvider implements Provider<cache.CacheDatabase> {
            public final UserComponent appComponent;

            public ClockProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public cache.CacheDatabase get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCacheDatabase());
            }
        }

        /**
         * Supplies the in-memory user profiles store that ProfileTieredCacheFactory wraps.
         */
        public static final class UserProfileCacheProvider implements Provider<memorycache.InMemoryCacheDataSource<java.lang.String, com.cydaza.rider.domain.profile.DomainUserProfile>> {
            public final UserComponent appComponent;

            public UserProfileCacheProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public memorycache.InMemoryCacheDataSource<java.lang.String, com.cydaza.rider.domain.profile.DomainUserProfile> get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getUserProfiles());
            }
        }
    }
}
