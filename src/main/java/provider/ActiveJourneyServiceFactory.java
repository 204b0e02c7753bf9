/*
 * Dagger factory for ActiveJourneyService. get reads the ASStateApiClient, TickerScheduler and
 * SchedulersProvider providers and passes the results to
 * ProviderModule.provideActiveJourneyService through the static helper.
 */
package provider;

import app.journey2.ActiveJourneyService;
import app.threading.SchedulersProvider;
import com.cydaza.mibenix.data.state.ASStateApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import scheduling.TickerScheduler;

/**
 * Supplies ActiveJourneyService from ProviderModule.provideActiveJourneyService. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ActiveJourneyServiceFactory implements Factory<ActiveJourneyService> {
  public final ProviderModule module;

  public final Provider<ASStateApiClient> apiClientProvider;

  public final Provider<TickerScheduler> timeMachineProvider;

  public final Provider<SchedulersProvider> threadSchedulerProvider;

  /**
   * The fields are stored as given; no provider is called until get.
   */
  public ActiveJourneyServiceFactory(ProviderModule module, Provider<ASStateApiClient> apiClientProvider, Provider<TickerScheduler> timeMachineProvider, Provider<SchedulersProvider> threadSchedulerProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.timeMachineProvider = timeMachineProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
  }

  @Override
  public ActiveJourneyService get() {
    // Each get reads apiClientProvider afresh, so whether the service shares its API client with
    // other users depends on how that provider is bound, not on this factory.
    return provideActiveJourneyService(module, apiClientProvider.get(), timeMachineProvider.get(), threadSchedulerProvider.get());
  }

  /**
   * create just calls the constructor.
   */
  public static ActiveJourneyServiceFactory create(ProviderModule module, Provider<ASStateApiClient> apiClientProvider, Provider<TickerScheduler> timeMachineProvider, Provider<SchedulersProvider> threadSchedulerProvider) {
    return new ActiveJourneyServiceFactory(module, apiClientProvider, timeMachineProvider, threadSchedulerProvider);
  }

  public static ActiveJourneyService provideActiveJourneyService(ProviderModule instance, ASStateApiClient apiClient, TickerScheduler timeMachine, SchedulersProvider threadScheduler) {
    // A null from the module throws here instead of reaching the caller, because the provides
    // method is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideActiveJourneyService(apiClient, timeMachine, threadScheduler));
  }
}
