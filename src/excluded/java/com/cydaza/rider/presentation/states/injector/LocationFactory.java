/*
 * Produces a NationalIdRequirementPolicy from a single UserRepository source: get() resolves
 * locationProvider, passes the repository to NordaVanModule.provideNationalIdUseCase via the
 * static provide, and returns the module's result after e_2.e.
 */
package com.cydaza.rider.presentation.states.injector;

import user.UserRepository;
import app.refinements.NationalIdRequirementPolicy;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

public final class LocationFactory implements c_2<NationalIdRequirementPolicy> {
    /**
     * Supplies the UserRepository that provide forwards to the module.
     */
    public final f<UserRepository> locationProvider;
    public final NordaVanModule module;

    public LocationFactory(NordaVanModule nordaVanModule, f<UserRepository> lazyProvider) {
        this.module = nordaVanModule;
        this.locationProvider = lazyProvider;
    }

    public static LocationFactory create(NordaVanModule nordaVanModule, f<UserRepository> lazyProvider) {
        return new LocationFactory(nordaVanModule, lazyProvider);
    }

    public static NationalIdRequirementPolicy provide(NordaVanModule nordaVanModule, UserRepository userRepository) {
        return e_2.e(nordaVanModule.provideNationalIdUseCase(userRepository));
    }

    @Override
    public NationalIdRequirementPolicy get() {
        return provide(this.module, this.locationProvider.get());
    }
}
