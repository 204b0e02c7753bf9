/*
 * Static helper that builds a GetPushTokenUseCase from a SchedulersProvider via
 * DeviceModule.schedulerAdapter. It throws NullPointerException if the module returns null.
 */
package device.di;

import com.cydaza.rider.device.DeviceModule;

import pushtoken.GetPushTokenUseCase;
import app.threading.SchedulersProvider;

public final class DeviceTrackerFactory {
    public static GetPushTokenUseCase create(DeviceModule deviceModule, SchedulersProvider schedulersProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(deviceModule.schedulerAdapter(schedulersProvider));
    }
}
