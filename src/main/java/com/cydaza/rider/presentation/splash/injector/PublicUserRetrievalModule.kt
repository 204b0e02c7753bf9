/*
 * Exposes a UserByTokenSource by wrapping a PublicUserRetrievalApiDefinition in
 * PublicUserRepositoryImpl. The definition is built from the environment's base URL and an
 * HttpClient.
 */
package com.cydaza.rider.presentation.splash.injector

import com.cydaza.rider.data.user.PublicUserRetrievalApiDefinition
import dagger.Module
import dagger.Provides
import environment.Environment
import http.HttpClient
import network.api.ApiServiceFactory
import publicuser.PublicUserRepositoryImpl
import user.UserByTokenSource

@Module
class PublicUserRetrievalModule {

    @Provides
    fun providePublicUserRepository(
        definition: PublicUserRetrievalApiDefinition
    ): UserByTokenSource = PublicUserRepositoryImpl(definition)

    /**
     * This provider asks for HttpClient, not the ApiClient used by the other modules here, so the
     * graph must bind HttpClient.
     */
    @Provides
    fun providePublicUserRetrievalApiDefinition(
        environment: Environment,
        client: HttpClient
    ): PublicUserRetrievalApiDefinition =
        ApiServiceFactory(environment.baseUrl(), client).createService(PublicUserRetrievalApiDefinition::class)

}
