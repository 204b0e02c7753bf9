/*
 * Dagger module that builds the pick-suggestion navigator from two state writers and the activity
 * navigator, and exposes that navigator as the PickSuggestionRouter. It also brings in
 * BannerModule's bindings.
 */
package app.suggestion.pick

import addressselector.navigation.PickSuggestionRouter
import app.injection.BannerModule
import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import dagger.Module
import dagger.Provides
import viewstate.StateWriter

@Module(includes = [BannerModule::class])
class PickSuggestionModule {
    @Provides
    fun providePickSuggestionNavigator(
        resultStateSaver: StateWriter,
        activityNavigator: Navigator2,
        viewStateSaver: ViewStateWriter
    ): PickSuggestionNavigator {
        return PickSuggestionNavigator(
            resultStateSaver = resultStateSaver,
            activityNavigator = activityNavigator,
            viewStateSaver = viewStateSaver
        )
    }

    /**
     * Returns the injected navigator itself, so router callers reach the navigator's overrides.
     */
    @Provides
    fun bindPickSuggestionNavigator(pickSuggestionNavigator: PickSuggestionNavigator): PickSuggestionRouter {
        return pickSuggestionNavigator
    }
}
