/*
 * Builds a NordaRenResource by passing a NordaRenApi to NordaRenModule.provideNordaRenResource.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import dagger.internal.Factory;
import nordaren.NordaRenApi;
import nordaren.NordaRenResource;

public abstract class CampaignUseCaseFactory implements Factory<NordaRenResource> {
    public static NordaRenResource provideCampaignUseCase(NordaRenModule nordaRenModule,
            NordaRenApi campaignRepository) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers never receive null.
        return checkNotNullFromProvides(nordaRenModule.provideNordaRenResource(campaignRepository));
    }
}
