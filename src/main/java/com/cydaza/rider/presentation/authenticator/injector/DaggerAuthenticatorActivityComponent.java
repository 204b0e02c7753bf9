/*
 * Wires the authenticator activity's objects by hand in the form of a Dagger component. The
 * Builder collects the app component and the activity, build() creates the modules and the
 * implementation, and its constructor runs initialize() to set up the cached providers. inject()
 * then sets the activity's presenter, a map from four fragment classes to presenter providers, and
 * a view model factory built from a map of seven view model classes to provide methods. Most other
 * methods build one dependency per call from module calls and AppComponent2 getters, each getter
 * result passed through checkNotNullFromComponent, which throws NullPointerException on null.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;

import com.cydaza.powlib.PowLib;
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import analytics3.AnalyticsTrackerBase;
import app.auth.AuthStateResource;
import app.auth.PowSignInFlow;
import app.auth.StageStore;
import app.auth.UiStageStore;
import app.authentication.AuthenticatorStateReader;
import app.authentication.AuthenticatorStateWriter;
import app.authentication.ProcessHandler;
import app.authentication.StepExecutor;
import app.di.factories.AppLinkModule;
import app.di.factories.DataSourceFactory;
import app.di.factories.DatabaseFactory;
import app.di.factories.SessionRepositoryFactory;
import app.di8.AppComponent2;
import app.link.AppLinkSaver;
import app.navigation2.Navigator2;
import app.navigation5.DeeplinkRouter;
import app.navigation5.JourneyTrackers;
import app.session2.UserSessionConfigurator;
import app.support.route.SupportUrlBuilder;
import app.threading.SchedulersProvider;
import app.user.AuthorizationUseCase;
import app.viewstate.ViewStateStore;
import app.authentication.MobileDataProvider;
import app.authentication.MobileDataSingleProvider;
import app.authentication.StateSink;
import app.authentication.StateSource;
import app.authenticator.AuthenticatorPasswordFragment;
import app.authenticator.recoverycode.PasswordRecoveryCodeFragment;
import app.recovery.PasswordRecoveryEmailFragment;
import app.signin.phone.PhoneSignInViewModel;
import authenticator.emailcode.EmailCodeFragment;
import authenticator.form.AuthenticatorFormViewModel;
import authenticator.form.FormFieldValidator;
import com.cydaza.rider.data.passwordrecovery.PasswordRecoveryApiDefinition;
import otp.WhatsAppOTPResource;
import passwordreset.ResetPasswordViewModel;
import phoneauth.PhoneNumberPresenter;
import phonehint.GetPhoneNumberFromHint;
import phonehint.GetPhoneNumberHint;
import presentation.base.SavedStateStore;
import usecase.SendRecoveryEmailUseCase;
import auth.verification.VerificationCodeViewModel;
import auth.welcome.AuthWelcomeViewModel;
import credentialflow.CredentialFlowViewModel;
import authenticator.AppNavigator;
import authenticator.ExternalNavigator;
import authenticator.FlowNavigator;
import authenticator.LoginView;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import db.Database2;
import di.WhatsappCodeModule;
import phonecode.CanOpenProviderAppUseCase;
import phonecode.ProviderSelector;
import pow.InitialPoWGenerator;
import pow.PowCalculator;
import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;
import statesaving.ViewStateModule;
import publicview.PublicViewModule;
import app.repositories.DataSourcesModule;

/**
 * Entry point for the sign-in screen's object graph, in the shape Dagger generates for
 * AuthenticatorActivityComponent. builder() is the only way in.
 */
public final class DaggerAuthenticatorActivityComponent {

    private DaggerAuthenticatorActivityComponent() {
    }

    /**
     * Each call returns a separate empty Builder, so values set for one activity never carry into
     * another build.
     */
    public static AuthenticatorActivityComponent.AuthenticatorActivityComponentBuilder builder() {
        return new Builder();
    }

    /**
     * Both appComponent and activity must be set before build(), in either order.
     */
    public static final class Builder implements AuthenticatorActivityComponent.AuthenticatorActivityComponentBuilder {
        /**
         * Both stay null until the matching setter runs; build() passes each to
         * checkBuilderRequirement, which throws IllegalStateException naming the class when one is
         * still null.
         */
        public AppComponent2 appComponent;
        public AuthenticatorActivity activity;

        private Builder() {
        }

