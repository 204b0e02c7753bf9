/*
 * Builds the document-validation network chain. ApiServiceFactory, given the environment's base
 * URL and the ApiClient, creates the DocumentValidationApiDefinition; DocumentValidationApiImpl
 * wraps that, and DocumentValidationResource wraps the result in turn.
 */
package com.cydaza.movo.presentation.tordaTro.injector

import api.DocumentValidationApiImpl
import com.cydaza.movo.data.documentValidation.DocumentValidationApiDefinition
import config.Environment
import dagger.Module
import dagger.Provides
import documentvalidation.DocumentValidationApi
import documentvalidation.DocumentValidationResource
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module
class TordaTroApiModule {

    @Provides
    fun provideValidationApi(definition: DocumentValidationApiDefinition): DocumentValidationApi =
            DocumentValidationApiImpl(definition)

    @Provides
    fun provideValidationService(
            api: DocumentValidationApi
    ): DocumentValidationResource =
            DocumentValidationResource(api)

    /**
     * A new ApiServiceFactory is created on each resolution, since nothing here is scoped.
     */
    @Provides
    fun provideApiDefinition(environment: Environment, client: ApiClient): DocumentValidationApiDefinition =
            ApiServiceFactory(environment.baseUrl(), client).createService(DocumentValidationApiDefinition::class)

}
