package inject;

import app.journey.notification.ProcessorNameQueue;
import app.startup2.NotificationMetricTask;
import disposal.DisposeBag;
import metrics.MetricsManager;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import settings.RemoteSettings;

/**
 * Supplies NotificationMetricTask from StartupModule.provideNotificationMetricsBootstrap. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class NotificationMetricsBootstrapFactory implements c_2<NotificationMetricTask> {
  public final StartupModule module;

  public final f<RemoteSettings> remoteSettingsResourceProvider;

  public final f<ProcessorNameQueue> notificationMetricManagerProvider;

  public final f<MetricsManager> metricsManagerProvider;

  public final f<DisposeBag> userDisposeBagProvider;

  public NotificationMetricsBootstrapFactory(StartupModule module, f<RemoteSettings> remoteSettingsResourceProvider, f<ProcessorNameQueue> notificationMetricManagerProvider, f<MetricsManager> metricsManagerProvider, f<DisposeBag> userDisposeBagProvider) {
    this.module = module;
    this.remoteSettingsResourceProvider = remoteSettingsResourceProvider;
    this.notificationMetricManagerProvider = notificationMetricManagerProvider;
    this.metricsManagerProvider = metricsManagerProvider;
    this.userDisposeBagProvider = userDisposeBagProvider;
  }

  @Override
  public NotificationMetricTask get() {
    return provideNotificationMetricsBootstrap(module, remoteSettingsResourceProvider.get(), notificationMetricManagerProvider.get(), metricsManagerProvider.get(), userDisposeBagProvider.get());
  }

  public static NotificationMetricsBootstrapFactory create(StartupModule module, f<RemoteSettings> remoteSettingsResourceProvider, f<ProcessorNameQueue> notificationMetricManagerProvider, f<MetricsManager> metricsManagerProvider, f<DisposeBag> userDisposeBagProvider) {
    return new NotificationMetricsBootstrapFactory(module, remoteSettingsResourceProvider, notificationMetricManagerProvider, metricsManagerProvider, userDisposeBagProvider);
  }

  public static NotificationMetricTask provideNotificationMetricsBootstrap(StartupModule instance, RemoteSettings remoteSettingsResource, ProcessorNameQueue notificationMetricManager, MetricsManager metricsManager, DisposeBag userDisposeBag) {
    return e_2.e(instance.provideNotificationMetricsBootstrap(remoteSettingsResource, notificationMetricManager, metricsManager, userDisposeBag));
  }
}
