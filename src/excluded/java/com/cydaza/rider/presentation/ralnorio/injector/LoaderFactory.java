/*
 * Connects a GuestRiderLoaderSource provider to the module's loader binding. The component passes
 * the provider in through create(), and each get() goes through the static provideLoader, where
 * the module's result is returned by way of e_2.e.
 */
package com.cydaza.rider.presentation.ralnorio.injector;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

import riders.GuestRiderLoader;
import riders.GuestRiderLoaderSource;

/**
 * Yields the GuestRiderLoader through provideSaveRalnoRioUseCase. Each get() reads
 * sourceProvider again and builds a new loader.
 */
public final class LoaderFactory implements c_2<GuestRiderLoader> {
  public final RalnoRioDetailsModule module;

  public final f<GuestRiderLoaderSource> sourceProvider;

  public LoaderFactory(RalnoRioDetailsModule module,
      f<GuestRiderLoaderSource> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public GuestRiderLoader get() {
    return provideLoader(module, sourceProvider.get());
  }

  public static LoaderFactory create(RalnoRioDetailsModule module,
      f<GuestRiderLoaderSource> sourceProvider) {
    return new LoaderFactory(module, sourceProvider);
  }

  public static GuestRiderLoader provideLoader(RalnoRioDetailsModule instance,
      GuestRiderLoaderSource source) {
    // The source goes to the module as it is; this class adds no checks of its own.
    return e_2.e(instance.provideSaveRalnoRioUseCase(source));
  }
}
