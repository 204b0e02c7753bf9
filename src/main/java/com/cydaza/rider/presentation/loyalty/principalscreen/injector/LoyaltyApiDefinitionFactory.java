/*
 * Creates the loyalty API definition from the environment and API client through the resource
 * module, throwing NullPointerException if the module returns null; the data source factory
 * consumes the result.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import com.cydaza.rider.data.loyalty.LoyaltyApiDefinition;

import environment.Environment2;
import network.api.ApiClient;

public abstract class LoyaltyApiDefinitionFactory implements dagger.internal.Factory<LoyaltyApiDefinition> {

    public static LoyaltyApiDefinition provideApiDefinition(LoyaltyResourceModule module, Environment2 environment, ApiClient client) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLoyaltyApiDefinition(environment, client));
    }

}
