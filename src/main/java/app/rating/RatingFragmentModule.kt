package app.rating

import androidx.fragment.app.FragmentManager
import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import dagger.Module
import dagger.Provides
import rating.RatingNavigator
import rating.RatingNavigator2

/** The rating sheet's navigation in the screen that shows it (its comment screen and the thanks after a ticket). */
@Module
class RatingFragmentModule {

    @Provides
    fun provideRatingNavigator(
        activityNavigator: Navigator2,
        viewStateSaver: ViewStateWriter,
        fragmentManager: FragmentManager,
    ): RatingNavigator = RatingNavigator2(viewStateSaver, activityNavigator, fragmentManager)
}
