/*
 * Last step of the change-driver chain. A ChangeDriverApi from repositoryProvider goes to
 * ChangeDriverModule.provideChangeDriverResource, and the ChangeDriverResource that comes back is
 * null-checked before it is returned; a null throws NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import changedriver.ChangeDriverApi;
import changedriver.ChangeDriverResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChangeDriverUseCaseProvider implements Factory<ChangeDriverResource> {
  public final ChangeDriverModule module;

  /**
   * Named for a repository, but it holds a Provider of ChangeDriverApi, the type
   * ChangeDriverRepositoryProvider supplies.
   */
  public final Provider<ChangeDriverApi> repositoryProvider;

  public ChangeDriverUseCaseProvider(ChangeDriverModule module,
      Provider<ChangeDriverApi> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static ChangeDriverUseCaseProvider create(ChangeDriverModule module,
      Provider<ChangeDriverApi> repositoryProvider) {
    return new ChangeDriverUseCaseProvider(module, repositoryProvider);
  }

  public static ChangeDriverResource provideInstance(ChangeDriverModule module,
      ChangeDriverApi repository) {
    return Preconditions.checkNotNullFromProvides(module.provideChangeDriverResource(repository));
  }

  @Override
  public ChangeDriverResource get() {
    return provideInstance(module, repositoryProvider.get());
  }
}
