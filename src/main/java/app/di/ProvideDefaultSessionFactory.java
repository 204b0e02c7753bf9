/*
 * Supplies an EventCounter from the StorageModule's provideVolatileStorage. That method takes no
 * inputs, so the factory holds only the module.
 */
package app.di;

import eventcounter.EventCounter;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideDefaultSessionFactory implements Factory<EventCounter> {
    public final StorageModule module;

    public ProvideDefaultSessionFactory(StorageModule module) {
        this.module = module;
    }

    public static ProvideDefaultSessionFactory create(StorageModule module) {
        return new ProvideDefaultSessionFactory(module);
    }

    public static EventCounter provideDefaultSession(StorageModule module) {
        // A null from the module raises a NullPointerException. ProvideUserSessionFactory yields
        // the other EventCounter, from providePersistentStorage.
        return Preconditions.checkNotNull(module.provideVolatileStorage());
    }

    @Override public EventCounter get() {
        return provideDefaultSession(module);
    }
}
