/*
 * Supplies the CydazaAnalyticsSender binding by reading the API and schedulers providers on each
 * get call and passing both to the module's provider method. Asking for the sender therefore also
 * resolves the API through its own binding.
 */
package adsdependencies;

import app.analytics5.CydazaAnalyticsApi;
import app.analytics5.CydazaAnalyticsSender;
import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces CydazaAnalyticsSender from AdsDependenciesModule.provideCydazaAnalyticsSender.
 */
public final class AdsDependenciesModule_ProvideCydazaAnalyticsSenderFactory implements Factory<CydazaAnalyticsSender> {
  private final AdsDependenciesModule module;

  private final Provider<CydazaAnalyticsApi> apiProvider;

  private final Provider<SchedulersProvider> threadSchedulerProvider;

  /**
   * Only the providers are stored, so building the factory constructs nothing yet.
   */
  public AdsDependenciesModule_ProvideCydazaAnalyticsSenderFactory(AdsDependenciesModule module, Provider<CydazaAnalyticsApi> apiProvider, Provider<SchedulersProvider> threadSchedulerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
  }

  @Override
  public CydazaAnalyticsSender get() {
    // Nothing is cached: each call asks both providers again and builds a new sender over what
    // they return.
    return provideCydazaAnalyticsSender(module, apiProvider.get(), threadSchedulerProvider.get());
  }

  public static AdsDependenciesModule_ProvideCydazaAnalyticsSenderFactory create(AdsDependenciesModule module, Provider<CydazaAnalyticsApi> apiProvider, Provider<SchedulersProvider> threadSchedulerProvider) {
    return new AdsDependenciesModule_ProvideCydazaAnalyticsSenderFactory(module, apiProvider, threadSchedulerProvider);
  }

  public static CydazaAnalyticsSender provideCydazaAnalyticsSender(AdsDependenciesModule instance, CydazaAnalyticsApi api, SchedulersProvider threadScheduler) {
    // Preconditions.checkNotNullFromProvides throws NullPointerException if the module returns
    // null, so callers of get never receive a null sender.
    return Preconditions.checkNotNullFromProvides(instance.provideCydazaAnalyticsSender(api, threadScheduler));
  }
}
