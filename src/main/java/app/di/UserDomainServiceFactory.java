/*
 * Produces TokenSaveUseCase from two authorization resources and the DomainUser through
 * AuthorizationModule.provideUpdateAccessTokenState and checks that the result is not null. The
 * same three input types, plus others, also feed UserProfileStoreFactory's RefreshAccessToken.
 */
package app.di;

import app.authorization.TokenSaveUseCase;
import com.cydaza.rider.domain.user.DomainUser;

import authorization.AppAuthorizationResource;
import authorization.AuthorizationResource;

public final class UserDomainServiceFactory implements dagger.internal.Factory<TokenSaveUseCase> {
    public final AuthorizationModule module;
    /**
     * Yields the AppAuthorizationResource, while authorizationResourceProvider yields the AuthorizationResource;
     * keep them in this order to match the module's parameters.
     */
    public final dagger.internal.Provider<AppAuthorizationResource> appAuthorizationResourceProvider;
    /**
     * Resolved second in get(), after appAuthorizationResourceProvider and before the user.
     */
    public final dagger.internal.Provider<AuthorizationResource> authorizationResourceProvider;
    /**
     * Yields the DomainUser; resolved last, so it is only requested when both resource lookups
     * succeed.
     */
    public final dagger.internal.Provider<DomainUser> userProvider;

    public UserDomainServiceFactory(AuthorizationModule module, dagger.internal.Provider<AppAuthorizationResource> appAuthorizationResourceProvider, dagger.internal.Provider<AuthorizationResource> authorizationResourceProvider, dagger.internal.Provider<DomainUser> userProvider) {
        this.module = module;
        this.appAuthorizationResourceProvider = appAuthorizationResourceProvider;
        this.authorizationResourceProvider = authorizationResourceProvider;
        this.userProvider = userProvider;
    }

    /**
     * Three lookups and one module call per invocation; nothing is cached on the factory.
     */
    @Override
    public TokenSaveUseCase get() {
        return provideUserDomainService(this.module, this.appAuthorizationResourceProvider.get(), this.authorizationResourceProvider.get(), this.userProvider.get());
    }

    /**
     * Static equivalent of the constructor, keeping the four references in the given order.
     */
    public static UserDomainServiceFactory create(AuthorizationModule authorizationModule, dagger.internal.Provider<AppAuthorizationResource> appAuthorizationResourceProvider, dagger.internal.Provider<AuthorizationResource> authorizationResourceProvider, dagger.internal.Provider<DomainUser> userProvider) {
        return new UserDomainServiceFactory(authorizationModule, appAuthorizationResourceProvider, authorizationResourceProvider, userProvider);
    }

    /**
     * The module method is provideUpdateAccessTokenState although the result type is
     * TokenSaveUseCase; a null from it raises NullPointerException.
     */
    public static TokenSaveUseCase provideUserDomainService(AuthorizationModule authorizationModule, AppAuthorizationResource appAuthorizationResource, AuthorizationResource authorizationResource, DomainUser domainUser) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(authorizationModule.provideUpdateAccessTokenState(appAuthorizationResource, authorizationResource, domainUser));
    }
}
