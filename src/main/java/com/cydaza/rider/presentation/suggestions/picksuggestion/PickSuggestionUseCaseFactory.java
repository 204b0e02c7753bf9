/*
 * Builds a GetDevicePositionUseCase from a SchedulersProvider and a DevicePositionResource through
 * the module's provideDevicePosition. get() resolves both providers on each call and passes them
 * to the static provideUseCase, so every call asks the module anew. Its output type is the
 * GetDevicePositionUseCase input of PickSuggestionPresenterFactory.
 */
package com.cydaza.rider.presentation.suggestions.picksuggestion;

import app.threading.SchedulersProvider;

import location.DevicePositionResource;

import position.GetDevicePositionUseCase;

import dagger.internal.Factory;

public final class PickSuggestionUseCaseFactory implements Factory<GetDevicePositionUseCase> {
    public final dagger.internal.Provider<SchedulersProvider> configProvider;
    public final PickSuggestionRepositoryModule module;
    public final dagger.internal.Provider<DevicePositionResource> profileProvider;

    /**
     * configProvider holds the SchedulersProvider source and profileProvider the
     * DevicePositionResource source. Swapping them would not compile because their types differ.
     */
    public PickSuggestionUseCaseFactory(PickSuggestionRepositoryModule pickSuggestionRepositoryModule, dagger.internal.Provider<SchedulersProvider> lazyProvider, dagger.internal.Provider<DevicePositionResource> lazyProvider2) {
        this.module = pickSuggestionRepositoryModule;
        this.configProvider = lazyProvider;
        this.profileProvider = lazyProvider2;
    }

    public static PickSuggestionUseCaseFactory create(PickSuggestionRepositoryModule pickSuggestionRepositoryModule, dagger.internal.Provider<SchedulersProvider> lazyProvider, dagger.internal.Provider<DevicePositionResource> lazyProvider2) {
        return new PickSuggestionUseCaseFactory(pickSuggestionRepositoryModule, lazyProvider, lazyProvider2);
    }

    /**
     * checkNotNullFromProvides turns a null from the module into a NullPointerException here.
     */
    public static GetDevicePositionUseCase provideUseCase(PickSuggestionRepositoryModule pickSuggestionRepositoryModule, SchedulersProvider schedulersProvider, DevicePositionResource devicePositionResource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(pickSuggestionRepositoryModule.provideDevicePosition(schedulersProvider, devicePositionResource));
    }

    @Override // javax.inject.Provider
    public GetDevicePositionUseCase get() {
        return provideUseCase(this.module, this.configProvider.get(), this.profileProvider.get());
    }
}
