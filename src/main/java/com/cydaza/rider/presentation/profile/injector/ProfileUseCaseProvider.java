/*
 * Supplies the ProfileNavigator that ProfileActivityModule.provideProfileNavigator builds from a
 * Navigator2, a StateWriter and a ViewStateWriter. get() resolves the three from their Providers
 * in that order and routes them through the static provideProfileUseCase. That method enforces a
 * non-null module result with checkNotNullFromProvides. The navigator type is the useCase input of
 * ProfileViewModelProvider.
 */
package com.cydaza.rider.presentation.profile.injector;

import app.viewstate.ViewStateWriter;

import app.navigation2.Navigator2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.profile.screen.ProfileNavigator;

import viewstate.StateWriter;

public final class ProfileUseCaseProvider implements Factory<ProfileNavigator> {

    public final ProfileActivityModule module;
    /**
     * These three fields are matched to the module's parameters by their position in
     * provideProfileUseCase, not by their names: repository yields the Navigator2, tracker the
     * StateWriter and config the ViewStateWriter.
     */
    public final Provider<Navigator2> repository;
    public final Provider<StateWriter> tracker;
    public final Provider<ViewStateWriter> config;

    public ProfileUseCaseProvider(final ProfileActivityModule module, final Provider<Navigator2> repository, final Provider<StateWriter> tracker, final Provider<ViewStateWriter> config) {
        this.module = module;
        this.repository = repository;
        this.tracker = tracker;
        this.config = config;
    }

    public static ProfileUseCaseProvider create(final ProfileActivityModule module, final Provider<Navigator2> repository, final Provider<StateWriter> tracker, final Provider<ViewStateWriter> config) {
        return new ProfileUseCaseProvider(module, repository, tracker, config);
    }

    public static ProfileNavigator provideProfileUseCase(final ProfileActivityModule profileActivityModule, final Navigator2 repository, final StateWriter tracker, final ViewStateWriter config) {
        return Preconditions.checkNotNullFromProvides(profileActivityModule.provideProfileNavigator(repository, tracker, config));
    }

    @Override
    public ProfileNavigator get() {
        return provideProfileUseCase(module, repository.get(), tracker.get(), config.get());
    }
}
