/*
 * Produces a ProfileDataSource from a ProfileApiDefinition via
 * ProfileModule.provideProfileDataSource. get() obtains the definition from its field on every
 * call and defers to the static provideDataSource, which wraps the module result with e_2.e. The
 * definition type is what ProfileApiDefinitionProvider outputs, and the data source type is an
 * input of ProfileInteractorProvider.
 */
package com.cydaza.rider.presentation.profile.injector;

import com.cydaza.rider.data.profile.ProfileApiDefinition;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

import profiledata.ProfileDataSource;

public final class ProfileDataSourceProvider implements c_2<ProfileDataSource> {

    public final ProfileModule module;
    public final f<ProfileApiDefinition> definition;

    public ProfileDataSourceProvider(final ProfileModule module, final f<ProfileApiDefinition> definition) {
        this.module = module;
        this.definition = definition;
    }

    public static ProfileDataSourceProvider create(final ProfileModule module, final f<ProfileApiDefinition> definition) {
        return new ProfileDataSourceProvider(module, definition);
    }

    public static ProfileDataSource provideDataSource(final ProfileModule profileModule, final ProfileApiDefinition definition) {
        return e_2.e(profileModule.provideProfileDataSource(definition));
    }

    @Override
    public ProfileDataSource get() {
        return provideDataSource(module, definition.get());
    }
}
