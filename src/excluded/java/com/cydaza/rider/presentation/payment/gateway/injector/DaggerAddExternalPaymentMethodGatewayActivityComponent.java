/*
 * Assembles the object graph for the external payment method gateway activity. The Builder
 * collects the parent UserComponent and the activity, and build() makes an implementation whose
 * constructor assigns every provider field once, in dependency order, without calling any of them.
 * Providers for parent-owned objects call a UserComponent accessor on each get(). Module-backed
 * providers come from factory create methods, and those wrapped in DoubleCheck keep one instance
 * per component. The payment APIs feed a shared payment repository, and a caching chain feeds the
 * verification request repository. Both reach the one view model provider, which inject() hands to
 * the activity through a ViewModelFactory.
 */
package com.cydaza.rider.presentation.payment.gateway.injector;

import analytics3.AnalyticsTrackerBase;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import network.api.ApiClient;

import user.auth.AuthenticationService;

import base.ViewModelFactoryInjector;

import app.customtabs.CustomTabsLauncher;

import cache.CacheDatabaseHelper;
import cache.RxTieredCache;
import cache.SqlCacheRepository;

import com.cydaza.rider.data.payment.PaymentMethodApiDefinition;
import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition;
import com.cydaza.rider.data.lannevik.event.ProfileVerificationEventApiDefinition;
import com.cydaza.rider.database.repository.DatabaseRepository;
import com.cydaza.rider.domain.lannevik.event.VerificationRequestParams;
import com.cydaza.rider.injector.perUser.ProfileVerificationEventModule;
import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayActivity;
import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayViewModel;
import com.cydaza.rider.presentation.payment.injector.PaymentDataModule;
import com.cydaza.rider.presentation.payment.injector.PaymentLocalStoreFactory;
import com.cydaza.rider.presentation.payment.injector.PaymentMethodApiDefinitionFactory;
import com.cydaza.rider.presentation.payment.injector.PaymentMethodDataStoreFactory;
import com.cydaza.rider.presentation.payment.injector.PaymentMethodFactory;
import com.cydaza.rider.presentation.payment.injector.PaymentMethodOptionsApiFactory;
import com.cydaza.rider.presentation.payment.injector.PaymentMethodOptionsDataStoreFactory;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di8.UserComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import environment.Environment2;

import java.util.Map;

import memorycache.InMemoryCacheDataSource;

import app.payment.LocalPaymentMethodDataSource;
import app.payment.PaymentApi;
import payment.PaymentMethodOptionsApi;
import app.payment.PaymentRepository;

import profileverification.ProfileVerificationDataSource;
import profileverification.ProfileVerificationRepository;
import domain.profileverification.TrackProfileVerificationEventUseCase;
import profileverification.VerificationRequestRepository;

import store.PaymentMethodStore;

import app.threading.SchedulersProvider;

import clock.Clock;

import usecase.GetGatewayWebUrlUseCase;

import user.UserRepository;

import verification.ProfileVerificationDataSourceFactory;
import verification.ProfileVerificationEventApiDefinitionFactory;
import verification.ProfileVerificationRepositoryFactory;
import verification.TrackProfileVerificationEventUseCaseFactory;
import verification.VerificationRequestDatabaseFactory;
import verification.VerificationRequestMemoryCacheFactory;
import app.di.VerificationRequestRepositoryFactory;
import verification.VerificationRequestSqlCacheFactory;
import verification.VerificationRequestTieredCacheFactory;

import viewmodel.ViewModelFactory;

/**
 * Only a container. The private constructor blocks instances, so builder() is the way in, and the
 * nested implementation holds all state.
 */
public final class DaggerAddExternalPaymentMethodGatewayActivityComponent {

