/*
 * Supplies the FallbackStateHolder returned by ServiceComponent.provideStateHolder, passed through
 * e_2.e. It needs no inputs beyond the module, so get() just calls the static provideSession each
 * time.
 */
package com.cydaza.rider.presentation.states.injector;

import app.state2.FallbackStateHolder;
import nd0.c_2;
import nd0.e_2;

public final class ModuleSessionFactory implements c_2<FallbackStateHolder> {
  public final ServiceComponent module;

  public ModuleSessionFactory(ServiceComponent module) {
    this.module = module;
  }

  public static ModuleSessionFactory create(ServiceComponent module) {
    return new ModuleSessionFactory(module);
  }

  public static FallbackStateHolder provideSession(ServiceComponent module) {
    return e_2.e(module.provideStateHolder());
  }

  @Override
  public FallbackStateHolder get() {
    return provideSession(module);
  }
}
