package app.di;

import unauthorized.HandleUnauthorizedResponseUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.user.AuthorizationUseCase;
import app.session.SessionEventsBus;

/**
 * Supplies HandleUnauthorizedResponseUseCase from a SessionEventsBus and an AuthorizationUseCase through
 * provideHandleUnauthorizedResponse. paymentSourceProvider yields the bus and ioSessionProvider
 * yields the use case.
 */
public final class PaymentMethodFactory implements Factory<HandleUnauthorizedResponseUseCase> {
    public final AuthorizationModule module;
    public final Provider<SessionEventsBus> paymentSourceProvider;
    public final Provider<AuthorizationUseCase> ioSessionProvider;

    public PaymentMethodFactory(AuthorizationModule module,
                                Provider<SessionEventsBus> paymentSourceProvider,
                                Provider<AuthorizationUseCase> ioSessionProvider) {
        this.module = module;
        this.paymentSourceProvider = paymentSourceProvider;
        this.ioSessionProvider = ioSessionProvider;
    }

    public static PaymentMethodFactory create(AuthorizationModule module,
                                              Provider<SessionEventsBus> paymentSourceProvider,
                                              Provider<AuthorizationUseCase> ioSessionProvider) {
        return new PaymentMethodFactory(module,
                paymentSourceProvider,
                ioSessionProvider);
    }

    @Override
    public HandleUnauthorizedResponseUseCase get() {
        // The bus is resolved before the use case, on every call.
        return providePaymentMethod(module, paymentSourceProvider.get(), ioSessionProvider.get());
    }

    public static HandleUnauthorizedResponseUseCase providePaymentMethod(AuthorizationModule module, SessionEventsBus paymentSource, AuthorizationUseCase ioSession) {
        // A null result becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideHandleUnauthorizedResponse(paymentSource, ioSession));
    }
}
