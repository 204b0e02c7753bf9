/*
 * Assembles the GPayUpdater from four dependencies: the GPay resource, the ready-to-pay use case,
 * the schedulers and the metrics manager. get() pulls each one from its provider and passes them
 * in that fixed order to the static provideGPayUpdater. That method delegates to the module, which
 * builds a new GPayUpdaterImpl for each call. The resource and the ready-to-pay use case come from
 * other factories in this package, so one get() can build a whole chain of objects.
 */
package com.cydaza.rider.payments.gpay.injector;

import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import gpay.GPayResource;
import metrics.MetricsManager;
import payment.ReadyToPayUseCase;
import payment.gpay.GPayUpdater;

/**
 * Supplies GPayUpdater from GPayNetworkModule.provideGPayUpdater. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class GPayUpdaterFactory implements Factory<GPayUpdater> {
  public final GPayNetworkModule module;

  public final Provider<GPayResource> resourceProvider;

  /**
   * The ready-to-pay use case is backed by the Wallet PaymentsClient, so each updater checks
   * readiness through whatever client this provider returns.
   */
  public final Provider<ReadyToPayUseCase> readyToPayUseCaseProvider;

  public final Provider<SchedulersProvider> threadSchedulerProvider;

  public final Provider<MetricsManager> metricsManagerProvider;

  public GPayUpdaterFactory(GPayNetworkModule module, Provider<GPayResource> resourceProvider, Provider<ReadyToPayUseCase> readyToPayUseCaseProvider, Provider<SchedulersProvider> threadSchedulerProvider, Provider<MetricsManager> metricsManagerProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
    this.readyToPayUseCaseProvider = readyToPayUseCaseProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
    this.metricsManagerProvider = metricsManagerProvider;
  }

  @Override
  public GPayUpdater get() {
    // The arguments are read in constructor order: resource, use case, schedulers, then metrics.
    // If the module's parameter list changes, this call and the field list must change with it.
    return provideGPayUpdater(module, resourceProvider.get(), readyToPayUseCaseProvider.get(), threadSchedulerProvider.get(), metricsManagerProvider.get());
  }

  public static GPayUpdaterFactory create(GPayNetworkModule module, Provider<GPayResource> resourceProvider, Provider<ReadyToPayUseCase> readyToPayUseCaseProvider, Provider<SchedulersProvider> threadSchedulerProvider, Provider<MetricsManager> metricsManagerProvider) {
    return new GPayUpdaterFactory(module, resourceProvider, readyToPayUseCaseProvider, threadSchedulerProvider, metricsManagerProvider);
  }

  public static GPayUpdater provideGPayUpdater(GPayNetworkModule instance, GPayResource resource, ReadyToPayUseCase readyToPayUseCase, SchedulersProvider threadScheduler, MetricsManager metricsManager) {
    // The module's result is null-checked, so a null throws a NullPointerException at injection
    // time.
    return Preconditions.checkNotNullFromProvides(instance.provideGPayUpdater(resource, readyToPayUseCase, threadScheduler, metricsManager));
  }
}
