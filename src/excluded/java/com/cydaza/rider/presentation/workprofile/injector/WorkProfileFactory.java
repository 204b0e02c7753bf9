/*
 * Supplies the GetDefaultFiscalDataUseCase. On each get() it resolves the current user use case,
 * the repository and the schedulers from their providers and passes them to
 * WorkProfileModule.provideGetFiscalDataFormUseCase. The result goes through nd0.e_2.e before it
 * is returned.
 */
package com.cydaza.rider.presentation.workprofile.injector;

import app.threading.SchedulersProvider;
import app.user.CurrentUserUseCase;
import app.workprofile3.GetDefaultFiscalDataUseCase;
import app.workprofile3.WorkProfileRepository;

public final class WorkProfileFactory implements nd0.c_2<GetDefaultFiscalDataUseCase> {
  public final WorkProfileModule module;

  public final nd0.f<CurrentUserUseCase> currentUserUseCaseSource;

  public final nd0.f<WorkProfileRepository> repositorySource;

  public final nd0.f<SchedulersProvider> schedulersSource;

  public WorkProfileFactory(WorkProfileModule module,
      nd0.f<CurrentUserUseCase> currentUserUseCaseSource,
      nd0.f<WorkProfileRepository> repositorySource,
      nd0.f<SchedulersProvider> schedulersSource) {
    this.module = module;
    this.currentUserUseCaseSource = currentUserUseCaseSource;
    this.repositorySource = repositorySource;
    this.schedulersSource = schedulersSource;
  }

  @Override
  public GetDefaultFiscalDataUseCase get() {
    // The three sources are read left to right, with the current user first, then the repository,
    // then the schedulers, and each is read afresh on every call.
    return proxyProvide(module, currentUserUseCaseSource.get(), repositorySource.get(), schedulersSource.get());
  }

  public static WorkProfileFactory create(WorkProfileModule module,
      nd0.f<CurrentUserUseCase> currentUserUseCaseSource,
      nd0.f<WorkProfileRepository> repositorySource,
      nd0.f<SchedulersProvider> schedulersSource) {
    return new WorkProfileFactory(module, currentUserUseCaseSource, repositorySource, schedulersSource);
  }

  public static GetDefaultFiscalDataUseCase proxyProvide(WorkProfileModule module,
      CurrentUserUseCase currentUserUseCaseSource, WorkProfileRepository repositorySource,
      SchedulersProvider schedulersSource) {
    // The three values reach the module in the same order as the constructor arguments; because
    // their types all differ, a swapped argument fails to compile.
    return nd0.e_2.e(module.provideGetFiscalDataFormUseCase(currentUserUseCaseSource, repositorySource, schedulersSource));
  }
}
