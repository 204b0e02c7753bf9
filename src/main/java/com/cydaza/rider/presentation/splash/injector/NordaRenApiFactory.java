/*
 * Creates the NordaRenApiDefinition from an Environment2 and an ApiClient through
 * NordaRenModule.provideNordaRenApiDefinition. NordaRenRepositoryFactory takes this type as its
 * input.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.cydaza.rider.data.nordaren.NordaRenApiDefinition;

import dagger.internal.Factory;
import environment.Environment2;
import network.api.ApiClient;

public abstract class NordaRenApiFactory implements Factory<NordaRenApiDefinition> {
    public static NordaRenApiDefinition provideNordaRenApi(NordaRenModule nordaRenApi,
            Environment2 serviceEndpointResource, ApiClient apiClientResource) {
        // A null result throws NullPointerException.
        return checkNotNullFromProvides(
                nordaRenApi.provideNordaRenApiDefinition(serviceEndpointResource, apiClientResource));
    }
}
