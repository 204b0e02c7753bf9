/*
 * Dagger wiring for the rating step shown by LormeRiaActivity. provideNavigator turns the
 * activity, the app's Navigator2 and the ViewStateWriter into an AddCommentRouter bound as
 * CommentNavigator. provideRatingPresenter passes that navigator into one RatingPresenter, along
 * with state readers and writers, analytics, rating, tip, ticket-action, banner and settings
 * sources. Neither provider is scoped, so each request for the presenter also builds a fresh
 * router.
 */
package app.journey.di3

import analytics3.AnalyticsTrackerBase
import app.navigation2.Navigator2
import app.rating.RatingApiModule
import app.rating.RatingTicketActionModule
import app.state2.FallbackStateHolder
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import app.threading.SchedulersProvider
import app.network.Reachability
import app.rating.domain.GetRatingOptions
import app.rating.domain.RatingDataSource
import app.rating.domain.RatingLocalSource
import app.rating.domain.RatingTracker
import app.rating.domain.RatingUseCase
import ads.banner.AdBannerStore
import com.cydaza.rider.presentation.states.injector.SosModule
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import dagger.Module
import dagger.Provides
import dropoff.AddCommentRouter
import dropoff.CommentNavigator
import dropoff.RatingPresenter
import journey3.Executable
import app.journey4.JourneyEndHandler
import rating.ticket.RatingTicketActionRepository
import resources.ResourceProvider
import tips.TipOptionsRepository
import tips.di.TipsModule
import viewstate.StateReader
import app.remotesettings.GetRemoteSettingsUseCase

/**
 * The included modules add their bindings to whichever component installs this one, so types
 * RatingPresenter needs can come from them. If two of them bind the same unqualified type, Dagger
 * fails at compile time with a duplicate binding.
 */
@Module(
    includes = [SosModule::class, RatingApiModule::class,
        TipsModule::class, RatingTicketActionModule::class]
)
/**
 * Holds no state; both methods are plain factories that Dagger calls again on each injection.
 */
class LormeRiaModule {

    /**
     * This is unscoped, so each injection of CommentNavigator builds a new AddCommentRouter tied
     * to the given LormeRiaActivity. RatingPresenter below receives that router as its
     * navigator.
     */
    @Provides
    fun provideNavigator(
        activity: LormeRiaActivity,
        activityNavigator: Navigator2,
        viewStateSaver: ViewStateWriter
    ): CommentNavigator =
        AddCommentRouter(
            navigator = activityNavigator,
            viewStateSaver = viewStateSaver,
            activity = activity
        )

    /**
     * The return type is inferred, so the graph binds RatingPresenter itself. Arguments are
     * matched by type, not name: advertisementsController reaches the presenter as bannersUseCase
     * and clearCurrentStateUseCase as clearStateUseCase. Whatever unqualified Executable the graph
     * binds is the one used to clear state. Reachability and GetRemoteSettingsUseCase here are the
     * app.network and app.remotesettings types, which differ from same-named types imported in
     * other modules.
     */
    @Provides
    fun provideRatingPresenter(
        stateWrapper: FallbackStateHolder,
        viewStateSaver: ViewStateWriter,
        cyveZoNavigator: JourneyNavigator,
        viewStateLoader: ViewStateReader,
        resultLoader: StateReader,
        analyticsService: AnalyticsTrackerBase,
        resourcesProvider: ResourceProvider,
        navigator: CommentNavigator,
        getRatingOptions: GetRatingOptions,
        getTipOptionsUseCase: TipOptionsRepository,
        sendNewRatingUseCase: RatingUseCase,
        endJourneySelectedUseCase: JourneyEndHandler,
        skipRatingFromJourneyUseCase: RatingTracker,
        clearCurrentStateUseCase: Executable,
        advertisementsController: AdBannerStore,
        threadScheduler: SchedulersProvider,
        reachability: Reachability,
        getRatingTicketActionUseCase: RatingTicketActionRepository,
        getRatingDriverBlockingTagsUseCase: RatingLocalSource,
        syriTorUseCase: RatingDataSource,
        getRemoteSettingsUseCase: GetRemoteSettingsUseCase
    ) = RatingPresenter(
        stateWrapper = stateWrapper,
        viewStateLoader = viewStateLoader,
        viewStateSaver = viewStateSaver,
        endJourneySelectedUseCase = endJourneySelectedUseCase,
        navigator = navigator,
        analyticsService = analyticsService,
        getRatingOptions = getRatingOptions,
        getTipOptionsUseCase = getTipOptionsUseCase,
        skipRatingFromJourneyUseCase = skipRatingFromJourneyUseCase,
        resourcesProvider = resourcesProvider,
        sendNewRatingUseCase = sendNewRatingUseCase,
        resultLoader = resultLoader,
        cyveZoNavigator = cyveZoNavigator,
        clearStateUseCase = clearCurrentStateUseCase,
        bannersUseCase = advertisementsController,
        getRatingTicketActionUseCase = getRatingTicketActionUseCase,
        getRatingDriverBlockingTagsUseCase = getRatingDriverBlockingTagsUseCase,
        syriTorUseCase = syriTorUseCase,
        threadScheduler = threadScheduler,
        getRemoteSettingsUseCase = getRemoteSettingsUseCase,
        reachability = reachability
    )
}
