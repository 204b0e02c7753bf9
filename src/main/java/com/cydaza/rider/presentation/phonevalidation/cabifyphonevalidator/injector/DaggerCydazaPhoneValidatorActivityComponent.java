/*
 * Creates one component per CydazaPhoneValidatorActivity from a UserComponent, building everything
 * through direct module calls rather than factory objects. The Builder checks both inputs, build
 * makes fresh modules, and the constructor stores them and then runs initialize, which sets up the
 * one cached provider. inject gives the activity its presenter at once and a map of method
 * references. Each screen's presenter is made only when its map entry's get() is called, and every
 * such call builds a new navigator and use cases through the helper methods.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import app.di8.UserComponent;
import app.phoneprefix.PhonePrefixSelectorDialog;
import app.phoneverification.VerifyPhoneNumberFragment;
import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.CydazaPhoneValidatorActivity;
import com.google.common.collect.ImmutableMap;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import phonevalidation.resend.ResendCodeDialog;
import phonevalidation.verifysms.VerifySmsCodeFragment;
import phoneverification.PhoneVerificationNavigator;
import presentation.base2.BasePresenter;
import verification.PhoneValidationApi;
import verification.VerifyPhoneNumberUseCase;
import verification.VerifySMSCodeUseCase;

/**
 * Entry point for the phone check's object graph, in the shape Dagger generates for
 * CydazaPhoneValidatorActivityComponent (ActivityModule with its DataModule, and PresenterModule;
 * AppLinkModule is listed but nothing here asks for its bindings). The first commit's generated
 * copy, on another generation of the component and its factories, waits in src/excluded.
 */
public final class DaggerCydazaPhoneValidatorActivityComponent {

    private DaggerCydazaPhoneValidatorActivityComponent() {
    }

    public static CydazaPhoneValidatorActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements CydazaPhoneValidatorActivityComponent.Builder {
        public UserComponent userComponent;
        public CydazaPhoneValidatorActivity activity;

        private Builder() {
        }

        @Override
        public Builder userComponent(UserComponent userComponent) {
            // checkNotNull throws a NullPointerException at once for a null argument, so a bad
            // value fails at the setter rather than at build.
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(CydazaPhoneValidatorActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public CydazaPhoneValidatorActivityComponent build() {
            // checkBuilderRequirement throws an IllegalStateException naming the class if a setter
            // was never called.
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, CydazaPhoneValidatorActivity.class);
            return new CydazaPhoneValidatorActivityComponentImpl(new ActivityModule(), new DataModule(),
                    new PresenterModule(), userComponent, activity);
        }
    }

    /**
     * One component serves one activity; the verification resource is @Reusable and kept per
     * component, every other provide method builds a new object on each call.
     */
    public static final class CydazaPhoneValidatorActivityComponentImpl implements CydazaPhoneValidatorActivityComponent {
        public final ActivityModule activityModule;
        public final DataModule dataModule;
        public final PresenterModule presenterModule;
        public final UserComponent userComponent;
        public final CydazaPhoneValidatorActivity activity;
        public Provider<PhoneValidationApi> phoneValidationApiProvider;

        public CydazaPhoneValidatorActivityComponentImpl(ActivityModule activityModuleParam, DataModule dataModuleParam,
                                                         PresenterModule presenterModuleParam,
                                                         UserComponent userComponentParam,
                                                         CydazaPhoneValidatorActivity activityParam) {
            this.activityModule = activityModuleParam;
            this.dataModule = dataModuleParam;
            this.presenterModule = presenterModuleParam;
            this.userComponent = userComponentParam;
            this.activity = activityParam;
            // initialize runs last; the lambda it creates reads the stored dataModule and
            // userComponent only when first invoked.
            initialize();
        }

        public final void initialize() {
            // DoubleCheck runs the lambda on the first get() and returns that same result
            // afterwards, so the environment and HTTP client are read once per component. A null
            // from either accessor throws a NullPointerException at that first get(), not at build
            // time.
            this.phoneValidationApiProvider = DoubleCheck.provider(() -> dataModule.providePhoneVerificationResource(
                    dataModule.providePhoneVerificationApi(dataModule.provideApiDefinition(
                            checkNotNullFromComponent(userComponent.getEnvironment()),
                            checkNotNullFromComponent(userComponent.getHttpClient())))));
        }

        @Override
        public void inject(CydazaPhoneValidatorActivity target) {
            // The presenter is built at injection from a fresh navigator; the map entries are
            // method references and build nothing until the activity calls get().
            target.presenter = activityModule.providePresenter(provideNavigator());
            // ImmutableMap.of throws on a repeated key, so each screen class may appear only once.
            target.presenters = ImmutableMap.<Class<? extends presentation.base.StatefulScreen>, javax.inject.Provider<BasePresenter<?>>>of(
                    VerifyPhoneNumberFragment.class, this::provideVerifyPresenter,
                    VerifySmsCodeFragment.class, this::provideSmsPresenter,
                    ResendCodeDialog.class, presenterModule::provideCodePresenter,
                    PhonePrefixSelectorDialog.class, presenterModule::provideSmsReceiverPresenter);
        }

        public PhoneVerificationNavigator provideNavigator() {
            // Builds the Navigator2 from the app link saver, the view state store and the
            // activity, then wraps it with the activity again; each call repeats both steps.
            return activityModule.provideNavigator(activityModule.provideActivityNavigator(
                    checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(userComponent.getViewStateStore()), activity), activity);
        }

        public VerifyPhoneNumberUseCase provideVerifyPhoneNumberUseCase() {
            // Both use cases draw the single cached PhoneValidationApi but read the
            // SchedulersProvider from userComponent on every call.
            return dataModule.provideVerifyPhoneNumberUseCase(phoneValidationApiProvider.get(),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()));
        }

        public VerifySMSCodeUseCase provideVerifySMSCodeUseCase() {
            return dataModule.provideVerifySMSCodeUseCase(phoneValidationApiProvider.get(),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()));
        }

        public BasePresenter<?> provideVerifyPresenter() {
            // Builds the presenter for VerifyPhoneNumberFragment: a new use case, validator and
            // navigator each time, plus four values fetched from userComponent, any of which
            // throws a NullPointerException if null.
            return presenterModule.provideVerifyPresenter(provideVerifyPhoneNumberUseCase(),
                    dataModule.providePhoneValidator(),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()), provideNavigator(),
                    checkNotNullFromComponent(userComponent.getAppBuildResource()),
                    checkNotNullFromComponent(userComponent.getConfiguration()));
        }

        public BasePresenter<?> provideSmsPresenter() {
            // Builds the presenter for VerifySmsCodeFragment: a new SMS receiver and the app
            // context feed an SmsManager, which feeds the SMS-code subscriber. Both use cases are
            // built fresh and share the cached verification resource.
            return presenterModule.provideSmsPresenter(provideNavigator(),
                    dataModule.provideSmsCodeSubscriber(dataModule.provideSmsManager(
                            checkNotNullFromComponent(userComponent.getContext()), dataModule.provideSmsReceiver())),
                    provideVerifyPhoneNumberUseCase(), provideVerifySMSCodeUseCase(),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(userComponent.getSchedulersProvider()));
        }
    }
}
