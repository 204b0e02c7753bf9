package com.cydaza.rider.presentation.states.injector;

import nd0.c_2;
import nd0.e_2;
import app.state.QuaneVanSubject;

/**
 * Supplies the QuaneVanSubject from provideStateStream. It takes no inputs, so the result
 * depends only on the module.
 */
public final class ModuleStateProviderFactory implements c_2<QuaneVanSubject> {
  public final ServiceComponent module;

  public ModuleStateProviderFactory(ServiceComponent module) {
    this.module = module;
  }

  public static ModuleStateProviderFactory create(ServiceComponent module) {
    return new ModuleStateProviderFactory(module);
  }

  public static QuaneVanSubject provideStateTwo(ServiceComponent module) {
    return e_2.e(module.provideStateStream());
  }

  @Override
  public QuaneVanSubject get() {
    return provideStateTwo(module);
  }
}
