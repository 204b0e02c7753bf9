/*
 * Wires the account use cases over one shared AppUserResource. AppUserService is a singleton built
 * from the AppUserRepository and the analytics tracker. GetAccountsInteractor and
 * AuthorizationInteractor are rebuilt on each injection, but both receive that same instance and
 * the shared schedulers. The authorization interactor also takes the singleton
 * AppAuthorizationResource from AuthorizationModule.
 */
package app.di.factories

import app.threading.SchedulersProvider
import com.cydaza.rider.injector.application.AppUserRepositoryModule
import dagger.Module
import dagger.Provides
import analytics3.AnalyticsTrackerBase
import authorization.AppAuthorizationResource
import app.user.AuthorizationInteractor
import app.user.AuthorizationUseCase
import app.user.GetAccountsInteractor
import app.user.GetAccountsUseCase
import user.AppUserRepository
import user.AppUserResource
import user.AppUserService
import javax.inject.Singleton

@Module(includes = [AppUserRepositoryModule::class])
class AppUserModule {
    @Provides
    fun provideAppUserUseCase(
        appUserResource: AppUserResource,
        threadScheduler: SchedulersProvider
    ): GetAccountsUseCase {
        return GetAccountsInteractor(appUserResource = appUserResource, threadExecutor = threadScheduler)
    }

    @Provides
    fun provideAppUserSessionUseCase(
        appUserResource: AppUserResource,
        appAuthorizationResource: AppAuthorizationResource,
        threadScheduler: SchedulersProvider
    ): AuthorizationUseCase {
        return AuthorizationInteractor(
            appUserResource = appUserResource,
            appAuthorizationResource = appAuthorizationResource,
            threadExecutor = threadScheduler
        )
    }

    /**
     * The tracker is passed first and the repository second, the reverse of this method's
     * parameter order.
     */
    @Provides
    @Singleton
    fun provideAppUserResource(
        appUserRepositoryInterface: AppUserRepository,
        analyticsService: AnalyticsTrackerBase
    ): AppUserResource {
        return AppUserService(analyticsService, appUserRepositoryInterface)
    }
}
