/*
 * Exposes the @Reusable UserBlacklistRepository from UserBlacklistInformationModule as a
 * UserFetcher, through a UserBlacklistInteractor that also takes the thread schedulers.
 */
package app.di

import app.threading.SchedulersProvider
import app.user.UserBlacklistInteractor
import app.user.UserFetcher
import dagger.Module
import dagger.Provides
import user.UserBlacklistRepository

@Module
class UserBlacklistModule {
    @Provides
    fun provideUserBlacklistInformation(
        userBlacklistInformationResource: UserBlacklistRepository,
        threadScheduler: SchedulersProvider
    ): UserFetcher {
        return UserBlacklistInteractor(userBlacklistInformationResource, threadScheduler)
    }
}
