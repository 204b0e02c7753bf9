/*
 * Builds the dependency graph for WelvoLorActivity and gives the activity a ViewModel factory.
 * builder() returns a BuilderImpl, which must receive both the user component and the activity
 * before build(). build() creates new WelvoLorModule, ProfileModule, UserResourceModule and
 * MobileDataModule instances and hands them to WelvoLorActivityComponentImpl. Its initialize()
 * fills one provider field per dependency: shared services come from the UserComponent through
 * small Get*Provider adapters, and the profile, mobile data and user use cases come from module
 * factories. inject() then puts the single WelvoLorViewModel provider in a map, turns that map
 * into a ViewModelFactory and passes it to BaseActivityInjector.
 */
package com.cydaza.rider.presentation.welvolor.injector;

import analytics3.AnalyticsTrackerBase;

import androidx.lifecycle.ViewModel;

import api.ApiClientBuilder;

import base.BaseActivityInjector;

import cache.CacheDatabase;
import cache.DatabaseCacheDataSource;
import cache.RxTieredCache;

import clock.Clock;

import com.cydaza.rider.data.profile.ProfileApiDefinition;
import com.cydaza.rider.database.repository.DatabaseRepository;
import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.profile.ProfileRepository;
import com.cydaza.rider.injector.application.MobileDataModule;
import com.cydaza.rider.presentation.welvolor.WelvoLorActivity;
import com.cydaza.rider.presentation.welvolor.WelvoLorViewModel;
import com.cydaza.rider.presentation.profile.injector.ProfileApiDefinitionProvider;
import com.cydaza.rider.presentation.profile.injector.ProfileCacheProvider;
import com.cydaza.rider.presentation.profile.injector.ProfileDataSourceProvider;
import com.cydaza.rider.presentation.profile.injector.ProfileInteractorProvider;
import com.cydaza.rider.presentation.profile.injector.ProfileModule;
import com.cydaza.rider.presentation.profile.injector.ProfileNavigatorProvider;
import com.cydaza.rider.presentation.profile.injector.ProfileRouterProvider;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di8.UserComponent;

import app.di.IoGatewayProvider;
import app.di.UserResourceModule;

import environment.Environment2;

import app.di.factories.MobileDataCacheFactory;
import app.di.factories.MobileDataRepositoryFactory;
import app.di.factories.MobileDataStoreFactory;
import factories.MobileDataTieredCacheFactory;

import app.user.CurrentUserUseCase;
import app.user.UpdateUserUseCase;

import java.util.Map;

import javax.inject.Provider;

import memorycache.InMemoryCacheDataSource;

import app.navigation2.Navigator2;

import profiledata.ProfileDataSource;

import resources.ResourceProvider;

import app.session2.UserProfileSource;

import app.threading.SchedulersProvider;

import user.AppUserResource;
import user.UserRepository;

import viewmodel.ViewModelFactory;

/**
 * Holds the object graph for WelvoLorActivity. Instances come only from builder(), because
 * the constructor is private.
 */
public final class DaggerWelvoLorActivityComponent {
    private DaggerWelvoLorActivityComponent() {
    }

    /**
     * Each call returns a new, empty builder, so each built component gets its own set of provider
     * fields.
     */
    public static WelvoLorActivityComponent.Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Holds the two inputs that build() needs. The fields are public, so code can also set them
     * without going through the setter methods.
     */
    public static final class BuilderImpl implements WelvoLorActivityComponent.Builder {
        public UserComponent userComponent;
        public WelvoLorActivity activity;

        @Override
        public BuilderImpl activity(WelvoLorActivity welvoLorActivity) {
            this.activity = nd0.e_2.b(welvoLorActivity);
            // Returning the builder lets activity() and appComponent() be chained in either order
            // before build().
            return this;
        }

        @Override
        public WelvoLorActivityComponent build() {
            // Both inputs are checked before anything is built. On a builder where appComponent()
            // or activity() was never called, the matching field still holds its default null
            // here.
            nd0.e_2.a(this.userComponent, UserComponent.class);
            nd0.e_2.a(this.activity, WelvoLorActivity.class);
            // The module instances are created here rather than supplied by the caller, so every
            // component gets default-constructed modules. Only userComponent and activity come
            // from outside.
            return new WelvoLorActivityComponentImpl(new WelvoLorModule(), new ProfileModule(), new UserResourceModule(), new MobileDataModule(), this.userComponent, this.activity);
        }

