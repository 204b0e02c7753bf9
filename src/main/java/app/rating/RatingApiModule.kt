/*
 * Builds the rating API definition from the environment's base URL and a newly built API client,
 * then wraps it in RatingApiClient as the RatingService.
 */
package app.rating

import com.cydaza.rider.data.rating.RatingApiDefinition
import dagger.Module
import dagger.Provides
import environment.Environment2
import network.api.ApiServiceFactory
import network.client.CydazaApiClientBuilder
import rating.RatingApiClient
import rating.RatingService

@Module
class RatingApiModule {

    /**
     * Each call runs apiClientBuilder.build() again, and this provider has no scope annotation.
     */
    @Provides
    fun provideRatingApi(environment: Environment2, apiClientBuilder: CydazaApiClientBuilder): RatingApiDefinition =
        ApiServiceFactory(environment.baseUrl(), apiClientBuilder.build()).createService(RatingApiDefinition::class)

    @Provides
    fun provideRatingService(definition: RatingApiDefinition): RatingService = RatingApiClient(definition)
}