        @Override
        public Builder activity(AuthenticatorActivity authenticatorActivity) {
            // checkNotNull throws NullPointerException right away on a null argument, so a missing
            // activity fails at the setter rather than later; calling the setter again replaces
            // the earlier value.
            this.activity = checkNotNull(authenticatorActivity);
            return this;
        }

        @Override
        public Builder appComponent(AppComponent2 appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        @Override
        public AuthenticatorActivityComponent build() {
            // Checked before anything is constructed, so a half-filled builder throws without
            // creating modules or running initialize().
            checkBuilderRequirement(appComponent, AppComponent2.class);
            checkBuilderRequirement(activity, AuthenticatorActivity.class);
            // Module instances are created on every build, so two components share no module state.
            return new AuthenticatorActivityComponentImpl(new AuthenticatorModule(), new AuthenticatorModule2(),
                    new AuthenticatorCommonModule(), new WhatsappCodeModule(), new AppLinkModule(),
                    new ViewStateModule(), new PublicViewModule(), new DataSourcesModule(), appComponent, activity);
        }
    }

    /**
     * One component serves one authenticator activity. The @Reusable stores (UI stages, Google
     * stages, the sign-in flow, PowLib) and the deeplink router are kept per component, so the
     * presenters, the login controller and the screens' view models share them. Every other
     * provide method builds a new object on each call and re-reads the app component's getters.
     */
    public static final class AuthenticatorActivityComponentImpl implements AuthenticatorActivityComponent {
        /**
         * Only the modules that the per-call provide methods use are stored; the AppLinkModule is
         * handed to initialize() and reached afterwards only through the providers built there.
         */
        public final AuthenticatorModule authenticatorModule;
        public final AuthenticatorModule2 authenticatorModule2;
        public final AuthenticatorCommonModule authenticatorCommonModule;
        public final WhatsappCodeModule whatsappCodeModule;
        /**
         * Source of the app-wide objects; every getter is called at the moment a dependency is
         * built, not once at construction, so each provide method sees whatever the app component
         * returns at that time.
         */
        public final AppComponent2 appComponent;
        public final AuthenticatorActivity activity;

        /**
         * Assigned in initialize(); null until the constructor reaches that call.
         */
        public Provider<UiStageStore> uiStageStoreProvider;
        public Provider<StageStore> stageStoreProvider;
        public Provider<PowLib> powLibProvider;
        public Provider<PowSignInFlow> powSignInFlowProvider;
        /**
         * journeyTrackersProvider, dbProvider and deeplinkRouterProvider are DoubleCheck
         * providers, which lock so that their factory runs at most once even if several threads
         * make the first get() together.
         */
        public Provider<JourneyTrackers> journeyTrackersProvider;
        public Provider<Database2> dbProvider;
        public Provider<DeeplinkRouter> deeplinkRouterProvider;
        public Provider<SavedStateStore> savedStateStoreProvider;

        public AuthenticatorActivityComponentImpl(AuthenticatorModule authenticatorModuleParam,
                                                  AuthenticatorModule2 authenticatorModule2Param,
                                                  AuthenticatorCommonModule authenticatorCommonModuleParam,
                                                  WhatsappCodeModule whatsappCodeModuleParam,
                                                  AppLinkModule appLinkModuleParam,
                                                  ViewStateModule viewStateModuleParam,
                                                  PublicViewModule publicViewModuleParam,
                                                  DataSourcesModule dataSourcesModuleParam,
                                                  AppComponent2 appComponentParam,
                                                  AuthenticatorActivity activityParam) {
            this.authenticatorModule = authenticatorModuleParam;
            this.authenticatorModule2 = authenticatorModule2Param;
            this.authenticatorCommonModule = authenticatorCommonModuleParam;
            this.whatsappCodeModule = whatsappCodeModuleParam;
            this.appComponent = appComponentParam;
            this.activity = activityParam;
            // Runs last because initialize() captures the module fields at creation: called
            // earlier, the bound reference authenticatorModule::provideSavedStateStore would throw
            // NullPointerException and the factories would receive null modules.
            initialize(appLinkModuleParam);
        }

