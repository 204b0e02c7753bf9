/*
 * Supplies a BasePresenter made by LormeRiaPresenterModule's provideRatingPresenter from the
 * FeedbackAcknowledgmentsPresenter that tripProvider yields when get runs.
 */
package com.cydaza.rider.presentation.states.injector;

import acknowledgments.FeedbackAcknowledgmentsPresenter;
import presentation.base2.BasePresenter;

public final class TripStateFactory implements dagger.internal.Factory<BasePresenter<?>> {

    public final LormeRiaPresenterModule module;
    public final dagger.internal.Provider<FeedbackAcknowledgmentsPresenter> tripProvider;

    public TripStateFactory(LormeRiaPresenterModule module,
            dagger.internal.Provider<FeedbackAcknowledgmentsPresenter> tripProvider) {
        this.module = module;
        this.tripProvider = tripProvider;
    }

    public static TripStateFactory create(LormeRiaPresenterModule module,
            dagger.internal.Provider<FeedbackAcknowledgmentsPresenter> tripProvider) {
        return new TripStateFactory(module, tripProvider);
    }

    public static BasePresenter<?> provide(LormeRiaPresenterModule module, FeedbackAcknowledgmentsPresenter tripProvider) {
        // checkNotNullFromProvides throws a NullPointerException if provideRatingPresenter returns
        // null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRatingPresenter(tripProvider));
    }

    @Override
    public BasePresenter<?> get() {
        // Fetches a FeedbackAcknowledgmentsPresenter and calls provideRatingPresenter on each
        // call; the factory keeps no presenter.
        return provide(module, tripProvider.get());
    }
}
