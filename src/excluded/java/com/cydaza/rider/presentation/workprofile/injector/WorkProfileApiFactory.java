/*
 * Supplies ReportsFrequencyOptions from
 * WorkProfileModule.provideGetReportsFrequencyOptionsUseCase, which takes no inputs, so this
 * factory holds only the module.
 */
package com.cydaza.rider.presentation.workprofile.injector;

import app.workprofile3.ReportsFrequencyOptions;

public final class WorkProfileApiFactory implements nd0.c_2<ReportsFrequencyOptions> {
  public final WorkProfileModule module;

  public WorkProfileApiFactory(WorkProfileModule module) {
    this.module = module;
  }

  @Override
  public ReportsFrequencyOptions get() {
    // Each call goes back to the module, and no result is kept between calls.
    return proxyProvide(module);
  }

  public static WorkProfileApiFactory create(WorkProfileModule module) {
    return new WorkProfileApiFactory(module);
  }

  public static ReportsFrequencyOptions proxyProvide(WorkProfileModule module) {
    return nd0.e_2.e(module.provideGetReportsFrequencyOptionsUseCase());
  }
}
