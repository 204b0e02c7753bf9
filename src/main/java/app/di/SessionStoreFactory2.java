/*
 * Builds ToolTipRepository from an EventCounterResource via
 * UserConfigurationModule.provideEventCounterRepository and checks that the result is not null.
 */
package app.di;

import eventcounter.EventCounterResource;
import user.ToolTipRepository;

public final class SessionStoreFactory2 implements dagger.internal.Factory<ToolTipRepository> {
    public final UserConfigurationModule module;
    /**
     * Resolved on every get(); the only input besides the module.
     */
    public final dagger.internal.Provider<EventCounterResource> eventCounterResourceProvider;

    public SessionStoreFactory2(UserConfigurationModule module, dagger.internal.Provider<EventCounterResource> eventCounterResourceProvider) {
        this.module = module;
        this.eventCounterResourceProvider = eventCounterResourceProvider;
    }

    /**
     * Static equivalent of the constructor, keeping both references as passed.
     */
    public static SessionStoreFactory2 create(UserConfigurationModule module, dagger.internal.Provider<EventCounterResource> eventCounterResourceProvider) {
        return new SessionStoreFactory2(module, eventCounterResourceProvider);
    }

    /**
     * Each call resolves the resource and asks the module again; nothing is cached here.
     */
    @Override
    public ToolTipRepository get() {
        return provideSessionStore(module, eventCounterResourceProvider.get());
    }

    /**
     * A null from the module surfaces as NullPointerException.
     */
    public static ToolTipRepository provideSessionStore(UserConfigurationModule userConfigurationModule, EventCounterResource eventCounterResource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(userConfigurationModule.provideEventCounterRepository(eventCounterResource));
    }
}
