/*
 * Supplies the SessionEventsBus that DeviceModule provides with no other input. get() forwards to
 * the static provideMapStore, which calls the module anew on each call and passes the result
 * through injection.Factories.checkNotNull.
 */
package app.di.factories;

import app.session.SessionEventsBus;

public final class MapStoreFactory implements injection.Factory<SessionEventsBus> {
    public final DeviceModule module;

    public MapStoreFactory(DeviceModule deviceModule) {
        this.module = deviceModule;
    }

    public static MapStoreFactory create(DeviceModule deviceModule) {
        return new MapStoreFactory(deviceModule);
    }

    public static SessionEventsBus provideMapStore(DeviceModule deviceModule) {
        return injection.Factories.checkNotNull(deviceModule.provideSessionEventsBus());
    }

    @Override
    public SessionEventsBus get() {
        return provideMapStore(this.module);
    }
}
