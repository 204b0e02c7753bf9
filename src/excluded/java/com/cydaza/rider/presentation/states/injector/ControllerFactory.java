/*
 * Builds a JourneyStops by handing a StopRepository and a SchedulersProvider, each drawn from an f
 * source, to StopModule.provideStopUseCase, then passing the module's result through e_2.e. The
 * static provide does the work with values already in hand, and get() resolves both sources at
 * call time before delegating to it.
 */
package com.cydaza.rider.presentation.states.injector;

import app.threading.SchedulersProvider;
import mn.StopRepository;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import app.journey3.JourneyStops;

public final class ControllerFactory implements c_2<JourneyStops> {
    public final f<SchedulersProvider> configProvider;
    public final f<StopRepository> connectorProvider;
    public final StopModule module;

    public ControllerFactory(StopModule stopModule, f<StopRepository> lazyProvider, f<SchedulersProvider> lazyProvider2) {
        this.module = stopModule;
        this.connectorProvider = lazyProvider;
        this.configProvider = lazyProvider2;
    }

    public static ControllerFactory create(StopModule stopModule, f<StopRepository> lazyProvider, f<SchedulersProvider> lazyProvider2) {
        return new ControllerFactory(stopModule, lazyProvider, lazyProvider2);
    }

    public static JourneyStops provide(StopModule stopModule, StopRepository stopRepository, SchedulersProvider schedulersProvider) {
        return e_2.e(stopModule.provideStopUseCase(stopRepository, schedulersProvider));
    }

    @Override
    public JourneyStops get() {
        // connectorProvider holds the StopRepository source and configProvider the
        // SchedulersProvider one, so they are read in provide's parameter order.
        return provide(this.module, this.connectorProvider.get(), this.configProvider.get());
    }
}
