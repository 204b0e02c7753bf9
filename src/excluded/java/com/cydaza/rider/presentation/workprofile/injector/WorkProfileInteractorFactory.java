/*
 * Supplies the ReceiptUrlSource by resolving a WorkProfileRepository and passing it to
 * WorkProfileModule.provideGetInvoiceReceiptUseCase, with the result sent through nd0.e_2.e.
 */
package com.cydaza.rider.presentation.workprofile.injector;

import app.workprofile3.ReceiptUrlSource;
import app.workprofile3.WorkProfileRepository;

public final class WorkProfileInteractorFactory implements nd0.c_2<ReceiptUrlSource> {
  public final WorkProfileModule module;

  public final nd0.f<WorkProfileRepository> repositorySource;

  public WorkProfileInteractorFactory(WorkProfileModule module,
      nd0.f<WorkProfileRepository> repositorySource) {
    this.module = module;
    this.repositorySource = repositorySource;
  }

  @Override
  public ReceiptUrlSource get() {
    // The repository provider is consulted on every call, so whatever it yields at that moment is
    // what the new receipt source wraps.
    return proxyProvide(module, repositorySource.get());
  }

  public static WorkProfileInteractorFactory create(WorkProfileModule module,
      nd0.f<WorkProfileRepository> repositorySource) {
    return new WorkProfileInteractorFactory(module, repositorySource);
  }

  public static ReceiptUrlSource proxyProvide(WorkProfileModule module,
      WorkProfileRepository repositorySource) {
    return nd0.e_2.e(module.provideGetInvoiceReceiptUseCase(repositorySource));
  }
}
