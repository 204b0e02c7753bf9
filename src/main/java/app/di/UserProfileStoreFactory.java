/*
 * Builds RefreshAccessToken by resolving seven providers and forwarding them to
 * AuthorizationModule.provideRefreshAccessToken, then rejecting a null result. Its RefreshTokenApi
 * input is the type RefreshTokenServiceFactory yields, which in turn takes
 * RefreshTokenApiDefinitionFactory's type, so this sits at the end of the token-refresh chain. The
 * two authorization resources and the DomainUser are the same types UserDomainServiceFactory
 * takes.
 */
package app.di;

import connectivity.ConnectionService;
import refresh.RefreshTokenApi;

import com.cydaza.rider.domain.user.DomainUser;

import analytics3.AnalyticsTrackerBase;
import authorization.AppAuthorizationResource;
import authorization.AuthorizationResource;
import settings.RemoteSettings;
import app.auth2.RefreshAccessToken;

public final class UserProfileStoreFactory implements dagger.internal.Factory<RefreshAccessToken> {
    public final AuthorizationModule module;
    /**
     * Resolved first in get(); the other six are asked in declaration order, and only if every
     * earlier lookup returned without throwing.
     */
    public final dagger.internal.Provider<RefreshTokenApi> refreshTokenApiProvider;
    public final dagger.internal.Provider<AppAuthorizationResource> appAuthorizationResourceProvider;
    public final dagger.internal.Provider<AuthorizationResource> authorizationResourceProvider;
    /**
     * Yields the DomainUser, passed fourth after the two authorization resources.
     */
    public final dagger.internal.Provider<DomainUser> userProvider;
    public final dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider;
    /**
     * The ConnectionService reaches the module through the static method's parameter named
     * adService.
     */
    public final dagger.internal.Provider<ConnectionService> connectionServiceProvider;
    /**
     * Last argument; the RemoteSettings value is resolved on every call like the rest.
     */
    public final dagger.internal.Provider<RemoteSettings> settingsProvider;

    public UserProfileStoreFactory(AuthorizationModule module, dagger.internal.Provider<RefreshTokenApi> refreshTokenApiProvider, dagger.internal.Provider<AppAuthorizationResource> appAuthorizationResourceProvider, dagger.internal.Provider<AuthorizationResource> authorizationResourceProvider, dagger.internal.Provider<DomainUser> userProvider, dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider, dagger.internal.Provider<ConnectionService> connectionServiceProvider, dagger.internal.Provider<RemoteSettings> settingsProvider) {
        this.module = module;
        this.refreshTokenApiProvider = refreshTokenApiProvider;
        this.appAuthorizationResourceProvider = appAuthorizationResourceProvider;
        this.authorizationResourceProvider = authorizationResourceProvider;
        this.userProvider = userProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.connectionServiceProvider = connectionServiceProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * No caching: each call performs seven lookups and one module call, so any sharing of the
     * result depends on how this factory is used.
     */
    @Override
    public RefreshAccessToken get() {
        return provideUserProfileStore(this.module, this.refreshTokenApiProvider.get(), this.appAuthorizationResourceProvider.get(), this.authorizationResourceProvider.get(), this.userProvider.get(), this.analyticsTrackerProvider.get(), this.connectionServiceProvider.get(), this.settingsProvider.get());
    }

    /**
     * Static equivalent of the constructor; the eight references are kept in the given order,
     * which the distinct provider types enforce.
     */
    public static UserProfileStoreFactory create(AuthorizationModule authorizationModule, dagger.internal.Provider<RefreshTokenApi> refreshTokenApiProvider, dagger.internal.Provider<AppAuthorizationResource> appAuthorizationResourceProvider, dagger.internal.Provider<AuthorizationResource> authorizationResourceProvider, dagger.internal.Provider<DomainUser> userProvider, dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider, dagger.internal.Provider<ConnectionService> connectionServiceProvider, dagger.internal.Provider<RemoteSettings> settingsProvider) {
        return new UserProfileStoreFactory(authorizationModule, refreshTokenApiProvider, appAuthorizationResourceProvider, authorizationResourceProvider, userProvider, analyticsTrackerProvider, connectionServiceProvider, settingsProvider);
    }

    /**
     * Static route for callers that already hold all seven values; the parameter order matches
     * provideRefreshAccessToken, and a null from it raises NullPointerException.
     */
    public static RefreshAccessToken provideUserProfileStore(AuthorizationModule authorizationModule, RefreshTokenApi refreshTokenService, AppAuthorizationResource appAuthorizationResource, AuthorizationResource authorizationResource, DomainUser domainUser, AnalyticsTrackerBase analyticsTrackerBase, ConnectionService adService, RemoteSettings remoteSettings) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(authorizationModule.provideRefreshAccessToken(refreshTokenService, appAuthorizationResource, authorizationResource, domainUser, analyticsTrackerBase, adService, remoteSettings));
    }
}
