package app.rating

import analytics3.AnalyticsTrackerBase
import androidx.appcompat.app.AppCompatActivity
import app.journey4.JourneyEndHandler
import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import app.state2.FallbackStateHolder
import app.threading.SchedulersProvider
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import connectivity.Reachability
import dagger.Module
import dagger.Provides
import dropoff.AddCommentRouter
import dropoff.CommentNavigator
import dropoff.DropOffPresenter
import feedback2.AddCommentNavigator
import feedback2.CommentSink
import feedback2.RatingFeedbackPresenter
import rating.ticket.RatingTicketActionRepository
import ratings.GetRatingOptions
import ratings.RatingUseCase
import resources.ResourceProvider
import viewstate.StateReader

/**
 * The rating's bindings for the home screen: the drop-off sheet's presenter, the rating feedback
 * sheet's presenter and where their comments go.
 */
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

    @Provides
    fun provideCommentNavigator(
        activityNavigator: Navigator2,
        viewStateSaver: ViewStateWriter,
        activity: AppCompatActivity,
    ): CommentNavigator = AddCommentRouter(activityNavigator, viewStateSaver, activity)

    @Provides
    fun provideDropOffPresenter(
        stateWrapper: FallbackStateHolder,
        getRatingOptions: GetRatingOptions,
        sendNewRatingUseCase: RatingUseCase,
        getRatingTicketAction: RatingTicketActionRepository,
        commentNavigator: CommentNavigator,
        resultLoader: StateReader,
        endJourneySelectedUseCase: JourneyEndHandler,
        webNavigator: WebNavigator,
        resourceProvider: ResourceProvider,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider,
        reachability: Reachability,
    ): DropOffPresenter = DropOffPresenter(
        stateWrapper, getRatingOptions, sendNewRatingUseCase, getRatingTicketAction, commentNavigator, resultLoader,
        endJourneySelectedUseCase, webNavigator, resourceProvider, analyticsService, threadScheduler, reachability,
    )
}
