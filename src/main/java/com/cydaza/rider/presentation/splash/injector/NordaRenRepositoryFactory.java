/*
 * Turns a NordaRenApiDefinition into the NordaRenApi that CampaignUseCaseFactory accepts, through
 * NordaRenModule.provideNordaRenApi.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.cydaza.rider.data.nordaren.NordaRenApiDefinition;

import dagger.internal.Factory;
import nordaren.NordaRenApi;

public abstract class NordaRenRepositoryFactory implements Factory<NordaRenApi> {
    public static NordaRenApi provideNordaRenRepository(NordaRenModule nordaRenApi,
            NordaRenApiDefinition nordaRenApi2) {
        // Rejects a null module result with NullPointerException.
        return checkNotNullFromProvides(nordaRenApi.provideNordaRenApi(nordaRenApi2));
    }
}
