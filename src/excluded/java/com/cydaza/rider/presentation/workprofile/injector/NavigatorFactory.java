/*
 * Supplies the ReportsFrequencyFormatter by reading a ResourceProvider from resourceSource and
 * passing it to WorkProfileModule.provideReportsFrequencyMapper, with the result sent through
 * nd0.e_2.e.
 */
package com.cydaza.rider.presentation.workprofile.injector;

import resources.ResourceProvider;
import workprofile.overview.ReportsFrequencyFormatter;

public final class NavigatorFactory implements nd0.c_2<ReportsFrequencyFormatter> {
  public final WorkProfileModule module;

  public final nd0.f<ResourceProvider> resourceSource;

  public NavigatorFactory(WorkProfileModule module,
      nd0.f<ResourceProvider> resourceSource) {
    this.module = module;
    this.resourceSource = resourceSource;
  }

  @Override
  public ReportsFrequencyFormatter get() {
    // The resource provider is read on every get() and nothing is cached, so each call asks the
    // module again.
    return proxyProvide(module, resourceSource.get());
  }

  public static NavigatorFactory create(WorkProfileModule module,
      nd0.f<ResourceProvider> resourceSource) {
    return new NavigatorFactory(module, resourceSource);
  }

  public static ReportsFrequencyFormatter proxyProvide(WorkProfileModule module,
      ResourceProvider resourceSource) {
    return nd0.e_2.e(module.provideReportsFrequencyMapper(resourceSource));
  }
}
