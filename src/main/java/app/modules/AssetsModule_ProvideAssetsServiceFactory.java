/*
 * Builds an AssetsService by handing the GetAssetsApiDefinition taken from its provider to
 * AssetsModule.provideAssetsService. The provider is read on each get(), so this factory keeps no
 * result of its own.
 */
package app.modules;

import assets.AssetsService;
import com.cydaza.movo.data.asset.GetAssetsApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces AssetsService from AssetsModule.provideAssetsService.
 */
public final class AssetsModule_ProvideAssetsServiceFactory implements Factory<AssetsService> {
  private final AssetsModule module;

  private final Provider<GetAssetsApiDefinition> definitionProvider;

  public AssetsModule_ProvideAssetsServiceFactory(AssetsModule module, Provider<GetAssetsApiDefinition> definitionProvider) {
    this.module = module;
    this.definitionProvider = definitionProvider;
  }

  @Override
  public AssetsService get() {
    // Asks the provider afresh on every call, so a scoped or unscoped definition behaves exactly
    // as its own binding says.
    return provideAssetsService(module, definitionProvider.get());
  }

  public static AssetsModule_ProvideAssetsServiceFactory create(AssetsModule module, Provider<GetAssetsApiDefinition> definitionProvider) {
    return new AssetsModule_ProvideAssetsServiceFactory(module, definitionProvider);
  }

  public static AssetsService provideAssetsService(AssetsModule instance, GetAssetsApiDefinition definition) {
    // A null from the module throws here instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideAssetsService(definition));
  }
}
