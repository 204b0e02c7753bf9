/*
 * Wraps a JourneyStartPresenter as a BasePresenter<?> through
 * LormeRiaPresenterModule.provideInvoicePresenter. get() resolves eventProvider each time and
 * delegates to the static provide, which rejects a null module result through
 * Preconditions.checkNotNullFromProvides. It is one of four classes here that return
 * BasePresenter<?> from LormeRiaPresenterModule, each from a different presenter type and module
 * method.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import mibenix.booked.JourneyStartPresenter;
import presentation.base2.BasePresenter;

public final class ViewStateFactory implements Factory<BasePresenter<?>> {
    public final Provider<JourneyStartPresenter> eventProvider;
    public final LormeRiaPresenterModule module;

    public ViewStateFactory(LormeRiaPresenterModule lormeRiaPresenterModule, Provider<JourneyStartPresenter> lazyProvider) {
        this.module = lormeRiaPresenterModule;
        this.eventProvider = lazyProvider;
    }

    public static ViewStateFactory create(LormeRiaPresenterModule lormeRiaPresenterModule, Provider<JourneyStartPresenter> lazyProvider) {
        return new ViewStateFactory(lormeRiaPresenterModule, lazyProvider);
    }

    public static BasePresenter<?> provide(LormeRiaPresenterModule lormeRiaPresenterModule, JourneyStartPresenter journeyStartPresenter) {
        return Preconditions.checkNotNullFromProvides(lormeRiaPresenterModule.provideInvoicePresenter(journeyStartPresenter));
    }

    @Override
    public BasePresenter<?> get() {
        return provide(this.module, this.eventProvider.get());
    }
}
