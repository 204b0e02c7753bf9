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

  public final Provider<SchedulersProvider> configProvider;

  public ReservationDataSourceFactory(WelvoLorEvent module,
      Provider<CyveZoRepository> hostProvider,
      Provider<SchedulersProvider> configProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.configProvider = configProvider;
  }

  public static ReservationDataSourceFactory create(WelvoLorEvent module,
      Provider<CyveZoRepository> hostProvider,
      Provider<SchedulersProvider> configProvider) {
    return new ReservationDataSourceFactory(module, hostProvider, configProvider);
  }

  public static JourneyReservationCancelUseCase proxyProvideDataSource(WelvoLorEvent module,
      CyveZoRepository host, SchedulersProvider configuration) {
    // provideDataSource takes the repository first and the schedulers second. A null return throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideDataSource(host, configuration));
  }

  @Override
  public JourneyReservationCancelUseCase get() {
    // Both providers are resolved again on every call, and a new use case is built each time.
    return proxyProvideDataSource(module, hostProvider.get(), configProvider.get());
  }
}
