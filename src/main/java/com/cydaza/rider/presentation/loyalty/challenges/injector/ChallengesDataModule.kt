/*
 * Builds the challenges data layer. A network service definition made from the environment's API
 * URL and the ApiClient is wrapped as ChallengesApi. It is then combined with two String-keyed
 * RxTieredCache instances into the ChallengesRepository.
 */
package com.cydaza.rider.presentation.loyalty.challenges.injector

import app.environment.Environment
import app.loyalty.api.ChallengesApiRepository
import cache.RxTieredCache
import com.cydaza.rider.data.loyalty.ChallengesApiDefinition
import com.cydaza.rider.domain.loyalty.model.ChallengeDetails
import com.cydaza.rider.domain.loyalty.model.ChallengesInfo
import dagger.Module
import dagger.Provides
import loyalty4.ChallengesApi
import loyalty4.ChallengesRepository
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module
class ChallengesDataModule {

    @Provides
    fun provideChallengesApi(definition: ChallengesApiDefinition): ChallengesApi {
        return ChallengesApiRepository(definition)
    }

    @Provides
    fun provideChallengesApiDefinition(environment: Environment, client: ApiClient): ChallengesApiDefinition {
        // The base URL is read from Environment each time this binding is provided.
        return ApiServiceFactory(environment.apiUrl(), client)
            .createService(ChallengesApiDefinition::class)
    }

    @Provides
    fun provideChallengesResource(
        challengesApi: ChallengesApi,
        challengesRepository: RxTieredCache<String, ChallengesInfo>,
        challengeDetailsRepository: RxTieredCache<String, ChallengeDetails>
    ): ChallengesRepository {
        // Both caches use String keys, so Dagger tells them apart only by their value type.
        return ChallengesRepository(challengesApi, challengesRepository, challengeDetailsRepository)
    }

    /**
     * Unscoped, so every ChallengesRepository built gets its own new cache rather than a shared
     * one.
     */
    @Provides
    fun provideChallengesInfoRepository(): RxTieredCache<String, ChallengesInfo> {
        return RxTieredCache()
    }

    @Provides
    fun provideChallengeDetailsRepository(): RxTieredCache<String, ChallengeDetails> {
        return RxTieredCache()
    }
}
