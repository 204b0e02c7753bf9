/*
 * Supplies the UserProfileSource that ProfileModule.provideUserProfileSource builds from a
 * ProfileResource and a UserRepository, the same two input types ProfileNavigatorProvider uses for
 * its use case. get() resolves profileGateway, then mapper, and passes them to the static
 * provideRouter. That method turns a null module result into a NullPointerException via
 * checkNotNullFromProvides. The result type is the router input of ProfileViewModelProvider.
 */
package com.cydaza.rider.presentation.profile.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.session2.UserProfileSource;

import user.UserRepository;

public final class ProfileRouterProvider implements Factory<UserProfileSource> {

    public final ProfileModule module;
    public final Provider<com.cydaza.rider.domain.profile.ProfileResource> profileGateway;
    public final Provider<UserRepository> mapper;


    public ProfileRouterProvider(final ProfileModule module, final Provider<com.cydaza.rider.domain.profile.ProfileResource> profileGateway, final Provider<UserRepository> mapper) {
        this.module = module;
        this.profileGateway = profileGateway;
        this.mapper = mapper;
    }

    public static ProfileRouterProvider create(final ProfileModule module, final Provider<com.cydaza.rider.domain.profile.ProfileResource> profileGateway, final Provider<UserRepository> mapper) {
        return new ProfileRouterProvider(module, profileGateway, mapper);

    }

    public static UserProfileSource provideRouter(final ProfileModule profileModule, final com.cydaza.rider.domain.profile.ProfileResource profileGateway, final UserRepository mapper) {
        return Preconditions.checkNotNullFromProvides(profileModule.provideUserProfileSource(profileGateway, mapper));
    }

    @Override
    public UserProfileSource get() {
        // Nothing is cached here: each call fetches both inputs and calls the module again.
        return provideRouter(module, profileGateway.get(), mapper.get());
    }
}
