/*
 * Yields an AuthExporter through LocationModule.provideLocationManager, built from a Context,
 * RemoteSettings and a SchedulersProvider. get() reads the three fields in that order and
 * delegates to the static provideLocationManager, which runs the module's result through e_2.e.
 */
package app.di.factories;

import android.content.Context;
import auth.AuthExporter;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import settings.RemoteSettings;
import app.threading.SchedulersProvider;

public final class LocationManagerFactory implements c_2<AuthExporter> {
    public final LocationModule module;
    public final f<Context> contextProvider;
    public final f<RemoteSettings> settingsProvider;
    /**
     * configProvider holds the SchedulersProvider. It is the last argument to the module, after
     * the context and the settings.
     */
    public final f<SchedulersProvider> configProvider;

    public LocationManagerFactory(LocationModule module, f<Context> contextProvider, f<RemoteSettings> settingsProvider, f<SchedulersProvider> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
    }

    public static LocationManagerFactory create(LocationModule module, f<Context> contextProvider, f<RemoteSettings> settingsProvider, f<SchedulersProvider> configProvider) {
        return new LocationManagerFactory(module, contextProvider, settingsProvider, configProvider);
    }

    /**
     * Static path for callers that hold all three values. It reads no field, so the constructor's
     * fields play no part here.
     */
    public static AuthExporter provideLocationManager(LocationModule instance, Context contextProvider, RemoteSettings settingsProvider, SchedulersProvider configProvider) {
        return e_2.e(instance.provideLocationManager(contextProvider, settingsProvider, configProvider));
    }

    @Override
    public AuthExporter get() {
        return provideLocationManager(module, contextProvider.get(), settingsProvider.get(), configProvider.get());
    }
}
