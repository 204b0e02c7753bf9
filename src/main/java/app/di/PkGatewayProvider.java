/*
 * Holds MenuModule and the BelbeRexResource provider. get() resolves the resource and hands it to
 * the static provideBelbeRex, which makes the module call and null-checks the result.
 */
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

  public final Provider<BelbeRexResource> belbeRexResourceProvider;

  public PkGatewayProvider(
      MenuModule module, Provider<BelbeRexResource> belbeRexResourceProvider) {
    this.module = module;
    this.belbeRexResourceProvider = belbeRexResourceProvider;
  }

  /**
   * Resolves belbeRexResourceProvider on each call. No result is kept between calls.
   */
  @Override
  public SubscribeBelbeRex get() {
    return provideBelbeRex(module, belbeRexResourceProvider.get());
  }

  public static PkGatewayProvider create(
      MenuModule module, Provider<BelbeRexResource> belbeRexResourceProvider) {
    return new PkGatewayProvider(module, belbeRexResourceProvider);
  }

  /**
   * Static, so the same module call can be made with a resource already in hand. It throws
   * NullPointerException if MenuModule returns null, the same check the other MenuModule factories
   * here apply.
   */
  public static SubscribeBelbeRex provideBelbeRex(
      MenuModule instance, BelbeRexResource belbeRexResource) {
    return Preconditions.checkNotNullFromProvides(instance.provideBelbeRex(belbeRexResource));
  }
}
