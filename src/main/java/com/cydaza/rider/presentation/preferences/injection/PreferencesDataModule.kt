/*
 * Builds the preferences data chain. The chain is an API service for the environment's base URL,
 * an ApiRepository over that service, and a UseCaseRepository over the repository. The fetch and
 * save use cases both use that UseCaseRepository. The module also provides the closest-region use
 * case and the presenter. None of the providers has a scope annotation, so Dagger runs a provider
 * again for each injection that asks for its type.
 */
package com.cydaza.rider.presentation.preferences.injection

import app.threading.SchedulersProvider
import com.cydaza.rider.data.preferences.PreferencesApiDefinition
import com.cydaza.rider.domain.region.Region2
import network.api.ApiClient
import network.api.ApiServiceFactory
import com.cydaza.rider.presentation.preferences.PreferencesNavigator
import com.cydaza.rider.presentation.preferences.PreferencesPresenter
import dagger.Module
import dagger.Provides
import deviceposition.DevicePositionResource
import environment.Environment2
import preferencedomain.ApiRepository
import preferencedomain.FeatureUseCase
import preferencedomain.FeatureUseCaseImpl
import preferencedomain.Interactor
import preferencedomain.SavePreferencesUseCaseImpl
import preferencedomain.UseCaseRepository
import connectivity.Reachability
import closestregion.RegionUseCase
import closestregion.RegionUseCaseImpl
import preferencesapi.ApiRepositoryImpl

@Module
class PreferencesDataModule {
  @Provides
  fun providePreferencesApiDefinition(
    environment: Environment2,
    client: ApiClient,
  ): PreferencesApiDefinition {
    // The base URL comes from environment.apiUrl(), and the factory creates an implementation of
    // the PreferencesApiDefinition interface over the given client.
    return ApiServiceFactory(environment.apiUrl(), client).createService(PreferencesApiDefinition::class)
  }

  @Provides
  fun providePreferencesApi(
    apiDefinition: PreferencesApiDefinition,
  ): ApiRepository {
    return ApiRepositoryImpl(
      apiDefinition = apiDefinition
    )
  }

  @Provides
  fun providePreferencesResource(
    api: ApiRepository,
  ): UseCaseRepository {
    // The single repository that both the fetch and save use cases are built on.
    return UseCaseRepository(api)
  }

  @Provides
  fun provideGetClosestRegionUseCase(
    devicePositionResource: DevicePositionResource,
    regionResource: Region2,
    threadScheduler: SchedulersProvider,
  ): RegionUseCase {
    // The closest-region lookup is built from the device position, the region resource and the
    // thread scheduler.
    return RegionUseCaseImpl(
      devicePositionResource = devicePositionResource,
      regionResource = regionResource,
      threadScheduler = threadScheduler
    )
  }

  @Provides
  fun provideGetPreferencesUseCase(
    preferencesResource: UseCaseRepository
  ): FeatureUseCase {
    // The fetch use case gets no scheduler; PreferencesPresenter applies one to its stream itself.
    return FeatureUseCaseImpl(
      repository = preferencesResource
    )
  }

  @Provides
  fun provideSavePreferencesUseCase(
    threadScheduler: SchedulersProvider,
    preferencesResource: UseCaseRepository
  ): Interactor {
    // Unlike the fetch use case, the save use case is given the scheduler.
    return SavePreferencesUseCaseImpl(
      threadScheduler = threadScheduler,
      repository = preferencesResource
    )
  }

  @Provides
  fun providePreferencesPresenter(
    getPreferencesUseCase: FeatureUseCase,
    getClosestRegionUseCase: RegionUseCase,
    preferencesNavigator: PreferencesNavigator,
    threadScheduler: SchedulersProvider,
    reachability: Reachability
  ): PreferencesPresenter {
    // Assembles the presenter from the use cases, navigator and scheduler provided above.
    return PreferencesPresenter(
      getPreferencesUseCase = getPreferencesUseCase,
      getClosestRegion = getClosestRegionUseCase,
      preferencesNavigator = preferencesNavigator,
      threadScheduler = threadScheduler,
      reachability = reachability
    )
  }
}
