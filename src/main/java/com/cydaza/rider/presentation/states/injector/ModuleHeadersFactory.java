package com.cydaza.rider.presentation.states.injector;

import network.headers.HeadersResource;
import dagger.internal.Factory;
import nd0.e_2;
import app.journey.navigation.HeadersProvider;

public abstract class ModuleHeadersFactory implements Factory<HeadersProvider> {
  /**
   * Static only: builds the HeadersProvider via providesHeadersPresenter from a HeadersResource.
   */
  public static HeadersProvider provideHeaders(LormeRiaModule module, HeadersResource headers) {
    return e_2.e(module.providesHeadersPresenter(headers));
  }
}
