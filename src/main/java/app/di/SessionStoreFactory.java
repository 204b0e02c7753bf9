/*
 * Its AuthorizationResource output is the type RideStateManagerFactory takes as its first input.
 * It links the client session step to the authenticator step of the authorization chain.
 */
package app.di;

import authorization.AuthorizationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import authorization.AuthorizationResource;

/**
 * Wraps a AuthorizationRepository, the type ClientSessionFactory produces, into AuthorizationResource
 * through provideAuthorizationResource.
 */
public final class SessionStoreFactory implements Factory<AuthorizationResource> {
    public final AuthorizationModule module;
    /**
     * Named sessionProvider; it yields the AuthorizationRepository given to the module.
     */
    public final Provider<AuthorizationRepository> sessionProvider;

    public SessionStoreFactory(AuthorizationModule module,
                               Provider<AuthorizationRepository> sessionProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    public static SessionStoreFactory create(AuthorizationModule module,
                                             Provider<AuthorizationRepository> sessionProvider) {
        return new SessionStoreFactory(module,
                sessionProvider);
    }

    @Override
    public AuthorizationResource get() {
        // The session is fetched from its provider on every call, then handed to the module;
        // nothing is stored.
        return provideSessionStore(module, sessionProvider.get());
    }

    public static AuthorizationResource provideSessionStore(AuthorizationModule module, AuthorizationRepository session) {
        // A null from the module becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideAuthorizationResource(session));
    }
}
