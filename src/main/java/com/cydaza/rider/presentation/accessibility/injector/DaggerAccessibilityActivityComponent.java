/*
 * Builds the accessibility activity's graph without per-dependency provider classes. The Builder
 * requires the user component and the activity, and the component is created from fresh modules
 * and the user component. One memoized provider holds the tiered cache. Each injection then calls
 * a chain of methods: cache and API into a store, store into each use case, and use cases plus
 * tracker into the presenter. Every other dependency is fetched from the user component at call
 * time.
 */
package com.cydaza.rider.presentation.accessibility.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import com.cydaza.rider.domain.accessibility.model.AccessibilityOption;
import com.cydaza.rider.presentation.accessibility.AccessibilityActivity;

import accessibilityoptions.GetAccessibilityOptionsUseCase;
import accessibilityoptions.PostAccessibilityOptionUseCase;
import app.accessibility2.AccessibilityOptionsPresenter;
import app.di8.UserComponent;
import cache.RxTieredCache;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import lh.AccessibilityOptionsStore;

/**
 * Entry point for the accessibility screen's object graph, in the shape Dagger generates for
 * AccessibilityActivityComponent.
 */
public final class DaggerAccessibilityActivityComponent {

    private DaggerAccessibilityActivityComponent() {
    }

    public static AccessibilityActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements AccessibilityActivityComponent.Builder {
        public UserComponent userComponent;
        public AccessibilityActivity activity;

        private Builder() {
        }

        @Override
        public Builder appComponent(UserComponent userComponent) {
            // checkNotNull throws NullPointerException right away for a null argument.
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(AccessibilityActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public AccessibilityActivityComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the class if either
            // setter was not called.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, AccessibilityActivity.class);
            return new AccessibilityActivityComponentImpl(new AccessibilityPresenterModule(), new AccessibilityModule(), userComponent);
        }
    }

    /**
     * The tiered cache (disk, then memory) is @Reusable: one per component. Each presenter gets
     * its own store and use cases over it.
     */
    public static final class AccessibilityActivityComponentImpl implements AccessibilityActivityComponent {
        public final AccessibilityPresenterModule accessibilityPresenterModule;
        public final AccessibilityModule accessibilityModule;
        public final UserComponent userComponent;
        public final Provider<RxTieredCache<String, AccessibilityOption>> cacheRepositoryProvider;

        public AccessibilityActivityComponentImpl(AccessibilityPresenterModule accessibilityPresenterModuleParam,
                                                  AccessibilityModule accessibilityModuleParam,
                                                  UserComponent userComponentParam) {
            this.accessibilityPresenterModule = accessibilityPresenterModuleParam;
            this.accessibilityModule = accessibilityModuleParam;
            this.userComponent = userComponentParam;
            // DoubleCheck.provider runs cacheRepository on the first get() only and returns that
            // instance afterwards, locking so threads agree on it. The cast fixes the method
            // reference's target type for the call.
            this.cacheRepositoryProvider = DoubleCheck.provider((Provider<RxTieredCache<String, AccessibilityOption>>) this::cacheRepository);
        }

        @Override
        public void inject(AccessibilityActivity activity) {
            // Each injection builds a new presenter and overwrites the activity's field.
            activity.presenter = accessibilityOptionsPresenter();
        }

        /**
         * Calling this directly builds a new disk and memory pair each time, so callers go through
         * cacheRepositoryProvider to share one. The clock is fetched twice: once for the disk
         * cache and once for the memory cache.
         */
        public RxTieredCache<String, AccessibilityOption> cacheRepository() {
            return accessibilityModule.provideCacheRepository(
                    accessibilityModule.provideDatabaseCache(
                            checkNotNullFromComponent(userComponent.cacheDatabaseHelper()),
                            accessibilityModule.provideAccessibilityOptionSerializer(),
                            checkNotNullFromComponent(userComponent.getClock())),
                    accessibilityModule.provideMemoryCache(checkNotNullFromComponent(userComponent.getClock())));
        }

        /**
         * Builds a new API definition and data source on every call, while the cache comes from
         * the memoized provider.
         */
        public AccessibilityOptionsStore accessibilityOptionsStore() {
            return accessibilityModule.provideAccessibilityOptionsUseCase(
                    cacheRepositoryProvider.get(),
                    accessibilityModule.provideAccessibilityApiDataSource(
                            accessibilityModule.provideAccessibilityApi(
                                    checkNotNullFromComponent(userComponent.getEnvironment()),
                                    checkNotNullFromComponent(userComponent.apiClient()))));
        }

        /**
         * Calls accessibilityOptionsStore itself instead of reusing the one
         * postAccessibilityOptionUseCase gets.
         */
        public GetAccessibilityOptionsUseCase getAccessibilityOptionsUseCase() {
            return accessibilityModule.provideGetAccessibilityOptionsUseCase(
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()), accessibilityOptionsStore());
        }

        /**
         * This use case receives its own store, and getSchedulersProvider is read again.
         */
        public PostAccessibilityOptionUseCase postAccessibilityOptionUseCase() {
            return accessibilityModule.providePostAccessibilityOptionUseCase(
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()), accessibilityOptionsStore());
        }

        /**
         * One presenter traces to two stores, two API definitions, two reads of the schedulers
         * provider and one shared cache. The get-options use case is built before the post-option
         * use case.
         */
        public AccessibilityOptionsPresenter accessibilityOptionsPresenter() {
            return accessibilityPresenterModule.providePresenter(
                    getAccessibilityOptionsUseCase(), postAccessibilityOptionUseCase(),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()));
        }
    }
}
