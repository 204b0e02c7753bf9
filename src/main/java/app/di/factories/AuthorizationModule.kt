/*
 * Builds the authorization resource as a singleton over a String-keyed tiered cache of
 * OAuthAuthorizationForUser, the analytics tracker and one combined AuthExporter. That exporter is
 * itself a singleton assembled from every AuthExporter contributed to the multibound set. The
 * SessionHandler pairs the user and authorization resources and is rebuilt on each injection.
 */
package app.di.factories

import app.session2.SessionDeviceUpdater
import app.session2.SessionHandler
import cache.RxTieredCache
import com.cydaza.rider.domain.authorization.OAuthAuthorizationForUser
import com.cydaza.rider.injector.application.AppAuthorizationRepositoryModule
import analytics3.AnalyticsTrackerBase
import dagger.Module
import dagger.Provides
import authorization.AppAuthorizationResource
import authorization.AppAuthorizationResourceImpl
import authorization.AuthExporter
import authorization.AuthExporters
import user.AppUserResource
import javax.inject.Singleton

@Module(includes = [AppAuthorizationRepositoryModule::class, LocationModule::class])
class AuthorizationModule {
    @Provides
    @Singleton
    fun provideAuthorizationResource(
        authExporter: AuthExporter,
        repository: RxTieredCache<String, OAuthAuthorizationForUser>,
        analyticsService: AnalyticsTrackerBase
    ): AppAuthorizationResource {
        return AppAuthorizationResourceImpl(
            authExporter = authExporter,
            analyticsService,
            accountRepository = repository
        )
    }

    @Provides
    @Singleton
    fun provideAuthExporter(exporters: Set<@JvmSuppressWildcards AuthExporter>): AuthExporter {
        return AuthExporters(exporters)
    }

    @Provides
    fun provideConfigureUserUseCase(
        appAuthorizationResource: AppAuthorizationResource,
        appUserResource: AppUserResource
    ): SessionHandler {
        return SessionDeviceUpdater(appUserResource, appAuthorizationResource)
    }
}
