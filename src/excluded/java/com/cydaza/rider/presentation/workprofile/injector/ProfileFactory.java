/*
 * Supplies a CompletableUseCase by reading a WorkProfileRepository and a UserRepository from their
 * providers and handing both to WorkProfileModule.provideWorkProfileRepository. create() and the
 * constructor build the same factory, and the static proxyProvide lets a caller skip the
 * providers.
 */
package com.cydaza.rider.presentation.workprofile.injector;

import app.workprofile3.CompletableUseCase;
import app.workprofile3.WorkProfileRepository;
import user.UserRepository;

public final class ProfileFactory implements nd0.c_2<CompletableUseCase> {
  public final WorkProfileModule module;

  public final nd0.f<WorkProfileRepository> repositorySource;

  public final nd0.f<UserRepository> userRepositorySource;

  public ProfileFactory(WorkProfileModule module,
      nd0.f<WorkProfileRepository> repositorySource,
      nd0.f<UserRepository> userRepositorySource) {
    this.module = module;
    this.repositorySource = repositorySource;
    this.userRepositorySource = userRepositorySource;
  }

  @Override
  public CompletableUseCase get() {
    // Java evaluates the arguments left to right, so the repository is resolved before the user
    // repository, and both are resolved again on every call.
    return proxyProvide(module, repositorySource.get(), userRepositorySource.get());
  }

  public static ProfileFactory create(WorkProfileModule module,
      nd0.f<WorkProfileRepository> repositorySource,
      nd0.f<UserRepository> userRepositorySource) {
    return new ProfileFactory(module, repositorySource, userRepositorySource);
  }

  public static CompletableUseCase proxyProvide(WorkProfileModule module,
      WorkProfileRepository repositorySource, UserRepository userRepositorySource) {
    // Although the module method is named provideWorkProfileRepository, the value bound here is
    // the CompletableUseCase built from both repositories.
    return nd0.e_2.e(module.provideWorkProfileRepository(repositorySource, userRepositorySource));
  }
}
