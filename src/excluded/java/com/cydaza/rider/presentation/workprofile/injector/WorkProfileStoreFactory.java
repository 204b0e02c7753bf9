/*
 * Supplies the WorkProfileCheck used to submit fiscal data. On each get() it resolves the
 * repository, the user repository and the schedulers and hands them to
 * WorkProfileModule.provideSubmitFiscalDataUseCase. The result passes through nd0.e_2.e.
 */
package com.cydaza.rider.presentation.workprofile.injector;

import app.threading.SchedulersProvider;
import app.workprofile3.WorkProfileCheck;
import app.workprofile3.WorkProfileRepository;
import user.UserRepository;

public final class WorkProfileStoreFactory implements nd0.c_2<WorkProfileCheck> {
  public final WorkProfileModule module;

  public final nd0.f<WorkProfileRepository> repositorySource;

  public final nd0.f<UserRepository> userRepositorySource;

  public final nd0.f<SchedulersProvider> schedulersSource;

  public WorkProfileStoreFactory(WorkProfileModule module,
      nd0.f<WorkProfileRepository> repositorySource,
      nd0.f<UserRepository> userRepositorySource,
      nd0.f<SchedulersProvider> schedulersSource) {
    this.module = module;
    this.repositorySource = repositorySource;
    this.userRepositorySource = userRepositorySource;
    this.schedulersSource = schedulersSource;
  }

  @Override
  public WorkProfileCheck get() {
    // The providers are read left to right on every call; if one of them throws, the module is
    // never reached.
    return proxyProvide(module, repositorySource.get(), userRepositorySource.get(), schedulersSource.get());
  }

  public static WorkProfileStoreFactory create(WorkProfileModule module,
      nd0.f<WorkProfileRepository> repositorySource,
      nd0.f<UserRepository> userRepositorySource,
      nd0.f<SchedulersProvider> schedulersSource) {
    return new WorkProfileStoreFactory(module, repositorySource, userRepositorySource, schedulersSource);
  }

  public static WorkProfileCheck proxyProvide(WorkProfileModule module,
      WorkProfileRepository repositorySource, UserRepository userRepositorySource,
      SchedulersProvider schedulersSource) {
    // The argument order matches the constructor; the three types differ, so the compiler rejects
    // any swap.
    return nd0.e_2.e(module.provideSubmitFiscalDataUseCase(repositorySource, userRepositorySource, schedulersSource));
  }
}
