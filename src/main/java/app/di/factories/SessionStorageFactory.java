package app.di.factories;

import app.accessibility.Announcer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SessionStorageFactory implements Factory<Announcer> {
    /**
     * Returns whatever provideGaAnalytics yields, typed as Announcer, after Preconditions.checkNotNullFromProvides.
     */
    public static Announcer provide(AppModule component) {
        return Preconditions.checkNotNullFromProvides(component.provideGaAnalytics());
    }
}
