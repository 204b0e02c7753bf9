package app.modules;

import assets.AssetsResource;
import assets.AssetsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces AssetsResource from AssetsModule.provideAssetsResource.
 */
public final class AssetsModule_ProvideAssetsResourceFactory implements Factory<AssetsResource> {
  private final AssetsModule module;

  private final Provider<AssetsService> apiProvider;

  public AssetsModule_ProvideAssetsResourceFactory(AssetsModule module, Provider<AssetsService> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AssetsResource get() {
    return provideAssetsResource(module, apiProvider.get());
  }

  public static AssetsModule_ProvideAssetsResourceFactory create(AssetsModule module, Provider<AssetsService> apiProvider) {
    return new AssetsModule_ProvideAssetsResourceFactory(module, apiProvider);
  }

  public static AssetsResource provideAssetsResource(AssetsModule instance, AssetsService api) {
    return Preconditions.checkNotNullFromProvides(instance.provideAssetsResource(api));
  }
}
