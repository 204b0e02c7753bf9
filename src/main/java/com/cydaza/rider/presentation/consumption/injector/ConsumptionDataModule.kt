/*
 * Dagger module that builds the labels-expenses data layer as a chain: an HTTP service definition
 * made from the environment's base URL and the shared ApiClient is wrapped by
 * LabelsExpensesApiClient as the LabelsExpensesRepository, which in turn backs a
 * LabelsExpensesResource. None of the providers carries a scope annotation, so Dagger builds a new
 * instance for each injection request.
 */
package com.cydaza.rider.presentation.consumption.injector

import com.cydaza.rider.data.consumption.LabelsExpensesApiClient
import com.cydaza.rider.data.consumption.LabelsExpensesApiDefinition
import config.Environment
import dagger.Module
import dagger.Provides
import zensaro.LabelsExpensesRepository
import zensaro.LabelsExpensesResource
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module
class ConsumptionDataModule {

    /**
     * Builds the HTTP service at the environment's base URL, parsing responses with the app's Gson
     * set-up.
     */
    @Provides
    fun provideLabelsExpensesApi(environment: Environment, client: ApiClient): LabelsExpensesApiDefinition {
        return ApiServiceFactory(environment.baseUrl(), client)
            .createService(LabelsExpensesApiDefinition::class)
    }

    @Provides
    fun provideLabelsExpensesRepository(api: LabelsExpensesApiDefinition): LabelsExpensesRepository {
        return LabelsExpensesApiClient(api)
    }

    @Provides
    fun provideLabelsExpensesResource(api: LabelsExpensesRepository): LabelsExpensesResource {
        // The parameter is named api, but it receives the repository from the provider above, not
        // the raw service.
        return LabelsExpensesResource(api)
    }
}
