/*
 * Supplies a ProcessorNameQueue that DeviceModule builds from a SchedulersProvider. It also offers
 * a static overload that asks an ApiModule for an AppInfoResource from a Context. Only the first
 * path is reached through get().
 */
package app.di.factories;

import android.content.Context;
import app.journey.notification.ProcessorNameQueue;
import app.threading.SchedulersProvider;
import appinfo.AppInfoResource;
import dagger.internal.Preconditions;

public final class DeviceInfoFactory implements injection.Factory<ProcessorNameQueue> {
    /**
     * Despite its name, this holds the SchedulersProvider source, not a Context.
     */
    public final dagger.internal.Provider<SchedulersProvider> contextProvider;
    public final DeviceModule module;

    public DeviceInfoFactory(DeviceModule deviceModule, dagger.internal.Provider<SchedulersProvider> lazyProvider) {
        this.module = deviceModule;
        this.contextProvider = lazyProvider;
    }

    public static DeviceInfoFactory create(DeviceModule deviceModule, dagger.internal.Provider<SchedulersProvider> lazyProvider) {
        return new DeviceInfoFactory(deviceModule, lazyProvider);
    }

    public static ProcessorNameQueue provideDeviceInfo(DeviceModule deviceModule, SchedulersProvider schedulersProvider) {
        return injection.Factories.checkNotNull(deviceModule.provideProcessorNameQueue(schedulersProvider));
    }

    /**
     * Shares its name with the method above but takes different parameter types, so Java picks it
     * only for an ApiModule and a Context. A null from the module throws.
     */
    public static AppInfoResource provideDeviceInfo(ApiModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideAppInfoResource(context));
    }

    @Override
    public ProcessorNameQueue get() {
        return provideDeviceInfo(this.module, this.contextProvider.get());
    }
}
