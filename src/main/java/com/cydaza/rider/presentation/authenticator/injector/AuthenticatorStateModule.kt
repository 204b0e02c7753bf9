/*
 * Gives Dagger one AuthStateResource per component that installs this module, scoped as
 * @Singleton, and builds a new reader, reset action and writer over that same instance on every
 * request, so all three act on one shared state. Only the writer also takes the
 * SchedulersProvider.
 */
package com.cydaza.rider.presentation.authenticator.injector

import app.auth.AuthStateResource
import app.authentication.AuthenticatorResetAction
import app.authentication.AuthenticatorStateReader
import app.authentication.AuthenticatorStateReaderImpl
import app.authentication.AuthenticatorStateWriter
import app.authentication.AuthenticatorStateWriterImpl
import app.authentication.Executable
import app.threading.SchedulersProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** The sign-in state the whole app shares, and the reader, writer and reset over it. */
@Module
class AuthenticatorStateModule {

    @Provides
    @Singleton
    fun provideAuthenticatorStateResource(): AuthStateResource = AuthStateResource()

    @Provides
    fun provideAuthenticatorStateUseCase(repository: AuthStateResource): AuthenticatorStateReader =
        AuthenticatorStateReaderImpl(repository)

    /**
     * Bound under the plain Executable type, so any request for an Executable in a graph using
     * this module receives this reset action.
     */
    @Provides
    fun provideResetAuthenticationStateUseCase(repository: AuthStateResource): Executable =
        AuthenticatorResetAction(repository)

    @Provides
    fun provideSaveAuthenticatorStateUseCase(
        repository: AuthStateResource,
        schedulersProvider: SchedulersProvider
    ): AuthenticatorStateWriter = AuthenticatorStateWriterImpl(repository, schedulersProvider)
}
