package app.modules;

import com.cydaza.movo.data.asset.GetAssetsApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import environment.Environment2;
import network.api.ApiClient;

/**
 * Produces GetAssetsApiDefinition from AssetsModule.provideAssetsApi.
 */
public final class AssetsModule_ProvideAssetsApiFactory implements Factory<GetAssetsApiDefinition> {
  private final AssetsModule module;

  private final Provider<Environment2> environmentProvider;

  private final Provider<ApiClient> clientProvider;

  public AssetsModule_ProvideAssetsApiFactory(AssetsModule module, Provider<Environment2> environmentProvider, Provider<ApiClient> clientProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public GetAssetsApiDefinition get() {
    return provideAssetsApi(module, environmentProvider.get(), clientProvider.get());
  }

  public static AssetsModule_ProvideAssetsApiFactory create(AssetsModule module, Provider<Environment2> environmentProvider, Provider<ApiClient> clientProvider) {
    return new AssetsModule_ProvideAssetsApiFactory(module, environmentProvider, clientProvider);
  }

  public static GetAssetsApiDefinition provideAssetsApi(AssetsModule instance, Environment2 environment, ApiClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideAssetsApi(environment, client));
  }
}
