/*
 * Supplies the gateway screen's AuthenticationService by passing a payment repository and a user
 * repository to the module's provideConfirmPaymentMethod. The static method serves callers that
 * already hold both objects, such as the hand-wired component. create and get serve provider
 * graphs that resolve them on demand.
 */
package com.cydaza.rider.presentation.payment.gateway.injector;

import user.auth.AuthenticationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.payment.PaymentRepository;

import user.UserRepository;

public final class GatewayRepositoryProvider implements Factory<AuthenticationService> {
    public final Provider<PaymentRepository> gatewayProvider;
    public final AddExternalPaymentMethodGatewayModule module;
    public final Provider<UserRepository> settingsProvider;

    public GatewayRepositoryProvider(AddExternalPaymentMethodGatewayModule addExternalPaymentMethodGatewayModule, Provider<PaymentRepository> lazyProvider, Provider<UserRepository> lazyProvider2) {
        this.module = addExternalPaymentMethodGatewayModule;
        this.gatewayProvider = lazyProvider;
        this.settingsProvider = lazyProvider2;
    }

    public static GatewayRepositoryProvider create(AddExternalPaymentMethodGatewayModule addExternalPaymentMethodGatewayModule, Provider<PaymentRepository> lazyProvider, Provider<UserRepository> lazyProvider2) {
        return new GatewayRepositoryProvider(addExternalPaymentMethodGatewayModule, lazyProvider, lazyProvider2);
    }

    /**
     * Throws a NullPointerException if the module returns null, so a null never enters the graph.
     */
    public static AuthenticationService provideRepository(AddExternalPaymentMethodGatewayModule addExternalPaymentMethodGatewayModule, PaymentRepository paymentRepository, UserRepository userRepository) {
        return Preconditions.checkNotNullFromProvides(addExternalPaymentMethodGatewayModule.provideConfirmPaymentMethod(paymentRepository, userRepository));
    }

    @Override
    public AuthenticationService get() {
        // Each get() resolves both providers again and asks the module for a new result. Any
        // sharing comes from the providers themselves, such as a DoubleCheck-wrapped repository.
        return provideRepository(this.module, this.gatewayProvider.get(), this.settingsProvider.get());
    }
}
