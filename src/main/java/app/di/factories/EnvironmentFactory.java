package app.di.factories;

import appbuild.AppBuildResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;
import hosts.HostResource;

/**
 * Builds Environment2 from HostResource and AppBuildResource. AuthenticatorApiFactory and
 * VerificationStepProviderFactory take the result.
 */
public final class EnvironmentFactory implements Factory<Environment2> {
  public final EnvironmentModule requestModule;

  /**
   * Holds the HostResource source.
   */
  public final Provider<HostResource> serviceProvider;

  /**
   * Holds the AppBuildResource source.
   */
  public final Provider<AppBuildResource> configProvider;

  public EnvironmentFactory(
      EnvironmentModule requestModule,
      Provider<HostResource> serviceProvider,
      Provider<AppBuildResource> configProvider) {
    this.requestModule = requestModule;
    this.serviceProvider = serviceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Environment2 get() {
    return provide(requestModule, serviceProvider.get(), configProvider.get());
  }

  public static EnvironmentFactory create(
      EnvironmentModule requestModule,
      Provider<HostResource> serviceProvider,
      Provider<AppBuildResource> configProvider) {
    return new EnvironmentFactory(requestModule, serviceProvider, configProvider);
  }

  public static Environment2 provide(
      EnvironmentModule instance, HostResource service, AppBuildResource config) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnvironment(service, config));
  }
}
