package app.di.factories;

import app.accessibility.Announcer;
import nd0.c_2;
import nd0.e_2;

public abstract class SessionStorageFactory implements c_2<Announcer> {
    /**
     * Returns whatever provideGaAnalytics yields, typed as Announcer, after e_2.e.
     */
    public static Announcer provide(AppModule component) {
        return e_2.e(component.provideGaAnalytics());
    }
}
