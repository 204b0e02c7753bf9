/*
 * Binds the current-user loader and the logout flow. The logout provider takes the
 * CurrentUserUseCase produced by provideAppSession in this module.
 */
package app.di

import android.content.Context
import authorization.AppAuthorizationResource
import app.authorization.CurrentUserLoader
import app.authorization.CurrentUserUseCase
import app.navigation2.ActivityNavigator
import app.session2.LogoutAndClear
import app.session2.LogoutUseCase
import app.session2.SessionHandler
import app.user.AuthorizationUseCase
import user.AppUserResource
import user.UserRepository
import dagger.Module
import dagger.Provides

@Module
class SessionModule {
    /**
     * The arguments are not passed in parameter order: context and configureAppForUserUseCase come
     * before navigator, which goes last. Because they are positional, reordering them would change
     * what LogoutAndClear receives.
     */
    @Provides
    fun provideLogoutHandler(
        logoutUseCase: CurrentUserUseCase,
        getSessions: AuthorizationUseCase,
        navigator: ActivityNavigator,
        context: Context,
        configureAppForUserUseCase: SessionHandler,
    ): LogoutUseCase {
        return LogoutAndClear(
            logoutUseCase, getSessions,
            context, configureAppForUserUseCase, navigator,
        )
    }

    @Provides
    fun provideAppSession(
        userResource: UserRepository,
        appUserResource: AppUserResource,
        appAuthorizationResource: AppAuthorizationResource,
    ): CurrentUserUseCase {
        return CurrentUserLoader(userResource, appUserResource, appAuthorizationResource)
    }
}
