/*
 * Adapts UserModule.provideCyveZoListeners to Dagger's Factory interface for a list of
 * TravelStateListener. Beyond the module it holds two upstream providers. get() asks them for a
 * CyveZoRepository and a MetricsManager, then passes both, with the module, to the static helper
 * that makes the null-checked module call.
 */
package app.di8;

import app.journey.state2.CyveZoRepository;
import appstate.TravelStateListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.List;
import metrics.MetricsManager;

/**
 * Supplies List from UserModule.provideCyveZoListeners. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class CyveZoListenersFactory implements Factory<List<TravelStateListener>> {
  public final UserModule module;

  public final Provider<CyveZoRepository> cyveZoResourceProvider;

  public final Provider<MetricsManager> metricsManagerProvider;

  public CyveZoListenersFactory(UserModule module, Provider<CyveZoRepository> cyveZoResourceProvider, Provider<MetricsManager> metricsManagerProvider) {
    this.module = module;
    this.cyveZoResourceProvider = cyveZoResourceProvider;
    this.metricsManagerProvider = metricsManagerProvider;
  }

  @Override
  public List<TravelStateListener> get() {
    // Both providers are asked on every get(), the repository first and the metrics manager second
    // by argument order. Whether they hand back kept or new instances depends on how they were
    // built, not on this class.
    return provideCyveZoListeners(module, cyveZoResourceProvider.get(), metricsManagerProvider.get());
  }

  public static CyveZoListenersFactory create(UserModule module, Provider<CyveZoRepository> cyveZoResourceProvider, Provider<MetricsManager> metricsManagerProvider) {
    return new CyveZoListenersFactory(module, cyveZoResourceProvider, metricsManagerProvider);
  }

  public static List<TravelStateListener> provideCyveZoListeners(UserModule instance, CyveZoRepository cyveZoResource, MetricsManager metricsManager) {
    // A null list from the module fails here with NullPointerException rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCyveZoListeners(cyveZoResource, metricsManager));
  }
}
