/*
 * Builds the discounts network stack in two steps: a DiscountsApiDefinition service created
 * against the environment's API URL, then a DiscountsApi that wraps that definition.
 */
package com.cydaza.rider.presentation.vouchers.injector

import com.cydaza.rider.data.discounts.DiscountsApiDefinition
import dagger.Module
import dagger.Provides
import discounts.DiscountsApi
import discountsapi.DiscountsApiService
import environment.Environment
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module
class DiscountsApiModule {

    @Provides
    fun provideDiscountsApiDefinition(environment: Environment, client: ApiClient): DiscountsApiDefinition {
        // This provider is unscoped, so every request creates a new factory and a new service
        // object.
        val createService = ApiServiceFactory(environment.apiUrl(), client)
            .createService(DiscountsApiDefinition::class)
        return createService
    }

    @Provides
    fun provideDiscountsApi(definition: DiscountsApiDefinition): DiscountsApi {
        return DiscountsApiService(apiDefinition = definition)
    }
}
