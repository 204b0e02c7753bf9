/*
 * Builds the object graph behind new-user onboarding and gives the activity a view-model factory
 * covering four keys: the onboarding container, welcome, payment and accessibility options. Each
 * view model is built only when its method reference is invoked, and each takes the result of a
 * separate onboardingNavigator() call. The mobile-data, profile and accessibility caches sit
 * behind DoubleCheck providers, so repeated builds within one component reuse them. The payment
 * repository is assembled by hand from API services made in service(), while the other bindings go
 * through the seven module instances created in build.
 */
package com.cydaza.rider.presentation.newuseronboarding.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.lifecycle.ViewModel;

import com.cydaza.rider.data.payment.PaymentMethodApiDefinition;
import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition;
import com.cydaza.rider.data.payment.direct.AddPaymentApiClient;
import com.cydaza.rider.data.payment.direct.AddPaymentApiDefinition;
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption;
import com.cydaza.rider.domain.mobiledata.MobileData;
import com.cydaza.rider.domain.profile.DomainUserProfile;
import com.cydaza.rider.domain.profile.ProfileResource;
import com.cydaza.rider.injector.application.MobileDataModule;
import com.cydaza.rider.presentation.accessibility.injector.AccessibilityModule;
import com.cydaza.rider.presentation.newuseronboarding.NewUserOnboardingActivity;
import com.cydaza.rider.presentation.profile.injector.ProfileModule;
import com.cydaza.rider.presentation.renveno.screen.injector.ProfileDataModule;
import com.google.common.collect.ImmutableMap;

import accessibilityoptions.GetAccessibilityOptionsUseCase;
import accessibilityoptions.PostAccessibilityOptionUseCase;
import app.core.PaymentModule;
import app.di.UserResourceModule;
import app.di8.UserComponent;
import app.payment.PaymentRepository;
import app.payment.onboarding.OnboardingPaymentViewModel;
import app.user.CurrentUserUseCase;
import cache.RxTieredCache;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import kotlin.jvm.JvmClassMappingKt;
import lh.AccessibilityOptionsStore;
import network.api.ApiServiceFactory;
import onboarding.accessibility.AccessibilityOptionsPresenter;
import onboarding.welcome.WelcomePresenter;
import onboarding2.NewUserOnboardingViewModel;
import onboarding2.OnboardingNavigator;
import paymentdata.LocalPaymentMethodDataSourceImpl;
import paymentdata.PaymentApiImpl;
import paymentdata.PaymentMethodOptionsApiImpl;

/**
 * Entry point for the new-user onboarding's object graph, in the shape Dagger generates for
 * NewUserOnboardingActivityComponent (NewUserOnboardingModule with its included modules), through
 * the module's factories. The payment repository is built as PaymentDataModule builds it.
 */
public final class DaggerNewUserOnboardingActivityComponent {

    private DaggerNewUserOnboardingActivityComponent() {
    }

