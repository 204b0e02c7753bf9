/*
 * Produces a UuidProvider by passing an Android Context to DeviceModule.uuidProvider. get() reads
 * the Context from the stored provider on each call. The static provideDeviceContext makes the
 * same module call for callers that already hold a Context.
 */
package device.di;

import android.content.Context;

import com.cydaza.rider.device.DeviceModule;

import identifiers.UuidProvider;

public final class DeviceContextFactory implements dagger.internal.Factory<UuidProvider> {
    public final dagger.internal.Provider<Context> context;
    public final DeviceModule module;

    public DeviceContextFactory(DeviceModule deviceModule, dagger.internal.Provider<Context> contextProvider) {
        this.module = deviceModule;
        this.context = contextProvider;
    }

    public static DeviceContextFactory create(DeviceModule deviceModule, dagger.internal.Provider<Context> contextProvider) {
        return new DeviceContextFactory(deviceModule, contextProvider);
    }

    public static UuidProvider provideDeviceContext(DeviceModule deviceModule, Context context) {
        // A null result from the module throws NullPointerException instead of reaching the
        // caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(deviceModule.uuidProvider(context));
    }

    @Override
    public UuidProvider get() {
        return provideDeviceContext(this.module, this.context.get());
    }
}