        /**
         * Order matters: each kept provider reads the ones assigned above it.
         */
        public final void initialize(final AppLinkModule appLinkModuleParam) {
            // SingleCheck caches the instance from its first get() and returns it afterwards; it
            // does not lock, so threads racing on that first get() could each run the factory.
            this.uiStageStoreProvider = SingleCheck.provider(AuthenticatorRepositoryFactory.create(authenticatorCommonModule));
            this.stageStoreProvider = SingleCheck.provider(GatewayFactory.create(authenticatorCommonModule));
            this.powLibProvider = SingleCheck.provider(PowLibFactory.create(authenticatorCommonModule));
            // Bound to authenticatorModule now; provideSavedStateStore itself runs only on the
            // first get() of the cached provider below.
            Provider<SavedStateStore> savedStateStoreFactory = authenticatorModule::provideSavedStateStore;
            this.savedStateStoreProvider = SingleCheck.provider(savedStateStoreFactory);
            // Not cached: each get() builds a new PowCalculator through providePowCalculator,
            // though all of them receive the one PowLib from powLibProvider. Both the initial
            // generator and the sign-in flow are given this provider.
            dagger.internal.Provider<PowCalculator> powCalculatorProvider = this::providePowCalculator;
            // Also uncached, so each get() makes a new InitialPoWGenerator; the clock and remote
            // settings lambdas call their AppComponent2 getters only when a generator is built.
            dagger.internal.Provider<InitialPoWGenerator> initialPoWGeneratorProvider = LoginRequestFactory.create(authenticatorCommonModule,
                    powCalculatorProvider, () -> checkNotNullFromComponent(appComponent.getClock()),
                    () -> checkNotNullFromComponent(appComponent.getRemoteSettingsUseCase()));
            // Cached, and must follow the two providers above since its factory takes them as
            // arguments. The getter lambdas defer the AppComponent2 calls until the flow's first
            // get(), for example from provideStepExecutor().
            this.powSignInFlowProvider = SingleCheck.provider(AuthenticatorUseCaseFactory.create(authenticatorCommonModule,
                    () -> checkNotNullFromComponent(appComponent.getVerificationStepFactory()),
                    () -> checkNotNullFromComponent(appComponent.getAppInfoResource()),
                    () -> checkNotNullFromComponent(appComponent.getAuthStateResource()),
                    powCalculatorProvider,
                    () -> checkNotNullFromComponent(appComponent.getRemoteSettings()),
                    initialPoWGeneratorProvider));
            // These lambdas call the getter anew on every get(); caching happens only in the
            // DoubleCheck providers that receive them.
            Provider<AnalyticsTrackerBase> analyticsTrackerProvider = () -> checkNotNullFromComponent(appComponent.getAnalyticsTracker());
            Provider<AuthorizationUseCase> authorizationUseCaseProvider = () -> checkNotNullFromComponent(appComponent.getAuthorizationUseCase());
            Provider<Context> contextProvider = () -> checkNotNullFromComponent(appComponent.getContext());
            // Points at provideNavigator, which reads authenticatorModule and activity; both are
            // assigned before initialize(), so the reference works whenever the router is built.
            Provider<Navigator2> navigatorProvider = this::provideNavigator;
            Provider<UserSessionConfigurator> userSessionConfiguratorProvider = () -> checkNotNullFromComponent(appComponent.getUserSessionConfigurator());
            Provider<ViewStateStore> viewStateStoreProvider = () -> checkNotNullFromComponent(appComponent.getViewStateStore());
            Provider<AppLinkSaver> appLinkSaverProvider = () -> checkNotNullFromComponent(appComponent.getAppLinkSaver());
            Provider<SupportUrlBuilder> supportUrlBuilderProvider = () -> checkNotNullFromComponent(appComponent.getSupportUrlBuilder());
            // Must be assigned before deeplinkRouterProvider, which takes it as an argument, so
            // the router receives this cached instance rather than a null field.
            this.journeyTrackersProvider = DoubleCheck.provider(SessionRepositoryFactory.create(appLinkModuleParam,
                    analyticsTrackerProvider, authorizationUseCaseProvider));
            // One Database2 per component, built from the app context on the first get().
            this.dbProvider = DoubleCheck.provider(DatabaseFactory.create(appLinkModuleParam, contextProvider));
            // Placed last because it reads journeyTrackersProvider and dbProvider; moved above
            // their assignments it would capture null. Nothing here calls get(), so the router and
            // its dependencies are built only when provideAppNavigator first asks for it.
            this.deeplinkRouterProvider = DoubleCheck.provider(DataSourceFactory.create(appLinkModuleParam,
                    navigatorProvider, contextProvider, authorizationUseCaseProvider, userSessionConfiguratorProvider,
                    viewStateStoreProvider, appLinkSaverProvider, supportUrlBuilderProvider, journeyTrackersProvider,
                    dbProvider));
        }

