package app.di.factories;

import app.accessibility.Announcer;
import dagger.internal.Factory;
import nd0.e_2;

public abstract class SessionStorageFactory implements Factory<Announcer> {
    /**
     * Returns whatever provideGaAnalytics yields, typed as Announcer, after e_2.e.
     */
    public static Announcer provide(AppModule component) {
        return e_2.e(component.provideGaAnalytics());
    }
}
