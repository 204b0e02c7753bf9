/*
 * Dagger module wiring the Alsalor feature: an API definition built from the environment's base
 * URL feeds AlsalorApiClient, which joins a context-backed local data source to form the
 * EmailField resource. That one resource is then handed to both mappers and also exposed as the
 * upsell-journey and flag use cases. No provider carries a scope annotation, so Dagger builds a
 * fresh instance on each request.
 */
package alsalor.di

import com.cydaza.rider.data.alsalor.AlsalorApiDefinition
import config.Environment
import dagger.Module
import dagger.Provides
import network.api.ApiClient
import network.api.ApiServiceFactory
import alsalor.DefaultAlsalorMapper
import alsalor.DefaultAlsalorPresenterMapper
import alsalor.EmailField
import alsalor.AlsalorApi
import alsalor.AlsalorDataSource
import alsalor.AlsalorMapper
import alsalor.AlsalorPresenterMapper
import alsalor.AlsalorResource
import alsalor.AlsalorFlagUseCase
import alsalor.UpsellJourneyUseCase
import upsellingdata.AlsalorApiClient
import upsellingdata.AlsalorLocalDataSource
import android.content.Context

@Module
class AlsalorModule {

    @Provides
    fun provideAlsalorApi(definition: AlsalorApiDefinition): AlsalorApi {
        return AlsalorApiClient(definition)
    }

    @Provides
    fun provideAlsalorMapper(resource: AlsalorResource): AlsalorMapper {
        return DefaultAlsalorMapper(resource)
    }

    @Provides
    fun provideAlsalorApiDefinition(environment: Environment, client: ApiClient): AlsalorApiDefinition {
        // The service is created against whatever base URL the injected Environment reports when
        // this provider runs.
        return ApiServiceFactory(environment.baseUrl(), client).createService(AlsalorApiDefinition::class)
    }

    @Provides
    fun provideAlsalorDataSource(context: Context): AlsalorDataSource {
        return AlsalorLocalDataSource(context)
    }

    @Provides
    fun provideAlsalorPresenterMapper(resource: AlsalorResource): AlsalorPresenterMapper {
        return DefaultAlsalorPresenterMapper(resource)
    }

    @Provides
    fun provideAlsalorResource(dataSource: AlsalorDataSource, api: AlsalorApi): AlsalorResource {
        return EmailField(dataSource, api)
    }

    @Provides
    fun provideUpsellJourneyUseCase(resource: AlsalorResource): UpsellJourneyUseCase = resource

    @Provides
    fun provideAlsalorFlagUseCase(resource: AlsalorResource): AlsalorFlagUseCase = resource
}
