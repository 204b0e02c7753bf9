/*
 * Supplies a ViewStateSource that AppModule.provideViewStateReader creates from an
 * InMemoryViewStateStore. The store is resolved on each get(), and a null result throws.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.viewstate.InMemoryViewStateStore;
import app.viewstate.ViewStateSource;

public final class ChannelFactory implements Factory<ViewStateSource> {
    public final Provider<InMemoryViewStateStore> dependency;
    public final AppModule source;

    public ChannelFactory(AppModule source, Provider<InMemoryViewStateStore> dependency) {
        this.source = source;
        this.dependency = dependency;
    }

    public static ChannelFactory create(AppModule source, Provider<InMemoryViewStateStore> dependency) {
        return new ChannelFactory(source, dependency);
    }

    /**
     * Named for a channel, but it returns the module's view-state reader. The store is passed
     * straight through without a check.
     */
    public static ViewStateSource provideChannel(AppModule source, InMemoryViewStateStore dependency) {
        return Preconditions.checkNotNullFromProvides(source.provideViewStateReader(dependency));
    }

    @Override
    public ViewStateSource get() {
        // The store is resolved only when a ViewStateSource is requested.
        return provideChannel(this.source, this.dependency.get());
    }
}
