package startup

import dagger.Module
import dagger.Provides
import push.ResourcesProvider
import storage.AppConfigurationResource
import usecase.GetFirstOpenPropertyUseCase

/** What the application's start reads: the first-open property and the parts told the push token. */
@Module
class InitializationModule {

    @Provides
    fun provideGetFirstOpenPropertyUseCase(resource: AppConfigurationResource): GetFirstOpenPropertyUseCase =
        GetFirstOpenPropertyUseCase(resource)

    /** No part of the app takes the push token yet. */
    @Provides
    fun provideTokenAwareEntities(): Set<@JvmSuppressWildcards ResourcesProvider> = emptySet()
}
