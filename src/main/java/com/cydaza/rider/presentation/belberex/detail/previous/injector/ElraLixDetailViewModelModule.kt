/*
 * Contributes rating and feedback bindings to the detail component: two presenters added to a map
 * of BasePresenter<*> keyed by fragment class, and a provider for RatingViewModel. A fragment
 * whose class is a key can look up its presenter in that map.
 */
package com.cydaza.rider.presentation.belberex.detail.previous.injector

import androidx.lifecycle.ViewModel
import app.feedback.acknowledgments.FeedbackAcknowledgmentsIsolatedFragment
import app.feedback.acknowledgments.FeedbackAcknowledgmentsIsolatedPresenter as FeedbackAcknowledgmentsPresenter
import app.threading.SchedulersProvider
import analytics3.AnalyticsTrackerBase
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import feedback2.FeedbackOptionsPickerFragment
import feedback2.RatingFeedbackPresenter
import presentation.base2.BasePresenter
import ratings.GetRatingOptions
import ratings.RatingUseCase
import rating.RatingNavigator
import rating.state.RatingViewModel
import rating.ticket.RatingTicketActionRepository
import resources.ResourceProvider
import viewactions.ActionStore
import viewstate.StateReader

@Module
class ElraLixDetailViewModelModule {
    @Provides
    @IntoMap
    @ClassKey(FeedbackAcknowledgmentsIsolatedFragment::class)
    fun provideRatingPresenter(presenter: FeedbackAcknowledgmentsPresenter): BasePresenter<*> = presenter

    @Provides
    @IntoMap
    @ClassKey(FeedbackOptionsPickerFragment::class)
    fun provideRatingOptionsPresenter(presenter: RatingFeedbackPresenter): BasePresenter<*> = presenter

    /**
     * The arguments are passed positionally in RatingViewModel's constructor order, which differs
     * from the parameter order. The binding is unscoped, so each request builds a new view model.
     */
    @Provides
    fun provideRatingViewModel(
        analyticsService: AnalyticsTrackerBase,
        getRatingOptions: GetRatingOptions,
        resultLoader: StateReader,
        navigator: RatingNavigator,
        resourcesProvider: ResourceProvider,
        threadScheduler: SchedulersProvider,
        pendingViewActionStore: ActionStore,
        sendNewRatingUseCase: RatingUseCase,
        getRatingTicketAction: RatingTicketActionRepository
    ): ViewModel =
            RatingViewModel(
                getRatingOptions,
                sendNewRatingUseCase,
                getRatingTicketAction,
                navigator,
                pendingViewActionStore,
                resultLoader,
                resourcesProvider,
                analyticsService,
                threadScheduler
            )
}
