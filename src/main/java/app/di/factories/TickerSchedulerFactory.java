/*
 * Builds a TickerScheduler by passing a SchedulersProvider to
 * ProfileModule2.provideProfileResource. get() resolves the SchedulersProvider from its Provider
 * on each call, and the result passes through the null check before it is returned.
 */
package app.di.factories;

import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import scheduling.TickerScheduler;

public final class TickerSchedulerFactory implements Factory<TickerScheduler> {
  public final ProfileModule2 workModule;

  public final Provider<SchedulersProvider> schedulersProvider;

  public TickerSchedulerFactory(
      ProfileModule2 workModule, Provider<SchedulersProvider> schedulersProvider) {
    this.workModule = workModule;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public TickerScheduler get() {
    return provide(workModule, schedulersProvider.get());
  }

  public static TickerSchedulerFactory create(
      ProfileModule2 workModule, Provider<SchedulersProvider> schedulersProvider) {
    return new TickerSchedulerFactory(workModule, schedulersProvider);
  }

  public static TickerScheduler provide(ProfileModule2 instance, SchedulersProvider schedulersProvider) {
    // This is the static form for callers with a ready SchedulersProvider; a null result from the
    // module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileResource(schedulersProvider));
  }
}
