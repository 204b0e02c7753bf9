/*
 * This Dagger factory builds the startup task for notification metrics from four dependencies,
 * each drawn from its own Provider. These are the remote settings, the processor name queue, the
 * metrics manager and the user dispose bag, and they are passed to the module in that order.
 */
package inject;

import app.journey.notification.ProcessorNameQueue;
import app.startup2.NotificationMetricTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import disposal.DisposeBag;
import metrics.MetricsManager;
import settings.RemoteSettings;

/**
 * Supplies NotificationMetricTask from StartupModule.provideNotificationMetricsBootstrap. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class NotificationMetricsBootstrapFactory implements Factory<NotificationMetricTask> {
  public final StartupModule module;

  public final Provider<RemoteSettings> remoteSettingsResourceProvider;

  /**
   * This field supplies the ProcessorNameQueue that the module receives as its
   * notificationMetricManager argument.
   */
  public final Provider<ProcessorNameQueue> notificationMetricManagerProvider;

  public final Provider<MetricsManager> metricsManagerProvider;

  public final Provider<DisposeBag> userDisposeBagProvider;

  /**
   * The factory holds only the module and the providers, never the dependencies themselves.
   */
  public NotificationMetricsBootstrapFactory(StartupModule module, Provider<RemoteSettings> remoteSettingsResourceProvider, Provider<ProcessorNameQueue> notificationMetricManagerProvider, Provider<MetricsManager> metricsManagerProvider, Provider<DisposeBag> userDisposeBagProvider) {
    this.module = module;
    this.remoteSettingsResourceProvider = remoteSettingsResourceProvider;
    this.notificationMetricManagerProvider = notificationMetricManagerProvider;
    this.metricsManagerProvider = metricsManagerProvider;
    this.userDisposeBagProvider = userDisposeBagProvider;
  }

  @Override
  public NotificationMetricTask get() {
    // Each get() calls all four providers anew before asking the module, so every task gets
    // whatever instances those providers hand out at that moment.
    return provideNotificationMetricsBootstrap(module, remoteSettingsResourceProvider.get(), notificationMetricManagerProvider.get(), metricsManagerProvider.get(), userDisposeBagProvider.get());
  }

  public static NotificationMetricsBootstrapFactory create(StartupModule module, Provider<RemoteSettings> remoteSettingsResourceProvider, Provider<ProcessorNameQueue> notificationMetricManagerProvider, Provider<MetricsManager> metricsManagerProvider, Provider<DisposeBag> userDisposeBagProvider) {
    return new NotificationMetricsBootstrapFactory(module, remoteSettingsResourceProvider, notificationMetricManagerProvider, metricsManagerProvider, userDisposeBagProvider);
  }

  /**
   * The arguments must follow the module method's parameter order, the same order the constructor
   * and create take their providers in. A null from the module makes checkNotNullFromProvides
   * throw.
   */
  public static NotificationMetricTask provideNotificationMetricsBootstrap(StartupModule instance, RemoteSettings remoteSettingsResource, ProcessorNameQueue notificationMetricManager, MetricsManager metricsManager, DisposeBag userDisposeBag) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationMetricsBootstrap(remoteSettingsResource, notificationMetricManager, metricsManager, userDisposeBag));
  }
}
