/*
 * Supplies a PaymentRepository to the injection graph through Dagger's Factory contract. The
 * factory holds the PaymentDataModule and five providers. Each get() resolves every provider once
 * and passes the values, with the module, to providePaymentRepository through the static
 * provideMethod. Nothing is cached here, so each get() asks the providers and the module again.
 */
package com.cydaza.rider.presentation.payment.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.payment.LocalPaymentMethodDataSource;
import app.payment.PaymentApi;
import app.payment.PaymentMethodOptionsApi;
import app.payment.PaymentRepository;
import paymentapi.AddPaymentApi;
import user.UserRepository;

/**
 * Holds providers rather than instances, so no dependency is created until get() runs.
 */
public final class PaymentMethodFactory implements Factory<PaymentRepository> {
    public final PaymentDataModule module;
    public final Provider<PaymentApi> paymentApiProvider;
    public final Provider<PaymentMethodOptionsApi> paymentMethodOptionsApiProvider;
    public final Provider<AddPaymentApi> addPaymentApiProvider;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<LocalPaymentMethodDataSource> localPaymentMethodDataSourceProvider;

    public PaymentMethodFactory(PaymentDataModule module, Provider<PaymentApi> paymentApiProvider, Provider<PaymentMethodOptionsApi> paymentMethodOptionsApiProvider, Provider<AddPaymentApi> addPaymentApiProvider, Provider<UserRepository> userRepositoryProvider, Provider<LocalPaymentMethodDataSource> localPaymentMethodDataSourceProvider) {
        this.module = module;
        this.paymentApiProvider = paymentApiProvider;
        this.paymentMethodOptionsApiProvider = paymentMethodOptionsApiProvider;
        this.addPaymentApiProvider = addPaymentApiProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.localPaymentMethodDataSourceProvider = localPaymentMethodDataSourceProvider;
    }

    @Override
    public PaymentRepository get() {
        // Each get() calls get() once on each of the five providers, in the order
        // providePaymentRepository takes them.
        return provideMethod(this.module, this.paymentApiProvider.get(), this.paymentMethodOptionsApiProvider.get(), this.addPaymentApiProvider.get(), this.userRepositoryProvider.get(), this.localPaymentMethodDataSourceProvider.get());
    }

    /**
     * Copies the provider references without resolving or null-checking them, so a null provider
     * only fails with a NullPointerException when get() runs.
     */
    public static PaymentMethodFactory create(PaymentDataModule module, Provider<PaymentApi> paymentApiProvider, Provider<PaymentMethodOptionsApi> paymentMethodOptionsApiProvider, Provider<AddPaymentApi> addPaymentApiProvider, Provider<UserRepository> userRepositoryProvider, Provider<LocalPaymentMethodDataSource> localPaymentMethodDataSourceProvider) {
        return new PaymentMethodFactory(module, paymentApiProvider, paymentMethodOptionsApiProvider, addPaymentApiProvider, userRepositoryProvider, localPaymentMethodDataSourceProvider);
    }

    /**
     * Lets callers that already hold the five dependencies build the repository without a factory
     * instance. checkNotNullFromProvides throws NullPointerException if the module returns null.
     */
    public static PaymentRepository provideMethod(PaymentDataModule paymentDataModule, PaymentApi paymentApi, PaymentMethodOptionsApi paymentMethodOptionsApi, AddPaymentApi addPaymentApi, UserRepository userRepository, LocalPaymentMethodDataSource localPaymentMethodDataSource) {
        return Preconditions.checkNotNullFromProvides(paymentDataModule.providePaymentRepository(paymentApi, paymentMethodOptionsApi, addPaymentApi, userRepository, localPaymentMethodDataSource));
    }
}
