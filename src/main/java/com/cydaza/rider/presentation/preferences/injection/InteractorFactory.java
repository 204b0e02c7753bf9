package com.cydaza.rider.presentation.preferences.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.threading.SchedulersProvider;

import preferencedomain.SavePreferencesUseCase;
import preferencedomain.UseCaseRepository;

/**
 * Despite its name, repositoryProvider supplies the SchedulersProvider. It goes first to
 * provideSavePreferencesUseCase, ahead of the UseCaseRepository.
 */
public final class InteractorFactory implements Factory<SavePreferencesUseCase> {
  public final PreferencesDataModule module;

  public final Provider<SchedulersProvider> repositoryProvider;

  public final Provider<UseCaseRepository> useCaseRepositoryProvider;

  public InteractorFactory(PreferencesDataModule module,
      Provider<SchedulersProvider> repositoryProvider,
      Provider<UseCaseRepository> useCaseRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.useCaseRepositoryProvider = useCaseRepositoryProvider;
  }

  public static InteractorFactory create(PreferencesDataModule module,
      Provider<SchedulersProvider> repositoryProvider,
      Provider<UseCaseRepository> useCaseRepositoryProvider) {
    return new InteractorFactory(module, repositoryProvider, useCaseRepositoryProvider);
  }

  public static SavePreferencesUseCase provideInstance(PreferencesDataModule module,
      SchedulersProvider repository, UseCaseRepository useCaseRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideSavePreferencesUseCase(repository, useCaseRepository));
  }

  @java.lang.Override
  public SavePreferencesUseCase get() {
    // Both dependencies are resolved and the module is called on every get(), so each plugin
    // presenter receives its own Interactor.
    return provideInstance(module, repositoryProvider.get(), useCaseRepositoryProvider.get());
  }
}
