/*
 * Binds CurrentUserRepository to CurrentUserRepositoryImpl, built from the domain user and the
 * current-user API definition.
 */
package app.di

import com.cydaza.rider.data.user.CurrentUserApiDefinition
import com.cydaza.rider.domain.user.DomainUser
import dagger.Module
import dagger.Provides
import dagger.Reusable
import user.CurrentUserRepository
import userdata.CurrentUserRepositoryImpl

@Module
open class UserModule {

    @Provides
    @Reusable
    open fun provideUserRepository(
        user: DomainUser,
        currentUserApiDefinition: CurrentUserApiDefinition
    ): CurrentUserRepository {
        return CurrentUserRepositoryImpl(user, currentUserApiDefinition)
    }
}
