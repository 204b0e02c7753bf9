/*
 * Assembles the accessibility activity's object graph and injects an
 * AccessibilityOptionsPresenter. The Builder requires the user component and the activity.
 * initialize wires the cache chain: a cache database helper, an option serializer and a clock feed
 * the SQL repository; the clock also feeds an in-memory cache; and both feed the tiered cache,
 * each wrapped by nd0.i.a. Presenters are built on each inject by the create* methods. Those
 * methods call one another, from the API definition up to the presenter, and read remaining
 * dependencies straight from UserComponent.
 */
package com.cydaza.rider.presentation.accessibility.injector;

import accessibilityoptions.AccessibilityController;
import accessibilityoptions.AccessibilityService;
import accessibilityoptions.GetAccessibilityOptionsUseCase;
import accessibilityoptions.PostAccessibilityOptionUseCase;

import cache.CacheDatabaseHelper;
import cache.RxTieredCache;
import cache.SqlCacheRepository;

import clock.Clock;

import com.cydaza.rider.data.accessibility.AccessibilityApiDefinition;
import com.cydaza.rider.database.repository.DataSerializer;
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption;
import com.cydaza.rider.presentation.accessibility.AccessibilityActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di8.UserComponent;

import memorycache.InMemoryCacheDataSource;

import presenter.AccessibilityActivityMembersInjector;
import app.accessibility2.AccessibilityOptionsPresenter;

public final class DaggerAccessibilityActivityComponent {
    private DaggerAccessibilityActivityComponent() {
    }

    /**
     * Passes null to the public constructor, which only chains to the private one.
     */
    public static AccessibilityActivityComponent.Builder builder() {
        return new Builder(null);
    }

    public static final class Builder implements AccessibilityActivityComponent.Builder {
        public AccessibilityActivity activity;
        public UserComponent appComponent;

        public Builder(AccessibilityInjectorStub accessibilityInjectorStub) {
            this();
        }

        private Builder() {
        }

        @Override
        public Builder appComponent(UserComponent appComponent2) {
            this.appComponent = nd0.e_2.b(appComponent2);
            return this;
        }

        @Override
        public Builder bindActivity(AccessibilityActivity activity2) {
            this.activity = nd0.e_2.b(activity2);
            return this;
        }

        /**
         * Creates fresh AccessibilityPresenterModule and AccessibilityModule instances on each
         * build and fails through nd0.e_2.a checks for either input.
         */
        @Override
        public AccessibilityActivityComponent build() {
            nd0.e_2.a(this.appComponent, UserComponent.class);
            nd0.e_2.a(this.activity, AccessibilityActivity.class);
            return new AccessibilityActivityComponentImpl(new AccessibilityPresenterModule(), new AccessibilityModule(), this.appComponent, this.activity);
        }
    }

    public static final class AccessibilityActivityComponentImpl implements AccessibilityActivityComponent {
        public nd0.f<CacheDatabaseHelper> daoProvider;
        public nd0.f<DataSerializer<String, AccessibilityOption>> optionStoreProvider;
        /**
         * Supplies the Clock from getClock, which both the SQL repository and the memory cache
         * receive.
         */
        public nd0.f<Clock> schedulerProvider;
        public nd0.f<SqlCacheRepository<String, AccessibilityOption>> optionRepositoryProvider;
        public nd0.f<InMemoryCacheDataSource<String, AccessibilityOption>> optionCacheProvider;
        public nd0.f<RxTieredCache<String, AccessibilityOption>> tieredCacheProvider;
        /**
         * Kept because the create* methods read the environment, API client, schedulers and
         * tracker from it after construction.
         */
        public final UserComponent appComponent;
        public final AccessibilityModule module;
        public final AccessibilityActivityComponentImpl self;
        /**
         * Holds the AccessibilityPresenterModule that createPresenter uses.
         */
        public final AccessibilityPresenterModule viewModelProvider;

        /**
         * Reads the cache database helper from the user component on every get(), for the SQL
         * repository.
         */
        public static final class DaoProvider implements nd0.f<CacheDatabaseHelper> {
            public final UserComponent appComponent;

            public DaoProvider(UserComponent appComponent2) {
                this.appComponent = appComponent2;
            }

