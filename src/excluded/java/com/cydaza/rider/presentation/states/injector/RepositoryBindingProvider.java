/*
 * Holds the SosModule and two f fields, one for a Service2 and one for the CyveZoRepository. get
 * reads sourceProvider first and hostProvider second and hands both to the static provideInstance.
 * That method returns the module's provideSosResource result after it passes through e_2.e.
 */
package com.cydaza.rider.presentation.states.injector;

import app.journey.state2.CyveZoRepository;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import service.Service2;
import sos.SosResource;

/**
 * Supplies the SosResource that SosModule builds from a Service2 and the CyveZoRepository.
 */
public final class RepositoryBindingProvider implements c_2<SosResource> {
  public final SosModule module;

  public final f<Service2> sourceProvider;

  /**
   * Named host, this field gives the CyveZoRepository, the second argument of provideSosResource.
   */
  public final f<CyveZoRepository> hostProvider;

  public RepositoryBindingProvider(SosModule module, f<Service2> sourceProvider,
      f<CyveZoRepository> hostProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.hostProvider = hostProvider;
  }

  public static RepositoryBindingProvider create(SosModule module,
      f<Service2> sourceProvider,
      f<CyveZoRepository> hostProvider) {
    return new RepositoryBindingProvider(module, sourceProvider, hostProvider);
  }

  public static SosResource provideInstance(SosModule module, Service2 source,
      CyveZoRepository host) {
    return e_2.e(module.provideSosResource(source, host));
  }

  @Override
  public SosResource get() {
    // Nothing is stored between calls, so each get runs provideSosResource again with freshly read
    // inputs.
    return provideInstance(module, sourceProvider.get(), hostProvider.get());
  }
}
