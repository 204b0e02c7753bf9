/*
 * Acts as a Dagger-style factory. The constructor and create only store the module and the two
 * providers. Each get() call resolves both providers and hands the results to
 * WelvoLorEvent.provideDataSource through the static proxy.
 */
package com.cydaza.rider.presentation.belberex.detail.reservation.injector;

import app.journey.state2.CyveZoRepository;

import app.journey4.JourneyReservationCancelUseCase;

import app.threading.SchedulersProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces the JourneyReservationCancelUseCase from a CyveZoRepository and a
 * SchedulersProvider.
 */
public final class ReservationDataSourceFactory implements Factory<JourneyReservationCancelUseCase> {
  public final WelvoLorEvent module;

  public final Provider<CyveZoRepository> hostProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  public ReservationDataSourceFactory(WelvoLorEvent module,
      Provider<CyveZoRepository> hostProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static ReservationDataSourceFactory create(WelvoLorEvent module,
      Provider<CyveZoRepository> hostProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new ReservationDataSourceFactory(module, hostProvider, schedulersProvider);
  }

  public static JourneyReservationCancelUseCase proxyProvideDataSource(WelvoLorEvent module,
      CyveZoRepository host, SchedulersProvider schedulersProvider) {
    // Throws NullPointerException if the module returns null. Callers that already hold both
    // dependencies can call this directly and skip the providers.
    return Preconditions.checkNotNullFromProvides(module.provideDataSource(host, schedulersProvider));
  }

  @Override
  public JourneyReservationCancelUseCase get() {
    // hostProvider is asked before schedulersProvider, because Java evaluates arguments left to
    // right.
    return proxyProvideDataSource(module, hostProvider.get(), schedulersProvider.get());
  }
}
