/*
 * Supplies the PostAdvertisementImpressionUseCase binding from a single AdvertisementManager
 * provider, which is read each time get is called.
 */
package adsdependencies;

import advertisement.PostAdvertisementImpressionUseCase;
import com.cydaza.rider.domain.ads.AdvertisementManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces PostAdvertisementImpressionUseCase from AdsDependenciesModule.providePostAdvertisementImpression.
 */
public final class AdsDependenciesModule_ProvidePostAdvertisementImpressionFactory implements Factory<PostAdvertisementImpressionUseCase> {
  private final AdsDependenciesModule module;

  private final Provider<AdvertisementManager> resourceProvider;

  /**
   * Only the provider is kept; the manager is not fetched until get runs.
   */
  public AdsDependenciesModule_ProvidePostAdvertisementImpressionFactory(AdsDependenciesModule module, Provider<AdvertisementManager> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public PostAdvertisementImpressionUseCase get() {
    // No instance is kept, so every get yields a new use case over whatever manager the provider
    // returns at that moment.
    return providePostAdvertisementImpression(module, resourceProvider.get());
  }

  public static AdsDependenciesModule_ProvidePostAdvertisementImpressionFactory create(AdsDependenciesModule module, Provider<AdvertisementManager> resourceProvider) {
    return new AdsDependenciesModule_ProvidePostAdvertisementImpressionFactory(module, resourceProvider);
  }

  public static PostAdvertisementImpressionUseCase providePostAdvertisementImpression(AdsDependenciesModule instance, AdvertisementManager resource) {
    // A null from the module's method is turned into a NullPointerException instead of being
    // handed on to the graph.
    return Preconditions.checkNotNullFromProvides(instance.providePostAdvertisementImpression(resource));
  }
}
