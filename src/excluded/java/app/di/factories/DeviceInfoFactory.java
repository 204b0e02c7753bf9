package app.di.factories;

import android.content.Context;
import appinfo.AppInfoResource;
import dagger.internal.Preconditions;

public final class DeviceInfoFactory {
    /**
     * Static helper only. A null from provideAppInfoResource throws NullPointerException.
     */
    public static AppInfoResource provideDeviceInfo(ApiModule instance, Context context) {
        return Preconditions.checkNotNullFromProvides(instance.provideAppInfoResource(context));
    }
}
