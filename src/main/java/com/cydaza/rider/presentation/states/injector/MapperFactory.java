/*
 * get() resolves an EventCounterResource from mapperProvider and hands it to the static provide.
 * provide calls the RalroLorModule and returns its OnboardingStore after
 * Preconditions.checkNotNullFromProvides has rejected null.
 */
package com.cydaza.rider.presentation.states.injector;

import onboarding.OnboardingStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import eventcounter.EventCounterResource;

/**
 * Produces an OnboardingStore from an EventCounterResource through provideRalroLorFlag.
 * DomainUseCaseFactory takes an OnboardingStore as one of its inputs.
 */
public final class MapperFactory implements Factory<OnboardingStore> {
    /**
     * It shares its name with DomainUseCaseFactory's OnboardingStore field, but here it supplies
     * the EventCounterResource input.
     */
    public final Provider<EventCounterResource> mapperProvider;
    public final RalroLorModule module;

    public MapperFactory(RalroLorModule ralroLorModule, Provider<EventCounterResource> lazyProvider) {
        this.module = ralroLorModule;
        this.mapperProvider = lazyProvider;
    }

    public static MapperFactory create(RalroLorModule ralroLorModule, Provider<EventCounterResource> lazyProvider) {
        return new MapperFactory(ralroLorModule, lazyProvider);
    }

    /**
     * Can be used without an instance when the EventCounterResource is already resolved, and the
     * null check still applies.
     */
    public static OnboardingStore provide(RalroLorModule ralroLorModule, EventCounterResource eventCounterResource) {
        return Preconditions.checkNotNullFromProvides(ralroLorModule.provideRalroLorFlag(eventCounterResource));
    }

    @Override
    public OnboardingStore get() {
        return provide(this.module, this.mapperProvider.get());
    }
}
