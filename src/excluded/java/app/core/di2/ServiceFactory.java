/*
 * Produces a ServiceHub from a Settings2 store, a coroutine dispatcher, a CoreServices and a
 * Repository. get() asks each javax.inject Provider for its value and hands the four results to
 * newInstance. newInstance calls the ServiceHub constructor directly, so each call creates a new
 * hub. CoreServices is the type CoreServicesFactory builds, and that type in turn takes the
 * SettingsStore built by ContextSettingsFactory.
 */
package app.core.di2;

import kotlinx.coroutines.CoroutineDispatcher;

import settings.Settings2;

import javax.inject.Provider;

import kp0.Repository;

import nd0.c_2;

public final class ServiceFactory implements c_2<ServiceHub> {
  public final Provider<Settings2> storeProvider;

  /**
   * Supplies the CoroutineDispatcher that ServiceHub receives as its second argument.
   */
  public final Provider<CoroutineDispatcher> schedulerProvider;

  public final Provider<CoreServices> coreProvider;

  public final Provider<Repository> repoProvider;

  public ServiceFactory(
      Provider<Settings2> storeProvider,
      Provider<CoroutineDispatcher> schedulerProvider,
      Provider<CoreServices> coreProvider,
      Provider<Repository> repoProvider) {
    this.storeProvider = storeProvider;
    this.schedulerProvider = schedulerProvider;
    this.coreProvider = coreProvider;
    this.repoProvider = repoProvider;
  }

  public static ServiceFactory create(Provider<Settings2> storeProvider,
      Provider<CoroutineDispatcher> schedulerProvider, Provider<CoreServices> coreProvider,
      Provider<Repository> repoProvider) {
    return new ServiceFactory(storeProvider, schedulerProvider, coreProvider, repoProvider);
  }

  public static ServiceHub newInstance(Settings2 store, CoroutineDispatcher scheduler,
      CoreServices core, Repository repo) {
    return new ServiceHub(store, scheduler, core, repo);
  }

  @Override
  public ServiceHub get() {
    return newInstance(storeProvider.get(), schedulerProvider.get(), coreProvider.get(), repoProvider.get());
  }
}
