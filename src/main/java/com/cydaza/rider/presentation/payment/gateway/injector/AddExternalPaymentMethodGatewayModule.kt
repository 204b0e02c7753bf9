/*
 * Dagger module that builds the gateway screen's view model and its collaborators, relying on the
 * graph, including PaymentDataModule, for repositories. The URL use case and the authentication
 * service both wrap PaymentRepository, and the custom-tab launcher wraps the activity.
 * provideViewModel then assembles them into AddExternalPaymentMethodGatewayViewModel, exposed as a
 * plain ViewModel. None of the providers is scoped, so Dagger calls each one again for every
 * request.
 */
package com.cydaza.rider.presentation.payment.gateway.injector

import androidx.lifecycle.ViewModel
import app.threading.SchedulersProvider
import usecase.GetGatewayWebUrlUseCase
import bm.GetGatewayWebUrlUseCaseImpl
import profileverification.TrackProfileVerificationEventUseCase
import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayActivity
import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayViewModel
import com.cydaza.rider.presentation.payment.injector.PaymentDataModule
import app.customtabs.CustomTabsLauncher
import dagger.Module
import dagger.Provides
import user.UserRepository
import viewmodel.ViewModelFactory
import javax.inject.Provider
import analytics3.AnalyticsTrackerBase
import app.payment.PaymentRepository
import user.auth.AuthenticationService
import user.auth.AuthenticationServiceImpl

@Module(includes = [PaymentDataModule::class])
class AddExternalPaymentMethodGatewayModule {

    @Provides
    fun provideViewModelFactory(
        creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelFactory = ViewModelFactory(creators)

    @Provides
    fun provideChromeTabCoordinator(activity: AddExternalPaymentMethodGatewayActivity) =
        CustomTabsLauncher(activity)

    /**
     * Needs both PaymentRepository and UserRepository from the graph; the view model calls login
     * on the result to confirm a linked method.
     */
    @Provides
    fun provideConfirmPaymentMethod(
        paymentResource: PaymentRepository,
        userResource: UserRepository
    ): AuthenticationService =
        AuthenticationServiceImpl(paymentResource, userResource)

    @Provides
    fun provideGatewayWebUrlUseCase(paymentResource: PaymentRepository): GetGatewayWebUrlUseCase =
        GetGatewayWebUrlUseCaseImpl(paymentResource)

    /**
     * The parameter order differs from the constructor's, so the call below reorders the arguments
     * to match it.
     */
    @Provides
    fun provideViewModel(
        getGatewayWebUrlUseCase: GetGatewayWebUrlUseCase,
        analyticsService: AnalyticsTrackerBase,
        chromeTabCoordinator: CustomTabsLauncher,
        threadScheduler: SchedulersProvider,
        confirmPaymentMethod: AuthenticationService,
        trackProfileVerificationEventUseCase: TrackProfileVerificationEventUseCase
    ): ViewModel =
        AddExternalPaymentMethodGatewayViewModel(
            getGatewayWebUrlUseCase,
            chromeTabCoordinator,
            confirmPaymentMethod,
            analyticsService,
            trackProfileVerificationEventUseCase,
            threadScheduler
        )
}
