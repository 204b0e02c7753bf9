/*
 * Assembles an AuthorizationRepository from an Android Context, a DomainUser and
 * OAuthAuthorization client credentials. The result is the type SessionStoreFactory wraps into an
 * AuthorizationResource, so this factory starts the authorization chain among these factories.
 */
package app.di;

import authorization.AuthorizationRepository;

import android.content.Context;

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization;
import com.cydaza.rider.domain.user.DomainUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies AuthorizationRepository through AuthorizationModule.provideAuthorizationRepository. This class
 * keeps no instance, so every get() calls the module again.
 */
public final class ClientSessionFactory implements Factory<AuthorizationRepository> {
    public final AuthorizationModule module;
    public final Provider<Context> contextProvider;
    public final Provider<DomainUser> userProvider;
    public final Provider<OAuthAuthorization> clientCredentialsProvider;

    /**
     * Keeps the four references as given, with no checks; create() is a static shortcut for this
     * constructor.
     */
    public ClientSessionFactory(AuthorizationModule module,
                                Provider<Context> contextProvider,
                                Provider<DomainUser> userProvider,
                                Provider<OAuthAuthorization> clientCredentialsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userProvider = userProvider;
        this.clientCredentialsProvider = clientCredentialsProvider;
    }

    public static ClientSessionFactory create(AuthorizationModule module,
                                              Provider<Context> contextProvider,
                                              Provider<DomainUser> userProvider,
                                              Provider<OAuthAuthorization> clientCredentialsProvider) {
        return new ClientSessionFactory(module,
                contextProvider,
                userProvider,
                clientCredentialsProvider);
    }

    @Override
    public AuthorizationRepository get() {
        // Three provider lookups run in the order context, user, credentials before the single
        // module call. If any of them throws, the module is not called and nothing is built.
        return provideClientSession(module, contextProvider.get(), userProvider.get(), clientCredentialsProvider.get());
    }

    public static AuthorizationRepository provideClientSession(AuthorizationModule module, Context context, DomainUser user, OAuthAuthorization clientCredentials) {
        // The module result passes through checkNotNullFromProvides, which throws
        // NullPointerException on null. A missing repository therefore fails at the point of
        // provision rather than at first use.
        return Preconditions.checkNotNullFromProvides(module.provideAuthorizationRepository(context, user, clientCredentials));
    }
}
