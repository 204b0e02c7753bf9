package app.di;

import java.util.Set;

import eventcounter.EventCounter;
import eventcounter.EventCounterResource;
import eventcounter.EventCounterStorage;
import inject.Factories;
import inject.Factory;
import inject.LazyProvider;

/**
 * Builds the EventCounterResource from two EventCounter instances plus a set of
 * EventCounterStorage entries.
 */
public final class ProvideUserSessionCoordinatorFactory implements Factory<EventCounterResource> {
    public final StorageModule module;
    public final LazyProvider<EventCounter> firstSessionProvider;
    public final LazyProvider<EventCounter> secondSessionProvider;
    public final LazyProvider<Set<EventCounterStorage>> sessionsProvider;

    public ProvideUserSessionCoordinatorFactory(StorageModule module,
            LazyProvider<EventCounter> firstSessionProvider,
            LazyProvider<EventCounter> secondSessionProvider,
            LazyProvider<Set<EventCounterStorage>> sessionsProvider) {
        this.module = module;
        this.firstSessionProvider = firstSessionProvider;
        this.secondSessionProvider = secondSessionProvider;
        this.sessionsProvider = sessionsProvider;
    }

    public static ProvideUserSessionCoordinatorFactory create(StorageModule module,
            LazyProvider<EventCounter> firstSessionProvider,
            LazyProvider<EventCounter> secondSessionProvider,
            LazyProvider<Set<EventCounterStorage>> sessionsProvider) {
        return new ProvideUserSessionCoordinatorFactory(module, firstSessionProvider, secondSessionProvider, sessionsProvider);
    }

    /**
     * defaultSession and userSession share a type, so the compiler cannot catch a swap. Keep
     * defaultSession before userSession, as provideStorageManager receives them.
     */
    public static EventCounterResource provideSessionCoordinator(StorageModule module,
            EventCounter defaultSession, EventCounter userSession,
            Set<EventCounterStorage> sessions) {
        return Factories.checkNotNull(module.provideStorageManager(defaultSession, userSession, sessions));
    }

    /**
     * firstSessionProvider feeds defaultSession and secondSessionProvider feeds userSession.
     * Reordering these two get() calls would swap the sessions without any error.
     */
    @Override public EventCounterResource get() {
        return provideSessionCoordinator(module, firstSessionProvider.get(), secondSessionProvider.get(), sessionsProvider.get());
    }
}
