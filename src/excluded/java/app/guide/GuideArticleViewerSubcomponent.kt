/*
 * Dagger subcomponent using GuideModule; its factory binds a SavedStateRegistryOwner and an
 * optional Bundle so both can be injected into a SettingsScreen.
 */
package app.guide

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import app.action.SettingsScreen
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent(modules = [GuideModule::class])
interface GuideArticleViewerSubcomponent {
    fun inject(guideArticleViewerBottomSheetFragment: SettingsScreen)

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance savedStateRegistryOwner: SavedStateRegistryOwner, @BindsInstance defaultArgs: Bundle?): GuideArticleViewerSubcomponent
    }
}
