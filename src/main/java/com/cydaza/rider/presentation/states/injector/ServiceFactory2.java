/*
 * Builds a PendingActionHandler from a StateReader, a NordaVanActions and an ActionStore through
 * NordaVanModule.providePendingActionUseCase. get() resolves firstProvider, secondProvider and
 * thirdProvider in that order and passes the values to the static provide. provide rejects a null
 * module result with Preconditions.checkNotNullFromProvides.
 */
package com.cydaza.rider.presentation.states.injector;

import viewactions.ActionStore;
import viewstate.StateReader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.journey5.NordaVanActions;
import app.session2.PendingActionHandler;

public final class ServiceFactory2 implements Factory<PendingActionHandler> {
    /**
     * Declared first but resolved last, since only the position names decide the wiring and the
     * order of field declarations has no effect.
     */
    public final Provider<ActionStore> thirdProvider;
    public final Provider<StateReader> firstProvider;
    public final NordaVanModule module;
    public final Provider<NordaVanActions> secondProvider;

    /**
     * Position fixes the wiring: StateReader first, NordaVanActions second, ActionStore
     * third. They are stored as firstProvider, secondProvider and thirdProvider.
     */
    public ServiceFactory2(NordaVanModule nordaVanModule, Provider<StateReader> lazyProvider, Provider<NordaVanActions> lazyProvider2, Provider<ActionStore> lazyProvider3) {
        this.module = nordaVanModule;
        this.firstProvider = lazyProvider;
        this.secondProvider = lazyProvider2;
        this.thirdProvider = lazyProvider3;
    }

    public static ServiceFactory2 create(NordaVanModule nordaVanModule, Provider<StateReader> lazyProvider, Provider<NordaVanActions> lazyProvider2, Provider<ActionStore> lazyProvider3) {
        return new ServiceFactory2(nordaVanModule, lazyProvider, lazyProvider2, lazyProvider3);
    }

    /**
     * Takes the three values in the module method's order. get() feeds them from the first, second
     * and third fields, so this pairing must match the constructor's.
     */
    public static PendingActionHandler provide(NordaVanModule nordaVanModule, StateReader stateReader, NordaVanActions nordaVanActions, ActionStore actionStore) {
        return Preconditions.checkNotNullFromProvides(nordaVanModule.providePendingActionUseCase(stateReader, nordaVanActions, actionStore));
    }

    @Override
    public PendingActionHandler get() {
        return provide(this.module, this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