        @Override
        public void inject(AuthenticatorActivity authenticatorActivity) {
            // The activity is filled in place; the returned instance is dropped here.
            injectAuthenticatorActivity(authenticatorActivity);
        }

        public final AuthenticatorActivity injectAuthenticatorActivity(AuthenticatorActivity instance) {
            // The main presenter is built once per inject() call. The four fragment entries are
            // method references, so a fragment's presenter is built only when its provider's get()
            // is called, a new one on each call; ImmutableMap.of throws IllegalArgumentException
            // if two keys were equal.
            instance.presenter = provideAuthenticatorPresenter();
            instance.presenters = ImmutableMap.<Class<? extends StatefulScreen>, javax.inject.Provider<BasePresenter<?>>>of(
                    EmailCodeFragment.class, this::provideEmailCodePresenter,
                    AuthenticatorPasswordFragment.class, this::providePasswordPresenter,
                    PasswordRecoveryEmailFragment.class, this::provideRecoveryEmailPresenter,
                    PasswordRecoveryCodeFragment.class, this::provideRecoveryCodePresenter);
            // The map holds providers, so building the factory here creates no view model itself.
            instance.riderViewModelFactory = AuthenticatorViewModelMapFactory.provideViewModelMap(authenticatorModule2,
                    provideViewModels());
            return instance;
        }

        public Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> provideViewModels() {
            // The expected size of 7 is only a capacity hint matching the seven put() calls;
            // build() throws IllegalArgumentException on a repeated key, so adding a class already
            // present fails at injection time.
            return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>builderWithExpectedSize(7)
                    .put(AuthWelcomeViewModel.class, this::provideWelcomeViewModel)
                    .put(CredentialFlowViewModel.class, this::provideCredentialFlowViewModel)
                    .put(VerificationCodeViewModel.class, this::provideVerificationCodeViewModel)
                    .put(PhoneNumberPresenter.class, this::providePhoneNumberViewModel)
                    .put(PhoneSignInViewModel.class, this::providePhoneSignInViewModel)
                    .put(AuthenticatorFormViewModel.class, this::provideAuthenticatorFormViewModel)
                    .put(ResetPasswordViewModel.class, this::provideResetPasswordViewModel)
                    .build();
        }

        /**
         * Each call builds the whole argument set again: fresh getter reads for the state reader
         * and writer, a new StepExecutor around the shared sign-in flow, a new LoginView and a new
         * WhatsApp code repository through provideWhatsAppOTPResource().
         */
        public ViewModel providePhoneNumberViewModel() {
            return authenticatorModule2.providePhoneNumberViewModel(provideAuthenticatorStateReader(),
                    provideAuthenticatorStateWriter(), provideMobileDataProvider(), provideStepExecutor(),
                    authenticatorCommonModule.provideDocumentValidator(),
                    checkNotNullFromComponent(appComponent.getAnalyticsTracker()), provideTermsLinks(),
                    checkNotNullFromComponent(appComponent.getResourceProvider()), provideExternalNavigator(),
                    provideStaticMobileData(), checkNotNullFromComponent(appComponent.getRemoteSettingsUseCase()),
                    providePhoneNumberHint(), providePhoneNumberFromHint(),
                    authenticatorCommonModule.provideWhatsAppStateUseCase(provideWhatsAppOTPResource()), provideLoginView(),
                    checkNotNullFromComponent(appComponent.getViewStateSource()), provideSchedulers());
        }

        /**
         * Takes the same seventeen arguments in the same order as providePhoneNumberViewModel,
         * built the same way; only the module method differs.
         */
        public ViewModel providePhoneSignInViewModel() {
            return authenticatorModule2.providePhoneSignInViewModel(provideAuthenticatorStateReader(),
                    provideAuthenticatorStateWriter(), provideMobileDataProvider(), provideStepExecutor(),
                    authenticatorCommonModule.provideDocumentValidator(),
                    checkNotNullFromComponent(appComponent.getAnalyticsTracker()), provideTermsLinks(),
                    checkNotNullFromComponent(appComponent.getResourceProvider()), provideExternalNavigator(),
                    provideStaticMobileData(), checkNotNullFromComponent(appComponent.getRemoteSettingsUseCase()),
                    providePhoneNumberHint(), providePhoneNumberFromHint(),
                    authenticatorCommonModule.provideWhatsAppStateUseCase(provideWhatsAppOTPResource()), provideLoginView(),
                    checkNotNullFromComponent(appComponent.getViewStateSource()), provideSchedulers());
        }

