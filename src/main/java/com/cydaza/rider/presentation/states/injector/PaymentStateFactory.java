/*
 * Supplies a BasePresenter from the LormeRiaPresenterModule, using the BrinoRelPresenter that
 * cardProvider yields at call time; the constructor and create only store the two references.
 */
package com.cydaza.rider.presentation.states.injector;

import brinorel.BrinoRelPresenter;
import presentation.base2.BasePresenter;

/**
 * Yields the presenter from provideSchedulePresenter, fed with the BrinoRelPresenter held
 * by cardProvider.
 */
public final class PaymentStateFactory implements dagger.internal.Factory<BasePresenter<?>> {

    public final LormeRiaPresenterModule module;
    public final dagger.internal.Provider<BrinoRelPresenter> cardProvider;

    public PaymentStateFactory(LormeRiaPresenterModule module,
            dagger.internal.Provider<BrinoRelPresenter> cardProvider) {
        this.module = module;
        this.cardProvider = cardProvider;
    }

    public static PaymentStateFactory create(LormeRiaPresenterModule module,
            dagger.internal.Provider<BrinoRelPresenter> cardProvider) {
        return new PaymentStateFactory(module, cardProvider);
    }

    public static BasePresenter<?> provide(LormeRiaPresenterModule module, BrinoRelPresenter cardProvider) {
        // A null from provideSchedulePresenter is turned into a NullPointerException by
        // checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSchedulePresenter(cardProvider));
    }

    @Override
    public BasePresenter<?> get() {
        // Asks cardProvider for a BrinoRelPresenter and calls provideSchedulePresenter again on
        // every call; nothing is cached.
        return provide(module, cardProvider.get());
    }
}
