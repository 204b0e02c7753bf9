/*
 * Builds the profile screen's dependencies by hand, in the shape of Dagger's generated code. The
 * builder takes the user component and the activity; the component keeps the three modules and
 * wraps the mobile data and profile caches in DoubleCheck providers. inject() hands the activity a
 * view model factory whose only map entry pairs ProfilePresenter with profileViewModel(), which
 * assembles the profile resource, the navigators and the user component services every time it
 * runs.
 */
package com.cydaza.rider.presentation.profile.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.profile.ProfileResource;
import com.cydaza.rider.injector.application.MobileDataModule;
import com.cydaza.rider.presentation.profile.ProfileActivity;
import com.cydaza.rider.presentation.profile.ProfilePresenter;
import com.google.common.collect.ImmutableMap;

import app.di8.UserComponent;
import app.navigation2.Navigator2;
import cache.RxTieredCache;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Entry point for the profile screen's object graph, in the shape Dagger generates for
 * ProfileActivityComponent (ProfileActivityModule with its included ProfileModule and
 * MobileDataModule).
 */
public final class DaggerProfileActivityComponent {

    private DaggerProfileActivityComponent() {
    }

    public static ProfileActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements ProfileActivityComponent.Builder {
        public UserComponent userComponent;
        public ProfileActivity activity;

        private Builder() {
        }

        @Override
        public Builder appComponent(UserComponent userComponent) {
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(ProfileActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public ProfileActivityComponent build() {
            // Both requirements are checked before any module exists; an unset one makes
            // checkBuilderRequirement throw an IllegalStateException.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, ProfileActivity.class);
            return new ProfileActivityComponentImpl(new ProfileActivityModule(), new ProfileModule(), new MobileDataModule(), userComponent, activity);
        }
    }

    /**
     * The mobile data and profile caches are @Reusable: one each per component.
     */
    public static final class ProfileActivityComponentImpl implements ProfileActivityComponent {
        public final ProfileActivityModule profileActivityModule;
        public final ProfileModule profileModule;
        public final MobileDataModule mobileDataModule;
        public final UserComponent userComponent;
        public final ProfileActivity activity;
        public final Provider<RxTieredCache<String, MobileData>> mobileDataCacheProvider;
        public final Provider<RxTieredCache<String, DomainUserProfile>> profileCacheProvider;

        public ProfileActivityComponentImpl(ProfileActivityModule profileActivityModuleParam, ProfileModule profileModuleParam,
                                            MobileDataModule mobileDataModuleParam, UserComponent userComponentParam,
                                            ProfileActivity activityParam) {
            this.profileActivityModule = profileActivityModuleParam;
            this.profileModule = profileModuleParam;
            this.mobileDataModule = mobileDataModuleParam;
            this.userComponent = userComponentParam;
            this.activity = activityParam;
            // DoubleCheck.provider memoizes: the first get() calls mobileDataCache() and every
            // later get() returns that same instance, with locking so that concurrent first calls
            // still end with one. Calling mobileDataCache() directly bypasses the wrapper and
            // builds again.
            this.mobileDataCacheProvider = DoubleCheck.provider((Provider<RxTieredCache<String, MobileData>>) this::mobileDataCache);
            this.profileCacheProvider = DoubleCheck.provider((Provider<RxTieredCache<String, DomainUserProfile>>) this::profileCache);
        }

        @Override
        public void inject(ProfileActivity activity) {
            // The method reference defers profileViewModel() until the factory asks for a
            // ProfilePresenter, and each call of that provider runs profileViewModel() again from
            // the start.
            activity.viewModelFactory = profileActivityModule.provideViewModelFactory(
                    ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
                            ProfilePresenter.class, this::profileViewModel));
        }

        /**
         * Two cache tiers over the user component's clock, an in-memory one and a database one
         * with its serializer, handed together to the repository; the clock getter is read once
         * per tier.
         */
        public RxTieredCache<String, MobileData> mobileDataCache() {
            return mobileDataModule.provideMobileDataCacheRepository(
                    mobileDataModule.provideInMemoryMobileDataCache(checkNotNullFromComponent(userComponent.getClock())),
                    mobileDataModule.provideDatabaseMobileDataCache(
                            checkNotNullFromComponent(userComponent.getClock()),
                            checkNotNullFromComponent(userComponent.getCacheDatabase()),
                            mobileDataModule.providesMobileDataDataSerializer()));
        }

        public RxTieredCache<String, DomainUserProfile> profileCache() {
            return profileModule.provideProfileRepository(checkNotNullFromComponent(userComponent.userProfiles()));
        }

        /**
         * Not memoized: each call builds a new API definition and API, but both caches come from
         * the DoubleCheck providers, so every resource this component builds shares them.
         */
        public ProfileResource profileResource() {
            return profileModule.provideProfileResource(
                    profileModule.provideProfileApi(profileModule.provideProfileApiDefinition(
                            checkNotNullFromComponent(userComponent.getEnvironment()),
                            checkNotNullFromComponent(userComponent.apiClientBuilder()))),
                    mobileDataCacheProvider.get(),
                    profileCacheProvider.get());
        }

        /**
         * Each call asks the module for a navigator again over the builder's activity;
         * profileViewModel() calls it twice, once for the profile navigator and once for the web
         * navigator.
         */
        public Navigator2 navigator2() {
            return profileActivityModule.provideNavigator(
                    checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()),
                    activity);
        }

        /**
         * profileResource() runs twice here, so the user profile source and the update use case
         * get separate resources that still share the component's two caches. A null from any user
         * component getter throws a NullPointerException before the view model exists.
         */
        public ViewModel profileViewModel() {
            return profileActivityModule.provideProfileViewModel(
                    profileModule.provideUserProfileSource(profileResource(), checkNotNullFromComponent(userComponent.userRepository())),
                    profileModule.provideUpdateUserUseCase(profileResource(), checkNotNullFromComponent(userComponent.userRepository())),
                    checkNotNullFromComponent(userComponent.logoutUseCase()),
                    profileActivityModule.provideProfileNavigator(navigator2(),
                            checkNotNullFromComponent(userComponent.resultStateWriter()),
                            checkNotNullFromComponent(userComponent.viewStateWriter())),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    profileActivityModule.providePhoneValidator(activity),
                    checkNotNullFromComponent(userComponent.resultStateReader()),
                    checkNotNullFromComponent(userComponent.getPermissionManager()),
                    checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
                    profileActivityModule.provideWebNavigator(checkNotNullFromComponent(userComponent.viewStateWriter()), navigator2()),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                    checkNotNullFromComponent(userComponent.viewStateReader()),
                    checkNotNullFromComponent(userComponent.getResourceProvider()));
        }
    }
}
