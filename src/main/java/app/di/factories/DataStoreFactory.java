/*
 * Builds the DevicePositionService from an Android Context and a SchedulersProvider through
 * DevicePositionModule.provideDevicePositionService. get() reads contextProvider, then
 * schedulersProvider, and calls the static provideDataStore. There,
 * Preconditions.checkNotNullFromProvides rejects a null result with NullPointerException. The
 * service returned is the type DataSourceFactory2 takes to build a DevicePositionResource.
 */
package app.di.factories;

import android.content.Context;
import locationservice.DevicePositionService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.threading.SchedulersProvider;

public final class DataStoreFactory implements Factory<DevicePositionService> {
    public final DevicePositionModule module;
    public final Provider<Context> contextProvider;
    public final Provider<SchedulersProvider> schedulersProvider;

    public DataStoreFactory(DevicePositionModule module, Provider<Context> contextProvider, Provider<SchedulersProvider> schedulersProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static DataStoreFactory create(DevicePositionModule module, Provider<Context> contextProvider, Provider<SchedulersProvider> schedulersProvider) {
        return new DataStoreFactory(module, contextProvider, schedulersProvider);
    }

    /**
     * The static form names its second parameter configProvider, but it receives the
     * SchedulersProvider value itself.
     */
    public static DevicePositionService provideDataStore(DevicePositionModule instance, Context contextProvider, SchedulersProvider configProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideDevicePositionService(contextProvider, configProvider));
    }

    @Override
    public DevicePositionService get() {
        return provideDataStore(module, contextProvider.get(), schedulersProvider.get());
    }
}
