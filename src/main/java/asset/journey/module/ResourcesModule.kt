/*
 * Dagger module that binds ResourcesProvider three ways: an unqualified ContextResourcesProvider,
 * a "compat" CompatResourcesProvider, and a "default" DefaultResourcesProvider.
 */
package asset.journey.module

import android.content.Context
import appresources.CompatResourcesProvider
import appresources.ContextResourcesProvider
import appresources.DefaultResourcesProvider
import appresources.ResourcesProvider
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
open class ResourcesModule {

    @Provides
    open fun provideResourcesProvider(context: Context): ResourcesProvider = ContextResourcesProvider(context)

    @Provides
    @Named("compat")
    open fun provideResourcesProviderCompat(context: Context): ResourcesProvider = CompatResourcesProvider(context)

    /**
     * Takes no Context, unlike the other two bindings.
     */
    @Provides
    @Named("default")
    open fun provideResourcesProviderDefault(): ResourcesProvider = DefaultResourcesProvider()
}
