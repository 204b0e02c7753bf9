/*
 * Resolves a HereApiDefinition from definitionProvider on each get() call and passes it to the
 * static provide, which calls HereModule.provideHereApi. A null from the module raises a
 * NullPointerException through Preconditions.checkNotNullFromProvides instead of reaching the
 * caller.
 */
package com.cydaza.rider.presentation.states.injector;

import here.HereApi;

import com.cydaza.rider.data.here.HereApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a HereApi, not a HereApiDefinition, building it from a HereApiDefinition via
 * provideHereApi.
 */
public final class HereApiDefinitionFactory2 implements Factory<HereApi> {
    public final Provider<HereApiDefinition> definitionProvider;
    public final HereModule module;

    public HereApiDefinitionFactory2(HereModule hereModule, Provider<HereApiDefinition> lazyProvider) {
        this.module = hereModule;
        this.definitionProvider = lazyProvider;
    }

    public static HereApiDefinitionFactory2 create(HereModule hereModule, Provider<HereApiDefinition> lazyProvider) {
        return new HereApiDefinitionFactory2(hereModule, lazyProvider);
    }

    /**
     * Can be called without a factory instance when a HereApiDefinition is already in hand, and it
     * applies the same null check as get().
     */
    public static HereApi provide(HereModule hereModule, HereApiDefinition hereApiDefinition) {
        return Preconditions.checkNotNullFromProvides(hereModule.provideHereApi(hereApiDefinition));
    }

    @Override
    public HereApi get() {
        return provide(this.module, this.definitionProvider.get());
    }
}
