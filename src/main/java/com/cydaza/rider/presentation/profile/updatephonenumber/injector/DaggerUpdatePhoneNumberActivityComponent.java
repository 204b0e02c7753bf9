/*
 * Builds the object graph for UpdatePhoneNumberActivity by calling module and UserComponent
 * methods directly inside provide methods, rather than keeping a provider field per binding. The
 * Builder collects the parent component and the activity, and build() verifies both and hands five
 * new modules to the component. The constructor stores four of those modules plus the two inputs,
 * then runs initialize. initialize wires the deeplink router with lambdas that defer each parent
 * call until the router factory asks for it. inject gives the activity a ViewModelFactory whose
 * single map entry calls provideUpdatePhoneNumberViewModel, which builds the profile resource and,
 * through it, the mobile-data cache.
 */
package com.cydaza.rider.presentation.profile.updatephonenumber.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.ProfileResource;
import com.cydaza.rider.injector.application.MobileDataModule;
import com.cydaza.rider.presentation.profile.injector.ProfileModule;
import com.cydaza.rider.presentation.profile.updatephonenumber.UpdatePhoneNumberActivity;
import com.google.common.collect.ImmutableMap;

import app.di.factories.AppLinkModule;
import app.di.factories.DataSourceFactory;
import app.di.factories.DatabaseFactory;
import app.di.factories.SessionRepositoryFactory;
import app.di8.UserComponent;
import app.navigation2.Navigator2;
import app.navigation5.DeeplinkRouter;
import app.updatephonenumber.UpdatePhoneNumberViewModel;
import cache.RxTieredCache;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Entry point for the update-phone-number screen's object graph, in the shape Dagger generates for
 * UpdatePhoneNumberActivityComponent. Bindings come from the parent UserComponent or from the
 * modules created in build(). (The first commit's generated copy, on another generation of the
 * profile factories, waits in src/excluded.)
 */
public final class DaggerUpdatePhoneNumberActivityComponent {

    private DaggerUpdatePhoneNumberActivityComponent() {
    }

    public static UpdatePhoneNumberActivityComponent.UpdatePhoneNumberActivityComponentBuilder builder() {
        return new Builder();
    }

    public static final class Builder implements UpdatePhoneNumberActivityComponent.UpdatePhoneNumberActivityComponentBuilder {
        public UserComponent userComponent;
        public UpdatePhoneNumberActivity activity;

        private Builder() {
        }

        @Override
        public Builder activity(UpdatePhoneNumberActivity activity) {
            // checkNotNull throws NullPointerException at once for a null activity, so the failure
            // points at this call rather than at build().
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public Builder userComponent(UserComponent userComponent) {
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public UpdatePhoneNumberActivityComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the class when a setter
            // was never called, and it runs before any module is created.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, UpdatePhoneNumberActivity.class);
            // AppLinkModule is needed only while initialize runs, so the component keeps no field
            // for it.
            return new UpdatePhoneNumberActivityComponentImpl(new UpdatePhoneNumberModule(),
                    new UpdatePhoneNumberViewModelModule(), new ProfileModule(), new MobileDataModule(),
                    new AppLinkModule(), userComponent, activity);
        }
    }

    /**
     * One component serves one activity; the deeplink router is kept per component, every other
     * provide method builds a new object on each call.
     */
    public static final class UpdatePhoneNumberActivityComponentImpl implements UpdatePhoneNumberActivityComponent {
        /**
         * Modules, parent and activity are kept because the provide methods use them on every
         * call, not just during construction.
         */
        public final UpdatePhoneNumberModule updatePhoneNumberModule;
        public final UpdatePhoneNumberViewModelModule updatePhoneNumberViewModelModule;
        public final ProfileModule profileModule;
        public final MobileDataModule mobileDataModule;
        public final UserComponent userComponent;
        public final UpdatePhoneNumberActivity activity;
        /**
         * Set once in initialize; provideUpdatePhoneNumberViewModel reads it each time a view
         * model is created.
         */
        public Provider<DeeplinkRouter> deeplinkRouterProvider;

        public UpdatePhoneNumberActivityComponentImpl(UpdatePhoneNumberModule updatePhoneNumberModuleParam,
                                                      UpdatePhoneNumberViewModelModule updatePhoneNumberViewModelModuleParam,
                                                      ProfileModule profileModuleParam,
                                                      MobileDataModule mobileDataModuleParam,
                                                      AppLinkModule appLinkModuleParam,
                                                      UserComponent userComponentParam,
                                                      UpdatePhoneNumberActivity activityParam) {
            this.updatePhoneNumberModule = updatePhoneNumberModuleParam;
            this.updatePhoneNumberViewModelModule = updatePhoneNumberViewModelModuleParam;
            this.profileModule = profileModuleParam;
            this.mobileDataModule = mobileDataModuleParam;
            this.userComponent = userComponentParam;
            this.activity = activityParam;
            // Runs after every field is assigned, so userComponent, updatePhoneNumberModule and
            // activity are already set even if the factories call their lambdas right away.
            initialize(appLinkModuleParam);
        }