    /**
     * Holds one Provider field per binding. The fields are public and non-final, so they only hold
     * their bindings after the constructor's two initialize calls have run.
     */
    public static final class AddExternalPaymentMethodGatewayActivityComponentImpl implements AddExternalPaymentMethodGatewayActivityComponent {
        public Provider<InMemoryCacheDataSource<String, VerificationRequestParams>> verificationRequestMemoryCacheProvider;
        public Provider<RxTieredCache<String, VerificationRequestParams>> verificationRequestTieredCacheProvider;
        public Provider<VerificationRequestRepository> verificationRequestRepositoryProvider;
        public Provider<TrackProfileVerificationEventUseCase> trackProfileVerificationEventUseCaseProvider;
        /**
         * Not wrapped in DoubleCheck, so each get() asks the module for a new view model. Each
         * call also draws a new URL use case, launcher and authentication service. Only the
         * DoubleCheck-wrapped parts, such as the payment repository and the verification chain,
         * are shared between view models.
         */
        public Provider<ViewModel> viewModelProvider;
        public Provider<Environment2> environmentProvider;
        public Provider<ApiClient> apiClientProvider;
        public Provider<PaymentMethodApiDefinition> paymentMethodApiDefinitionProvider;
        public Provider<PaymentApi> paymentApiProvider;
        public Provider<PaymentMethodOptionsApiDefinition> paymentMethodOptionsApiDefinitionProvider;
        public Provider<PaymentMethodOptionsApi> paymentMethodOptionsApiProvider;
        public Provider<PaymentMethodStore> paymentMethodStoreProvider;
        public Provider<UserRepository> userRepositoryProvider;
        public Provider<Context> contextProvider;
        public Provider<LocalPaymentMethodDataSource> localPaymentMethodDataSourceProvider;
        /**
         * Memoized with DoubleCheck, so the gateway URL use case and the authentication service
         * both see the same repository for the whole life of this component.
         */
        public Provider<PaymentRepository> paymentRepositoryProvider;
        public Provider<GetGatewayWebUrlUseCase> getGatewayWebUrlUseCaseProvider;
        public Provider<AnalyticsTrackerBase> analyticsTrackerProvider;
        /**
         * Assigned inside the argument list of the launcher factory, and it always returns the
         * activity that was passed to the builder.
         */
        public Provider<AddExternalPaymentMethodGatewayActivity> activityProvider;
        public Provider<CustomTabsLauncher> customTabsLauncherProvider;
        public Provider<SchedulersProvider> schedulersProvider;
        public Provider<AuthenticationService> authenticationServiceProvider;
        public Provider<ProfileVerificationEventApiDefinition> profileVerificationEventApiDefinitionProvider;
        public Provider<ProfileVerificationDataSource> profileVerificationDataSourceProvider;
        public Provider<ProfileVerificationRepository> profileVerificationRepositoryProvider;
        public Provider<CacheDatabaseHelper> cacheDatabaseHelperProvider;
        public Provider<DatabaseRepository<String, VerificationRequestParams>> verificationRequestDatabaseProvider;
        public Provider<Clock> clockProvider;
        public Provider<SqlCacheRepository<String, VerificationRequestParams>> verificationRequestSqlCacheProvider;
        public final AddExternalPaymentMethodGatewayActivityComponentImpl component = this;
        /**
         * Kept as a field because viewModelFactory() needs the module after construction, when the
         * initialize parameters are no longer available.
         */
        public final AddExternalPaymentMethodGatewayModule addExternalPaymentMethodGatewayModule;

        public AddExternalPaymentMethodGatewayActivityComponentImpl(AddExternalPaymentMethodGatewayModule module, PaymentDataModule paymentDataModule, ProfileVerificationEventModule profileVerificationEventModule, UserComponent appComponent, AddExternalPaymentMethodGatewayActivity activity) {
            this.addExternalPaymentMethodGatewayModule = module;
            // initialize must run first. initialize2 reads providers that initialize sets: the SQL
            // and memory caches, the profile verification repository and the user repository.
            // Swapping the two calls would hand null providers to the factories.
            initialize(module, paymentDataModule, profileVerificationEventModule, appComponent, activity);
            initialize2(module, paymentDataModule, profileVerificationEventModule, appComponent, activity);
        }

