/*
 * Builds the presenters for the payment activity's fragments from a UserComponent and the
 * activity. inject hands them over as a map from fragment class to provider, and also sets a
 * payment presenter as the activity's router. Callers get a Builder, set both dependencies and
 * call build; each component creates its own module objects as fields. Only the payment repository
 * is held: it is created on first use, so every presenter from one component shares it. Every
 * other method, including the navigators, builds a new object on each call. Values from
 * UserComponent pass through checkNotNullFromComponent, so a null there throws when the binding is
 * resolved.
 */
package com.cydaza.rider.presentation.payment.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import com.cydaza.rider.data.payment.PaymentMethodApiDefinition;
import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition;
import com.cydaza.rider.data.payment.direct.AddPaymentApiClient;
import com.cydaza.rider.data.payment.direct.AddPaymentApiDefinition;
import com.cydaza.rider.domain.profile.ProfileResource;
import com.cydaza.rider.injector.application.MobileDataModule;
import com.cydaza.rider.payments.gpay.injector.GPayNetworkModule;
import com.cydaza.rider.presentation.payment.PaymentActivity;
import com.cydaza.rider.presentation.profile.injector.ProfileModule;
import com.cydaza.rider.web.injector.WebAuthorizationModule;
import com.google.common.collect.ImmutableMap;
import java.util.Arrays;

import adsdependencies.AdsDependenciesModule;
import app.payment.di.Psd2ConfirmModule;
import cards.CreateCreditCardUseCase;
import cardvalidation.CardNumberValidator;
import cardvalidation.CvvValidator;
import cardvalidation.ExpirationDateValidator;
import com.cydaza.rider.data.payment.card.CreditCardApiClient;
import com.cydaza.rider.data.payment.card.CreditCardApiDefinition;
import com.cydaza.rider.data.payment.card.SpreedlyApiDefinition;
import payment.creditcard.AddCreditCardPresenter;
import payment.creditcard.CardTypeDetectorImpl;
import payment.creditcard.CreditCardPaymentMethodFragment;
import psd2.Psd2Authenticator;
import vl.CreditCardValidator;

import app.di.LoyaltyModule;
import app.di.UserResourceModule;
import app.di.factories.ApiKeyFactory;
import app.di.factories.AppLinkModule;
import app.di.factories.AuthModule;
import app.di.factories.FeatureFlagFactory;
import app.di.factories.HttpClientModule;
import app.di.factories.PublicHeadersFactory;
import app.di.factories.StringConstantFactory;
import app.di.factories.StringResourceFactory;
import app.core.PaymentMethodOptionsFragment;
import app.core.PaymentMethodOptionsPresenter;
import app.core.PaymentModule;
import app.payment.debt.PaymentDebtFragment;
import app.payment.debt.PaymentDebtPresenter;
import app.addpayment.AddPaymentMethodUseCaseImpl;
import app.di8.UserComponent;
import app.loyalty2.AlliesNavigationSource;
import app.loyalty2.LoyaltyBenefitAvailability;
import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import app.navigation5.DeeplinkRouter;
import app.payment.PaymentRepository;
import app.user.CurrentUserUseCase;
import domain.profileverification.TrackProfileVerificationEventUseCase;
import headers.PublicHeaders;
import io.reactivex.Completable;
import kotlin.jvm.JvmClassMappingKt;
import navigation.di.AppNavigatorFactory;
import navigation.di.NavigationModule;
import network.api.ApiServiceFactory;
import payment.flow.PaymentNavigator;
import payment.domain.RequestForNewPayments;
import paymentsdomain.GetUrlTypeForNewPaymentsUseCase;
import payment.flow.PaymentPresenter;
import payment.gateway.AddGatewayPresenter;
import payment.gateway.GatewayPaymentMethodFragment;
import payment.list.MyPaymentMethodsFragment;
import payment.list.PaymentMethodModule;
import payment.list.PaymentMethodsPresenter;
import paymentdata.LocalPaymentMethodDataSourceImpl;
import paymentdata.PaymentApiImpl;
import paymentdata.PaymentMethodOptionsApiImpl;
import paymentmethod.add.AddPaymentMethodFragment;
import paymentmethod.add.AddPaymentMethodPresenter;
import popupdisplay.PopupDisplayDialogFragment;
import popupdisplay.PopupDisplayPresenter;
import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;
import webauth.GetWebAuthorizationCookies;

