package app.di;

import app.authorization.TokenSaveUseCase;
import com.cydaza.rider.domain.user.DomainUser;

import authorization.AppAuthorizationResource;
import authorization.AuthorizationResource;

/**
 * Supplies TokenSaveUseCase via AuthorizationModule.provideUpdateAccessTokenState, from two
 * authorization resources and the DomainUser.
 */
public final class UserDomainServiceFactory implements nd0.c_2<TokenSaveUseCase> {
    public final AuthorizationModule module;
    /**
     * Yields the AppAuthorizationResource, while sessionProvider yields the AuthorizationResource;
     * keep them in this order to match the module's parameters.
     */
    public final nd0.f<AppAuthorizationResource> mapProvider;
    public final nd0.f<AuthorizationResource> sessionProvider;
    public final nd0.f<DomainUser> userProvider;

    public UserDomainServiceFactory(AuthorizationModule module, nd0.f<AppAuthorizationResource> mapProvider, nd0.f<AuthorizationResource> sessionProvider, nd0.f<DomainUser> userProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
    }

    /**
     * All three providers are read on each call, and nothing is cached.
     */
    @Override
    public TokenSaveUseCase get() {
        return provideUserDomainService(this.module, this.mapProvider.get(), this.sessionProvider.get(), this.userProvider.get());
    }

    public static UserDomainServiceFactory create(AuthorizationModule authorizationModule, nd0.f<AppAuthorizationResource> mapProvider, nd0.f<AuthorizationResource> sessionProvider, nd0.f<DomainUser> userProvider) {
        return new UserDomainServiceFactory(authorizationModule, mapProvider, sessionProvider, userProvider);
    }

    public static TokenSaveUseCase provideUserDomainService(AuthorizationModule authorizationModule, AppAuthorizationResource appAuthorizationResource, AuthorizationResource authorizationResource, DomainUser domainUser) {
        return nd0.e_2.e(authorizationModule.provideUpdateAccessTokenState(appAuthorizationResource, authorizationResource, domainUser));
    }
}
