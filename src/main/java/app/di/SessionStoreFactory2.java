package app.di;

import eventcounter.EventCounterResource;
import user.ToolTipRepository;

public final class SessionStoreFactory2 implements dagger.internal.Factory<ToolTipRepository> {
    @Override
    public ToolTipRepository get() {
        return provideSessionStore(null, null);
    }

    /**
     * Builds the ToolTipRepository from an EventCounterResource through
     * UserConfigurationModule.provideEventCounterRepository.
     */
    public static ToolTipRepository provideSessionStore(UserConfigurationModule userConfigurationModule, EventCounterResource eventCounterResource) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(userConfigurationModule.provideEventCounterRepository(eventCounterResource));
    }
}
