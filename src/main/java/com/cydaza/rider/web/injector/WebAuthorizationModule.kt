/*
 * Builds the chain behind GetWebAuthorizationCookies. A network service is created against the
 * environment's IAM URL, then wrapped as AuthorizationApi and then as a GrantCodeProvider. That
 * provider, a ShouldAllowWebAuthorization check based on build resources, AuthorizationResource
 * and PublicHeaders all feed the cookie use case.
 */
package com.cydaza.rider.web.injector

import app.authorization.ApiGrantCodeProvider
import app.authorization.GrantCodeProvider
import app.di.factories.HttpClientModule
import appbuild.AppBuildResource
import authorization.AuthorizationApi
import authorization.AuthorizationResource
import authorizationapi.AuthorizationApiImpl
import com.cydaza.rider.data.authorization.IAMGrantCodeApiDefinition
import dagger.Module
import dagger.Provides
import environment.Environment2
import headers.PublicHeaders
import network.api.ApiClient
import network.api.ApiServiceFactory
import webauthorization.GetWebAuthorizationCookies
import webauthorization.GetWebAuthorizationCookiesImpl
import webauthorization.ShouldAllowWebAuthorization
import webauthorization.ShouldAllowWebAuthorizationImpl

@Module(
    includes = [HttpClientModule::class]
)
class WebAuthorizationModule {

    @Provides
    fun provideIamGrantCodeApi(
        environment: Environment2,
        client: ApiClient
    ): IAMGrantCodeApiDefinition {
        // The base URL comes from Environment2.iamUrl(), and the ApiClient comes from the graph,
        // with HttpClientModule included.
        return ApiServiceFactory(environment.iamUrl(), client).createService(IAMGrantCodeApiDefinition::class)
    }

    @Provides
    fun provideWebGrantCodeApi(apiDefinition: IAMGrantCodeApiDefinition): AuthorizationApi {
        return AuthorizationApiImpl(apiDefinition)
    }

    @Provides
    fun provideGetWebGrantCodeUseCase(webGrantCodeApi: AuthorizationApi): GrantCodeProvider {
        return ApiGrantCodeProvider(webGrantCodeApi)
    }

    @Provides
    fun provideShouldAllowWebAuthorization(appBuildResourceInterface: AppBuildResource): ShouldAllowWebAuthorization {
        return ShouldAllowWebAuthorizationImpl(appBuildResourceInterface)
    }

    /**
     * Unscoped, so each injection builds a new GetWebAuthorizationCookiesImpl together with new
     * instances from the unscoped providers above.
     */
    @Provides
    fun provideWebAuthorizationConfig(
        authorizationResourceInterface: AuthorizationResource,
        getWebGrantCodeUseCase: GrantCodeProvider,
        shouldAllowWebAuthorization: ShouldAllowWebAuthorization,
        publicHeadersResource: PublicHeaders
    ): GetWebAuthorizationCookies =
        GetWebAuthorizationCookiesImpl(
            authorizationResourceInterface,
            getWebGrantCodeUseCase,
            shouldAllowWebAuthorization,
            publicHeadersResource
        )
}
