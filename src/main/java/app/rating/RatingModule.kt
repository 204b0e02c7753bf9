/*
 * Dagger bindings for the home screen's rating flow. It wires the comment sink and the comment
 * navigator used by the feedback and drop-off presenters, and builds DropOffPresenter from its
 * collaborators. It also builds MibeNixRatingPresenter with two use cases that share one
 * SharedPreferences file. None of the providers has a scope annotation, so Dagger calls them again
 * for each request.
 */
package app.rating

import ads.banner.AdBannerStore
import analytics3.AnalyticsTrackerBase
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.beldalin.MibeNixNavigator
import app.beldalin.MibeNixRatingPresenter
import app.journey.state2.CyveZoStream
import app.journey2.AssetStateProvider
import app.journey4.JourneyEndHandler
import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import app.state2.FallbackStateHolder
import app.threading.SchedulersProvider
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import connectivity.Reachability
import dagger.Module
import dagger.Provides
import dropoff.AddCommentRouter
import dropoff.CommentNavigator
import dropoff.DropOffPresenter
import feedback2.AddCommentNavigator
import feedback2.CommentSink
import feedback2.RatingFeedbackPresenter
import jalnoria.SetJalnoRiaAsSentUseCase
import jalnoria.WasJalnoRiaSentUseCase
import journey.control.JourneyActionDispatcher
import rating.ticket.RatingTicketActionRepository
import ratings.GetRatingOptions
import ratings.RatingUseCase
import resources.ResourceProvider
import tips.TipOptionsRepository
import viewstate.StateReader

/**
 * The rating's bindings for the home screen: the drop-off sheet's presenter, the rating feedback
 * sheet's presenter and where their comments go, and the rating sheet after a shared-vehicle ride.
 */
@Module
class RatingModule {

    /**
     * Comments from the rating feedback sheet are sent through the activity's Navigator2.
     */
    @Provides
    fun provideCommentSink(activityNavigator: Navigator2): CommentSink = AddCommentNavigator(activityNavigator)

    /**
     * Receives the CommentSink bound just above.
     */
    @Provides
    fun provideRatingFeedbackPresenter(
        commentSink: CommentSink,
        analyticsService: AnalyticsTrackerBase,
        viewStateLoader: ViewStateReader,
    ): RatingFeedbackPresenter = RatingFeedbackPresenter(commentSink, analyticsService, viewStateLoader)

    /**
     * Unlike the CommentSink, the drop-off flow's navigator also gets the view state writer and
     * the activity.
     */
    @Provides
    fun provideCommentNavigator(
        activityNavigator: Navigator2,
        viewStateSaver: ViewStateWriter,
        activity: AppCompatActivity,
    ): CommentNavigator = AddCommentRouter(activityNavigator, viewStateSaver, activity)

    /**
     * The arguments are passed by position, so their order must match DropOffPresenter's
     * constructor. Swapping two arguments of the same type would still compile and wire the wrong
     * object.
     */
    @Provides
    fun provideDropOffPresenter(
        stateWrapper: FallbackStateHolder,
        getRatingOptions: GetRatingOptions,
        sendNewRatingUseCase: RatingUseCase,
        getRatingTicketAction: RatingTicketActionRepository,
        commentNavigator: CommentNavigator,
        resultLoader: StateReader,
        endJourneySelectedUseCase: JourneyEndHandler,
        cyveZoNavigator: JourneyNavigator,
        viewStateSaver: ViewStateWriter,
        getTipOptionsUseCase: TipOptionsRepository,
        webNavigator: WebNavigator,
        resourceProvider: ResourceProvider,
        analyticsService: AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider,
        reachability: Reachability,
    ): DropOffPresenter = DropOffPresenter(
        stateWrapper, getRatingOptions, sendNewRatingUseCase, getRatingTicketAction, commentNavigator, resultLoader,
        endJourneySelectedUseCase, cyveZoNavigator, viewStateSaver, getTipOptionsUseCase, webNavigator, resourceProvider,
        analyticsService, threadScheduler, reachability,
    )

    /** The parking photo is asked for once per journey, as recorded on the device. */
    @Provides
    fun provideMibeNixRatingPresenter(
        reachability: Reachability,
        analyticsService: AnalyticsTrackerBase,
        getRatingOptions: GetRatingOptions,
        sendRating: RatingUseCase,
        sendMovoActionUseCase: JourneyActionDispatcher,
        cyveZoNavigator: JourneyNavigator,
        asRatingNavigator: MibeNixNavigator,
        context: Context,
        resourceProvider: ResourceProvider,
        subscribeToTravelStatesUIUseCase: CyveZoStream,
        getCachedASStateUseCase: AssetStateProvider,
        advertisementsController: AdBannerStore,
        threadScheduler: SchedulersProvider,
    ): MibeNixRatingPresenter {
        // Both use cases below get this same file, so what SetJalnoRiaAsSentUseCase records is
        // what WasJalnoRiaSentUseCase reads. A different file name would start out empty, and
        // records already on the device would no longer be seen.
        val sentPhotos = context.getSharedPreferences("asset_parking_photo_sent", Context.MODE_PRIVATE)
        // These arguments are also passed by position; resourceProvider sits between the two use
        // cases.
        return MibeNixRatingPresenter(
            reachability, analyticsService, getRatingOptions, sendRating, sendMovoActionUseCase, cyveZoNavigator,
            asRatingNavigator, WasJalnoRiaSentUseCase(sentPhotos), resourceProvider, SetJalnoRiaAsSentUseCase(sentPhotos),
            subscribeToTravelStatesUIUseCase, getCachedASStateUseCase, advertisementsController, threadScheduler,
        )
    }
}
