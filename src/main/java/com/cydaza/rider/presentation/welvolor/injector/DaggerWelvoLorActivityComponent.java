/*
 * Builds WelvoLorActivity's dependency graph with direct method calls instead of provider fields.
 * The Builder needs a UserComponent and the activity. build() creates new module instances and
 * passes all six values to WelvoLorActivityComponentImpl, which keeps them as fields. Only the
 * mobile data cache and the profile cache are memoized through DoubleCheck, and everything else is
 * rebuilt on each call. inject() gives the activity a ViewModelFactory whose single entry calls
 * welvoLorViewModel(), which in turn uses profileResource() and the two caches.
 */
package com.cydaza.rider.presentation.welvolor.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.profile.ProfileResource;
import com.cydaza.rider.injector.application.MobileDataModule;
import com.cydaza.rider.presentation.profile.injector.ProfileModule;
import com.cydaza.rider.presentation.welvolor.WelvoLorActivity;
import com.cydaza.rider.presentation.welvolor.WelvoLorViewModel;
import com.google.common.collect.ImmutableMap;

import app.di.UserResourceModule;
import app.di8.UserComponent;
import cache.RxTieredCache;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Entry point for the airline loyalty screen's object graph, in the shape Dagger generates for
 * WelvoLorActivityComponent.
 */
public final class DaggerWelvoLorActivityComponent {

    private DaggerWelvoLorActivityComponent() {
    }

    public static WelvoLorActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements WelvoLorActivityComponent.Builder {
        public UserComponent userComponent;
        public WelvoLorActivity activity;

        private Builder() {
        }

        @Override
        public Builder appComponent(UserComponent userComponent) {
            // checkNotNull throws NullPointerException at once, so a null argument fails in the
            // setter rather than later in build().
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(WelvoLorActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public WelvoLorActivityComponent build() {
            // These throw IllegalStateException when appComponent() or activity() was never
            // called, because the field then still holds null.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, WelvoLorActivity.class);
            return new WelvoLorActivityComponentImpl(new WelvoLorModule(), new ProfileModule(), new UserResourceModule(), new MobileDataModule(), userComponent, activity);
        }
    }

    /**
     * The mobile data and profile caches are @Reusable: one each per component.
     */
    public static final class WelvoLorActivityComponentImpl implements WelvoLorActivityComponent {
        public final WelvoLorModule welvoLorModule;
        public final ProfileModule profileModule;
        public final UserResourceModule userResourceModule;
        public final MobileDataModule mobileDataModule;
        public final UserComponent userComponent;
        public final WelvoLorActivity activity;
        public final Provider<RxTieredCache<String, MobileData>> mobileDataCacheProvider;
        public final Provider<RxTieredCache<String, DomainUserProfile>> profileCacheProvider;

        public WelvoLorActivityComponentImpl(WelvoLorModule welvoLorModuleParam, ProfileModule profileModuleParam,
                                             UserResourceModule userResourceModuleParam, MobileDataModule mobileDataModuleParam,
                                             UserComponent userComponentParam, WelvoLorActivity activityParam) {
            this.welvoLorModule = welvoLorModuleParam;
            this.profileModule = profileModuleParam;
            this.userResourceModule = userResourceModuleParam;
            this.mobileDataModule = mobileDataModuleParam;
            this.userComponent = userComponentParam;
            this.activity = activityParam;
            // DoubleCheck.provider calls mobileDataCache() only on the first get() and returns
            // that same instance afterwards. As a result, every profileResource() built by this
            // component shares one mobile data cache and one profile cache. The cast gives the
            // method reference dagger.internal.Provider as its target type.
            this.mobileDataCacheProvider = DoubleCheck.provider((Provider<RxTieredCache<String, MobileData>>) this::mobileDataCache);
            this.profileCacheProvider = DoubleCheck.provider((Provider<RxTieredCache<String, DomainUserProfile>>) this::profileCache);
        }

        @Override
        public void inject(WelvoLorActivity activity) {
            // The map holds one key, WelvoLorViewModel.class, and its provider is a method
            // reference, so each get() on that provider calls welvoLorViewModel() again and builds
            // a new ViewModel. Any other ViewModel class has no entry. No ViewModel is built
            // during inject() itself.
            activity.viewModelFactory = welvoLorModule.provideViewModelFactory(
                    ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
                            WelvoLorViewModel.class, this::welvoLorViewModel));
        }

        public RxTieredCache<String, MobileData> mobileDataCache() {
            // Builds the two-tier cache from an in-memory layer over the clock and a database
            // layer over the clock, the cache database and the module's serializer. getClock() is
            // called once for each layer. In this class the method is called only through
            // mobileDataCacheProvider, which keeps the first result.
            return mobileDataModule.provideMobileDataCacheRepository(
                    mobileDataModule.provideInMemoryMobileDataCache(checkNotNullFromComponent(userComponent.getClock())),
                    mobileDataModule.provideDatabaseMobileDataCache(
                            checkNotNullFromComponent(userComponent.getClock()),
                            checkNotNullFromComponent(userComponent.getCacheDatabase()),
                            mobileDataModule.providesMobileDataDataSerializer()));
        }

        public RxTieredCache<String, DomainUserProfile> profileCache() {
            // checkNotNullFromComponent throws NullPointerException if userProfiles() returns
            // null. Within this class, this method runs only through profileCacheProvider.
            return profileModule.provideProfileRepository(checkNotNullFromComponent(userComponent.userProfiles()));
        }

        public ProfileResource profileResource() {
            // Each call builds a new API definition, API and ProfileResource from the environment
            // and the API client builder. The two caches come from the memoized providers, so they
            // are shared across calls.
            return profileModule.provideProfileResource(
                    profileModule.provideProfileApi(profileModule.provideProfileApiDefinition(
                            checkNotNullFromComponent(userComponent.getEnvironment()),
                            checkNotNullFromComponent(userComponent.apiClientBuilder()))),
                    mobileDataCacheProvider.get(),
                    profileCacheProvider.get());
        }

        public ViewModel welvoLorViewModel() {
            // profileResource() is called twice here, so the user profile source and the update
            // use case each get their own ProfileResource, both backed by the same two caches. The
            // fifth argument, from provideAppUserSync, fills the CurrentUserUseCase slot of the
            // module's parameter list.
            return welvoLorModule.provideWelvoLorViewModel(
                    welvoLorModule.provideNavigator(activity),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                    profileModule.provideUserProfileSource(profileResource(), checkNotNullFromComponent(userComponent.userRepository())),
                    profileModule.provideUpdateUserUseCase(profileResource(), checkNotNullFromComponent(userComponent.userRepository())),
                    userResourceModule.provideAppUserSync(
                            checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                            checkNotNullFromComponent(userComponent.getAppUserResource()),
                            checkNotNullFromComponent(userComponent.userRepository())),
                    checkNotNullFromComponent(userComponent.getResourceProvider()),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()));
        }
    }
}
