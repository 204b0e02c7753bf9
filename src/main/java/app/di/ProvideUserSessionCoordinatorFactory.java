/*
 * get reads the first EventCounter, then the second, then the migrator set, and the static
 * provideSessionCoordinator passes them to the module's provideStorageManager, rejecting null.
 * Both counters have the same type, so the compiler cannot catch a swap. The first provider's
 * value becomes defaultSession and the second's becomes userSession.
 */
package app.di;

import events.EventCounterMigrator;

import java.util.Set;

import eventcounter.EventCounter;
import eventcounter.EventCounterResource;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds the EventCounterResource from two EventCounter instances plus a set of
 * EventCounterMigrator entries.
 */
public final class ProvideUserSessionCoordinatorFactory implements Factory<EventCounterResource> {
    public final StorageModule module;
    /**
     * Its value is the counter the module receives as defaultSession.
     */
    public final Provider<EventCounter> firstSessionProvider;
    /**
     * Its value is the counter the module receives as userSession.
     */
    public final Provider<EventCounter> secondSessionProvider;
    /**
     * Supplies the Set of migrators. ProvideSessionManagerFactory and ProvideSessionStoreFactory
     * both produce EventCounterMigrator values of this element type.
     */
    public final Provider<Set<EventCounterMigrator>> sessionsProvider;

    public ProvideUserSessionCoordinatorFactory(StorageModule module,
            Provider<EventCounter> firstSessionProvider,
            Provider<EventCounter> secondSessionProvider,
            Provider<Set<EventCounterMigrator>> sessionsProvider) {
        this.module = module;
        this.firstSessionProvider = firstSessionProvider;
        this.secondSessionProvider = secondSessionProvider;
        this.sessionsProvider = sessionsProvider;
    }

    public static ProvideUserSessionCoordinatorFactory create(StorageModule module,
            Provider<EventCounter> firstSessionProvider,
            Provider<EventCounter> secondSessionProvider,
            Provider<Set<EventCounterMigrator>> sessionsProvider) {
        return new ProvideUserSessionCoordinatorFactory(module, firstSessionProvider, secondSessionProvider, sessionsProvider);
    }

    public static EventCounterResource provideSessionCoordinator(StorageModule module,
            EventCounter defaultSession, EventCounter userSession,
            Set<EventCounterMigrator> sessions) {
        // The order defaultSession, userSession, sessions matches the module method's parameters.
        // A null result throws a NullPointerException.
        return Preconditions.checkNotNull(module.provideStorageManager(defaultSession, userSession, sessions));
    }

    @Override public EventCounterResource get() {
        return provideSessionCoordinator(module, firstSessionProvider.get(), secondSessionProvider.get(), sessionsProvider.get());
    }
}