        /**
         * Each create call receives only fields already assigned above it. For example, the
         * environment and API client come before both API definitions, and the API pieces come
         * before the repository that combines them.
         */
        @SuppressWarnings("unchecked")
        public final void initialize(final AddExternalPaymentMethodGatewayModule module, final PaymentDataModule paymentDataModule, final ProfileVerificationEventModule profileVerificationEventModule, final UserComponent appComponent, final AddExternalPaymentMethodGatewayActivity activity) {
            this.environmentProvider = new EnvironmentProvider(appComponent);
            this.apiClientProvider = new ApiClientProvider(appComponent);
            // Both payment API definitions and, further down, the profile verification API
            // definition draw on the same environment and API client providers.
            this.paymentMethodApiDefinitionProvider = PaymentMethodApiDefinitionFactory.create(paymentDataModule, this.environmentProvider, this.apiClientProvider);
            this.paymentApiProvider = PaymentMethodDataStoreFactory.create(paymentDataModule, this.paymentMethodApiDefinitionProvider);
            this.paymentMethodOptionsApiDefinitionProvider = PaymentMethodOptionsApiFactory.create(paymentDataModule, this.environmentProvider, this.apiClientProvider);
            this.paymentMethodOptionsApiProvider = PaymentMethodOptionsDataStoreFactory.create(paymentDataModule, this.paymentMethodOptionsApiDefinitionProvider);
            this.paymentMethodStoreProvider = new PaymentMethodStoreProvider(appComponent);
            this.userRepositoryProvider = new UserRepositoryProvider(appComponent);
            this.contextProvider = new ContextProvider(appComponent);
            this.localPaymentMethodDataSourceProvider = PaymentLocalStoreFactory.create(paymentDataModule, this.contextProvider);
            // The repository combines the remote payment API, the options API, the parent's
            // payment method store, the user repository and the local data source. DoubleCheck
            // caches the first result it builds.
            this.paymentRepositoryProvider = DoubleCheck.provider(PaymentMethodFactory.create(
                    paymentDataModule,
                    this.paymentApiProvider,
                    this.paymentMethodOptionsApiProvider,
                    this.paymentMethodStoreProvider,
                    this.userRepositoryProvider,
                    this.localPaymentMethodDataSourceProvider));
            this.getGatewayWebUrlUseCaseProvider = GatewayUseCaseProvider.create(module, this.paymentRepositoryProvider);
            this.analyticsTrackerProvider = new AnalyticsTrackerBaseProvider(appComponent);
            // Assigning activityProvider inside the call lets the launcher factory and the field
            // share one InstanceFactory over the builder's activity.
            this.customTabsLauncherProvider = GatewayRouterProvider.create(
                    module,
                    this.activityProvider = InstanceFactory.create(activity));
            this.schedulersProvider = new SchedulersProviderProvider(appComponent);
            // Built from the payment repository and the user repository through the module's
            // confirm-payment-method provision.
            this.authenticationServiceProvider = GatewayRepositoryProvider.create(
                    module,
                    this.paymentRepositoryProvider,
                    this.userRepositoryProvider);
            // Every link of the profile verification chain is DoubleCheck-wrapped, so each is
            // created at most once per component. The API definition is built from the client and
            // environment, then the data source from it, then the repository from that.
            this.profileVerificationEventApiDefinitionProvider = DoubleCheck.provider(ProfileVerificationEventApiDefinitionFactory.create(profileVerificationEventModule, this.apiClientProvider, this.environmentProvider));
            this.profileVerificationDataSourceProvider = DoubleCheck.provider(ProfileVerificationDataSourceFactory.create(profileVerificationEventModule, this.profileVerificationEventApiDefinitionProvider));
            this.profileVerificationRepositoryProvider = DoubleCheck.provider(ProfileVerificationRepositoryFactory.create(profileVerificationEventModule, this.profileVerificationDataSourceProvider));
            this.cacheDatabaseHelperProvider = new CacheDatabaseHelperProvider(appComponent);
            // The database binding depends only on the module. The SQL cache below combines it
            // with the parent's cache database helper and clock.
            this.verificationRequestDatabaseProvider = DoubleCheck.provider(VerificationRequestDatabaseFactory.create(profileVerificationEventModule));
            this.clockProvider = new ClockProvider(appComponent);
            this.verificationRequestSqlCacheProvider = DoubleCheck.provider(VerificationRequestSqlCacheFactory.create(profileVerificationEventModule, this.cacheDatabaseHelperProvider, this.verificationRequestDatabaseProvider, this.clockProvider));
            // The memory cache uses the same clock provider as the SQL cache.
            this.verificationRequestMemoryCacheProvider = DoubleCheck.provider(VerificationRequestMemoryCacheFactory.create(profileVerificationEventModule, this.clockProvider));
        }

