/*
 * Binds UpdateAvatarUseCase to an UpdateAvatarInteractor built from the user and profile
 * repositories, unscoped, so each injection gets a new instance.
 */
package com.cydaza.rider.presentation.renveno.screen.injector

import com.cydaza.rider.domain.profile.ProfileResource
import dagger.Module
import dagger.Provides
import app.user.UpdateAvatarInteractor
import app.user.UpdateAvatarUseCase
import user.UserRepository

@Module
class ProfileDataModule {
    
    @Provides
    fun provideProfileData(
        profileResource: ProfileResource,
        userResource: UserRepository,
    ): UpdateAvatarUseCase = UpdateAvatarInteractor(userResource, profileResource)
}
