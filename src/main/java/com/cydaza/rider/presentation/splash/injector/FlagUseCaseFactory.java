/*
 * Builds the NordaRenGateway from the schedulers and a NordaRenResource through
 * NordaRenModule.provideNordaRenService.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import nordaren.NordaRenGateway;
import nordaren.NordaRenResource;

public abstract class FlagUseCaseFactory implements Factory<NordaRenGateway> {
    public static NordaRenGateway provideFlagUseCase(NordaRenModule nordaRenModule,
            SchedulersProvider threadingResource, NordaRenResource devicePositionResource) {
        // A null result from the module throws NullPointerException.
        return checkNotNullFromProvides(
                nordaRenModule.provideNordaRenService(threadingResource, devicePositionResource));
    }
}
