/*
 * Holds the given DomainUser and its OAuthAuthorization as constructor state, so the component
 * needs an instance built with both, and hands them out unchanged. It also brings in SessionModule
 * and AdminCommonModule.
 */
package app.di

import app.di.factories.AdminCommonModule
import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.user.DomainUser
import dagger.Module
import dagger.Provides

@Module(
    includes = [
        SessionModule::class,
        AdminCommonModule::class,
    ]
)
internal class UserSessionModule(
    private val user: DomainUser,
    private val authorization: OAuthAuthorization,
) {
    @Provides
    fun provideAuthorization(): OAuthAuthorization = authorization

    @Provides
    fun provideUser(): DomainUser = user
}
