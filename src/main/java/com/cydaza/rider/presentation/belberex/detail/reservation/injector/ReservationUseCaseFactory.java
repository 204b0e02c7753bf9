/*
 * Resolves its two providers again on each get() call and forwards the results, host first, to
 * WelvoLorEvent.provideUseCase. The constructor and create only store references, so a provider
 * failure shows up at get() time rather than at construction.
 */
package com.cydaza.rider.presentation.belberex.detail.reservation.injector;

import app.threading.SchedulersProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import journey3.QuaneVanFinder;

import app.journey.state2.CyveZoRepository;

/**
 * Builds the QuaneVanFinder from a CyveZoRepository and a SchedulersProvider through the
 * module.
 */
public final class ReservationUseCaseFactory implements Factory<QuaneVanFinder> {
  public final WelvoLorEvent module;

  /**
   * Takes the same CyveZoRepository and SchedulersProvider types as ReservationDataSourceFactory,
   * which passes that pair to provideDataSource instead.
   */
  public final Provider<CyveZoRepository> hostProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  public ReservationUseCaseFactory(WelvoLorEvent module,
      Provider<CyveZoRepository> hostProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static ReservationUseCaseFactory create(WelvoLorEvent module,
      Provider<CyveZoRepository> hostProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new ReservationUseCaseFactory(module, hostProvider, schedulersProvider);
  }

  public static QuaneVanFinder proxyProvideUseCase(WelvoLorEvent module,
      CyveZoRepository host, SchedulersProvider schedulersProvider) {
    // Accepts already-resolved dependencies, so callers can skip the providers. Throws
    // NullPointerException when the module returns null, so the result is never null.
    return Preconditions.checkNotNullFromProvides(module.provideUseCase(host, schedulersProvider));
  }

  @Override
  public QuaneVanFinder get() {
    return proxyProvideUseCase(module, hostProvider.get(), schedulersProvider.get());
  }
}