    /**
     * Both appComponent and activity must be set before build; the user component is set through
     * appComponent, not through a method named userComponent.
     */
    public static NewUserOnboardingActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements NewUserOnboardingActivityComponent.Builder {
        public UserComponent userComponent;
        public NewUserOnboardingActivity activity;

        private Builder() {
        }

        @Override
        public Builder appComponent(UserComponent userComponent) {
            // Rejects null here with NullPointerException; calling it again replaces the earlier
            // value.
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(NewUserOnboardingActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public NewUserOnboardingActivityComponent build() {
            // Throws IllegalStateException if either setter was skipped, before any module is
            // created.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, NewUserOnboardingActivity.class);
            // Each module instance lives as long as the component, so every factory call in it
            // goes through the same module objects.
            return new NewUserOnboardingActivityComponentImpl(new NewUserOnboardingModule(), new UserResourceModule(),
                    new ProfileModule(), new ProfileDataModule(), new MobileDataModule(), new PaymentModule(),
                    new AccessibilityModule(), userComponent, activity);
        }
    }

    /**
     * The mobile data, profile and accessibility caches are @Reusable: one each per component.
     */
    public static final class NewUserOnboardingActivityComponentImpl implements NewUserOnboardingActivityComponent {
        public final NewUserOnboardingModule newUserOnboardingModule;
        public final UserResourceModule userResourceModule;
        public final ProfileModule profileModule;
        public final ProfileDataModule profileDataModule;
        public final MobileDataModule mobileDataModule;
        public final PaymentModule paymentModule;
        public final AccessibilityModule accessibilityModule;
        public final UserComponent userComponent;
        public final NewUserOnboardingActivity activity;
        /**
         * This field and the next two hold the caches behind DoubleCheck: the first get() calls
         * the matching cache method, and every later get() returns that same object.
         */
        public final Provider<RxTieredCache<String, MobileData>> mobileDataCacheProvider;
        public final Provider<RxTieredCache<String, DomainUserProfile>> profileCacheProvider;
        public final Provider<RxTieredCache<String, AccessibilityOption>> accessibilityCacheProvider;

        public NewUserOnboardingActivityComponentImpl(NewUserOnboardingModule newUserOnboardingModuleParam,
                                                      UserResourceModule userResourceModuleParam,
                                                      ProfileModule profileModuleParam,
                                                      ProfileDataModule profileDataModuleParam,
                                                      MobileDataModule mobileDataModuleParam,
                                                      PaymentModule paymentModuleParam,
                                                      AccessibilityModule accessibilityModuleParam,
                                                      UserComponent userComponentParam,
                                                      NewUserOnboardingActivity activityParam) {
            this.newUserOnboardingModule = newUserOnboardingModuleParam;
            this.userResourceModule = userResourceModuleParam;
            this.profileModule = profileModuleParam;
            this.profileDataModule = profileDataModuleParam;
            this.mobileDataModule = mobileDataModuleParam;
            this.paymentModule = paymentModuleParam;
            this.accessibilityModule = accessibilityModuleParam;
            this.userComponent = userComponentParam;
            this.activity = activityParam;
            // The cast gives the method reference a target type; wrapping it defers building each
            // cache until its first get(), after construction has finished.
            this.mobileDataCacheProvider = DoubleCheck.provider((Provider<RxTieredCache<String, MobileData>>) this::mobileDataCache);
            this.profileCacheProvider = DoubleCheck.provider((Provider<RxTieredCache<String, DomainUserProfile>>) this::profileCache);
            this.accessibilityCacheProvider = DoubleCheck.provider((Provider<RxTieredCache<String, AccessibilityOption>>) this::accessibilityCache);
        }

        @Override
        public void inject(NewUserOnboardingActivity instance) {
            // Guava's ImmutableMap.of with four pairs throws IllegalArgumentException if two keys
            // are equal; each value is a method reference, so every request for a key runs its
            // method again.
            instance.riderViewModelFactory = newUserOnboardingModule.provideViewModelFactory(
                    ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
                            NewUserOnboardingViewModel.class, this::newUserOnboardingViewModel,
                            WelcomePresenter.class, this::welcomeViewModel,
                            OnboardingPaymentViewModel.class, this::onboardingPaymentViewModel,
                            AccessibilityOptionsPresenter.class, this::accessibilityOptionsViewModel));
        }

        public OnboardingNavigator onboardingNavigator() {
            // Built from the activity and the user's view-state writer; every view-model method
            // calls this on its own, so none of them share a call result.
            return NewUserOnboardingNavigatorFactory.provideNavigator(newUserOnboardingModule, activity,
                    checkNotNullFromComponent(userComponent.viewStateWriter()));
        }

        public ViewModel newUserOnboardingViewModel() {
            // Goes through NewUserOnboardingStateViewModelFactory with the user's view-state
            // reader and the result of a separate onboardingNavigator() call.
            return NewUserOnboardingStateViewModelFactory.provideViewModel(newUserOnboardingModule,
                    checkNotNullFromComponent(userComponent.viewStateReader()), onboardingNavigator());
        }

        public CurrentUserUseCase currentUserUseCase() {
            // Calls the module with schedulers, the app-user resource and the user repository;
            // welcomeViewModel and onboardingPaymentViewModel each call this separately.
            return userResourceModule.provideAppUserSync(
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                    checkNotNullFromComponent(userComponent.getAppUserResource()),
                    checkNotNullFromComponent(userComponent.userRepository()));
        }

        public RxTieredCache<String, MobileData> mobileDataCache() {
            // Two tiers are passed in: an in-memory cache and a database cache with its
            // serializer, both given the user clock binding. Within this class the method is
            // reached only through mobileDataCacheProvider, so it runs at most once per component.
            return mobileDataModule.provideMobileDataCacheRepository(
                    mobileDataModule.provideInMemoryMobileDataCache(checkNotNullFromComponent(userComponent.getClock())),
                    mobileDataModule.provideDatabaseMobileDataCache(
                            checkNotNullFromComponent(userComponent.getClock()),
                            checkNotNullFromComponent(userComponent.getCacheDatabase()),
                            mobileDataModule.providesMobileDataDataSerializer()));
        }

        public RxTieredCache<String, DomainUserProfile> profileCache() {
            // Wraps the user's profile store; reached only through profileCacheProvider, so it
            // runs at most once per component.
            return profileModule.provideProfileRepository(checkNotNullFromComponent(userComponent.userProfiles()));
        }

        public ProfileResource profileResource() {
            // Builds the profile API chain innermost first, from the environment and API client
            // builder, then joins it with both caches; the caches come from the DoubleCheck
            // providers, so repeated calls reuse the same cache objects while the API chain is
            // rebuilt each time.
            return profileModule.provideProfileResource(
                    profileModule.provideProfileApi(profileModule.provideProfileApiDefinition(
                            checkNotNullFromComponent(userComponent.getEnvironment()),
                            checkNotNullFromComponent(userComponent.apiClientBuilder()))),
                    mobileDataCacheProvider.get(),
                    profileCacheProvider.get());
        }

        public ViewModel welcomeViewModel() {
            // Ten dependencies follow the module in the module's order; profile data combines
            // profileResource() with the user repository, so building this view model is the only
            // path in this class that triggers the mobile-data and profile caches.
            return NewUserOnboardingViewModelFactory.provideViewModel(newUserOnboardingModule,
                    currentUserUseCase(),
                    checkNotNullFromComponent(userComponent.getNotificationManager()),
                    checkNotNullFromComponent(userComponent.getAnnouncer()),
                    onboardingNavigator(),
                    checkNotNullFromComponent(userComponent.getPermissionManager()),
                    profileDataModule.provideProfileData(profileResource(), checkNotNullFromComponent(userComponent.userRepository())),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(userComponent.resultStateReader()),
                    checkNotNullFromComponent(userComponent.getResourceProvider()),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()));
        }

        /** A service of the user's API client on the environment's base URL, as PaymentDataModule builds them. */
        public <T> T service(Class<T> definition) {
            // A new ApiServiceFactory is made on every call, and getKotlinClass turns the Java
            // Class into the KClass that createService takes; paymentRepository calls this three
            // times, so it creates three factories over the same base URL and API client.
            return new ApiServiceFactory(checkNotNullFromComponent(userComponent.getEnvironment()).baseUrl(),
                    checkNotNullFromComponent(userComponent.apiClient()), null)
                    .createService(JvmClassMappingKt.getKotlinClass(definition));
        }

        public PaymentRepository paymentRepository() {
            // Each of the three API wrappers gets its own service; the local payment-method source
            // takes the context, and the user repository goes in last.
            return new PaymentRepository(new PaymentApiImpl(service(PaymentMethodApiDefinition.class)),
                    new PaymentMethodOptionsApiImpl(service(PaymentMethodOptionsApiDefinition.class)),
                    new AddPaymentApiClient(service(AddPaymentApiDefinition.class)),
                    new LocalPaymentMethodDataSourceImpl(checkNotNullFromComponent(userComponent.getContext())),
                    checkNotNullFromComponent(userComponent.userRepository()));
        }

        public ViewModel onboardingPaymentViewModel() {
            // The payment-options binding comes from a freshly constructed paymentRepository, so
            // each payment view model gets its own repository and its own service factories.
            return newUserOnboardingModule.provideOnboardingViewModel(
                    currentUserUseCase(),
                    paymentModule.providePaymentMethodOptions(paymentRepository()),
                    checkNotNullFromComponent(userComponent.getAnnouncer()),
                    onboardingNavigator(),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(userComponent.resultStateReader()),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()));
        }

