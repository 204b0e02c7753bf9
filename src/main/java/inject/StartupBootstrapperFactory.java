/*
 * Assembles the startup task set for the dependency graph: get() draws one instance from each of
 * five task providers and hands them, in parameter order, to the module's
 * provideStartupBootstrapper. The static provideStartupBootstrapper can also be called with tasks
 * already in hand, skipping the providers. Its null check makes a module that returns null fail
 * here with an exception instead of passing null on.
 */
package inject;

import app.startup.StartupTasks;
import app.startup2.FetchRemoteSettingsTask;
import app.startup2.HereStreamAnalyticsTask;
import app.startup2.NotificationMetricTask;
import app.startup2.RefreshUserOnUnauthorizedTask;
import app.startup2.StartupPerformanceTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies StartupTasks from StartupModule.provideStartupBootstrapper. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class StartupBootstrapperFactory implements Factory<StartupTasks> {
  /**
   * The module whose provider method builds the result; it is the receiver on every call.
   */
  public final StartupModule module;

  public final Provider<FetchRemoteSettingsTask> fetchRemoteSettingsBootstrapProvider;

  public final Provider<StartupPerformanceTask> startupTimeObserverBootstrapProvider;

  public final Provider<HereStreamAnalyticsTask> subscribeToHereBootstrapProvider;

  public final Provider<NotificationMetricTask> notificationMetricsBootstrapProvider;

  public final Provider<RefreshUserOnUnauthorizedTask> syncUserBootstrapProvider;

  /**
   * Stores the module and providers as given, with no null checks, so a null one fails only when
   * get() is first called.
   */
  public StartupBootstrapperFactory(StartupModule module, Provider<FetchRemoteSettingsTask> fetchRemoteSettingsBootstrapProvider, Provider<StartupPerformanceTask> startupTimeObserverBootstrapProvider, Provider<HereStreamAnalyticsTask> subscribeToHereBootstrapProvider, Provider<NotificationMetricTask> notificationMetricsBootstrapProvider, Provider<RefreshUserOnUnauthorizedTask> syncUserBootstrapProvider) {
    this.module = module;
    this.fetchRemoteSettingsBootstrapProvider = fetchRemoteSettingsBootstrapProvider;
    this.startupTimeObserverBootstrapProvider = startupTimeObserverBootstrapProvider;
    this.subscribeToHereBootstrapProvider = subscribeToHereBootstrapProvider;
    this.notificationMetricsBootstrapProvider = notificationMetricsBootstrapProvider;
    this.syncUserBootstrapProvider = syncUserBootstrapProvider;
  }

  @Override
  public StartupTasks get() {
    // Each provider is asked in argument order on every call, so whether two StartupTasks share
    // task instances depends only on how those providers are scoped.
    return provideStartupBootstrapper(module, fetchRemoteSettingsBootstrapProvider.get(), startupTimeObserverBootstrapProvider.get(), subscribeToHereBootstrapProvider.get(), notificationMetricsBootstrapProvider.get(), syncUserBootstrapProvider.get());
  }

  public static StartupBootstrapperFactory create(StartupModule module, Provider<FetchRemoteSettingsTask> fetchRemoteSettingsBootstrapProvider, Provider<StartupPerformanceTask> startupTimeObserverBootstrapProvider, Provider<HereStreamAnalyticsTask> subscribeToHereBootstrapProvider, Provider<NotificationMetricTask> notificationMetricsBootstrapProvider, Provider<RefreshUserOnUnauthorizedTask> syncUserBootstrapProvider) {
    return new StartupBootstrapperFactory(module, fetchRemoteSettingsBootstrapProvider, startupTimeObserverBootstrapProvider, subscribeToHereBootstrapProvider, notificationMetricsBootstrapProvider, syncUserBootstrapProvider);
  }

  /**
   * Passes the five tasks straight to the module and rejects a null result through Dagger's
   * checkNotNullFromProvides, which throws a NullPointerException.
   */
  public static StartupTasks provideStartupBootstrapper(StartupModule instance, FetchRemoteSettingsTask fetchRemoteSettingsBootstrap, StartupPerformanceTask startupTimeObserverBootstrap, HereStreamAnalyticsTask subscribeToHereBootstrap, NotificationMetricTask notificationMetricsBootstrap, RefreshUserOnUnauthorizedTask syncUserBootstrap) {
    return Preconditions.checkNotNullFromProvides(instance.provideStartupBootstrapper(fetchRemoteSettingsBootstrap, startupTimeObserverBootstrap, subscribeToHereBootstrap, notificationMetricsBootstrap, syncUserBootstrap));
  }
}
