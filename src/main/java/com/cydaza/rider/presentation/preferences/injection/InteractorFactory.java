/*
 * Builds the SavePreferencesUseCase from a SchedulersProvider and a UseCaseRepository through
 * PreferencesDataModule. It sits at the end of the data chain in the activity component, and both
 * plugin factories pull from it.
 */
package com.cydaza.rider.presentation.preferences.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.threading.SchedulersProvider;

import preferencedomain.SavePreferencesUseCase;
import preferencedomain.UseCaseRepository;

/**
 * The SchedulersProvider goes first to
 * provideSavePreferencesUseCase, ahead of the UseCaseRepository.
 */
public final class InteractorFactory implements Factory<SavePreferencesUseCase> {
  public final PreferencesDataModule module;

  /**
   * In the activity component this provider forwards getSchedulersProvider from the UserComponent
   * on each get.
   */
  public final Provider<SchedulersProvider> schedulersProvider;

  /**
   * Backed by RepositoryFactory, so each get reruns providePreferencesResource over a newly pulled
   * ApiRepository.
   */
  public final Provider<UseCaseRepository> useCaseRepositoryProvider;

  public InteractorFactory(PreferencesDataModule module,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<UseCaseRepository> useCaseRepositoryProvider) {
    this.module = module;
    this.schedulersProvider = schedulersProvider;
    this.useCaseRepositoryProvider = useCaseRepositoryProvider;
  }

  public static InteractorFactory create(PreferencesDataModule module,
      Provider<SchedulersProvider> schedulersProvider,
      Provider<UseCaseRepository> useCaseRepositoryProvider) {
    return new InteractorFactory(module, schedulersProvider, useCaseRepositoryProvider);
  }

  public static SavePreferencesUseCase provideInstance(PreferencesDataModule module,
      SchedulersProvider schedulersProvider, UseCaseRepository useCaseRepository) {
    // A null use case from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideSavePreferencesUseCase(schedulersProvider, useCaseRepository));
  }

  @java.lang.Override
  public SavePreferencesUseCase get() {
    // Schedulers are pulled before the repository chain, so a null scheduler fails before any API
    // object is built.
    return provideInstance(module, schedulersProvider.get(), useCaseRepositoryProvider.get());
  }
}
