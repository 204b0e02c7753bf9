/*
 * Produces the HandleUnauthorizedResponseUseCase type that RideStateManagerFactory takes as one of
 * its inputs. The session events bus and the authorization use case are looked up on each get(),
 * then handed to AuthorizationModule in that order.
 */
package app.di;

import unauthorized.HandleUnauthorizedResponseUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.user.AuthorizationUseCase;
import app.session.SessionEventsBus;

/**
 * Supplies HandleUnauthorizedResponseUseCase from a SessionEventsBus and an AuthorizationUseCase through
 * provideHandleUnauthorizedResponse.
 */
public final class PaymentMethodFactory implements Factory<HandleUnauthorizedResponseUseCase> {
    public final AuthorizationModule module;
    /**
     * Yields the SessionEventsBus given to the module as its first argument.
     */
    public final Provider<SessionEventsBus> sessionEventsBusProvider;
    public final Provider<AuthorizationUseCase> authorizationUseCaseProvider;

    public PaymentMethodFactory(AuthorizationModule module,
                                Provider<SessionEventsBus> sessionEventsBusProvider,
                                Provider<AuthorizationUseCase> authorizationUseCaseProvider) {
        this.module = module;
        this.sessionEventsBusProvider = sessionEventsBusProvider;
        this.authorizationUseCaseProvider = authorizationUseCaseProvider;
    }

    public static PaymentMethodFactory create(AuthorizationModule module,
                                              Provider<SessionEventsBus> sessionEventsBusProvider,
                                              Provider<AuthorizationUseCase> authorizationUseCaseProvider) {
        return new PaymentMethodFactory(module,
                sessionEventsBusProvider,
                authorizationUseCaseProvider);
    }

    @Override
    public HandleUnauthorizedResponseUseCase get() {
        return providePaymentMethod(module, sessionEventsBusProvider.get(), authorizationUseCaseProvider.get());
    }

    /**
     * Static, so callers that already hold both inputs can build the use case without a Provider.
     * It adds only the null check on top of the module call.
     */
    public static HandleUnauthorizedResponseUseCase providePaymentMethod(AuthorizationModule module, SessionEventsBus sessionEventsBus, AuthorizationUseCase authorizationUseCase) {
        // A null from the module becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideHandleUnauthorizedResponse(sessionEventsBus, authorizationUseCase));
    }
}
