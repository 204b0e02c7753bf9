/*
 * Wires the phone-verification screen's object graph around a CydazaPhoneValidatorActivity and an
 * AppComponent2. Builder collects both, and build creates fresh ActivityModule, DataModule and
 * PresenterModule instances and hands everything to CydazaPhoneValidatorActivityComponentImpl. Its
 * constructor runs initialize, which chains factory objects from the app-level accessors down to
 * four presenter factories. inject then gives the activity a router built on the spot, plus a map
 * from screen class to presenter factory, so each screen's presenter is created only when that
 * entry's get() runs. The nested classes at the end each adapt one AppComponent2 accessor to the
 * nd0.f type the factories take.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import android.content.Context;

import app.threading.SchedulersProvider;
import configuration.GetConfiguration;
import app.link.AppLinkSaver;
import com.cydaza.rider.data.phoneverification.PhoneVerificationApiClient;
import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.CydazaPhoneValidatorActivity;
import com.cydaza.rider.presentation.verificationSms.IncrementalSignUpSMSReceiver;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.viewstate.ViewStateStore;
import phoneverification.CydazaPhoneValidatorInjector;
import phoneverification.PhoneVerificationLaunchViewModel;
import phoneverification.PhoneVerificationNavigator;
import phonevalidation.verifysms.VerifySmsCodeFragment;
import phonevalidation.PhoneValidator;
import app.phoneverification.VerifyPhoneNumberFragment;
import validation.PhoneNumberValidator;
import im.PhoneValidationResource;
import im.PhoneVerificationService;
import verification.VerifyPhoneNumberUseCase;
import phonevalidation.resend.ResendCodeDialog;
import environment.Environment2;
import http.HttpClient;
import sms.SmsManager;
import sms.SubscribeToSMSCodes;
import analytics3.AnalyticsTrackerBase;
import app.navigation2.Navigator2;
import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;
import app.phoneprefix.PhonePrefixSelectorDialog;
import app.di8.AppComponent2;
import appbuild.AppBuildResource;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds only static members; the private constructor keeps it from being instantiated.
 */
public final class DaggerCydazaPhoneValidatorActivityComponent {
    private DaggerCydazaPhoneValidatorActivityComponent() {}

    public static CydazaPhoneValidatorActivityComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Keeps every provider the screens need as a field filled once by initialize; those fields
     * cannot be final because a separate method assigns them after the constructor's own
     * assignments.
     */
    public static final class CydazaPhoneValidatorActivityComponentImpl implements CydazaPhoneValidatorActivityComponent {
        public final CydazaPhoneValidatorActivityComponentImpl cydazaPhoneValidatorActivityComponentImpl;
        public final ActivityModule cydazaPhoneValidatorModule;
        public nd0.f<PhoneNumberValidator> phoneVerificationConfigProvider;
        public nd0.f<VerifyPhoneNumberUseCase> phoneVerificationUseCaseProvider;
        public final AppComponent2 appComponent;
        public nd0.f<BasePresenter<?>> codeViewModelProvider;
        public nd0.f<SubscribeToSMSCodes> smsListenerProvider;
        public nd0.f<IncrementalSignUpSMSReceiver> smsReceiverProvider;
        public nd0.f<CydazaPhoneValidatorActivity> activityProvider;
        public nd0.f<PhoneValidator> phoneVerificationRepositoryProvider;
        public nd0.f<Environment2> networkClientProvider;
        public nd0.f<AnalyticsTrackerBase> analyticsProvider;
        public nd0.f<Context> contextProvider;
        public nd0.f<PhoneValidationResource> phoneVerificationGatewayProvider;
        public nd0.f<GetConfiguration> schedulerProvider;
        public nd0.f<BasePresenter<?>> smsViewModelProvider;
        public nd0.f<ViewStateStore> navigatorProvider;
        public nd0.f<SchedulersProvider> preferencesProvider;
        public nd0.f<Navigator2> presenterProvider;
        public final CydazaPhoneValidatorActivity activity;
        public nd0.f<BasePresenter<?>> signUpViewModelProvider;
        public nd0.f<BasePresenter<?>> phoneViewModelProvider;
        public nd0.f<PhoneVerificationApiClient.PhoneVerificationApiDefinition> phoneVerificationApiProvider;
        public nd0.f<AppLinkSaver> localizationProvider;
        public nd0.f<HttpClient> apiConfigProvider;
        public nd0.f<AppBuildResource> errorReporterProvider;
        public nd0.f<PhoneVerificationNavigator> viewProvider;
        public nd0.f<SmsManager> smsRetrieverClientProvider;
        public nd0.f<PhoneVerificationService> phoneVerificationServiceProvider;

