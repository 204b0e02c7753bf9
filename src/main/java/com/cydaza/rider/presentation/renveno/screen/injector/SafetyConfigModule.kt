/*
 * Provides the phone data, the phone validator and the trusted contact updater that
 * MiraTorViewModel in SafetyViewModelModule consumes. MobileDataProvider is assembled from the
 * configuration reader and the build information. The other two are plain constructions with no
 * scope, so each injection gets a new instance.
 */
package com.cydaza.rider.presentation.renveno.screen.injector

import appbuild.AppBuildResource
import com.cydaza.rider.domain.profile.ProfileResource
import configuration.GetConfiguration
import contact.TrustedContactUpdater
import contact.UpdateTrustedContactUseCase
import dagger.Module
import dagger.Provides
import app.authentication.ConfigurationMobileDataProvider
import app.authentication.MobileDataProvider
import validators.PhoneValidator
import app.di.UserResourceModule
import user.UserRepository

@Module(includes = [UserResourceModule::class])
class SafetyConfigModule {

    @Provides
    fun providePhoneInformation(
        getConfiguration: GetConfiguration,
        appBuildResource: AppBuildResource,
    ): MobileDataProvider {
        return ConfigurationMobileDataProvider(
            getConfiguration = getConfiguration,
            appBuildResource = appBuildResource,
        )
    }

    @Provides
    fun providePhoneValidator(): PhoneValidator = PhoneValidator()

    /**
     * Arguments are positional, userResource first and profileResource second, so reordering the
     * TrustedContactUpdater constructor requires changing this call.
     */
    @Provides
    fun provideMiraTorUpdater(
        userResource: UserRepository,
        profileResource: ProfileResource,
    ): UpdateTrustedContactUseCase = TrustedContactUpdater(
        userResource,
        profileResource,
    )
}
