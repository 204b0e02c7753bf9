/*
 * Wires the token-handling graph for Dagger. A repository built from the injected
 * OAuthAuthorization backs the AuthorizationResource. That resource then feeds the authenticator,
 * the refresh use case, the authorization bundle and the token saver. TokenAuthenticator ties the
 * resource to the refresh use case, the unauthorized-response handler and remote settings. The
 * refresh use case and the token saver both receive the id of the current DomainUser. The class
 * and its repository provider are declared open, so a subclass can override how the repository is
 * built. Dagger resolves each argument by type, so the order of these methods has no effect.
 */
package app.di

import android.content.Context
import com.cydaza.rider.data.authorization.refresh.RefreshTokenApiDefinition
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.user.DomainUser
import dagger.Provides
import dagger.Reusable
import unauthorized.HandleUnauthorizedResponseUseCase
import app.auth2.RefreshAccessToken
import app.auth2.RefreshAccessTokenImpl
import app.auth2.TokenAuthenticator
import app.auth2.TokenUpdateInterceptor
import authorization.AppAuthorizationResource
import app.authorization.AuthorizationBundle
import authorization.AuthorizationRepository
import authstorage.AuthorizationRepositoryImpl
import authorization.AuthorizationResource
import auth.AuthorizationResourceImpl
import app.authorization.AuthorizationResources
import app.authorization.TokenSaveUseCase
import app.authorization.UserTokenSaver
import unauthorized.HandleUnauthorizedResponseUseCaseImpl
import analytics3.AnalyticsTrackerBase
import connectivity.ConnectionService
import environment.Environment
import app.session.SessionEventsBus
import app.user.AuthorizationUseCase
import dagger.Module
import network.api.ApiServiceFactory
import refresh.RefreshTokenApi
import refreshremote.RefreshTokenApiImpl
import network.HttpClient
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettings

@Module
open class AuthorizationModule {
    @Provides
    @Reusable
    open fun provideAuthorizationRepository(
        context: Context,
        user: DomainUser,
        authorization: OAuthAuthorization
    ): AuthorizationRepository {
        return AuthorizationRepositoryImpl(authorization)
    }

    @Provides
    @Reusable
    fun provideAuthorizationResource(authorizationRepository: AuthorizationRepository): AuthorizationResource {
        return AuthorizationResourceImpl(authorizationRepository)
    }

    /**
     * This is bound as the concrete TokenAuthenticator type rather than an interface. Other
     * modules inject it directly, as MetricsModule does when building its API client. The four
     * arguments are passed positionally, in the order the constructor expects.
     */
    @Provides
    @Reusable
    fun provideCydazaApiAuthenticator(
        authorizationResource: AuthorizationResource,
        refreshAccessTokenUseCase: RefreshAccessToken,
        handleUnauthorizedResponseUseCase: HandleUnauthorizedResponseUseCase,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase
    ): TokenAuthenticator {
        return TokenAuthenticator(
            authorizationResource, refreshAccessTokenUseCase,
            handleUnauthorizedResponseUseCase, getRemoteSettingsUseCase
        )
    }

    /**
     * There is no scope annotation, so Dagger runs this on every request and creates a new
     * AuthorizationResources each time.
     */
    @Provides
    fun provideAuthorizationSession(
        appAuthorizationResource: AppAuthorizationResource,
        authorizationResource: AuthorizationResource
    ): AuthorizationBundle {
        return AuthorizationResources(appAuthorizationResource, authorizationResource)
    }

    /**
     * The interceptor's only dependency is the TokenSaveUseCase. provideUpdateAccessTokenState
     * supplies it as a UserTokenSaver.
     */
    @Provides
    fun provideTokenUpdateInterceptor(updateAccessTokenUseCase: TokenSaveUseCase): TokenUpdateInterceptor {
        return TokenUpdateInterceptor(updateAccessTokenUseCase)
    }

    /**
     * This is unscoped, so each TokenAuthenticator Dagger builds gets its own handler instance.
     */
    @Provides
    fun provideHandleUnauthorizedResponse(
        notificationCenter: SessionEventsBus,
        getSessionsUseCase: AuthorizationUseCase
    ): HandleUnauthorizedResponseUseCase {
        return HandleUnauthorizedResponseUseCaseImpl(notificationCenter, getSessionsUseCase)
    }

    /**
     * Only domainUser.id is handed over, not the DomainUser itself. The id sits positionally right
     * after connectionService. remoteSettingsResource is passed by name because parameters are
     * skipped before it, so it cannot be passed positionally.
     */
    @Provides
    @Reusable
    fun provideRefreshAccessToken(
        refreshTokenApi: RefreshTokenApi,
        appAuthorizationResource: AppAuthorizationResource,
        authorizationResource: AuthorizationResource,
        domainUser: DomainUser,
        analyticsService: AnalyticsTrackerBase,
        connectionService: ConnectionService,
        remoteSettingsResource: RemoteSettings
    ): RefreshAccessToken {
        // The two numeric parameters before the remote settings keep their defaults
        return RefreshAccessTokenImpl(
            refreshTokenApi, appAuthorizationResource, authorizationResource,
            analyticsService, connectionService, domainUser.id,
            remoteSettingsResource = remoteSettingsResource
        )
    }

    /**
     * RefreshTokenApiImpl combines the Retrofit-style definition from the next provider with the
     * same Environment.
     */
    @Provides
    fun provideRefreshTokenApi(
        definition: RefreshTokenApiDefinition,
        environment: Environment
    ): RefreshTokenApi {
        return RefreshTokenApiImpl(definition, environment)
    }

    /**
     * The service is created against environment.baseUrl() using the injected HttpClient. This
     * differs from the ApiClient instances that CabifyApiClientBuilder builds in other modules.
     */
    @Provides
    fun provideRefreshTokenApiDefinition(
        environment: Environment,
        client: HttpClient
    ): RefreshTokenApiDefinition {
        return ApiServiceFactory(environment.baseUrl(), client)
            .createService(RefreshTokenApiDefinition::class)
    }

    /**
     * Like the refresh use case, the saver is given domainUser.id rather than the user object.
     */
    @Provides
    fun provideUpdateAccessTokenState(
        appAuthorizationResource: AppAuthorizationResource,
        authorizationResource: AuthorizationResource,
        domainUser: DomainUser
    ): TokenSaveUseCase {
        return UserTokenSaver(
            appAuthorizationResource, authorizationResource, domainUser.id
        )
    }
}