        /**
         * Stores the module, app component and activity for the createX methods; dataModule and
         * presenterModule are not kept as fields, only the factories built in initialize hold
         * them.
         */
        public CydazaPhoneValidatorActivityComponentImpl(final ActivityModule cydazaPhoneValidatorModule, final DataModule dataModule, final PresenterModule presenterModule, final AppComponent2 appComponent, final CydazaPhoneValidatorActivity activity) {
            this.cydazaPhoneValidatorActivityComponentImpl = this;
            this.cydazaPhoneValidatorModule = cydazaPhoneValidatorModule;
            this.appComponent = appComponent;
            this.activity = activity;
            this.initialize(cydazaPhoneValidatorModule, dataModule, presenterModule, appComponent, activity);
        }

        @Override
        public void inject(final CydazaPhoneValidatorActivity cydazaPhoneValidatorActivity) {
            this.injectCydazaPhoneValidatorActivity(cydazaPhoneValidatorActivity);
        }

        /**
         * Order matters: each create call receives the current value of earlier fields, so a
         * factory built before a field it depends on would hold null. The chain runs network
         * client and API config into the API definition, then service, gateway and use case.
         * Navigator store and activity feed the presenter and view factories, while context and
         * SMS receiver feed the retriever client and listener. The last four assignments build the
         * presenter factories that viewModelProviders exposes.
         */
        public final void initialize(final ActivityModule activityModule, final DataModule dataModule, final PresenterModule presenterModule, final AppComponent2 appComponent2, final CydazaPhoneValidatorActivity instance) {
            this.networkClientProvider = new NetworkClientProvider(appComponent2);
            this.apiConfigProvider = new ApiConfigProvider(appComponent2);
            this.phoneVerificationApiProvider = PhoneVerificationApiDefinitionFactory.create(dataModule, this.networkClientProvider, this.apiConfigProvider);
            this.phoneVerificationServiceProvider = PhoneVerificationServiceFactory.create(dataModule, this.phoneVerificationApiProvider);
            // Only the gateway factory is passed through nd0.i.a; the use case factory and
            // PhoneValidatorFactory both receive this wrapped value.
            this.phoneVerificationGatewayProvider = nd0.i.a(PhoneVerificationGatewayFactory.create(dataModule, this.phoneVerificationServiceProvider));
            this.preferencesProvider = new PreferencesProvider(appComponent2);
            this.phoneVerificationUseCaseProvider = PhoneVerificationUseCaseFactory.create(dataModule, this.phoneVerificationGatewayProvider, this.preferencesProvider);
            // The repository factory takes no other provider, so its value comes from the
            // DataModule alone.
            this.phoneVerificationRepositoryProvider = PhoneVerificationRepositoryFactory.create(dataModule);
            this.analyticsProvider = new AnalyticsProvider(appComponent2);
            this.localizationProvider = new LocalizationProvider(appComponent2);
            this.navigatorProvider = new NavigatorProvider(appComponent2);
            // Wraps the activity given to the builder so the presenter and view factories receive
            // it as an nd0.f like their other inputs.
            this.activityProvider = nd0.d_2.a(instance);
            // presenterProvider holds a Navigator2 and viewProvider a PhoneVerificationNavigator
            // built from it; these fields feed the presenter factories, whereas createPresenter
            // and createView build separate instances for the router.
            this.presenterProvider = CydazaPhoneValidatorPresenterFactory.create(activityModule, this.localizationProvider, this.navigatorProvider, this.activityProvider);
            this.viewProvider = CydazaPhoneValidatorViewFactory.create(activityModule, this.presenterProvider, this.activityProvider);
            this.errorReporterProvider = new ErrorReporterProvider(appComponent2);
            this.schedulerProvider = new SchedulerProvider(appComponent2);
            // phoneViewModelProvider comes from the SignUp factory, so it builds through
            // provideSignUpViewModel; viewModelProviders keys it to VerifyPhoneNumberFragment.
            this.phoneViewModelProvider = CydazaPhoneValidatorSignUpViewModelFactory.create(presenterModule, this.phoneVerificationUseCaseProvider, this.phoneVerificationRepositoryProvider, this.analyticsProvider, this.viewProvider, this.errorReporterProvider, this.schedulerProvider);
            this.contextProvider = new ContextProvider(appComponent2);
            // Receiver, retriever client and listener form one chain: the SMS receiver and app
            // context go into the SmsManager factory, whose provider feeds the SMS-code subscriber
            // factory.
            this.smsReceiverProvider = IncrementalSignUpSMSReceiverFactory.create(dataModule);
            this.smsRetrieverClientProvider = SmsRetrieverClientFactory.create(dataModule, this.contextProvider, this.smsReceiverProvider);
            this.smsListenerProvider = SmsListenerFactory.create(dataModule, this.smsRetrieverClientProvider);
            // phoneVerificationConfigProvider holds a PhoneNumberValidator built from the same
            // gateway and schedulers as the use case; only the Sms presenter factory consumes it.
            this.phoneVerificationConfigProvider = PhoneValidatorFactory.create(dataModule, this.phoneVerificationGatewayProvider, this.preferencesProvider);
            // codeViewModelProvider comes from the Sms factory, which calls
            // provideVerifyPresenter, and is keyed to VerifySmsCodeFragment.
            this.codeViewModelProvider = CydazaPhoneValidatorSmsViewModelFactory.create(presenterModule, this.viewProvider, this.smsListenerProvider, this.phoneVerificationUseCaseProvider, this.phoneVerificationConfigProvider, this.analyticsProvider, this.preferencesProvider);
            // smsViewModelProvider is built from the Code factory, which calls
            // provideCodePresenter, and is keyed to ResendCodeDialog.
            this.smsViewModelProvider = CydazaPhoneValidatorCodeViewModelFactory.create(presenterModule);
            // signUpViewModelProvider is built from the PhoneViewModel factory, which calls
            // provideSmsReceiverPresenter, and is keyed to PhonePrefixSelectorDialog.
            this.signUpViewModelProvider = CydazaPhoneValidatorPhoneViewModelFactory.create(presenterModule);
        }

