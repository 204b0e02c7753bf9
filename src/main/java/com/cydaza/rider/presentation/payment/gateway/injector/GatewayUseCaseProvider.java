/*
 * Derives the GetGatewayWebUrlUseCase from a payment repository via the module's
 * provideGatewayWebUrlUseCase. The static method is for callers holding the repository; get()
 * resolves it from a provider.
 */
package com.cydaza.rider.presentation.payment.gateway.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.payment.PaymentRepository;

import usecase.GetGatewayWebUrlUseCase;

public final class GatewayUseCaseProvider implements Factory<GetGatewayWebUrlUseCase> {
    public final Provider<PaymentRepository> gatewayProvider;
    public final AddExternalPaymentMethodGatewayModule module;

    public GatewayUseCaseProvider(AddExternalPaymentMethodGatewayModule addExternalPaymentMethodGatewayModule, Provider<PaymentRepository> lazyProvider) {
        this.module = addExternalPaymentMethodGatewayModule;
        this.gatewayProvider = lazyProvider;
    }

    public static GatewayUseCaseProvider create(AddExternalPaymentMethodGatewayModule addExternalPaymentMethodGatewayModule, Provider<PaymentRepository> lazyProvider) {
        return new GatewayUseCaseProvider(addExternalPaymentMethodGatewayModule, lazyProvider);
    }

    public static GetGatewayWebUrlUseCase provideUseCase(AddExternalPaymentMethodGatewayModule addExternalPaymentMethodGatewayModule, PaymentRepository paymentRepository) {
        // A null use case from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(addExternalPaymentMethodGatewayModule.provideGatewayWebUrlUseCase(paymentRepository));
    }

    @Override
    public GetGatewayWebUrlUseCase get() {
        // Resolves the repository on every call. With a memoized repository provider, all use
        // cases built here share one repository.
        return provideUseCase(this.module, this.gatewayProvider.get());
    }
}
