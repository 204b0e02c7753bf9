/*
 * Supplies a HeadersProvider from a HeadersResource via LormeRiaModule.providesHeadersPresenter,
 * through the static method; a null module result raises a NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import network.headers.HeadersResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.journey.navigation.HeadersProvider;

public abstract class ModuleHeadersFactory implements Factory<HeadersProvider> {
  public static HeadersProvider provideHeaders(LormeRiaModule module, HeadersResource headers) {
    return Preconditions.checkNotNullFromProvides(module.providesHeadersPresenter(headers));
  }
}