/**
 * Entry point for the payment screen's object graph, in the shape Dagger generates for
 * PaymentActivityComponent, written by hand with only what the methods list needs: the flow's
 * presenter and navigator (from PaymentNavigationModule) and the list's presenter (as
 * PaymentPresenterModule provides it, over PaymentMethodModule's use cases and PaymentDataModule's
 * repository). The other payment screens' presenters wait with those modules in src/excluded.
 */
public final class DaggerPaymentActivityComponent {

    /**
     * The outer class is never instantiated; it only hosts builder() and the nested types.
     */
    private DaggerPaymentActivityComponent() {
    }

    /**
     * Each call returns a new Builder, and builders share no state.
     */
    public static PaymentActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements PaymentActivityComponent.Builder {
        /**
         * These fields are public but are meant to be filled through the setters; build checks
         * both before use.
         */
        public UserComponent userComponent;
        public PaymentActivity activity;

        private Builder() {
        }

        @Override
        public Builder dependencyComponent(UserComponent userComponent) {
            // Rejects null here, at the setter, rather than waiting for build.
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(PaymentActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public PaymentActivityComponent build() {
            // Both setters must have run; a field that is still null makes checkBuilderRequirement
            // throw IllegalStateException before any component exists.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, PaymentActivity.class);
            // Only the two dependencies are passed in. The impl creates its own modules, so
            // components built from one builder share no module and no repository.
            return new PaymentActivityComponentImpl(userComponent, activity);
        }
    }

    public static final class PaymentActivityComponentImpl implements PaymentActivityComponent {
        /**
         * These module instances are made when the component is constructed and kept for its life.
         * Psd2ConfirmModule and AdsDependenciesModule are instead created inside the methods that
         * use them, once per call.
         */
        public final PaymentNavigationModule paymentNavigationModule = new PaymentNavigationModule();
        public final PaymentMethodModule paymentMethodModule = new PaymentMethodModule();
        public final PaymentModule paymentModule = new PaymentModule();
        public final ProfileModule profileModule = new ProfileModule();
        public final MobileDataModule mobileDataModule = new MobileDataModule();
        public final LoyaltyModule loyaltyModule = new LoyaltyModule();
        public final GPayNetworkModule gPayNetworkModule = new GPayNetworkModule();
        public final NavigationModule navigationModule = new NavigationModule();
        public final AppLinkModule appLinkModule = new AppLinkModule();
        public final UserResourceModule userResourceModule = new UserResourceModule();
        public final WebAuthorizationModule webAuthorizationModule = new WebAuthorizationModule();
        public final HttpClientModule httpClientModule = new HttpClientModule();
        public final AuthModule authModule = new AuthModule();
        public final UserComponent userComponent;
        public final PaymentActivity activity;

        // @Reusable binding (PaymentDataModule): one instance for the component's life.
        private PaymentRepository paymentRepository;

        /**
         * Stores the two inputs without further checks, because build has already rejected nulls.
         */
        public PaymentActivityComponentImpl(UserComponent userComponentParam, PaymentActivity activityParam) {
            this.userComponent = userComponentParam;
            this.activity = activityParam;
        }

        @Override
        public void inject(PaymentActivity instance) {
            // Each value is a method reference acting as a Provider, so no fragment presenter is
            // built during injection; each get() builds a new presenter with its own navigators.
            // ImmutableMap.of throws IllegalArgumentException if a fragment class appears twice.
            instance.presenters = ImmutableMap.<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>>of(
                    MyPaymentMethodsFragment.class, this::savedPaymentMethodsPresenter,
                    PaymentMethodOptionsFragment.class, this::alliesPaymentPresenter,
                    AddPaymentMethodFragment.class, this::addPaymentMethodPresenter,
                    PaymentDebtFragment.class, this::debtPaymentPresenter,
                    GatewayPaymentMethodFragment.class, this::addGatewayPresenter,
                    CreditCardPaymentMethodFragment.class, this::addCreditCardPresenter,
                    PopupDisplayDialogFragment.class, this::popupDisplayPresenter);
            // Unlike the map entries, the router is built right away, so its PaymentNavigator,
            // user use case and schedulers are resolved during inject.
            instance.paymentRouter = paymentPresenter();
        }

        /** A service of the user's API client on the environment's base URL, as the modules build them. */
        public <T> T service(Class<T> definition) {
            // Each call makes a new ApiServiceFactory on the environment's base URL and the user's
            // API client. The Java Class is turned into a KClass with
            // JvmClassMappingKt.getKotlinClass because createService is given a Kotlin class.
            return new ApiServiceFactory(checkNotNullFromComponent(userComponent.getEnvironment()).baseUrl(),
                    checkNotNullFromComponent(userComponent.apiClient()), null)
                    .createService(JvmClassMappingKt.getKotlinClass(definition));
        }

        public PaymentRepository paymentRepository() {
            // Built on the first call and held in the field, so every presenter from this
            // component reads and writes through one repository. The three API services and the
            // local data source are created only that once.
            if (paymentRepository == null) {
                paymentRepository = new PaymentRepository(new PaymentApiImpl(service(PaymentMethodApiDefinition.class)),
                        new PaymentMethodOptionsApiImpl(service(PaymentMethodOptionsApiDefinition.class)),
                        new AddPaymentApiClient(service(AddPaymentApiDefinition.class)),
                        new LocalPaymentMethodDataSourceImpl(checkNotNullFromComponent(userComponent.getContext())),
                        checkNotNullFromComponent(userComponent.userRepository()));
            }
            return paymentRepository;
        }

        public Navigator2 navigator2() {
            // No field keeps the result, so webNavigator(), deeplinkRouter() and
            // paymentNavigator() each get a separate Navigator2 over the same activity.
            return paymentNavigationModule.provideActivityNavigator(checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()), activity);
        }

        public WebNavigator webNavigator() {
            // Wraps its own new Navigator2 together with the view state writer.
            return paymentNavigationModule.provideWebNavigator(checkNotNullFromComponent(userComponent.viewStateWriter()), navigator2());
        }

        public DeeplinkRouter deeplinkRouter() {
            // appLinkModule builds the journey trackers and database for this router alone; the
            // context is read twice from the user component.
            return appLinkModule.provideDeeplinkRouter(
                    navigator2(),
                    checkNotNullFromComponent(userComponent.getContext()),
                    checkNotNullFromComponent(userComponent.getAuthorizationUseCase()),
                    checkNotNullFromComponent(userComponent.getUserSessionConfigurator()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()),
                    checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
                    appLinkModule.provideJourneyTrackers(
                            checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                            checkNotNullFromComponent(userComponent.getAuthorizationUseCase())),
                    appLinkModule.provideDatabase(checkNotNullFromComponent(userComponent.getContext())));
        }

        public PaymentNavigator paymentNavigator() {
            // Combines the view and result state writers, the activity, both navigators, the app
            // link loader and a deeplink router. Each presenter that calls this gets its own
            // navigator chain.
            return paymentNavigationModule.providePaymentNavigator(
                    checkNotNullFromComponent(userComponent.viewStateWriter()),
                    checkNotNullFromComponent(userComponent.resultStateWriter()),
                    navigator2(),
                    activity,
                    webNavigator(),
                    checkNotNullFromComponent(userComponent.getAppLinkLoader()),
                    deeplinkRouter());
        }

        public CurrentUserUseCase currentUserUseCase() {
            // Returns a new use case on each call, over the schedulers, the app user resource and
            // the user repository.
            return userResourceModule.provideAppUserSync(
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                    checkNotNullFromComponent(userComponent.getAppUserResource()),
                    checkNotNullFromComponent(userComponent.userRepository()));
        }

        /**
         * The profile verification steps' tracker (ProfileVerificationEventModule) is not in the
         * build: its use case, resource and request params are declared nowhere. The flow reports
         * steps only when it is opened from onboarding; here they are sent nowhere.
         */
        public TrackProfileVerificationEventUseCase trackProfileVerificationEventUseCase() {
            // Each call returns a new lambda whose Completable completes immediately without
            // error, whatever event is passed in.
            return event -> Completable.complete();
        }

        public PaymentPresenter paymentPresenter() {
            // Called once from inject; its navigator and user use case are separate objects from
            // those inside any fragment presenter.
            return paymentNavigationModule.providePaymentPresenter(paymentNavigator(),
                    currentUserUseCase(),
                    checkNotNullFromComponent(userComponent.viewStateReader()),
                    trackProfileVerificationEventUseCase(),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()));
        }

        public ProfileResource profileResource() {
            // Unlike the other API definitions here, the profile one takes
            // userComponent.apiClientBuilder(). The mobile data cache repository pairs an
            // in-memory cache with a database cache, both on the user's clock, and the whole chain
            // is new on each call.
            return profileModule.provideProfileResource(
                    profileModule.provideProfileApi(profileModule.provideProfileApiDefinition(
                            checkNotNullFromComponent(userComponent.getEnvironment()),
                            checkNotNullFromComponent(userComponent.apiClientBuilder()))),
                    mobileDataModule.provideMobileDataCacheRepository(
                            mobileDataModule.provideInMemoryMobileDataCache(checkNotNullFromComponent(userComponent.getClock())),
                            mobileDataModule.provideDatabaseMobileDataCache(
                                    checkNotNullFromComponent(userComponent.getClock()),
                                    checkNotNullFromComponent(userComponent.getCacheDatabase()),
                                    mobileDataModule.providesMobileDataDataSerializer())),
                    profileModule.provideProfileRepository(checkNotNullFromComponent(userComponent.userProfiles())));
        }

        public LoyaltyBenefitAvailability loyaltyBenefitAvailability() {
            // The gate wraps a new availability built from the loyalty service and remote
            // settings, and it receives the loyalty service again as a separate argument.
            return loyaltyModule.provideLoyaltyGate(
                    loyaltyModule.provideLoyaltyAvailability(checkNotNullFromComponent(userComponent.loyaltyService()),
                            checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase())),
                    checkNotNullFromComponent(userComponent.loyaltyService()));
        }