        @Override
        public BuilderImpl appComponent(UserComponent userComponent) {
            this.userComponent = nd0.e_2.b(userComponent);
            return this;
        }

        private BuilderImpl() {
        }
    }

    /**
     * The component instance. The constructor fills every provider field once through
     * initialize(), and afterwards the graph is only read, through inject().
     */
    public static final class WelvoLorActivityComponentImpl implements WelvoLorActivityComponent {
        /**
         * Each provider field is typed by what it yields, but the factory that fills it is often
         * named after something else, so match fields to factories by type. For example,
         * navigatorProvider comes from ActivityPresenterFactory and updateUserUseCaseProvider
         * comes from ProfileNavigatorProvider.
         */
        public nd0.f<WelvoLorActivity> welvoLorActivityProvider;
        public nd0.f<Navigator2> navigatorProvider;
        public nd0.f<SchedulersProvider> schedulersProviderProvider;
        public nd0.f<Environment2> environmentProvider;
        public nd0.f<ApiClientBuilder> apiClientBuilderProvider;
        public nd0.f<ProfileApiDefinition> profileApiDefinitionProvider;
        public nd0.f<ProfileDataSource> profileDataSourceProvider;
        public nd0.f<Clock> clockProvider;
        public nd0.f<InMemoryCacheDataSource<String, MobileData>> mobileDataMemoryCacheProvider;
        public nd0.f<CacheDatabase> cacheDatabaseProvider;
        public nd0.f<DatabaseRepository<String, MobileData>> mobileDataDatabaseRepositoryProvider;
        public nd0.f<DatabaseCacheDataSource<String, MobileData>> mobileDataDatabaseCacheProvider;
        public nd0.f<RxTieredCache<String, MobileData>> mobileDataCacheProvider;
        public nd0.f<InMemoryCacheDataSource<String, DomainUserProfile>> profileMemoryCacheProvider;
        public nd0.f<RxTieredCache<String, DomainUserProfile>> profileCacheProvider;
        public nd0.f<ProfileRepository> profileRepositoryProvider;
        public nd0.f<UserRepository> userRepositoryProvider;
        public nd0.f<UserProfileSource> userProfileSourceProvider;
        public nd0.f<UpdateUserUseCase> updateUserUseCaseProvider;
        public nd0.f<AppUserResource> appUserResourceProvider;
        public nd0.f<CurrentUserUseCase> currentUserUseCaseProvider;
        public nd0.f<ResourceProvider> resourceProviderProvider;
        public nd0.f<AnalyticsTrackerBase> analyticsTrackerProvider;
        public nd0.f<ViewModel> welvoLorViewModelProvider;
        public final WelvoLorActivityComponentImpl welvoLorActivityComponentImpl = this;
        /**
         * This module is kept as a field because viewModelFactory() still needs it after
         * construction. The other three modules are used only inside initialize().
         */
        public final WelvoLorModule welvoLorModule;

        public WelvoLorActivityComponentImpl(WelvoLorModule welvoLorModule, ProfileModule profileModule, UserResourceModule userResourceModule, MobileDataModule mobileDataModule, UserComponent userComponent, WelvoLorActivity welvoLorActivity) {
            this.welvoLorModule = welvoLorModule;
            // Because initialize() runs from the constructor, a component is fully wired as soon
            // as build() returns it.
            initialize(welvoLorModule, profileModule, userResourceModule, mobileDataModule, userComponent, welvoLorActivity);
        }

