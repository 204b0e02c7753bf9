package app.rating

import analytics3.AnalyticsTrackerBase
import app.navigation2.Navigator2
import app.viewstate.ViewStateReader
import dagger.Module
import dagger.Provides
import feedback2.AddCommentNavigator
import feedback2.CommentSink
import feedback2.RatingFeedbackPresenter

/** The rating's bindings for the home screen: the rating feedback sheet's presenter and where its comment goes. */
@Module
class RatingModule {

    @Provides
    fun provideCommentSink(activityNavigator: Navigator2): CommentSink = AddCommentNavigator(activityNavigator)

    @Provides
    fun provideRatingFeedbackPresenter(
        commentSink: CommentSink,
        analyticsService: AnalyticsTrackerBase,
        viewStateLoader: ViewStateReader,
    ): RatingFeedbackPresenter = RatingFeedbackPresenter(commentSink, analyticsService, viewStateLoader)
}