        public AlliesNavigationSource alliesNavigationSource() {
            // Returns a new policy on each call, built from remote settings and a fresh benefit
            // availability.
            return paymentMethodModule.provideLoyaltyBenefitPolicy(
                    checkNotNullFromComponent(userComponent.getRemoteSettingsUseCase()), loyaltyBenefitAvailability());
        }

        public BasePresenter<?> savedPaymentMethodsPresenter() {
            // Three use cases read the held repository: Google Pay, payment methods, and the list,
            // which also uses a new profile resource. The app navigator gets one Navigator2
            // directly and a WebNavigator wrapping another, so this presenter holds several
            // navigator instances over one activity.
            return new PaymentMethodsPresenter(
                    paymentMethodModule.googlePayUseCase(
                            gPayNetworkModule.provideGPayResource(gPayNetworkModule.provideGPayApiDefinition(
                                    checkNotNullFromComponent(userComponent.getEnvironment()),
                                    checkNotNullFromComponent(userComponent.apiClient()))),
                            paymentRepository(),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    currentUserUseCase(),
                    paymentMethodModule.providePaymentMethodsUseCase(paymentRepository(),
                            checkNotNullFromComponent(userComponent.userRepository()),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    paymentMethodModule.paymentMethodsListUseCase(
                            checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                            checkNotNullFromComponent(userComponent.userRepository()),
                            profileResource(),
                            paymentRepository()),
                    paymentNavigator(),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(userComponent.viewStateReader()),
                    checkNotNullFromComponent(userComponent.resultStateWriter()),
                    checkNotNullFromComponent(userComponent.resultStateReader()),
                    paymentMethodModule.provideUserConfigurationUseCase(
                            checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                            checkNotNullFromComponent(userComponent.selectedPaymentMethodStore())),
                    alliesNavigationSource(),
                    AppNavigatorFactory.provide(navigationModule, navigator2(), webNavigator()),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()));
        }

        /** The options screen's presenter, as PaymentPresenterModule.provideAlliesPaymentPresenter builds it. */
        public BasePresenter<?> alliesPaymentPresenter() {
            // Payment method options come from the held repository. External gateway availability
            // is derived from a web engine manager built on the context.
            return new PaymentMethodOptionsPresenter(
                    paymentModule.providePaymentMethodOptions(paymentRepository()),
                    alliesNavigationSource(),
                    paymentNavigator(),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(userComponent.viewStateReader()),
                    paymentModule.provideIsExternalGatewayAvailable(
                            paymentModule.provideWebEngineManager(checkNotNullFromComponent(userComponent.getContext()))),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                    AppNavigatorFactory.provide(navigationModule, navigator2(), webNavigator()));
        }

        /** The add-method screen's presenter, as PaymentPresenterModule.provideAddPaymentMethodPresenter builds it. */
        public BasePresenter<?> addPaymentMethodPresenter() {
            // Here the add-method use case comes from paymentNavigationModule and also takes the
            // user repository. By contrast, debtPaymentPresenter() constructs
            // AddPaymentMethodUseCaseImpl directly without it.
            return new AddPaymentMethodPresenter(
                    paymentNavigationModule.provideAddPaymentMethodUseCase(paymentRepository(),
                            checkNotNullFromComponent(userComponent.userRepository()),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    paymentNavigator(),
                    checkNotNullFromComponent(userComponent.viewStateReader()),
                    checkNotNullFromComponent(userComponent.getTickerScheduler()),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    loyaltyBenefitAvailability(),
                    checkNotNullFromComponent(userComponent.getDevFeatureUseCase()),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()));
        }

        /** The debt screen's presenter, as PaymentPresenterModule.provideDebtPaymentPresenter builds it. */
        public BasePresenter<?> debtPaymentPresenter() {
            // Combines user refresh, payment options, Google Pay and direct add-method use cases;
            // every PaymentRepository argument is the one held instance.
            return new PaymentDebtPresenter(
                    currentUserUseCase(),
                    userResourceModule.provideUserRefresh(checkNotNullFromComponent(userComponent.userRepository())),
                    paymentModule.providePaymentMethodOptions(paymentRepository()),
                    paymentMethodModule.googlePayUseCase(
                            gPayNetworkModule.provideGPayResource(gPayNetworkModule.provideGPayApiDefinition(
                                    checkNotNullFromComponent(userComponent.getEnvironment()),
                                    checkNotNullFromComponent(userComponent.apiClient()))),
                            paymentRepository(),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    new AddPaymentMethodUseCaseImpl(paymentRepository(),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    paymentNavigator(),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(userComponent.getTickerScheduler()),
                    checkNotNullFromComponent(userComponent.viewStateReader()),
                    paymentModule.provideIsExternalGatewayAvailable(
                            paymentModule.provideWebEngineManager(checkNotNullFromComponent(userComponent.getContext()))),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()));
        }

        public PublicHeaders publicHeaders() {
            // Rebuilt on each call; in this component only getWebAuthorizationCookies() uses it.
            return PublicHeadersFactory.providePublicHeaders(httpClientModule,
                    checkNotNullFromComponent(userComponent.getUuidProvider()),
                    StringConstantFactory.provideString(authModule),
                    StringResourceFactory.provideStringResource(authModule, checkNotNullFromComponent(userComponent.getContext())),
                    ApiKeyFactory.provideApiKey(authModule),
                    FeatureFlagFactory.provideFeatureFlag(authModule, checkNotNullFromComponent(userComponent.getContext())),
                    checkNotNullFromComponent(userComponent.getClock()));
        }

        public GetWebAuthorizationCookies getWebAuthorizationCookies() {
            // Chains the IAM grant code API, the web grant code API and its use case over the
            // user's environment and client, then adds a value derived from the app build
            // resource. Every call rebuilds the whole chain, including a new PublicHeaders.
            return webAuthorizationModule.provideWebAuthorizationConfig(
                    checkNotNullFromComponent(userComponent.authorizationResource()),
                    webAuthorizationModule.provideGetWebGrantCodeUseCase(webAuthorizationModule.provideWebGrantCodeApi(
                            webAuthorizationModule.provideIamGrantCodeApi(
                                    checkNotNullFromComponent(userComponent.getEnvironment()),
                                    checkNotNullFromComponent(userComponent.apiClient())))),
                    webAuthorizationModule.provideShouldAllowWebAuthorization(
                            checkNotNullFromComponent(userComponent.getAppBuildResource())),
                    publicHeaders());
        }

        /** The popup dialog's presenter, as PaymentPresenterModule.provideLoadingPresenter builds it. */
        public BasePresenter<?> popupDisplayPresenter() {
            // Needs nothing from this component except the view state reader.
            return new PopupDisplayPresenter(checkNotNullFromComponent(userComponent.viewStateReader()));
        }

        /** The gateway page's presenter, as PaymentPresenterModule.provideAddGatewayPresenter builds it. */
        public BasePresenter<?> addGatewayPresenter() {
            // The request combines the held repository with a freshly built web authorization
            // cookies chain; the URL type use case is also new for each presenter.
            return new AddGatewayPresenter(
                    paymentNavigator(),
                    new RequestForNewPayments(paymentRepository(), getWebAuthorizationCookies()),
                    new GetUrlTypeForNewPaymentsUseCase(),
                    checkNotNullFromComponent(userComponent.viewStateReader()),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    currentUserUseCase(),
                    checkNotNullFromComponent(userComponent.getTickerScheduler()),
                    trackProfileVerificationEventUseCase(),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()));
        }

        /** The SCA manager, as Psd2ConfirmModule builds it, over this activity's 3DS handler. */
        public Psd2Authenticator psd2Authenticator() {
            // A new module is created on each call rather than kept as a field, so each card
            // presenter gets its own authenticator chain.
            Psd2ConfirmModule psd2ConfirmModule = new Psd2ConfirmModule();
            // App version info is derived from the activity together with the app build resource;
            // the API runs on the user's environment and client.
            return psd2ConfirmModule.providePsd2Authenticator(
                    psd2ConfirmModule.providePsd2Api(checkNotNullFromComponent(userComponent.getEnvironment()),
                            checkNotNullFromComponent(userComponent.apiClient())),
                    paymentNavigationModule.provideAppVersionInfo(activity,
                            checkNotNullFromComponent(userComponent.getAppBuildResource())),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                    checkNotNullFromComponent(userComponent.metricsManager()));
        }

        /**
         * The card screen's presenter, as PaymentPresenterModule.provideCreditCardPresenter builds it: the card
         * vault and registration (CreditCardModule's client), the card checks of cardvalidation, the SCA manager.
         */
        public BasePresenter<?> addCreditCardPresenter() {
            // Created on each call and used only for the analytics sender below.
            AdsDependenciesModule adsDependenciesModule = new AdsDependenciesModule();
            // Card creation uses two services from service(), one for each definition. The
            // validator gets a fixed-size list from Arrays.asList holding the card number,
            // expiration date and CVV validators, in that order; the expiration date validator is
            // built on the user's clock.
            return new AddCreditCardPresenter(
                    paymentNavigator(),
                    new CreateCreditCardUseCase(new CreditCardApiClient(service(CreditCardApiDefinition.class),
                            service(SpreedlyApiDefinition.class)),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    checkNotNullFromComponent(userComponent.viewStateReader()),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    currentUserUseCase(),
                    checkNotNullFromComponent(userComponent.getTickerScheduler()),
                    new CreditCardValidator(Arrays.asList(new CardNumberValidator(),
                            new ExpirationDateValidator(checkNotNullFromComponent(userComponent.getClock())),
                            new CvvValidator())),
                    new CardTypeDetectorImpl(),
                    psd2Authenticator(),
                    checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
                    webNavigator(),
                    adsDependenciesModule.provideCydazaAnalyticsSender(
                            adsDependenciesModule.provideCydazaAnalyticsApi(
                                    checkNotNullFromComponent(userComponent.getEnvironment()),
                                    checkNotNullFromComponent(userComponent.apiClient())),
                            checkNotNullFromComponent(userComponent.getSchedulersProvider())),
                    trackProfileVerificationEventUseCase(),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()));
        }
    }
}
