/*
 * Provides the authorization pieces for the splash graph: an AuthorizationExporter backed by
 * BlockStoreAuthorizationExporter and an Encryptor backed by AesGcmEncryptor. Including
 * AuthorizationDependenciesModule adds its bindings to every component that installs this module.
 */
package com.cydaza.rider.presentation.splash.injector

import android.content.Context
import appinjection.AuthorizationDependenciesModule
import authorization.AuthorizationExporter
import com.cydaza.rider.authorization.BlockStoreAuthorizationExporter
import crypto.AesGcmEncryptor
import dagger.Module
import dagger.Provides
import security.crypto.Encryptor
import settings.RemoteSettings
import app.threading.SchedulersProvider

@Module(includes = [AuthorizationDependenciesModule::class])
class AuthorizationModule {

    /**
     * The Context is resolved by its own Context key, so a bound SplashActivity does not satisfy
     * it.
     */
    @Provides
    fun provideAuthorizationExporter(
        appContext: Context,
        resource: RemoteSettings,
        threadScheduler: SchedulersProvider
    ): AuthorizationExporter = BlockStoreAuthorizationExporter(appContext, resource, threadScheduler)

    /**
     * This binding is unscoped, so each injection point gets a new AesGcmEncryptor.
     */
    @Provides
    fun provideAuthorizationStore(): Encryptor = AesGcmEncryptor()
}
