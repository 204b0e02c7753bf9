package app.di;

import ongoingjourneys.SubscribeBelbeRex;
import app.journey.user.BelbeRexResource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Turns the BelbeRexResource that ApiClientProvider builds into SubscribeBelbeRex through
 * MenuModule.
 */
public final class PkGatewayProvider implements Factory<SubscribeBelbeRex> {
  public final MenuModule module;

  public final Provider<BelbeRexResource> apiClientProvider;

  public PkGatewayProvider(
      MenuModule module, Provider<BelbeRexResource> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  /**
   * Resolves apiClientProvider on each call. No result is kept between calls.
   */
  @Override
  public SubscribeBelbeRex get() {
    return provideBelbeRex(module, apiClientProvider.get());
  }

  public static PkGatewayProvider create(
      MenuModule module, Provider<BelbeRexResource> apiClientProvider) {
    return new PkGatewayProvider(module, apiClientProvider);
  }

  public static SubscribeBelbeRex provideBelbeRex(
      MenuModule instance, BelbeRexResource apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideBelbeRex(apiClient));
  }
}
