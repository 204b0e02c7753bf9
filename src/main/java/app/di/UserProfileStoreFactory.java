package app.di;

import connectivity.ConnectionService;
import refresh.RefreshTokenApi;

import com.cydaza.rider.domain.user.DomainUser;

import analytics3.AnalyticsTrackerBase;
import authorization.AppAuthorizationResource;
import authorization.AuthorizationResource;
import settings.RemoteSettings;
import app.auth2.RefreshAccessToken;

/**
 * Supplies RefreshAccessToken through AuthorizationModule.provideRefreshAccessToken, which needs
 * seven resolved dependencies.
 */
public final class UserProfileStoreFactory implements nd0.c_2<RefreshAccessToken> {
    public final AuthorizationModule module;
    /**
     * Field names do not follow the types: mapProvider yields the RefreshTokenApi,
     * tokenProvider the AppAuthorizationResource, and sessionProvider the AuthorizationResource.
     */
    public final nd0.f<RefreshTokenApi> mapProvider;
    public final nd0.f<AppAuthorizationResource> tokenProvider;
    public final nd0.f<AuthorizationResource> sessionProvider;
    public final nd0.f<DomainUser> userProvider;
    /**
     * storeProvider yields the AnalyticsTrackerBase and eventProvider the ConnectionService.
     */
    public final nd0.f<AnalyticsTrackerBase> storeProvider;
    public final nd0.f<ConnectionService> eventProvider;
    public final nd0.f<RemoteSettings> settingsProvider;

    public UserProfileStoreFactory(AuthorizationModule module, nd0.f<RefreshTokenApi> mapProvider, nd0.f<AppAuthorizationResource> tokenProvider, nd0.f<AuthorizationResource> sessionProvider, nd0.f<DomainUser> userProvider, nd0.f<AnalyticsTrackerBase> storeProvider, nd0.f<ConnectionService> eventProvider, nd0.f<RemoteSettings> settingsProvider) {
        this.module = module;
        this.mapProvider = mapProvider;
        this.tokenProvider = tokenProvider;
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.storeProvider = storeProvider;
        this.eventProvider = eventProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Providers are read left to right in the module's parameter order. Every call resolves all
     * seven again and builds a new value.
     */
    @Override
    public RefreshAccessToken get() {
        return provideUserProfileStore(this.module, this.mapProvider.get(), this.tokenProvider.get(), this.sessionProvider.get(), this.userProvider.get(), this.storeProvider.get(), this.eventProvider.get(), this.settingsProvider.get());
    }

    public static UserProfileStoreFactory create(AuthorizationModule authorizationModule, nd0.f<RefreshTokenApi> mapProvider, nd0.f<AppAuthorizationResource> tokenProvider, nd0.f<AuthorizationResource> sessionProvider, nd0.f<DomainUser> userProvider, nd0.f<AnalyticsTrackerBase> storeProvider, nd0.f<ConnectionService> eventProvider, nd0.f<RemoteSettings> settingsProvider) {
        return new UserProfileStoreFactory(authorizationModule, mapProvider, tokenProvider, sessionProvider, userProvider, storeProvider, eventProvider, settingsProvider);
    }

    public static RefreshAccessToken provideUserProfileStore(AuthorizationModule authorizationModule, RefreshTokenApi refreshTokenService, AppAuthorizationResource appAuthorizationResource, AuthorizationResource authorizationResource, DomainUser domainUser, AnalyticsTrackerBase analyticsTrackerBase, ConnectionService adService, RemoteSettings remoteSettings) {
        return nd0.e_2.e(authorizationModule.provideRefreshAccessToken(refreshTokenService, appAuthorizationResource, authorizationResource, domainUser, analyticsTrackerBase, adService, remoteSettings));
    }
}
