/*
 * Builds the authentication chain. An HTTP service definition is created from the environment's
 * API URL and the HttpClient, then wrapped with the environment's OAuth client id into a
 * VerificationStepFactory. AppStartupSession combines that factory with a SessionHandler and the
 * schedulers to form the AppStartupStep. None of these bindings is scoped, so every injection
 * builds fresh instances.
 */
package app.di.factories

import android.content.Context
import app.session2.AppStartupSession
import app.session2.AppStartupStep
import app.session2.SessionHandler
import app.threading.SchedulersProvider
import app.codeentry.VerificationStepFactory
import com.cydaza.rider.data.authenticator.AuthenticatorApiDefinition
import dagger.Provides
import environment.Environment2
import network.HttpClient
import appdetails.AppInfoResource
import network.api.ApiServiceFactory
import authenticatorapi.AuthenticatorApiImpl
import androidappdetails.AppInfoResourceImpl
import headers.PublicHeaders
import services.Service2
import dagger.Module

@Module
class ApiModule {
    @Provides
    fun provideAuthenticatorUseCase(
        api: VerificationStepFactory,
        configureAppForUser: SessionHandler,
        threadScheduler: SchedulersProvider
    ): AppStartupStep {
        return AppStartupSession(api, configureAppForUser, threadScheduler)
    }

    @Provides
    fun provideAuthenticatorApi(
        apiDefinition: AuthenticatorApiDefinition,
        environment: Environment2,
        headersResource: PublicHeaders,
        telephonyResource: Service2
    ): VerificationStepFactory {
        // The client id is read from Environment2 when this object is built, so a host override
        // applied in EnvironmentModule also changes the id used here.
        return AuthenticatorApiImpl(
            apiDefinition,
            environment.oAuthClientId
        )
    }

    @Provides
    fun provideAuthenticatorApiDefinition(
        environment: Environment2,
        client: HttpClient
    ): AuthenticatorApiDefinition {
        return ApiServiceFactory(environment.apiUrl(), client)
            .createService(AuthenticatorApiDefinition::class)
    }

    @Provides
    fun provideAppInfoResource(context: Context): AppInfoResource {
        return AppInfoResourceImpl(context)
    }
}
