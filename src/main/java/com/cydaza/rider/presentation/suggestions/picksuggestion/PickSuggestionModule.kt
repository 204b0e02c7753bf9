/*
 * Navigation bindings for the pick-suggestion screen. The bound activity supplies an
 * ActivityNavigator2 and its supportFragmentManager, and PickSuggestionNavigator combines both
 * with the view-state writer. The presenter receives that navigator, the view-state reader and
 * analytics.
 */
package com.cydaza.rider.presentation.suggestions.picksuggestion

import analytics3.AnalyticsTrackerBase
import androidx.fragment.app.FragmentManager
import app.link.AppLinkSaver
import dagger.Module
import dagger.Provides
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateStore
import app.viewstate.ViewStateWriter

@Module
class PickSuggestionModule {

    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: PickSuggestionActivity
    ): Navigator2 {
        return ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)
    }

    /**
     * This fragment manager is where PickSuggestionNavigator swaps in the suggestions fragment.
     */
    @Provides
    fun provideFragmentManager(activity: PickSuggestionActivity): FragmentManager = activity.supportFragmentManager

    @Provides
    fun providePresenter(
        navigator: PickSuggestionNavigator,
        viewStateLoader: ViewStateReader,
        analyticsService: AnalyticsTrackerBase
    ): PickSuggestionPresenter {
        return PickSuggestionPresenter(viewStateLoader, navigator, analyticsService)
    }

    /**
     * Uses Navigator2 from provideActivityNavigator for activity-level moves and the
     * FragmentManager for in-activity content.
     */
    @Provides
    fun provideSuggestionsNavigator(
        fragmentManager: FragmentManager,
        activityNavigator: Navigator2,
        viewStateSaver: ViewStateWriter
    ): PickSuggestionNavigator {
        return PickSuggestionNavigator(fragmentManager, activityNavigator, viewStateSaver)
    }
}
