/*
 * Provides a ConfigSource built from the GuideLinkHandler plus the SavedStateRegistryOwner and
 * nullable Bundle that the subcomponent factory binds.
 */
package app.guide

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import app.action.ConfigSource
import dagger.Module
import dagger.Provides
import guide.GuideLinkHandler

@Module
class GuideModule {
    @Provides
    fun provideGuide(
        guideKit: GuideLinkHandler, savedStateRegistryOwner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ): ConfigSource {
        return ConfigSource(guideKit, savedStateRegistryOwner, defaultArgs)
    }
}
