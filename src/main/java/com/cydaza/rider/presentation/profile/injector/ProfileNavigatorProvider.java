/*
 * Supplies the UpdateUserUseCase that ProfileModule.provideUpdateUserUseCase builds from a
 * ProfileResource and a UserRepository. get() resolves both from their Providers and hands them to
 * the static provideNavigator, which rejects a null module result through Dagger's Preconditions.
 * The ProfileResource input is the type ProfileInteractorProvider outputs.
 * ProfileViewModelProvider takes the use case as its navigator input.
 */
package com.cydaza.rider.presentation.profile.injector;

import app.user.UpdateUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import user.UserRepository;

public final class ProfileNavigatorProvider implements Factory<UpdateUserUseCase> {

    public final ProfileModule module;
    public final Provider<com.cydaza.rider.domain.profile.ProfileResource> profileInteractor;
    public final Provider<UserRepository> mapper;

    public ProfileNavigatorProvider(final ProfileModule module, final Provider<com.cydaza.rider.domain.profile.ProfileResource> profileInteractor, final Provider<UserRepository> mapper) {
        this.module = module;
        this.profileInteractor = profileInteractor;
        this.mapper = mapper;
    }

    public static ProfileNavigatorProvider create(final ProfileModule module, final Provider<com.cydaza.rider.domain.profile.ProfileResource> profileInteractor, final Provider<UserRepository> mapper) {
        return new ProfileNavigatorProvider(module, profileInteractor, mapper);
    }

    public static UpdateUserUseCase provideNavigator(final ProfileModule profileModule, final com.cydaza.rider.domain.profile.ProfileResource profileInteractor, final UserRepository mapper) {
        return Preconditions.checkNotNullFromProvides(profileModule.provideUpdateUserUseCase(profileInteractor, mapper));
    }

    @Override
    public UpdateUserUseCase get() {
        // Arguments evaluate left to right, so the ProfileResource is resolved before the
        // UserRepository.
        return provideNavigator(module, profileInteractor.get(), mapper.get());
    }
}
