/*
 * Adapts the module's listener-list binding to the Factory interface of the dependency graph.
 * get() takes one value from each of the three providers, in the order position resource, CyveZo
 * repository, metrics manager, and passes them to the module method. The static create and
 * provideDeviceAndTravelListeners methods let callers build the factory or call the module
 * directly without holding an instance.
 */
package app.di8;

import app.journey.state2.CyveZoRepository;
import appstate.DevicePositionListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.List;
import location.DevicePositionResource;
import metrics.MetricsManager;

/**
 * Supplies List from UserModule.provideDeviceAndTravelListeners. Nothing is kept here, so every get() asks
 * the module again.
 */
public final class DeviceAndTravelListenersFactory implements Factory<List<DevicePositionListener>> {
  /**
   * Module whose provideDeviceAndTravelListeners method builds the list; it is set once in the
   * constructor.
   */
  public final UserModule module;

  public final Provider<DevicePositionResource> devicePositionResourceProvider;

  public final Provider<CyveZoRepository> cyveZoResourceProvider;

  public final Provider<MetricsManager> metricsManagerProvider;

  public DeviceAndTravelListenersFactory(UserModule module, Provider<DevicePositionResource> devicePositionResourceProvider, Provider<CyveZoRepository> cyveZoResourceProvider, Provider<MetricsManager> metricsManagerProvider) {
    this.module = module;
    this.devicePositionResourceProvider = devicePositionResourceProvider;
    this.cyveZoResourceProvider = cyveZoResourceProvider;
    this.metricsManagerProvider = metricsManagerProvider;
  }

  @Override
  public List<DevicePositionListener> get() {
    // Each get() calls every provider once. Whether that yields new objects depends on how those
    // providers are bound.
    return provideDeviceAndTravelListeners(module, devicePositionResourceProvider.get(), cyveZoResourceProvider.get(), metricsManagerProvider.get());
  }

  public static DeviceAndTravelListenersFactory create(UserModule module, Provider<DevicePositionResource> devicePositionResourceProvider, Provider<CyveZoRepository> cyveZoResourceProvider, Provider<MetricsManager> metricsManagerProvider) {
    return new DeviceAndTravelListenersFactory(module, devicePositionResourceProvider, cyveZoResourceProvider, metricsManagerProvider);
  }

  public static List<DevicePositionListener> provideDeviceAndTravelListeners(UserModule instance, DevicePositionResource devicePositionResource, CyveZoRepository cyveZoResource, MetricsManager metricsManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never hands out a null list. An empty list passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceAndTravelListeners(devicePositionResource, cyveZoResource, metricsManager));
  }
}
