/*
 * Assembles the HttpClient. Named strings, a UUID provider and a clock are gathered into
 * PublicHeaders, which are wrapped in an interceptor. That interceptor is passed to the client
 * together with the precondition-failed interceptor and the trust override. Every binding here is
 * unscoped, so each injected HttpClient gets freshly built interceptors and headers.
 */
package app.di.factories

import dagger.Module
import dagger.Provides
import network.ApiTrustOverrideProvider
import network.HttpClient
import network.client.PreconditionFailedInterceptor
import httpclient.PublicHeadersInterceptor
import clock.Clock
import javax.inject.Named
import identifiers.UuidProvider
import headers.PublicHeaders

@Module(includes = [AuthModule::class, DomainServiceModule::class])
class HttpClientModule {
    @Provides
    fun provideHttpClient(
        publicHeadersInterceptor: PublicHeadersInterceptor,
        preconditionFailedInterceptor: PreconditionFailedInterceptor,
        apiTrustOverrideProvider: ApiTrustOverrideProvider
    ): HttpClient {
        // The interceptors are handed to the client in this order, with the headers interceptor
        // first.
        val interceptors = listOf(
            publicHeadersInterceptor,
            preconditionFailedInterceptor
        )
        return HttpClient(interceptors = interceptors, apiTrustOverrideProvider.provide())
    }

    @Provides
    fun providePublicHeadersInterceptor(publicHeadersResource: PublicHeaders): PublicHeadersInterceptor {
        return PublicHeadersInterceptor(publicHeadersResource)
    }

    @Provides
    fun providePublicHeaders(
        uuidProvider: UuidProvider,
        @Named("user-agent") userAgent: String,
        @Named("accept-language") acceptLanguage: String,
        @Named("adyen-version") adyenVersion: String,
        @Named("dark-theme-enabled") isDarkThemeEnabled: Boolean,
        timeProvider: Clock,
    ): PublicHeaders {
        // getUuid is called once per PublicHeaders construction, and each injection constructs a
        // new one; darkMode becomes the string "true" or "false".
        return PublicHeaders(
            requestId = uuidProvider.getUuid(),
            appName = APPLICATION_NAME,
            userAgent = userAgent,
            acceptLanguage = acceptLanguage,
            adyenVersion = adyenVersion,
            darkMode = isDarkThemeEnabled.toString(),
            timeProvider = timeProvider
        )
    }

    private companion object {
        const val APPLICATION_NAME = "com.example.passenger.android"
    }
}
