/*
 * Turns a MiveVelConfirmationPresenter into the presenter this class supplies. get() resolves
 * stateProvider and hands the value to the static provide, which calls the LormeRiaPresenterModule
 * and returns the module's result after e_2.e. Each get() call resolves the source again, so
 * whether the same presenter comes back depends on the f source and the module.
 */
package com.cydaza.rider.presentation.states.injector;

import nd0.c_2;
import nd0.e_2;
import nd0.f;
import presentation.base2.BasePresenter;
import app.mivevel.MiveVelConfirmationPresenter;

/**
 * Supplies a BasePresenter built by provideSafetyPresenter around an
 * MiveVelConfirmationPresenter. Callers see it only as BasePresenter<?>.
 */
public final class PresenterFactory implements c_2<BasePresenter<?>> {
    public final LormeRiaPresenterModule module;
    public final f<MiveVelConfirmationPresenter> stateProvider;

    public PresenterFactory(LormeRiaPresenterModule lormeRiaPresenterModule, f<MiveVelConfirmationPresenter> lazyProvider) {
        this.module = lormeRiaPresenterModule;
        this.stateProvider = lazyProvider;
    }

    public static PresenterFactory create(LormeRiaPresenterModule lormeRiaPresenterModule, f<MiveVelConfirmationPresenter> lazyProvider) {
        return new PresenterFactory(lormeRiaPresenterModule, lazyProvider);
    }

    public static BasePresenter<?> provide(LormeRiaPresenterModule lormeRiaPresenterModule, MiveVelConfirmationPresenter miveVelConfirmationPresenter) {
        return e_2.e(lormeRiaPresenterModule.provideSafetyPresenter(miveVelConfirmationPresenter));
    }

    @Override
    public BasePresenter<?> get() {
        return provide(this.module, this.stateProvider.get());
    }
}
