/*
 * Wraps a RatingPresenter into a BasePresenter<?> through
 * LormeRiaPresenterModule.provideVehiclePresenter, with the result passed through e_2.e. get()
 * resolves profileProvider and delegates to the static provide, which also serves callers that
 * already hold a RatingPresenter.
 */
package com.cydaza.rider.presentation.states.injector;

import nd0.c_2;
import nd0.e_2;
import nd0.f;
import presentation.base2.BasePresenter;
import dropoff.RatingPresenter;

/**
 * Shares its module and its BasePresenter<?> result type with PresenterFactory. The two differ
 * only in their input type and the module method they call.
 */
public final class ProfilePresenterFactory implements c_2<BasePresenter<?>> {
    public final LormeRiaPresenterModule module;
    public final f<RatingPresenter> profileProvider;

    public ProfilePresenterFactory(LormeRiaPresenterModule lormeRiaPresenterModule, f<RatingPresenter> lazyProvider) {
        this.module = lormeRiaPresenterModule;
        this.profileProvider = lazyProvider;
    }

    public static ProfilePresenterFactory create(LormeRiaPresenterModule lormeRiaPresenterModule, f<RatingPresenter> lazyProvider) {
        return new ProfilePresenterFactory(lormeRiaPresenterModule, lazyProvider);
    }

    public static BasePresenter<?> provide(LormeRiaPresenterModule lormeRiaPresenterModule, RatingPresenter ratingPresenter) {
        return e_2.e(lormeRiaPresenterModule.provideVehiclePresenter(ratingPresenter));
    }

    @Override
    public BasePresenter<?> get() {
        return provide(this.module, this.profileProvider.get());
    }
}
