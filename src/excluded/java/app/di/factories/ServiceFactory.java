/*
 * Supplies the AppService that AppModule builds from an Android Context, passed through
 * injection.Factories.checkNotNull.
 */
package app.di.factories;

import android.content.Context;
import services.AppService;

public final class ServiceFactory implements injection.Factory<AppService> {
    public static AppService provideService(AppModule appModule, Context context) {
        return injection.Factories.checkNotNull(appModule.provideAppService(context));
    }
}