        @SuppressWarnings("unchecked")
        public final void initialize2(final AddExternalPaymentMethodGatewayModule module, final PaymentDataModule paymentDataModule, final ProfileVerificationEventModule profileVerificationEventModule, final UserComponent appComponent, final AddExternalPaymentMethodGatewayActivity activity) {
            // The tiered cache layers the SQL cache and the memory cache, which are assigned at
            // the end of initialize and so must already be set.
            this.verificationRequestTieredCacheProvider = DoubleCheck.provider(VerificationRequestTieredCacheFactory.create(
                    profileVerificationEventModule,
                    this.verificationRequestSqlCacheProvider,
                    this.verificationRequestMemoryCacheProvider));
            this.verificationRequestRepositoryProvider = DoubleCheck.provider(VerificationRequestRepositoryFactory.create(
                    profileVerificationEventModule,
                    this.verificationRequestTieredCacheProvider));
            // The tracker needs the profile verification repository, the user repository and the
            // verification request repository, so it is the last link before the view model.
            this.trackProfileVerificationEventUseCaseProvider = DoubleCheck.provider(TrackProfileVerificationEventUseCaseFactory.create(
                    profileVerificationEventModule,
                    this.profileVerificationRepositoryProvider,
                    this.userRepositoryProvider,
                    this.verificationRequestRepositoryProvider));
            // Receives six providers in the order the module's view model provision expects. None
            // of them is called here; they are resolved only when a view model is requested.
            this.viewModelProvider = GatewayViewModelProvider.create(
                    module,
                    this.getGatewayWebUrlUseCaseProvider,
                    this.analyticsTrackerProvider,
                    this.customTabsLauncherProvider,
                    this.schedulersProvider,
                    this.authenticationServiceProvider,
                    this.trackProfileVerificationEventUseCaseProvider);
        }

        @Override
        public void inject(AddExternalPaymentMethodGatewayActivity addExternalPaymentMethodGatewayActivity) {
            // Forwards to the method below, which performs the actual field injection.
            injectAddExternalPaymentMethodGatewayActivity(addExternalPaymentMethodGatewayActivity);
        }

        /**
         * Sets the activity's view model factory through ViewModelFactoryInjector. It returns the
         * same instance so callers may chain, and ignoring the result is allowed.
         */
        @CanIgnoreReturnValue
        public final AddExternalPaymentMethodGatewayActivity injectAddExternalPaymentMethodGatewayActivity(
                AddExternalPaymentMethodGatewayActivity instance) {
            ViewModelFactoryInjector.injectViewModelFactory(instance, viewModelFactory());
            return instance;
        }

        public Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelMap() {
            // A fresh map is created on each call. Its single key means only
            // AddExternalPaymentMethodGatewayViewModel has a provider in it.
            return ImmutableMap.of(AddExternalPaymentMethodGatewayViewModel.class, viewModelProvider);
        }

        public ViewModelFactory viewModelFactory() {
            // Builds a new factory on each call from the stored module and a fresh map. The view
            // model provider behind the map is the one assigned in initialize2.
            return GatewayViewModelFactoryProvider.provideViewModelFactory(addExternalPaymentMethodGatewayModule, viewModelMap());
        }

