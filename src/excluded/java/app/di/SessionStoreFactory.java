package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import session.AuthorizationResource;
import session.ClientSession;

/**
 * Wraps a ClientSession, the type ClientSessionFactory produces, into AuthorizationResource
 * through provideAuthorizationResource.
 */
public final class SessionStoreFactory implements Factory<AuthorizationResource> {
    public final AuthorizationModule module;
    public final Provider<ClientSession> sessionProvider;

    public SessionStoreFactory(AuthorizationModule module,
                               Provider<ClientSession> sessionProvider) {
        this.module = module;
        this.sessionProvider = sessionProvider;
    }

    public static SessionStoreFactory create(AuthorizationModule module,
                                             Provider<ClientSession> sessionProvider) {
        return new SessionStoreFactory(module,
                sessionProvider);
    }

    @Override
    public AuthorizationResource get() {
        return provideSessionStore(module, sessionProvider.get());
    }

    public static AuthorizationResource provideSessionStore(AuthorizationModule module, ClientSession session) {
        // Throws NullPointerException instead of returning null.
        return Preconditions.checkNotNullFromProvides(module.provideAuthorizationResource(session));
    }
}
