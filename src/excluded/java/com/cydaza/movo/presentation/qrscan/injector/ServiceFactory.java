/*
 * Supplies GetDevicePositionUseCase by pulling a SchedulersProvider and a DevicePositionResource
 * from their providers and handing both to QRScanModule.provideGetDevicePositionUseCase. In the
 * component, the resulting factory feeds the QR scanner and manual code presenter factories.
 */
package com.cydaza.movo.presentation.qrscan.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import location.DevicePositionResource;

import position.GetDevicePositionUseCase;

import app.threading.SchedulersProvider;

public final class ServiceFactory implements Factory<GetDevicePositionUseCase> {
  public final QRScanModule modelProvider;

  public final Provider<SchedulersProvider> schedulersProviderProvider;

  public final Provider<DevicePositionResource> devicePositionResourceProvider;

  public ServiceFactory(QRScanModule qrScanModule, Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<DevicePositionResource> devicePositionResourceProvider) {
    this.modelProvider = qrScanModule;
    this.schedulersProviderProvider = schedulersProviderProvider;
    this.devicePositionResourceProvider = devicePositionResourceProvider;
  }

  public static ServiceFactory create(QRScanModule qrScanModule,
      Provider<SchedulersProvider> schedulersProviderProvider,
      Provider<DevicePositionResource> devicePositionResourceProvider) {
    return new ServiceFactory(qrScanModule, schedulersProviderProvider, devicePositionResourceProvider);
  }

  public static GetDevicePositionUseCase provideService(QRScanModule instance,
      SchedulersProvider schedulersProvider, DevicePositionResource devicePositionResource) {
    return Preconditions.e(instance.provideGetDevicePositionUseCase(schedulersProvider, devicePositionResource));
  }

  @Override
  public GetDevicePositionUseCase get() {
    // Both dependencies are fetched and the module method is called on every get(). A caller that
    // needs one shared use case must wrap this factory, for example in DoubleCheck, as the
    // component does for some other bindings.
    return provideService(modelProvider, schedulersProviderProvider.get(), devicePositionResourceProvider.get());
  }
}