        public RxTieredCache<String, AccessibilityOption> accessibilityCache() {
            // Passes the database tier (helper, serializer, clock) first and the memory tier
            // second; reached only through accessibilityCacheProvider, so it runs at most once per
            // component.
            return accessibilityModule.provideCacheRepository(
                    accessibilityModule.provideDatabaseCache(
                            checkNotNullFromComponent(userComponent.cacheDatabaseHelper()),
                            accessibilityModule.provideAccessibilityOptionSerializer(),
                            checkNotNullFromComponent(userComponent.getClock())),
                    accessibilityModule.provideMemoryCache(checkNotNullFromComponent(userComponent.getClock())));
        }

        public AccessibilityOptionsStore accessibilityOptionsStore() {
            // Joins the cache from accessibilityCacheProvider with an API data source built from
            // the environment and API client; the data source chain is rebuilt on each call.
            return accessibilityModule.provideAccessibilityOptionsUseCase(
                    accessibilityCacheProvider.get(),
                    accessibilityModule.provideAccessibilityApiDataSource(
                            accessibilityModule.provideAccessibilityApi(
                                    checkNotNullFromComponent(userComponent.getEnvironment()),
                                    checkNotNullFromComponent(userComponent.apiClient()))));
        }

        public ViewModel accessibilityOptionsViewModel() {
            // accessibilityOptionsStore() is called once for the get use case and once for the
            // post use case, so each gets the result of a separate call, yet both wrap the one
            // cache from accessibilityCacheProvider.
            GetAccessibilityOptionsUseCase getAccessibilityOptionsUseCase = accessibilityModule.provideGetAccessibilityOptionsUseCase(
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()), accessibilityOptionsStore());
            PostAccessibilityOptionUseCase postAccessibilityOptionUseCase = accessibilityModule.providePostAccessibilityOptionUseCase(
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()), accessibilityOptionsStore());
            // The view model also takes the result of a separate onboardingNavigator() call and
            // the analytics tracker, in the module's parameter order.
            return newUserOnboardingModule.provideAccessibilityOptionsViewModel(getAccessibilityOptionsUseCase,
                    postAccessibilityOptionUseCase, onboardingNavigator(),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()));
        }
    }
}