        // Wires the providers of the activity's graph; mobile data and profile caches are scoped with double-check.
        public final void initialize(WelvoLorModule welvoLorModule, ProfileModule profileModule, UserResourceModule userResourceModule, MobileDataModule mobileDataModule, UserComponent userComponent, WelvoLorActivity welvoLorActivity) {
            // The activity is wrapped as a provider because ActivityPresenterFactory receives the
            // activity through a provider and fetches it on each get().
            this.welvoLorActivityProvider = nd0.d_2.a(welvoLorActivity);
            this.navigatorProvider = ActivityPresenterFactory.create(welvoLorModule, this.welvoLorActivityProvider);
            // Services owned by the user component are reached through Get*Provider adapters,
            // which call the component on every get(). These lines therefore read no value yet.
            this.schedulersProviderProvider = new GetSchedulersProviderProvider(userComponent);
            this.environmentProvider = new GetEnvironmentProvider(userComponent);
            this.apiClientBuilderProvider = new GetApiClientBuilderProvider(userComponent);
            // Each factory receives provider fields by value, so every field it uses must already
            // be assigned above it. If a line moves before the lines it depends on, its factory
            // receives a null provider. For example, ProfileApiDefinitionProvider needs
            // environmentProvider and apiClientBuilderProvider, which are assigned on the two
            // lines just before it.
            this.profileApiDefinitionProvider = ProfileApiDefinitionProvider.create(profileModule, this.environmentProvider, this.apiClientBuilderProvider);
            this.profileDataSourceProvider = ProfileDataSourceProvider.create(profileModule, this.profileApiDefinitionProvider);
            this.clockProvider = new GetClockProvider(userComponent);
            // The in-memory layer for mobile data depends only on the clock.
            this.mobileDataMemoryCacheProvider = nd0.i.a(MobileDataCacheFactory.create(mobileDataModule, this.clockProvider));
            this.cacheDatabaseProvider = new GetCacheDatabaseProvider(userComponent);
            this.mobileDataDatabaseRepositoryProvider = nd0.i.a(MobileDataStoreFactory.create(mobileDataModule));
            // The database layer takes the same clockProvider as the memory layer, plus the cache
            // database and the DatabaseRepository from the previous line.
            this.mobileDataDatabaseCacheProvider = nd0.i.a(MobileDataRepositoryFactory.create(mobileDataModule, this.clockProvider, this.cacheDatabaseProvider, this.mobileDataDatabaseRepositoryProvider));
            // The tiered mobile data cache joins the memory layer and the database layer, so both
            // of their providers must be assigned before this line.
            this.mobileDataCacheProvider = nd0.i.a(MobileDataTieredCacheFactory.create(mobileDataModule, this.mobileDataMemoryCacheProvider, this.mobileDataDatabaseCacheProvider));
            // The profile memory cache is not built here. It comes from the user component's
            // getUserProfiles(), and ProfileCacheProvider builds the profile cache on top of it.
            this.profileMemoryCacheProvider = new GetUserProfilesProvider(userComponent);
            this.profileCacheProvider = nd0.i.a(ProfileCacheProvider.create(profileModule, this.profileMemoryCacheProvider));
            // The profile repository joins the remote data source, the mobile data cache and the
            // profile cache. The user profile source and the update use case below are both built
            // from it together with the user repository.
            this.profileRepositoryProvider = ProfileInteractorProvider.create(profileModule, this.profileDataSourceProvider, this.mobileDataCacheProvider, this.profileCacheProvider);
            this.userRepositoryProvider = new GetUserRepositoryProvider(userComponent);
            this.userProfileSourceProvider = ProfileRouterProvider.create(profileModule, this.profileRepositoryProvider, this.userRepositoryProvider);
            this.updateUserUseCaseProvider = ProfileNavigatorProvider.create(profileModule, this.profileRepositoryProvider, this.userRepositoryProvider);
            this.appUserResourceProvider = new GetAppUserResourceProvider(userComponent);
            // The CurrentUserUseCase comes from UserResourceModule through IoGatewayProvider. It
            // needs the schedulers, the app user resource and the user repository.
            this.currentUserUseCaseProvider = IoGatewayProvider.create(userResourceModule, this.schedulersProviderProvider, this.appUserResourceProvider, this.userRepositoryProvider);
            this.resourceProviderProvider = new GetResourceProviderProvider(userComponent);
            this.analyticsTrackerProvider = new GetAnalyticsTrackerProvider(userComponent);
            // This comes last because it uses seven of the providers above. Arguments are passed
            // by type in ViewModelInstanceFactory.create order: navigator, schedulers, user
            // profile source, update use case, current user use case, resources, analytics.
            this.welvoLorViewModelProvider = ViewModelInstanceFactory.create(welvoLorModule, this.navigatorProvider, this.schedulersProviderProvider, this.userProfileSourceProvider, this.updateUserUseCaseProvider, this.currentUserUseCaseProvider, this.resourceProviderProvider, this.analyticsTrackerProvider);
        }

        @CanIgnoreReturnValue
        public final WelvoLorActivity injectWelvoLorActivity(WelvoLorActivity welvoLorActivity) {
            BaseActivityInjector.injectViewModelFactory(welvoLorActivity, viewModelFactory());
            return welvoLorActivity;
        }

