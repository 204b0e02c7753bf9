/*
 * Builds the Environment2 from a HostResource and an AppBuildResource through
 * EnvironmentModule.provideEnvironment. get() resolves both from their Providers, host first, and
 * passes them to the static provide. provide rejects a null result with NullPointerException.
 */
package app.di.factories;

import appbuild.AppBuildResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;
import hosts.HostResource;

public final class EnvironmentFactory implements Factory<Environment2> {
  public final EnvironmentModule requestModule;

  public final Provider<HostResource> hostResourceProvider;

  public final Provider<AppBuildResource> appBuildResourceProvider;

  public EnvironmentFactory(
      EnvironmentModule requestModule,
      Provider<HostResource> hostResourceProvider,
      Provider<AppBuildResource> appBuildResourceProvider) {
    this.requestModule = requestModule;
    this.hostResourceProvider = hostResourceProvider;
    this.appBuildResourceProvider = appBuildResourceProvider;
  }

  @Override
  public Environment2 get() {
    // Both Providers run again on each call, so a later get() sees whatever host and build
    // resources they return at that time.
    return provide(requestModule, hostResourceProvider.get(), appBuildResourceProvider.get());
  }

  public static EnvironmentFactory create(
      EnvironmentModule requestModule,
      Provider<HostResource> hostResourceProvider,
      Provider<AppBuildResource> appBuildResourceProvider) {
    return new EnvironmentFactory(requestModule, hostResourceProvider, appBuildResourceProvider);
  }

  /**
   * Callers that already hold both resources use this directly.
   */
  public static Environment2 provide(
      EnvironmentModule instance, HostResource hostResource, AppBuildResource appBuildResource) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnvironment(hostResource, appBuildResource));
  }
}
