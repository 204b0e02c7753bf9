/*
 * Single static helper that builds a NotificationsCheckUseCase through
 * DeviceModule.sessionResource. Unlike most factories here it stores no providers, so callers pass
 * ready values.
 */
package device.di;

import com.cydaza.rider.device.DeviceModule;

import authorization.AppAuthorizationResource;
import app.device.DeviceResource;
import app.notifications.NotificationsCheckUseCase;
import app.threading.SchedulersProvider;
import user.AppUserResource;

public final class DeviceControllerFactory {
    public static NotificationsCheckUseCase create(DeviceModule deviceModule, AppAuthorizationResource appAuthorizationResource, AppUserResource appUserResource, DeviceResource deviceResource, SchedulersProvider schedulersProvider) {
        // Throws NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(deviceModule.sessionResource(appAuthorizationResource, appUserResource, deviceResource, schedulersProvider));
    }
}