        public final void initialize(final AppLinkModule appLinkModuleParam) {
            // A method reference, not a stored Navigator2: each get() runs provideNavigator anew,
            // passing the activity field.
            Provider<Navigator2> navigatorProvider = this::provideNavigator;
            // DoubleCheck.provider memoizes, so the router is created on its first get() and
            // reused afterwards. The nested session-repository and database providers are memoized
            // as well, but only this router factory can reach them. Each lambda defers its
            // UserComponent call, and checkNotNullFromComponent turns a null from the parent into
            // a NullPointerException at that moment.
            this.deeplinkRouterProvider = DoubleCheck.provider(DataSourceFactory.create(appLinkModuleParam,
                    navigatorProvider,
                    () -> checkNotNullFromComponent(userComponent.getContext()),
                    () -> checkNotNullFromComponent(userComponent.getAuthorizationUseCase()),
                    () -> checkNotNullFromComponent(userComponent.getUserSessionConfigurator()),
                    () -> checkNotNullFromComponent(userComponent.getViewStateStore()),
                    () -> checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    () -> checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
                    DoubleCheck.provider(SessionRepositoryFactory.create(appLinkModuleParam,
                            () -> checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                            () -> checkNotNullFromComponent(userComponent.getAuthorizationUseCase()))),
                    DoubleCheck.provider(DatabaseFactory.create(appLinkModuleParam,
                            () -> checkNotNullFromComponent(userComponent.getContext())))));
        }

        @Override
        public void inject(UpdatePhoneNumberActivity activity) {
            // Builds a new single-entry ImmutableMap per injection. Through the method reference,
            // every get() the factory makes produces a view model with a new ProfileResource,
            // while the deeplink router inside it stays the memoized instance.
            activity.viewModelFactory = updatePhoneNumberModule.provideViewModelFactory(
                    ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
                            UpdatePhoneNumberViewModel.class, this::provideUpdatePhoneNumberViewModel));
        }

        public Navigator2 provideNavigator() {
            // The app link saver and view state store are read from the parent on each call, and
            // the activity field is passed straight through.
            return updatePhoneNumberModule.providePresenter(checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()), activity);
        }

        public RxTieredCache<String, MobileData> provideMobileDataCache() {
            // Composes the tiered cache from an in-memory layer and a database layer. getClock()
            // is called once for each layer, and a new serializer is created on every call.
            return mobileDataModule.provideMobileDataCacheRepository(
                    mobileDataModule.provideInMemoryMobileDataCache(checkNotNullFromComponent(userComponent.getClock())),
                    mobileDataModule.provideDatabaseMobileDataCache(checkNotNullFromComponent(userComponent.getClock()),
                            checkNotNullFromComponent(userComponent.getCacheDatabase()),
                            mobileDataModule.providesMobileDataDataSerializer()));
        }

        public ProfileResource provideProfileResource() {
            // The API definition is built from the environment and API client builder, then turned
            // into the API, then combined with a new mobile-data cache and a profile repository
            // over userProfiles().
            return profileModule.provideProfileResource(
                    profileModule.provideProfileApi(profileModule.provideProfileApiDefinition(
                            checkNotNullFromComponent(userComponent.getEnvironment()),
                            checkNotNullFromComponent(userComponent.apiClientBuilder()))),
                    provideMobileDataCache(),
                    profileModule.provideProfileRepository(checkNotNullFromComponent(userComponent.userProfiles())));
        }

        public ViewModel provideUpdatePhoneNumberViewModel() {
            // One ProfileResource is shared by the update-user use case and the user profile
            // source of this view model, so both work on the same instance; separate view models
            // get separate resources.
            ProfileResource profileResource = provideProfileResource();
            // Argument order must match provideViewModel's parameters: use case, router, profile
            // source, analytics tracker, app link loader, schedulers.
            return updatePhoneNumberViewModelModule.provideViewModel(
                    profileModule.provideUpdateUserUseCase(profileResource, checkNotNullFromComponent(userComponent.userRepository())),
                    deeplinkRouterProvider.get(),
                    profileModule.provideUserProfileSource(profileResource, checkNotNullFromComponent(userComponent.userRepository())),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(userComponent.getAppLinkLoader()),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()));
        }
    }
}
