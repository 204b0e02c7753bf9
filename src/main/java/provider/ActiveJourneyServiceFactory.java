package provider;

import app.journey2.ActiveJourneyService;
import app.threading.SchedulersProvider;
import com.cydaza.mibenix.data.state.ASStateApiClient;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import scheduling.TickerScheduler;

/**
 * Supplies ActiveJourneyService from ProviderModule.provideActiveJourneyService. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class ActiveJourneyServiceFactory implements c_2<ActiveJourneyService> {
  public final ProviderModule module;

  public final f<ASStateApiClient> apiClientProvider;

  public final f<TickerScheduler> timeMachineProvider;

  public final f<SchedulersProvider> threadSchedulerProvider;

  public ActiveJourneyServiceFactory(ProviderModule module, f<ASStateApiClient> apiClientProvider, f<TickerScheduler> timeMachineProvider, f<SchedulersProvider> threadSchedulerProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.timeMachineProvider = timeMachineProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
  }

  @Override
  public ActiveJourneyService get() {
    return provideActiveJourneyService(module, apiClientProvider.get(), timeMachineProvider.get(), threadSchedulerProvider.get());
  }

  public static ActiveJourneyServiceFactory create(ProviderModule module, f<ASStateApiClient> apiClientProvider, f<TickerScheduler> timeMachineProvider, f<SchedulersProvider> threadSchedulerProvider) {
    return new ActiveJourneyServiceFactory(module, apiClientProvider, timeMachineProvider, threadSchedulerProvider);
  }

  public static ActiveJourneyService provideActiveJourneyService(ProviderModule instance, ASStateApiClient apiClient, TickerScheduler timeMachine, SchedulersProvider threadScheduler) {
    return e_2.e(instance.provideActiveJourneyService(apiClient, timeMachine, threadScheduler));
  }
}
