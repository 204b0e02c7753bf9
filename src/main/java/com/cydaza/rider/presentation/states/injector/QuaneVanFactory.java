/*
 * Builds a JourneyEndHandler through EndJourneyModule.provideEndJourneyUseCase from a
 * JourneyTerminationUseCase, a JourneyRefreshUseCase and a SchedulersProvider, each held as a
 * Provider. get() draws a value from every source on each call and delegates to the static
 * provide. provide returns the module's result after Preconditions.checkNotNullFromProvides, so a
 * null there becomes a NullPointerException. The constructor, create, provide and the module
 * method all take the three inputs in the same order, so a change to one order must be copied to
 * the others.
 */
package com.cydaza.rider.presentation.states.injector;

import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.journey4.JourneyEndHandler;
import app.journey4.JourneyRefreshUseCase;
import app.journey4.JourneyTerminationUseCase;

public final class QuaneVanFactory implements Factory<JourneyEndHandler> {
    public final EndJourneyModule module;
    public final Provider<JourneyTerminationUseCase> journeyTerminationUseCaseProvider;
    public final Provider<JourneyRefreshUseCase> journeyRefreshUseCaseProvider;
    public final Provider<SchedulersProvider> schedulersProvider;

    /**
     * Each argument goes to the field named after its type: termination first, then refresh, then
     * schedulers.
     */
    public QuaneVanFactory(EndJourneyModule endJourneyModule, Provider<JourneyTerminationUseCase> lazyProvider, Provider<JourneyRefreshUseCase> lazyProvider2, Provider<SchedulersProvider> lazyProvider3) {
        this.module = endJourneyModule;
        this.journeyTerminationUseCaseProvider = lazyProvider;
        this.journeyRefreshUseCaseProvider = lazyProvider2;
        this.schedulersProvider = lazyProvider3;
    }

    public static QuaneVanFactory create(EndJourneyModule endJourneyModule, Provider<JourneyTerminationUseCase> lazyProvider, Provider<JourneyRefreshUseCase> lazyProvider2, Provider<SchedulersProvider> lazyProvider3) {
        return new QuaneVanFactory(endJourneyModule, lazyProvider, lazyProvider2, lazyProvider3);
    }

    public static JourneyEndHandler provide(EndJourneyModule endJourneyModule, JourneyTerminationUseCase journeyTerminationUseCase, JourneyRefreshUseCase journeyRefreshUseCase, SchedulersProvider schedulersProvider) {
        return Preconditions.checkNotNullFromProvides(endJourneyModule.provideEndJourneyUseCase(journeyTerminationUseCase, journeyRefreshUseCase, schedulersProvider));
    }

    @Override
    public JourneyEndHandler get() {
        // Arguments are evaluated left to right, so the sources are resolved termination, then refresh,
        // then schedulers.
        return provide(this.module, this.journeyTerminationUseCaseProvider.get(), this.journeyRefreshUseCaseProvider.get(), this.schedulersProvider.get());
    }
}
