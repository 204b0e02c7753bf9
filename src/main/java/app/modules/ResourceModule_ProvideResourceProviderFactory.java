/*
 * Builds a GetAvailableAssets through ResourceModule.provideResourceProvider from three inputs:
 * the assets resource, the MibeNix configuration source and the schedulers provider. get() reads
 * all three providers and passes them to the static method, which the graph can also call directly
 * with values it already holds. No result is stored, so each get() reaches the module again.
 */
package app.modules;

import app.mibenix.MibeNixConfigurationSource;
import app.threading.SchedulersProvider;
import assets.AssetsResource;
import assets.GetAvailableAssets;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces GetAvailableAssets from ResourceModule.provideResourceProvider.
 */
public final class ResourceModule_ProvideResourceProviderFactory implements Factory<GetAvailableAssets> {
  private final ResourceModule module;

  private final Provider<AssetsResource> resourceProvider;

  private final Provider<MibeNixConfigurationSource> configurationResourceProvider;

  private final Provider<SchedulersProvider> threadSchedulerProvider;

  public ResourceModule_ProvideResourceProviderFactory(ResourceModule module, Provider<AssetsResource> resourceProvider, Provider<MibeNixConfigurationSource> configurationResourceProvider, Provider<SchedulersProvider> threadSchedulerProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
    this.configurationResourceProvider = configurationResourceProvider;
    this.threadSchedulerProvider = threadSchedulerProvider;
  }

  @Override
  public GetAvailableAssets get() {
    // The providers are read left to right in argument order, so the assets resource is resolved
    // first and the scheduler last.
    return provideResourceProvider(module, resourceProvider.get(), configurationResourceProvider.get(), threadSchedulerProvider.get());
  }

  public static ResourceModule_ProvideResourceProviderFactory create(ResourceModule module, Provider<AssetsResource> resourceProvider, Provider<MibeNixConfigurationSource> configurationResourceProvider, Provider<SchedulersProvider> threadSchedulerProvider) {
    return new ResourceModule_ProvideResourceProviderFactory(module, resourceProvider, configurationResourceProvider, threadSchedulerProvider);
  }

  public static GetAvailableAssets provideResourceProvider(ResourceModule instance, AssetsResource resource, MibeNixConfigurationSource configurationResource, SchedulersProvider threadScheduler) {
    // checkNotNullFromProvides throws when the module returns null, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceProvider(resource, configurationResource, threadScheduler));
  }
}
