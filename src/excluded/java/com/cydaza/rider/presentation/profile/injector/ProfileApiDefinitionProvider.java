/*
 * Produces the ProfileApiDefinition by delegating to ProfileModule.provideProfileApiDefinition
 * with an Environment2 and an ApiClientBuilder. The instance method get() reads both inputs from
 * the stored fields at call time and routes them through the static provideApiDefinition. Both
 * paths therefore end in the same module call and the same e_2.e wrapping. Its output type is the
 * one ProfileDataSourceProvider takes as its definition input.
 */
package com.cydaza.rider.presentation.profile.injector;

import apiclient.ApiClientBuilder;

import com.cydaza.rider.data.profile.ProfileApiDefinition;

import environment.Environment2;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

public final class ProfileApiDefinitionProvider implements c_2<ProfileApiDefinition> {

    public final ProfileModule module;
    public final f<Environment2> retrofitBuilder;
    public final f<ApiClientBuilder> client;

    public ProfileApiDefinitionProvider(final ProfileModule module, final f<Environment2> retrofitBuilder, final f<ApiClientBuilder> client) {
        this.module = module;
        this.retrofitBuilder = retrofitBuilder;
        this.client = client;
    }

    public static ProfileApiDefinitionProvider create(final ProfileModule module, final f<Environment2> retrofitBuilder, final f<ApiClientBuilder> client) {
        return new ProfileApiDefinitionProvider(module, retrofitBuilder, client);
    }

    public static ProfileApiDefinition provideApiDefinition(final ProfileModule profileModule, final Environment2 retrofitBuilder, final ApiClientBuilder client) {
        return e_2.e(profileModule.provideProfileApiDefinition(retrofitBuilder, client));
    }

    @Override
    public ProfileApiDefinition get() {
        return provideApiDefinition(module, retrofitBuilder.get(), client.get());
    }
}
