/*
 * Produces a SupportEventApi from a SupportEventApiDefinition through
 * SupportEventModule.provideSupportEventApi. get() resolves definitionProvider on each call and
 * hands the definition to the static provide, which returns the module result once
 * Preconditions.checkNotNullFromProvides has rejected null. The definition is the type
 * SupportEventApiDefinitionFactory supplies, and the SupportEventApi is what
 * SupportEventGatewayFactory takes.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.data.support.events.SupportEventApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.support.events.SupportEventApi;

public final class SupportEventRepositoryFactory implements Factory<SupportEventApi> {
    public final Provider<SupportEventApiDefinition> definitionProvider;
    public final SupportEventModule module;

    public SupportEventRepositoryFactory(SupportEventModule supportEventModule, Provider<SupportEventApiDefinition> lazyProvider) {
        this.module = supportEventModule;
        this.definitionProvider = lazyProvider;
    }

    public static SupportEventRepositoryFactory create(SupportEventModule supportEventModule, Provider<SupportEventApiDefinition> lazyProvider) {
        return new SupportEventRepositoryFactory(supportEventModule, lazyProvider);
    }

    public static SupportEventApi provide(SupportEventModule supportEventModule, SupportEventApiDefinition supportEventApiDefinition) {
        return Preconditions.checkNotNullFromProvides(supportEventModule.provideSupportEventApi(supportEventApiDefinition));
    }

    @Override
    public SupportEventApi get() {
        return provide(this.module, this.definitionProvider.get());
    }
}
