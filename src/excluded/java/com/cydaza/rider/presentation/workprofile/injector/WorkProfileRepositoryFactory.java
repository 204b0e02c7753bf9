/*
 * Supplies the invoices PageSource by resolving a WorkProfileRepository and passing it to
 * WorkProfileModule.provideGetInvoicesUseCase, with the result sent through nd0.e_2.e.
 */
package com.cydaza.rider.presentation.workprofile.injector;

import app.workprofile3.PageSource;
import app.workprofile3.WorkProfileRepository;

public final class WorkProfileRepositoryFactory implements nd0.c_2<PageSource> {
  public final WorkProfileModule module;

  public final nd0.f<WorkProfileRepository> repositorySource;

  public WorkProfileRepositoryFactory(WorkProfileModule module,
      nd0.f<WorkProfileRepository> repositorySource) {
    this.module = module;
    this.repositorySource = repositorySource;
  }

  @Override
  public PageSource get() {
    // Each get() resolves the repository anew and asks the module again; nothing is cached here.
    return proxyProvide(module, repositorySource.get());
  }

  public static WorkProfileRepositoryFactory create(WorkProfileModule module,
      nd0.f<WorkProfileRepository> repositorySource) {
    return new WorkProfileRepositoryFactory(module, repositorySource);
  }

  public static PageSource proxyProvide(WorkProfileModule module,
      WorkProfileRepository repositorySource) {
    return nd0.e_2.e(module.provideGetInvoicesUseCase(repositorySource));
  }
}
