package app.di.factories;

import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import scheduling.TickerScheduler;

/**
 * Supplies TickerScheduler from ProfileModule2 and a SchedulersProvider.
 */
public final class TickerSchedulerFactory implements Factory<TickerScheduler> {
  public final ProfileModule2 workModule;

  public final Provider<SchedulersProvider> clientProvider;

  public TickerSchedulerFactory(
      ProfileModule2 workModule, Provider<SchedulersProvider> clientProvider) {
    this.workModule = workModule;
    this.clientProvider = clientProvider;
  }

  @Override
  public TickerScheduler get() {
    return provide(workModule, clientProvider.get());
  }

  public static TickerSchedulerFactory create(
      ProfileModule2 workModule, Provider<SchedulersProvider> clientProvider) {
    return new TickerSchedulerFactory(workModule, clientProvider);
  }

  /**
   * The module method is provideProfileResource, and its result is returned as a TickerScheduler.
   */
  public static TickerScheduler provide(ProfileModule2 instance, SchedulersProvider client) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileResource(client));
  }
}
