/*
 * Supplies the Android Context by asking the SessionModule given to the constructor for
 * provideContext on every get(). The result passes through e_2.e, and no value is stored between
 * calls.
 */
package app.di.factories;

import android.content.Context;
import nd0.c_2;
import nd0.e_2;

public final class AppContextFactory implements c_2<Context> {
    public final SessionModule component;

    public AppContextFactory(SessionModule component) {
        this.component = component;
    }

    public static AppContextFactory create(SessionModule component) {
        return new AppContextFactory(component);
    }

    public static Context provideContext(SessionModule component) {
        return e_2.e(component.provideContext());
    }

    @Override
    public Context get() {
        return provideContext(component);
    }
}
