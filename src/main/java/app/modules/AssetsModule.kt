/*
 * Dagger bindings that build the asset stack as a chain: an HTTP API definition created by
 * ApiServiceFactory at the environment's base URL, wrapped by AssetsServiceImpl, which is wrapped
 * by AssetsResource. None of the providers is scoped, so Dagger builds a fresh object for each
 * injection.
 */
package app.modules

import assets.AssetsResource
import assets.AssetsService
import assetsapi.AssetsServiceImpl
import com.cydaza.movo.data.asset.GetAssetsApiDefinition
import config.Environment
import dagger.Module
import dagger.Provides
import network.api.ApiClient
import network.api.ApiServiceFactory

@Module
class AssetsModule {

    @Provides
    fun provideAssetsApi(environment: Environment, client: ApiClient): GetAssetsApiDefinition =
        ApiServiceFactory(environment.baseUrl(), client).createService(GetAssetsApiDefinition::class)

    @Provides
    fun provideAssetsService(definition: GetAssetsApiDefinition): AssetsService =
        AssetsServiceImpl(definition)

    @Provides
    fun provideAssetsResource(api: AssetsService) = AssetsResource(api)

}