        public ViewModel provideAuthenticatorFormViewModel() {
            // The SavedStateStore comes from the cached provider, so every form view model of this
            // component shares one store, while the reader, writer, validators and navigator are
            // rebuilt per call.
            return authenticatorModule2.provideAuthenticatorFormViewModel(savedStateStoreProvider.get(),
                    provideAuthenticatorStateReader(), provideAuthenticatorStateWriter(), provideStepExecutor(),
                    provideFormFieldValidator(), provideExternalNavigator(),
                    checkNotNullFromComponent(appComponent.getResourceProvider()), provideTermsLinks(),
                    checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(appComponent.getViewStateSource()),
                    checkNotNullFromComponent(appComponent.getRemoteSettingsUseCase()), provideLoginView(),
                    provideSchedulers());
        }

        public ViewModel provideResetPasswordViewModel() {
            // Builds its own PasswordRecoveryApiDefinition through providePasswordRecoveryApi(),
            // separate from the ones used by the recovery presenters.
            return authenticatorModule2.provideResetPasswordViewModel(authenticatorCommonModule.providePhoneNumberValidator(),
                    authenticatorModule2.provideResetPasswordUseCase(providePasswordRecoveryApi()),
                    provideAuthenticatorStateReader(), provideAuthenticatorStateWriter(), provideStepExecutor(),
                    provideExternalNavigator(), checkNotNullFromComponent(appComponent.getResourceProvider()),
                    checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
        }

        public BasePresenter<?> provideEmailCodePresenter() {
            // The email code presenter gets no StateSink, unlike the other three fragment
            // presenters.
            return authenticatorModule.provideEmailCodePresenter(provideAuthenticatorStateReader(),
                    provideAuthenticatorStateWriter(), provideStepExecutor(), provideExternalNavigator(),
                    checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
        }

        public BasePresenter<?> providePasswordPresenter() {
            // Gets a StateSink and a new SendRecoveryEmailUseCase, each call building its own
            // recovery API instance.
            return authenticatorModule.providePasswordPresenter(provideAuthenticatorStateReader(),
                    provideAuthenticatorStateWriter(), provideStepExecutor(), provideStateSink(),
                    provideSendRecoveryEmailUseCase(), authenticatorCommonModule.providePhoneNumberValidator(),
                    checkNotNullFromComponent(appComponent.getAnalyticsTracker()), provideExternalNavigator());
        }

        public BasePresenter<?> provideRecoveryEmailPresenter() {
            // Uses the email validator where the password presenter uses the phone number
            // validator.
            return authenticatorModule.provideRecoveryEmailPresenter(authenticatorCommonModule.provideEmailValidator(),
                    provideSendRecoveryEmailUseCase(), provideAuthenticatorStateReader(), provideExternalNavigator(),
                    provideStateSink(), provideAuthenticatorStateWriter(),
                    checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
        }

        public BasePresenter<?> provideRecoveryCodePresenter() {
            // Two separate PasswordRecoveryApiDefinition instances are built in this call, one for
            // the code check and one inside provideSendRecoveryEmailUseCase().
            return authenticatorModule.provideRecoveryCodePresenter(
                    authenticatorModule2.provideCheckEmailRecoveryCodeUseCase(providePasswordRecoveryApi()),
                    provideAuthenticatorStateReader(), provideSendRecoveryEmailUseCase(), provideStateSink(),
                    provideExternalNavigator(), provideAuthenticatorStateWriter(),
                    checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(appComponent.getResourceProvider()));
        }

        public PasswordRecoveryApiDefinition providePasswordRecoveryApi() {
            // A new API definition on every call, from the current environment and HTTP client;
            // nothing caches it, so callers do not share one.
            return authenticatorModule2.providePasswordRecoveryApi(checkNotNullFromComponent(appComponent.getEnvironment()),
                    checkNotNullFromComponent(appComponent.getHttpClient()));
        }

        public SendRecoveryEmailUseCase provideSendRecoveryEmailUseCase() {
            return authenticatorModule2.provideSendRecoveryEmailUseCase(providePasswordRecoveryApi());
        }

        /**
         * Every sink wraps the one cached UiStageStore, the same store the authenticator
         * presenter's timer and provideProcessHandler() receive, so all of them work on shared
         * stage state.
         */
        public StateSink provideStateSink() {
            return authenticatorCommonModule.provideAuthenticatorUIStageUseCase(uiStageStoreProvider.get(), provideSchedulers());
        }

        public FormFieldValidator provideFormFieldValidator() {
            // The three validators are passed in the order text, password, email; the form
            // validator receives new instances on each call.
            return authenticatorCommonModule.provideFormValidators(authenticatorCommonModule.provideTextValidator(),
                    authenticatorCommonModule.providePasswordValidator(), authenticatorCommonModule.provideEmailValidator());
        }

        public MobileDataProvider provideMobileDataProvider() {
            // Combines the configuration and build resource read from the app component at call
            // time.
            return authenticatorCommonModule.provideAppBuildConfigurationUseCase(
                    checkNotNullFromComponent(appComponent.getConfiguration()),
                    checkNotNullFromComponent(appComponent.getAppBuildResource()));
        }

        public StateSource provideTermsLinks() {
            // Depends only on the environment, read again on each call.
            return authenticatorCommonModule.provideAppEnvironmentUseCase(checkNotNullFromComponent(appComponent.getEnvironment()));
        }

        public MobileDataSingleProvider provideStaticMobileData() {
            // Receives the activity itself rather than the app context.
            return authenticatorModule.provideLocalPhoneCodesUseCase(provideSchedulers(), activity);
        }

        public GetPhoneNumberHint providePhoneNumberHint() {
            // provideSignInClient(activity) is called separately here and in
            // providePhoneNumberFromHint(), so GetPhoneNumberHint and GetPhoneNumberFromHint each
            // receive their own client.
            return authenticatorModule.provideSignInService(authenticatorModule.provideSignInClient(activity),
                    checkNotNullFromComponent(appComponent.getThreadExecutor()));
        }

        public GetPhoneNumberFromHint<Object, String> providePhoneNumberFromHint() {
            return authenticatorModule.provideSignInDataSource(authenticatorModule.provideSignInClient(activity));
        }

        public WhatsAppOTPResource provideWhatsAppOTPResource() {
            // The activity goes through provideActivity to obtain the plain Activity that the
            // remote settings data source takes.
            Activity hostActivity = authenticatorModule.provideActivity(activity);
            // The same repository chain is rebuilt in provideProviderSelector(); neither call
            // shares its repository with the other.
            return whatsappCodeModule.provideWhatsappCodeRepository(
                    whatsappCodeModule.provideRemoteSettingsDataSource(hostActivity,
                            checkNotNullFromComponent(appComponent.getRemoteSettingsUseCase())),
                    checkNotNullFromComponent(appComponent.getRemoteSettings()),
                    checkNotNullFromComponent(appComponent.getWhatsappCodeStream()));
        }

        public ViewModel provideVerificationCodeViewModel() {
            // The phone code subscription is built from a WhatsApp code provider and an SMS code
            // use case over a new SMS manager and receiver. provideCanOpenProviderAppUseCase()
            // runs twice, once for the view model and once inside the availability use case, so
            // they hold different instances.
            return authenticatorModule2.provideVerificationCodeViewModel(provideAuthenticatorStateWriter(),
                    provideStepExecutor(), provideExternalNavigator(),
                    checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(appComponent.getViewStateSource()),
                    checkNotNullFromComponent(appComponent.getResourceProvider()), provideSchedulers(),
                    authenticatorCommonModule.provideSubscribeToPhoneCodesUseCase(
                            authenticatorCommonModule.provideWhatsAppCodeProviderUseCase(provideWhatsAppOTPResource()),
                            authenticatorCommonModule.provideSubscribeToSMSCodesUseCase(authenticatorCommonModule.provideSmsManager(
                                    checkNotNullFromComponent(appComponent.getContext()),
                                    authenticatorCommonModule.provideIncrementalSignUpSmsReceiver()))),
                    provideCanOpenProviderAppUseCase(),
                    authenticatorCommonModule.providePhoneCodeAvailabilityUseCase(provideCanOpenProviderAppUseCase(),
                            authenticatorCommonModule.providePhoneCodeDataSource(checkNotNullFromComponent(appComponent.getContext()))));
        }

        public CanOpenProviderAppUseCase provideCanOpenProviderAppUseCase() {
            return authenticatorCommonModule.provideCanOpenPhoneCodeProviderAppUseCase(
                    checkNotNullFromComponent(appComponent.getContext()));
        }

        public ViewModel provideCredentialFlowViewModel() {
            // provideAppNavigator() returns a new navigator per call around the shared deeplink
            // router.
            return authenticatorModule2.provideCredentialFlowViewModel(provideAppNavigator());
        }

        public ViewModel provideWelcomeViewModel() {
            // Token storage and the context service come straight from their factory classes with
            // authenticatorCommonModule, and the LoginView is new to this view model rather than
            // shared with the phone view models.
            return authenticatorModule2.provideWelcomeViewModel(provideExternalNavigator(),
                    checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    TokenStorageFactory.provideTokenStorage(authenticatorCommonModule,
                            checkNotNullFromComponent(appComponent.getAppBuildResource())),
                    checkNotNullFromComponent(appComponent.getRemoteSettingsUseCase()),
                    checkNotNullFromComponent(appComponent.getViewStateSource()),
                    authenticatorCommonModule.provideAuthenticatorDataStreamUseCase(
                            ContextServiceFactory.provideContextService(authenticatorCommonModule,
                                    checkNotNullFromComponent(appComponent.getContext()))),
                    checkNotNullFromComponent(appComponent.getExperimentVariantUseCase()),
                    provideLoginView(),
                    checkNotNullFromComponent(appComponent.getExecutable()));
        }

        /**
         * Top of the graph. Each call builds a new presenter; the stores and the router come from
         * the kept providers.
         */
        public authenticator.AuthenticatorPresenter provideAuthenticatorPresenter() {
            // powSignInFlowProvider.get() is called three times and returns the same flow each
            // time, while provideProviderSelector() runs twice, each selector building its own
            // WhatsApp code repository. Building this presenter also calls provideAppNavigator(),
            // which builds the deeplink router on its first use.
            return AuthenticatorPresenterFactory.provideAuthenticatorPresenter(authenticatorModule,
                    provideFlowNavigator(),
                    AuthTimerFactory.provideAuthTimer(authenticatorCommonModule, uiStageStoreProvider.get(),
                            powSignInFlowProvider.get(), provideAuthStateResource(), provideProviderSelector()),
                    provideAuthenticatorStateReader(), provideAuthenticatorStateWriter(),
                    AuthFlowStateFactory.provideAuthFlowState(authenticatorCommonModule, powSignInFlowProvider.get(),
                            provideAuthStateResource(), provideSchedulers()),
                    authenticatorCommonModule.provideConfigureDeviceUseCase(
                            checkNotNullFromComponent(appComponent.getDeviceResource()), provideSchedulers()),
                    provideAppNavigator(),
                    checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(appComponent.getViewStateStore()),
                    checkNotNullFromComponent(appComponent.getViewStateSource()),
                    checkNotNullFromComponent(appComponent.getAccountsUseCase()),
                    checkNotNullFromComponent(appComponent.getUserSessionConfigurator()),
                    authenticatorCommonModule.providePublishAuthenticatorGoogleStage(stageStoreProvider.get(), provideSchedulers()),
                    checkNotNullFromComponent(appComponent.getBetaStatusUseCase()),
                    provideSchedulers(),
                    AuthenticatorRouterFactory.provideAuthenticatorRouter(authenticatorModule, activity),
                    checkNotNullFromComponent(appComponent.getActionStore()),
                    checkNotNullFromComponent(appComponent.getExperimentVariantUseCase()),
                    provideProviderSelector(),
                    GoogleAuthHelperFactory.provideGoogleAuthHelper(authenticatorModule, powSignInFlowProvider.get()),
                    provideStepExecutor());
        }

        /**
         * The login controller the welcome screen's view model drives (Google sign-in, the way to
         * sign in picked).
         */
        public LoginView provideLoginView() {
            // The auth tracker wraps the cached StageStore, the same store the presenter's Google
            // stage publisher receives, so the controller and the presenter share that state.
            return AuthenticatorControllerFactory.provideAuthenticatorController(authenticatorModule,
                    provideProcessHandler(), checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    provideAuthenticatorStateReader(), provideAuthenticatorStateWriter(), provideStepExecutor(),
                    provideFlowNavigator(),
                    AuthTrackerFactory.provideAuthTracker(authenticatorCommonModule, stageStoreProvider.get(), provideSchedulers()),
                    checkNotNullFromComponent(appComponent.getExperimentVariantUseCase()), provideSchedulers());
        }

        public ProcessHandler provideProcessHandler() {
            // Pairs the cached UiStageStore with the app-wide AuthStateResource and a new
            // ProviderSelector.
            return AuthViewStateFactory.provideAuthViewState(authenticatorCommonModule, uiStageStoreProvider.get(),
                    provideAuthStateResource(), provideSchedulers(), provideProviderSelector());
        }

        public StepExecutor provideStepExecutor() {
            // A new executor per call, but each wraps the one cached sign-in flow, so every
            // executor built in this component holds the same PowSignInFlow.
            return AuthSessionFactory.provideAuthSession(authenticatorCommonModule, powSignInFlowProvider.get(),
                    provideSchedulers());
        }

        public ProviderSelector provideProviderSelector() {
            // Rebuilds the WhatsApp code repository chain from scratch on each call; two selectors
            // in one presenter therefore hold separate repositories.
            Activity hostActivity = authenticatorModule.provideActivity(activity);
            return authenticatorCommonModule.provideWhatsAppPhoneCodeProviderUseCase(
                    whatsappCodeModule.provideWhatsappCodeRepository(
                            whatsappCodeModule.provideRemoteSettingsDataSource(hostActivity,
                                    checkNotNullFromComponent(appComponent.getRemoteSettingsUseCase())),
                            checkNotNullFromComponent(appComponent.getRemoteSettings()),
                            checkNotNullFromComponent(appComponent.getWhatsappCodeStream())));
        }

        public PowCalculator providePowCalculator() {
            // Reads powLibProvider, which initialize() assigns before creating the reference to
            // this method, so the field is set by the time any get() reaches here.
            return authenticatorCommonModule.providePowCalculator(powLibProvider.get(),
                    checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
        }

        public FlowNavigator provideFlowNavigator() {
            // Each call pairs a fresh fragment manager lookup with a new AppNavigator.
            return authenticatorCommonModule.provideAuthenticatorNavigator(provideFragmentManager(), provideAppNavigator());
        }

        public AppNavigator provideAppNavigator() {
            // The first call in this component makes deeplinkRouterProvider build the router,
            // which itself calls provideNavigator() through navigatorProvider; this line then adds
            // a second Navigator2 for the AppNavigator, so the two never share one.
            return authenticatorModule.provideFinishFlowNavigator(deeplinkRouterProvider.get(), provideNavigator(),
                    checkNotNullFromComponent(appComponent.getAppLinkLoader()));
        }

        public ExternalNavigator provideExternalNavigator() {
            return authenticatorModule.provideAuthenticatorFragmentNavigator(provideFragmentManager(), provideNavigator(),
                    provideAuthenticatorStateReader());
        }

        /**
         * A new navigator around this activity on every call; the deeplink router keeps the one it
         * was built with.
         */
        public Navigator2 provideNavigator() {
            return authenticatorModule.provideActivityNavigator(checkNotNullFromComponent(appComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(appComponent.getViewStateStore()), activity);
        }

        public FragmentManager provideFragmentManager() {
            // Taken from the activity on every call rather than stored.
            return authenticatorModule.provideFragmentManager(activity);
        }

        /**
         * These four wrappers re-read the app component on each call and throw
         * NullPointerException if it returns null; the component keeps no copy, so any sharing of
         * these objects is decided by AppComponent2.
         */
        public AuthStateResource provideAuthStateResource() {
            return checkNotNullFromComponent(appComponent.getAuthStateResource());
        }

        public AuthenticatorStateReader provideAuthenticatorStateReader() {
            return checkNotNullFromComponent(appComponent.getAuthenticatorStateReader());
        }

        public AuthenticatorStateWriter provideAuthenticatorStateWriter() {
            return checkNotNullFromComponent(appComponent.getAuthenticatorStateWriter());
        }

        public SchedulersProvider provideSchedulers() {
            return checkNotNullFromComponent(appComponent.getSchedulersProvider());
        }
    }
}