        /**
         * Reads the app link saver and view state store straight from the app component rather
         * than through the provider fields, passing each through nd0.e_2.d, and builds a
         * Navigator2 for the stored activity on every call.
         */
        public Navigator2 createPresenter() {
            return CydazaPhoneValidatorPresenterFactory.providePresenter(this.cydazaPhoneValidatorModule, nd0.e_2.d(this.appComponent.getAppLinkSaver()), nd0.e_2.d(this.appComponent.getViewStateStore()), this.activity);
        }

        /**
         * Calls createView, and so createPresenter, afresh, so each injection gets its own
         * navigator chain for the router.
         */
        public PhoneVerificationLaunchViewModel createRouter() {
            return CydazaPhoneValidatorRouterFactory.provideRouter(this.cydazaPhoneValidatorModule, this.createView());
        }

        /**
         * Combines a Navigator2 from createPresenter with the activity into the
         * PhoneVerificationNavigator that the router wraps.
         */
        public PhoneVerificationNavigator createView() {
            return CydazaPhoneValidatorViewFactory.provideView(this.cydazaPhoneValidatorModule, this.createPresenter(), this.activity);
        }

        @CanIgnoreReturnValue
        public final CydazaPhoneValidatorActivity injectCydazaPhoneValidatorActivity(final CydazaPhoneValidatorActivity cydazaPhoneValidatorActivity) {
            CydazaPhoneValidatorInjector.injectViewModel(cydazaPhoneValidatorActivity, this.createRouter());
            // The map holds the provider objects themselves, so no presenter is built here; the
            // activity triggers each one later through get().
            CydazaPhoneValidatorInjector.injectViewModelProviders(cydazaPhoneValidatorActivity, this.viewModelProviders());
            return cydazaPhoneValidatorActivity;
        }

        /**
         * ImmutableMap.of throws on a repeated key or a null value, so the four screen keys must
         * stay distinct and every provider field must be set by initialize before this runs.
         */
        public Map<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>> viewModelProviders() {
            return ImmutableMap.of(VerifyPhoneNumberFragment.class, this.phoneViewModelProvider, VerifySmsCodeFragment.class, this.codeViewModelProvider, ResendCodeDialog.class, this.smsViewModelProvider, PhonePrefixSelectorDialog.class, this.signUpViewModelProvider);
        }

        /**
         * This and the eight classes after it each hold the AppComponent2 and, on every get(),
         * fetch one accessor's value through nd0.e_2.d; nothing is cached, so each get() asks the
         * app component again.
         */
        public static final class ApiConfigProvider implements nd0.f<HttpClient>
        {
            public final AppComponent2 appComponent;