        public Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            // WelvoLorViewModel is the only key, so the factory has no entry for any other
            // ViewModel class. ImmutableMap.of rejects a null value, so this needs initialize to
            // have run.
            return ImmutableMap.of(WelvoLorViewModel.class, this.welvoLorViewModelProvider);
        }

        /**
         * Builds a new ViewModelFactory on every call from the module and the one-entry map.
         * Nothing here stores the result, so repeated inject() calls each produce a separate
         * factory.
         */
        public ViewModelFactory viewModelFactory() {
            return ViewModelProviderFactory.provide(this.welvoLorModule, mapOfClassOfAndProviderOfViewModel());
        }

        @Override
        public void inject(WelvoLorActivity welvoLorActivity) {
            injectWelvoLorActivity(welvoLorActivity);
        }

        /**
         * Adapter that reads the schedulers from the user component each time get() is called,
         * with no value held between calls. The other Get*Provider classes below follow the same
         * pattern, each with its own getter.
         */
        public static final class GetSchedulersProviderProvider implements nd0.f<SchedulersProvider> {
            public final UserComponent userComponent;

            public GetSchedulersProviderProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public SchedulersProvider get() {
                // Because the getter runs on each get(), each consumer sees whatever the user
                // component returns at the moment that consumer asks.
                return nd0.e_2.d(this.userComponent.getSchedulersProvider());
            }
        }

        public static final class GetEnvironmentProvider implements nd0.f<Environment2> {
            public final UserComponent userComponent;

            public GetEnvironmentProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public Environment2 get() {
                return nd0.e_2.d(this.userComponent.getEnvironment());
            }
        }

        public static final class GetApiClientBuilderProvider implements nd0.f<ApiClientBuilder> {
            public final UserComponent userComponent;

            public GetApiClientBuilderProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public ApiClientBuilder get() {
                return nd0.e_2.d(this.userComponent.getApiClientBuilder());
            }
        }

        public static final class GetClockProvider implements nd0.f<Clock> {
            public final UserComponent userComponent;

            public GetClockProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public Clock get() {
                return nd0.e_2.d(this.userComponent.getClock());
            }
        }

        public static final class GetCacheDatabaseProvider implements nd0.f<CacheDatabase> {
            public final UserComponent userComponent;

            public GetCacheDatabaseProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public CacheDatabase get() {
                return nd0.e_2.d(this.userComponent.getCacheDatabase());
            }
        }

        /**
         * Yields the in-memory, String-keyed profile cache that profileCacheProvider is built on.
         */
        public static final class GetUserProfilesProvider implements nd0.f<InMemoryCacheDataSource<String, DomainUserProfile>> {
            public final UserComponent userComponent;

            public GetUserProfilesProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public InMemoryCacheDataSource<String, DomainUserProfile> get() {
                return nd0.e_2.d(this.userComponent.getUserProfiles());
            }
        }

        /**
         * The user repository read here feeds three chains: the user profile source, the update
         * use case and the current user use case.
         */
        public static final class GetUserRepositoryProvider implements nd0.f<UserRepository> {
            public final UserComponent userComponent;

            public GetUserRepositoryProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public UserRepository get() {
                return nd0.e_2.d(this.userComponent.getUserRepository());
            }
        }

        public static final class GetAppUserResourceProvider implements nd0.f<AppUserResource> {
            public final UserComponent userComponent;

            public GetAppUserResourceProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public AppUserResource get() {
                return nd0.e_2.d(this.userComponent.getAppUserResource());
            }
        }

        public static final class GetResourceProviderProvider implements nd0.f<ResourceProvider> {
            public final UserComponent userComponent;

            public GetResourceProviderProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public ResourceProvider get() {
                return nd0.e_2.d(this.userComponent.getResourceProvider());
            }
        }

        /**
         * Supplies the analytics tracker, which is passed as the last argument to the ViewModel
         * factory.
         */
        public static final class GetAnalyticsTrackerProvider implements nd0.f<AnalyticsTrackerBase> {
            public final UserComponent userComponent;

            public GetAnalyticsTrackerProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public AnalyticsTrackerBase get() {
                return nd0.e_2.d(this.userComponent.getAnalyticsTracker());
            }
        }
    }
}
