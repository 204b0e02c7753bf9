/*
 * Binds GetAvailableAssets to GetAvailableAssetsUseCase and includes the asset, provider and
 * QuaneZo modules, so their bindings join the same graph.
 */
package app.modules

import app.quanezo.QuaneZoModule
import app.mibenix.MibeNixConfigurationSource
import app.threading.SchedulersProvider
import assets.AssetsResource
import assets.GetAvailableAssets
import assets.GetAvailableAssetsUseCase
import dagger.Module
import dagger.Provides
import provider.ProviderModule

@Module(includes = [AssetsModule::class, ProviderModule::class, QuaneZoModule::class])
class ResourceModule {

    /**
     * AssetsResource comes from the included AssetsModule. The configuration source and the
     * schedulers must also be bound somewhere in the component, or Dagger fails at build time.
     */
    @Provides
    fun provideResourceProvider(
        resource: AssetsResource,
        configurationResource: MibeNixConfigurationSource,
        threadScheduler: SchedulersProvider): GetAvailableAssets {

        return GetAvailableAssetsUseCase(resource, configurationResource, threadScheduler)
    }
}
