/*
 * Builds a Reachability by passing a SchedulersProvider to
 * SchedulingModule.provideSchedulerService and returning the result through e_2.e. get() fetches
 * the SchedulersProvider from its holder on each call.
 */
package app.di.factories;

import app.threading.SchedulersProvider;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import reachability.Reachability;

public final class ClientServiceFactory implements c_2<Reachability> {
  public final SchedulingModule clientModule;

  public final f<SchedulersProvider> dataProvider;

  public ClientServiceFactory(
      SchedulingModule clientModule, f<SchedulersProvider> dataProvider) {
    this.clientModule = clientModule;
    this.dataProvider = dataProvider;
  }

  @Override
  public Reachability get() {
    return provide(clientModule, dataProvider.get());
  }

  public static ClientServiceFactory create(
      SchedulingModule clientModule, f<SchedulersProvider> dataProvider) {
    return new ClientServiceFactory(clientModule, dataProvider);
  }

  /**
   * Callers that already hold a SchedulersProvider use this static route; it makes the same module
   * call as get() without needing a factory instance.
   */
  public static Reachability provide(SchedulingModule instance, SchedulersProvider data) {
    return e_2.e(instance.provideSchedulerService(data));
  }
}
