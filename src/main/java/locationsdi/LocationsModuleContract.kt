/*
 * The Dagger bindings chain here: the environment's base URL and the API client build the places
 * API definition, which then backs the LocationsResource as a RemoteLocationsRepository.
 */
package locationsdi

import app.location.mapper.RemoteLocationsRepository
import com.cydaza.rider.data.location.LocationsApiDefinition
import dagger.Module
import dagger.Provides
import environment.Environment2
import locations.LocationsResource
import network.api.ApiClient
import network.api.ApiServiceFactory

/** The places API of the signed-in rider. */
@Module
class LocationsModuleContract {

    /**
     * A new ApiServiceFactory and service per call; nothing here scopes it.
     */
    @Provides
    fun provideLocationsApiDefinition(environment: Environment2, client: ApiClient): LocationsApiDefinition =
        ApiServiceFactory(environment.baseUrl(), client).createService(LocationsApiDefinition::class)

    @Provides
    fun provideLocationsResource(definition: LocationsApiDefinition): LocationsResource = RemoteLocationsRepository(definition)
}
