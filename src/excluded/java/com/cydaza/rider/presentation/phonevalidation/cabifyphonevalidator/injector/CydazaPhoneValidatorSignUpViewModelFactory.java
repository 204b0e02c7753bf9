/*
 * Assembles the sign-up presenter on demand: get() reads one value from each of its six nd0.f
 * fields and passes them, with the PresenterModule, to PresenterModule.provideSignUpViewModel
 * through the static providePhoneViewModel. The component builds an instance through create while
 * it wires its fields, then keys it to VerifyPhoneNumberFragment in its presenter map, so every
 * lookup for that screen runs get() again. No value is kept between calls; any reuse lies in the
 * module or in the nd0.f values passed in.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector;

import configuration.GetConfiguration;
import phoneverification.PhoneVerificationNavigator;
import phonevalidation.PhoneValidator;
import verification.VerifyPhoneNumberUseCase;
import analytics3.AnalyticsTrackerBase;
import presentation.base2.BasePresenter;
import appbuild.AppBuildResource;

public final class CydazaPhoneValidatorSignUpViewModelFactory implements nd0.c_2<BasePresenter<?>>
{
    public final nd0.f<VerifyPhoneNumberUseCase> useCaseProvider;
    public final PresenterModule module;
    public final nd0.f<PhoneValidator> repositoryProvider;
    public final nd0.f<AnalyticsTrackerBase> analyticsProvider;
    public final nd0.f<AppBuildResource> errorReporterProvider;
    public final nd0.f<GetConfiguration> schedulerProvider;
    public final nd0.f<PhoneVerificationNavigator> viewProvider;
    
    /**
     * Arguments arrive in the order create and the component pass them (use case, repository,
     * analytics, view, error reporter, scheduler), not the order the fields are declared.
     */
    public CydazaPhoneValidatorSignUpViewModelFactory(final PresenterModule module, final nd0.f<VerifyPhoneNumberUseCase> useCaseProvider, final nd0.f<PhoneValidator> repositoryProvider, final nd0.f<AnalyticsTrackerBase> analyticsProvider, final nd0.f<PhoneVerificationNavigator> viewProvider, final nd0.f<AppBuildResource> errorReporterProvider, final nd0.f<GetConfiguration> schedulerProvider) {
        super();
        this.module = module;
        this.useCaseProvider = useCaseProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.viewProvider = viewProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.schedulerProvider = schedulerProvider;
    }
    
    public static CydazaPhoneValidatorSignUpViewModelFactory create(final PresenterModule presenterModule, final nd0.f<VerifyPhoneNumberUseCase> useCaseProvider, final nd0.f<PhoneValidator> repositoryProvider, final nd0.f<AnalyticsTrackerBase> analyticsProvider, final nd0.f<PhoneVerificationNavigator> viewProvider, final nd0.f<AppBuildResource> errorReporterProvider, final nd0.f<GetConfiguration> schedulerProvider) {
        return new CydazaPhoneValidatorSignUpViewModelFactory(presenterModule, useCaseProvider, repositoryProvider, analyticsProvider, viewProvider, errorReporterProvider, schedulerProvider);
    }
    
    /**
     * Static so that a caller already holding the six values can skip the fields; the module's
     * result passes through nd0.e_2.e before it is returned.
     */
    public static BasePresenter<?> providePhoneViewModel(final PresenterModule presenterModule, final VerifyPhoneNumberUseCase verifyPhoneNumberUseCase, final PhoneValidator phoneValidator, final AnalyticsTrackerBase analyticsTrackerBase, final PhoneVerificationNavigator phoneVerificationNavigator, final AppBuildResource appBuildResource, final GetConfiguration getConfiguration) {
        return nd0.e_2.e(presenterModule.provideSignUpViewModel(verifyPhoneNumberUseCase, phoneValidator, analyticsTrackerBase, phoneVerificationNavigator, appBuildResource, getConfiguration));
    }
    
    @Override
    public BasePresenter<?> get() {
        // Each get() asks all six fields again, in the module method's parameter order;
        // errorReporterProvider yields the AppBuildResource and schedulerProvider the
        // GetConfiguration.
        return providePhoneViewModel(this.module, this.useCaseProvider.get(), this.repositoryProvider.get(), this.analyticsProvider.get(), this.viewProvider.get(), this.errorReporterProvider.get(), this.schedulerProvider.get());
    }
}
