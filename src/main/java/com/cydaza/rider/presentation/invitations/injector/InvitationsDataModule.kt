/*
 * Provides the invitations data path, from the HTTP service up to the loader. The environment's
 * base URL and the API client produce a service implementing InvitationsApiDefinition.
 * InvitationsApiImpl wraps that service, InvitationRepository sits over the API, and
 * InvitationsLoaderImpl combines the repository with the schedulers provider.
 */
package com.cydaza.rider.presentation.invitations.injector

import com.cydaza.rider.data.invitations.InvitationsApiDefinition
import dagger.Module
import dagger.Provides
import app.invitations.InvitationRepository
import app.invitations.InvitationsApi
import app.invitations.InvitationsLoader
import app.invitations.InvitationsLoaderImpl
import environment.Environment2
import network.api.ApiClient
import network.api.ApiServiceFactory
import remote.InvitationsApiImpl
import app.threading.SchedulersProvider

@Module
class InvitationsDataModule{

    @Provides
    fun provideInvitationsApi(
        invitationsApiDefinition: InvitationsApiDefinition
    ): InvitationsApi {
        return InvitationsApiImpl(invitationsApiDefinition)
    }

    @Provides
    fun provideInvitationResource(
        invitationsApi: InvitationsApi
    ): InvitationRepository {
        return InvitationRepository(invitationsApi)
    }

    @Provides
    fun provideInvitationsUseCase(
        threadScheduler: SchedulersProvider,
        invitationResource: InvitationRepository
    ): InvitationsLoader {
        return InvitationsLoaderImpl(
            threadScheduler,
            invitationResource
        )
    }

    @Provides
    fun provideInvitationsApiDefinition(
        environment: Environment2,
        client: ApiClient
    ): InvitationsApiDefinition {
        // A new factory is built on each provision, and baseUrl() is read each time rather than
        // cached here.
        val factory = ApiServiceFactory(environment.baseUrl(), client)
        return factory.createService(InvitationsApiDefinition::class)
    }

}
