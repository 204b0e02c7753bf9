/*
 * Supplies the Android Application from the SessionModule's provideApplication, passed through
 * e_2.e. get() delegates to the static provideApplication, so both paths make the same call, and
 * the class keeps no result between calls.
 */
package app.di.factories;

import android.app.Application;
import nd0.c_2;
import nd0.e_2;

public final class ApplicationContextFactory implements c_2<Application> {
    public final SessionModule component;

    public ApplicationContextFactory(SessionModule component) {
        this.component = component;
    }

    public static ApplicationContextFactory create(SessionModule component) {
        return new ApplicationContextFactory(component);
    }

    public static Application provideApplication(SessionModule component) {
        return e_2.e(component.provideApplication());
    }

    @Override
    public Application get() {
        return provideApplication(component);
    }
}
