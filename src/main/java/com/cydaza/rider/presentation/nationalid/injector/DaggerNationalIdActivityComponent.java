/*
 * Builds the national ID activity's dependencies by calling module methods directly inside small
 * component methods, rather than through chains of factory objects. build() checks both inputs and
 * creates the five modules. The component memoizes only the IdPromptNavigator. inject() gives the
 * activity its presenter plus a one-entry map whose provider builds the AddNationalIdFragment
 * presenter on demand. Every other method here reads the UserComponent getters and calls the
 * modules again on each call, so the profile and mobile data caches are assembled per call.
 */
package com.cydaza.rider.presentation.nationalid.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.profile.ProfileResource;
import com.cydaza.rider.injector.application.MobileDataModule;
import com.cydaza.rider.presentation.nationalid.NationalIdActivity;
import com.cydaza.rider.presentation.profile.injector.ProfileModule;
import com.google.common.collect.ImmutableMap;

import app.di.UserResourceModule;
import app.di8.UserComponent;
import app.idnumber.IdPromptNavigator;
import app.navigation2.Navigator2;
import cache.RxTieredCache;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import nationalid.AddNationalIdFragment;
import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;

/**
 * Entry point for the national ID screen's object graph, in the shape Dagger generates for
 * NationalIdActivityComponent (NationalIdModule, NationalIdPresenterModule with its included
 * UserResourceModule and ProfileModule, and the mobile data caches the profile resource needs).
 */
public final class DaggerNationalIdActivityComponent {

    private DaggerNationalIdActivityComponent() {
    }

    public static NationalIdActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements NationalIdActivityComponent.Builder {
        public UserComponent userComponent;
        public NationalIdActivity activity;

        private Builder() {
        }

        @Override
        public Builder userComponent(UserComponent userComponent) {
            // A null argument throws NullPointerException immediately. An input that was never set
            // is caught later, in build().
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(NationalIdActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public NationalIdActivityComponent build() {
            // Throws IllegalStateException if either setter was never called.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, NationalIdActivity.class);
            // The modules take no inputs and are created on every build, so each component owns
            // its own module instances.
            return new NationalIdActivityComponentImpl(new NationalIdModule(), new NationalIdPresenterModule(),
                    new UserResourceModule(), new ProfileModule(), new MobileDataModule(), userComponent, activity);
        }
    }

    /**
     * The navigator is kept per component, so the host's presenter and the form's presenter act on
     * the same screen.
     */
    public static final class NationalIdActivityComponentImpl implements NationalIdActivityComponent {
        public final NationalIdModule nationalIdModule;
        public final NationalIdPresenterModule nationalIdPresenterModule;
        public final UserResourceModule userResourceModule;
        public final ProfileModule profileModule;
        public final MobileDataModule mobileDataModule;
        public final UserComponent userComponent;
        public final NationalIdActivity activity;
        /**
         * The first get() builds the navigator, and later gets on this component return the same
         * one.
         */
        public final Provider<IdPromptNavigator> navigatorProvider;

        public NationalIdActivityComponentImpl(NationalIdModule nationalIdModuleParam,
                                               NationalIdPresenterModule nationalIdPresenterModuleParam,
                                               UserResourceModule userResourceModuleParam, ProfileModule profileModuleParam,
                                               MobileDataModule mobileDataModuleParam, UserComponent userComponentParam,
                                               NationalIdActivity activityParam) {
            this.nationalIdModule = nationalIdModuleParam;
            this.nationalIdPresenterModule = nationalIdPresenterModuleParam;
            this.userResourceModule = userResourceModuleParam;
            this.profileModule = profileModuleParam;
            this.mobileDataModule = mobileDataModuleParam;
            this.userComponent = userComponentParam;
            this.activity = activityParam;
            // Nothing is built here. The method reference runs on the first get(), after
            // construction, and reads nationalIdModule, userComponent and activity. The cast gives
            // the reference its dagger Provider target type.
            this.navigatorProvider = DoubleCheck.provider((Provider<IdPromptNavigator>) this::idPromptNavigator);
        }

        @Override
        public void inject(NationalIdActivity instance) {
            // The map value is a method reference, so each get() on it calls
            // addNationalIdPresenter again. Only the navigator inside is shared across those
            // presenters.
            instance.presenters = ImmutableMap.<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>>of(
                    AddNationalIdFragment.class, this::addNationalIdPresenter);
            // Unless navigatorProvider was read earlier, this get() creates the navigator.
            // Fragment presenters later produced from the map receive the same one.
            instance.presenter = nationalIdModule.provideNationalIdPresenter(navigatorProvider.get());
        }

        public Navigator2 navigator2() {
            // Builds an activity navigator on each call. Within this class it is reached only
            // through idPromptNavigator(), which the memoized navigatorProvider runs once.
            return nationalIdModule.provideActivityNavigator(
                    checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()),
                    activity);
        }

        public IdPromptNavigator idPromptNavigator() {
            // A null from the UserComponent's resultStateWriter() throws NullPointerException
            // before the module is called.
            return nationalIdModule.provideNationalIdNavigator(
                    checkNotNullFromComponent(userComponent.resultStateWriter()), navigator2(), activity);
        }

        public RxTieredCache<String, MobileData> mobileDataCache() {
            // Calls the module for both cache layers and the tiered wrapper on every invocation,
            // reading the Clock twice. Nothing here keeps the result, so each profileResource()
            // call gets its own assembly.
            return mobileDataModule.provideMobileDataCacheRepository(
                    mobileDataModule.provideInMemoryMobileDataCache(checkNotNullFromComponent(userComponent.getClock())),
                    mobileDataModule.provideDatabaseMobileDataCache(
                            checkNotNullFromComponent(userComponent.getClock()),
                            checkNotNullFromComponent(userComponent.getCacheDatabase()),
                            mobileDataModule.providesMobileDataDataSerializer()));
        }

        public ProfileResource profileResource() {
            // The profile cache wraps the UserComponent's userProfiles() store. The API below is
            // built from the environment and the ApiClientBuilder.
            RxTieredCache<String, DomainUserProfile> profileCache =
                    profileModule.provideProfileRepository(checkNotNullFromComponent(userComponent.userProfiles()));
            return profileModule.provideProfileResource(
                    profileModule.provideProfileApi(profileModule.provideProfileApiDefinition(
                            checkNotNullFromComponent(userComponent.getEnvironment()),
                            checkNotNullFromComponent(userComponent.apiClientBuilder()))),
                    mobileDataCache(),
                    profileCache);
        }

        public BasePresenter<?> addNationalIdPresenter() {
            // Java evaluates the arguments left to right, so the shared navigator is fetched
            // before the use cases are built. userRepository() and getSchedulersProvider() are
            // each read twice, once per use case.
            return nationalIdPresenterModule.providePresenter(
                    navigatorProvider.get(),
                    userResourceModule.provideAppUserSync(
                            checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                            checkNotNullFromComponent(userComponent.getAppUserResource()),
                            checkNotNullFromComponent(userComponent.userRepository())),
                    nationalIdPresenterModule.provideUpdateNationalIdUseCase(
                            checkNotNullFromComponent(userComponent.userRepository()),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                            profileResource()),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()));
        }
    }
}
