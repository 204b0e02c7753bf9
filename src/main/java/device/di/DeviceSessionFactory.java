/*
 * Creates the NotificationIdentifierProvider by passing a NotificationManager2 to
 * DeviceModule.notificationIdentifierProvider. The constructor or create stores the module and the
 * manager provider. get() resolves the provider and calls the static provideDeviceSession, which
 * callers with a ready manager can also use directly.
 */
package device.di;

import com.cydaza.rider.device.DeviceModule;

import identifiers.NotificationIdentifierProvider;
import app.systemnotifications.NotificationManager2;

public final class DeviceSessionFactory implements dagger.internal.Factory<NotificationIdentifierProvider> {
    public final dagger.internal.Provider<NotificationManager2> notificationManager;
    public final DeviceModule module;

    public DeviceSessionFactory(DeviceModule deviceModule, dagger.internal.Provider<NotificationManager2> notificationManagerProvider) {
        this.module = deviceModule;
        this.notificationManager = notificationManagerProvider;
    }

    public static DeviceSessionFactory create(DeviceModule deviceModule, dagger.internal.Provider<NotificationManager2> notificationManagerProvider) {
        return new DeviceSessionFactory(deviceModule, notificationManagerProvider);
    }

    public static NotificationIdentifierProvider provideDeviceSession(DeviceModule deviceModule, NotificationManager2 notificationManager) {
        // checkNotNullFromProvides rejects a null module result with NullPointerException, so
        // callers never receive null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(deviceModule.notificationIdentifierProvider(notificationManager));
    }

    @Override
    public NotificationIdentifierProvider get() {
        // notificationManager yields the NotificationManager2 and is read on each get(). DeviceManagerFactory
        // takes this provider type as its notification identifier source.
        return provideDeviceSession(this.module, this.notificationManager.get());
    }
}