            @Override
            public CacheDatabaseHelper get() {
                return nd0.e_2.d(this.appComponent.getCacheDatabaseHelper());
            }
        }

        public static final class SchedulerProvider implements nd0.f<Clock> {
            public final UserComponent appComponent;

            public SchedulerProvider(UserComponent appComponent2) {
                this.appComponent = appComponent2;
            }

            @Override
            public Clock get() {
                return nd0.e_2.d(this.appComponent.getClock());
            }
        }

        /**
         * Modules and the user component are stored before initialize runs, since the create*
         * methods depend on them later.
         */
        public AccessibilityActivityComponentImpl(AccessibilityPresenterModule accessibilityPresenterModule, AccessibilityModule accessibilityModule, UserComponent appComponent2, AccessibilityActivity activity) {
            this.self = this;
            this.viewModelProvider = accessibilityPresenterModule;
            this.module = accessibilityModule;
            this.appComponent = appComponent2;
            initialize(accessibilityPresenterModule, accessibilityModule, appComponent2, activity);
        }

        /**
         * Each create call receives field values as they stand at that moment. The dao, serializer
         * and clock providers must exist before the repository provider, the clock before the
         * memory cache, and both caches before the tiered cache.
         */
        public final void initialize(AccessibilityPresenterModule accessibilityPresenterModule, AccessibilityModule accessibilityModule, UserComponent appComponent2, AccessibilityActivity activity) {
            this.daoProvider = new DaoProvider(appComponent2);
            this.optionStoreProvider = AccessibilityOptionStoreProvider.create(accessibilityModule);
            this.schedulerProvider = new SchedulerProvider(appComponent2);
            this.optionRepositoryProvider = nd0.i.a(AccessibilityOptionRepositoryProvider.create(accessibilityModule, this.daoProvider, this.optionStoreProvider, this.schedulerProvider));
            this.optionCacheProvider = nd0.i.a(AccessibilityOptionCacheProvider.create(accessibilityModule, this.schedulerProvider));
            this.tieredCacheProvider = nd0.i.a(AccessibilityOptionsFactory.create(accessibilityModule, this.optionRepositoryProvider, this.optionCacheProvider));
        }

        @Override
        public void inject(AccessibilityActivity activity) {
            injectAccessibilityActivity(activity);
        }

        /**
         * Builds its own controller through createController, separate from the one createUseCase
         * builds.
         */
        public PostAccessibilityOptionUseCase createInteractor() {
            return AccessibilityInteractorProvider.provideInteractor(this.module, nd0.e_2.d(this.appComponent.getSchedulersProvider()), createController());
        }

        /**
         * Combines the tieredCacheProvider's result with a newly built service.
         */
        public AccessibilityController createController() {
            return AccessibilityControllerProvider.provideController(this.module, this.tieredCacheProvider.get(), createService());
        }

        public AccessibilityService createService() {
            return AccessibilityServiceProvider.provideService(this.module, createApiDefinition());
        }

        /**
         * The environment and API client are fetched from the user component on every call.
         */
        public AccessibilityApiDefinition createApiDefinition() {
            return AccessibilityApiDefinitionProvider.provideApiDefinition(this.module, nd0.e_2.d(this.appComponent.getEnvironment2()), nd0.e_2.d(this.appComponent.getApiClient()));
        }

        /**
         * Consider one presenter. createUseCase and createInteractor each run createController,
         * createService and createApiDefinition. That yields two controllers, two services and two
         * API definitions, and getSchedulersProvider is read twice. Both controllers receive
         * tieredCacheProvider.get().
         */
        public AccessibilityOptionsPresenter createPresenter() {
            return AccessibilityPresenterProvider.providePresenter(this.viewModelProvider, createUseCase(), createInteractor(), nd0.e_2.d(this.appComponent.getAnalyticsTracker()));
        }

        public GetAccessibilityOptionsUseCase createUseCase() {
            return AccessibilityUseCaseProvider.provideUseCase(this.module, nd0.e_2.d(this.appComponent.getSchedulersProvider()), createController());
        }

        @CanIgnoreReturnValue
        public final AccessibilityActivity injectAccessibilityActivity(AccessibilityActivity instance) {
            // Only the presenter is set, and each injection gets a new presenter.
            AccessibilityActivityMembersInjector.injectPresenter(instance, createPresenter());
            return instance;
        }
    }
}
