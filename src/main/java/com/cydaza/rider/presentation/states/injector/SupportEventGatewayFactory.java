/*
 * Turns a SupportEventApi into a SupportEventResource. get() resolves repositoryProvider, and the
 * static provide calls SupportEventModule.provideSupportEventResource, with a null result stopped
 * by Preconditions.checkNotNullFromProvides. Its input is the type SupportEventRepositoryFactory
 * supplies, and its output is an input of SupportEventUseCaseFactory.
 */
package com.cydaza.rider.presentation.states.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.support.events.SupportEventApi;
import app.support.events.SupportEventResource;

public final class SupportEventGatewayFactory implements Factory<SupportEventResource> {
    public final SupportEventModule module;
    /**
     * Supplies the SupportEventApi input.
     */
    public final Provider<SupportEventApi> repositoryProvider;

    public SupportEventGatewayFactory(SupportEventModule supportEventModule, Provider<SupportEventApi> lazyProvider) {
        this.module = supportEventModule;
        this.repositoryProvider = lazyProvider;
    }

    public static SupportEventGatewayFactory create(SupportEventModule supportEventModule, Provider<SupportEventApi> lazyProvider) {
        return new SupportEventGatewayFactory(supportEventModule, lazyProvider);
    }

    public static SupportEventResource provide(SupportEventModule supportEventModule, SupportEventApi supportEventApi) {
        return Preconditions.checkNotNullFromProvides(supportEventModule.provideSupportEventResource(supportEventApi));
    }

    @Override
    public SupportEventResource get() {
        return provide(this.module, this.repositoryProvider.get());
    }
}
