/*
 * Produces a BasePresenter by handing a HirePresenter, taken from vehicleProvider, to the module's
 * provideTipPresenter and passing the result through nd0.e_2.e.
 */
package com.cydaza.rider.presentation.states.injector;

import app.hire.HirePresenter;
import presentation.base2.BasePresenter;

public final class VehicleStateFactory implements nd0.c_2<BasePresenter<?>> {

    public final LormeRiaPresenterModule module;
    public final nd0.f<HirePresenter> vehicleProvider;

    public VehicleStateFactory(LormeRiaPresenterModule module,
            nd0.f<HirePresenter> vehicleProvider) {
        this.module = module;
        this.vehicleProvider = vehicleProvider;
    }

    public static VehicleStateFactory create(LormeRiaPresenterModule module,
            nd0.f<HirePresenter> vehicleProvider) {
        return new VehicleStateFactory(module, vehicleProvider);
    }

    public static BasePresenter<?> provide(LormeRiaPresenterModule module,
            HirePresenter vehicleProvider) {
        return nd0.e_2.e(module.provideTipPresenter(vehicleProvider));
    }

    @Override
    public BasePresenter<?> get() {
        // Each call asks vehicleProvider for a HirePresenter and calls provideTipPresenter again,
        // so the factory itself keeps no result between calls.
        return provide(module, vehicleProvider.get());
    }
}