            public ApiConfigProvider(final AppComponent2 appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public HttpClient get() {
                return nd0.e_2.d(this.appComponent.getHttpClient());
            }
        }

        /**
         * Supplies the Environment2 that, with the HttpClient from ApiConfigProvider, builds the
         * API definition.
         */
        public static final class NetworkClientProvider implements nd0.f<Environment2>
        {
            public final AppComponent2 appComponent;

            public NetworkClientProvider(final AppComponent2 appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Environment2 get() {
                return nd0.e_2.d(this.appComponent.getEnvironment());
            }
        }

        /**
         * The Context reaches only the SMS retriever client factory.
         */
        public static final class ContextProvider implements nd0.f<Context>
        {
            public final AppComponent2 appComponent;

            public ContextProvider(final AppComponent2 appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                return nd0.e_2.d(this.appComponent.getContext());
            }
        }

        /**
         * Returns the app component's GetConfiguration, which goes to the sign-up presenter
         * factory.
         */
        public static final class SchedulerProvider implements nd0.f<GetConfiguration>
        {
            public final AppComponent2 appComponent;

            public SchedulerProvider(final AppComponent2 appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetConfiguration get() {
                return nd0.e_2.d(this.appComponent.getConfiguration());
            }
        }

        /**
         * Returns the AppBuildResource used by the sign-up presenter factory.
         */
        public static final class ErrorReporterProvider implements nd0.f<AppBuildResource>
        {
            public final AppComponent2 appComponent;

            public ErrorReporterProvider(final AppComponent2 appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppBuildResource get() {
                return nd0.e_2.d(this.appComponent.getAppBuildResource());
            }
        }

        /**
         * Returns the SchedulersProvider; initialize passes it to the use case,
         * PhoneNumberValidator and Sms presenter factories.
         */
        public static final class PreferencesProvider implements nd0.f<SchedulersProvider>
        {
            public final AppComponent2 appComponent;

            public PreferencesProvider(final AppComponent2 appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public SchedulersProvider get() {
                return nd0.e_2.d(this.appComponent.getSchedulersProvider());
            }
        }

        /**
         * Returns the AppLinkSaver that the Navigator2 factory takes first.
         */
        public static final class LocalizationProvider implements nd0.f<AppLinkSaver>
        {
            public final AppComponent2 appComponent;

            public LocalizationProvider(final AppComponent2 appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppLinkSaver get() {
                return nd0.e_2.d(this.appComponent.getAppLinkSaver());
            }
        }

        /**
         * One instance serves both the sign-up and the Sms presenter factories.
         */
        public static final class AnalyticsProvider implements nd0.f<AnalyticsTrackerBase>
        {
            public final AppComponent2 appComponent;

            public AnalyticsProvider(final AppComponent2 appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsTrackerBase get() {
                return nd0.e_2.d(this.appComponent.getAnalyticsTracker());
            }
        }

        /**
         * Returns the ViewStateStore, the Navigator2 factory's second input.
         */
        public static final class NavigatorProvider implements nd0.f<ViewStateStore>
        {
            public final AppComponent2 appComponent;

            public NavigatorProvider(final AppComponent2 appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ViewStateStore get() {
                return nd0.e_2.d(this.appComponent.getViewStateStore());
            }
        }
    }

    /**
     * Collects the two required inputs; setters may be called in any order and repeated, the last
     * value winning.
     */
    public static final class Builder implements CydazaPhoneValidatorActivityComponent.Builder
    {
        public AppComponent2 appComponent;
        public CydazaPhoneValidatorActivity activity;

        private Builder() {
            super();
        }

        @Override
        public Builder appComponent(final AppComponent2 appComponent) {
            this.appComponent = nd0.e_2.b(appComponent);
            return this;
        }

        @Override
        public Builder activity(final CydazaPhoneValidatorActivity activity) {
            this.activity = nd0.e_2.b(activity);
            return this;
        }

        @Override
        public CydazaPhoneValidatorActivityComponent build() {
            // Each field is handed with its class to nd0.e_2.a before construction; a setter never
            // called leaves its field null.
            nd0.e_2.a(this.appComponent, AppComponent2.class);
            nd0.e_2.a(this.activity, CydazaPhoneValidatorActivity.class);
            // Modules are created here with no-argument constructors, so each built component owns
            // its own three module instances.
            return new CydazaPhoneValidatorActivityComponentImpl(new ActivityModule(), new DataModule(), new PresenterModule(), this.appComponent, this.activity);
        }
    }
}
