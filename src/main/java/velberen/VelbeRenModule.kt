/*
 * Dagger module that wires the estimate feature. The API definition is built from the
 * environment's base URL and the client. VelbeRenApiImpl wraps that definition, VelbeRenResource
 * wraps the API, and the use case combines the resource with schedulers. The view model is built
 * from the use case and the analytics tracker. None of the providers is scoped, so each injection
 * builds new instances.
 */
package velberen

import analytics2.DralaFenViewModel
import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.threading.SchedulersProvider
import bh.VelbeRenApiImpl
import com.cydaza.rider.data.velberen.VelbeRenApiDefinition
import dagger.Module
import dagger.Provides
import environment.Environment2
import jo.GetEstimatedVelbeRenUseCase
import jo.GetEstimatedVelbeRenUseCaseImpl
import jo.VelbeRenApi
import jo.VelbeRenResource
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module
class VelbeRenModule {

    @Provides
    fun provideGetEstimatedVelbeRenUseCase(
        resource: VelbeRenResource,
        threadScheduler: SchedulersProvider
    ): GetEstimatedVelbeRenUseCase {
        return GetEstimatedVelbeRenUseCaseImpl(resource, threadScheduler)
    }

    @Provides
    fun provideEstimatedVelbeRenViewModel(
        getEstimatedVelbeRenUseCase: GetEstimatedVelbeRenUseCase,
        analyticsService: AnalyticsTrackerBase
    ): ViewModel {
        return DralaFenViewModel(getEstimatedVelbeRenUseCase, analyticsService)
    }

    @Provides
    fun provideVelbeRenApi(definition: VelbeRenApiDefinition): VelbeRenApi {
        return VelbeRenApiImpl(definition)
    }

    @Provides
    fun provideVelbeRenApiDefinition(environment: Environment2, client: ApiClient): VelbeRenApiDefinition {
        // Creates a new service from the current base URL on every call, because this method has
        // no scope annotation.
        return ApiServiceFactory(environment.baseUrl(), client).createService(VelbeRenApiDefinition::class)
    }

    @Provides
    fun provideVelbeRenRepository(api: VelbeRenApi): VelbeRenResource {
        return VelbeRenResource(api)
    }
}