        /**
         * Bridges a parent accessor into a Provider. The parent is asked again on every get(), so
         * any caching is left to the parent component.
         */
        public static final class EnvironmentProvider implements Provider<Environment2> {
            public final UserComponent userComponent;

            public EnvironmentProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public Environment2 get() {
                // Fails with a NullPointerException when the parent component returns null,
                // instead of passing null into the API definitions.
                return Preconditions.checkNotNullFromComponent(this.userComponent.environment());
            }
        }

        public static final class ApiClientProvider implements Provider<ApiClient> {
            public final UserComponent userComponent;

            public ApiClientProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public ApiClient get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.apiClient());
            }
        }

        public static final class PaymentMethodStoreProvider implements Provider<PaymentMethodStore> {
            public final UserComponent userComponent;

            public PaymentMethodStoreProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public PaymentMethodStore get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.paymentMethodStore());
            }
        }

        /**
         * The user repository feeds the payment repository, the authentication service and the
         * profile verification tracker.
         */
        public static final class UserRepositoryProvider implements Provider<UserRepository> {
            public final UserComponent userComponent;

            public UserRepositoryProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.userRepository());
            }
        }

        /**
         * The context is read only by the local payment method data source factory.
         */
        public static final class ContextProvider implements Provider<Context> {
            public final UserComponent userComponent;

            public ContextProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.context());
            }
        }

        public static final class AnalyticsTrackerBaseProvider implements Provider<AnalyticsTrackerBase> {
            public final UserComponent userComponent;

            public AnalyticsTrackerBaseProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public AnalyticsTrackerBase get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.analyticsTracker());
            }
        }

        public static final class SchedulersProviderProvider implements Provider<SchedulersProvider> {
            public final UserComponent userComponent;

            public SchedulersProviderProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public SchedulersProvider get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.schedulersProvider());
            }
        }

        /**
         * The cache database helper is used only by the SQL verification cache.
         */
        public static final class CacheDatabaseHelperProvider implements Provider<CacheDatabaseHelper> {
            public final UserComponent userComponent;

            public CacheDatabaseHelperProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public CacheDatabaseHelper get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.cacheDatabaseHelper());
            }
        }

        /**
         * The clock is shared by the SQL and memory verification caches.
         */
        public static final class ClockProvider implements Provider<Clock> {
            public final UserComponent userComponent;

            public ClockProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public Clock get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.clock());
            }
        }
    }

    /**
     * Both setters must be called before build(); until then the fields stay null.
     */
    public static final class Builder implements AddExternalPaymentMethodGatewayActivityComponent.Builder {
        public UserComponent appComponent;

        public AddExternalPaymentMethodGatewayActivity activity;

        private Builder() {
        }

        @Override
        public AddExternalPaymentMethodGatewayActivityComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing type when a
            // setter was skipped.
            Preconditions.checkBuilderRequirement(appComponent, UserComponent.class);
            Preconditions.checkBuilderRequirement(activity, AddExternalPaymentMethodGatewayActivity.class);
            // Each build creates new module instances, so two components never share module
            // objects.
            return new AddExternalPaymentMethodGatewayActivityComponentImpl(new AddExternalPaymentMethodGatewayModule(), new PaymentDataModule(), new ProfileVerificationEventModule(), appComponent, activity);
        }

        @Override
        public Builder setActivity(AddExternalPaymentMethodGatewayActivity instance) {
            // Rejects null at once with a NullPointerException, so a null value can never be set
            // on purpose and only reach build() later.
            activity = Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public Builder setAppComponent(UserComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private DaggerAddExternalPaymentMethodGatewayActivityComponent() {
    }

    /**
     * Returns a new builder on each call, so settings never carry over between components.
     */
    public static AddExternalPaymentMethodGatewayActivityComponent.Builder builder() {
        return new Builder();
    }
}
