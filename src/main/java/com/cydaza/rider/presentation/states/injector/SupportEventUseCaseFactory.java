/*
 * Builds a SupportEventHandler through SupportEventModule.provideSupportEventUseCase from a
 * SupportEventResource and a SchedulersProvider. This is the last link in the support-event types
 * that begin with SupportEventApiDefinitionFactory. get() resolves the resource source, then the
 * schedulers source, and delegates to the static provide. There,
 * Preconditions.checkNotNullFromProvides turns a null module result into a NullPointerException.
 */
package com.cydaza.rider.presentation.states.injector;

import app.threading.SchedulersProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.support.events.SupportEventHandler;
import app.support.events.SupportEventResource;

public final class SupportEventUseCaseFactory implements Factory<SupportEventHandler> {
    public final Provider<SchedulersProvider> schedulersProvider;
    public final SupportEventModule module;
    public final Provider<SupportEventResource> gatewayProvider;

    /**
     * The resource source comes first and the schedulers source second, stored in gatewayProvider
     * and schedulersProvider.
     */
    public SupportEventUseCaseFactory(SupportEventModule supportEventModule, Provider<SupportEventResource> lazyProvider, Provider<SchedulersProvider> lazyProvider2) {
        this.module = supportEventModule;
        this.gatewayProvider = lazyProvider;
        this.schedulersProvider = lazyProvider2;
    }

    public static SupportEventUseCaseFactory create(SupportEventModule supportEventModule, Provider<SupportEventResource> lazyProvider, Provider<SchedulersProvider> lazyProvider2) {
        return new SupportEventUseCaseFactory(supportEventModule, lazyProvider, lazyProvider2);
    }

    /**
     * Uses the same resource-then-schedulers order as provideSupportEventUseCase, and callers
     * holding both values can skip the factory instance.
     */
    public static SupportEventHandler provide(SupportEventModule supportEventModule, SupportEventResource supportEventResource, SchedulersProvider schedulersProvider) {
        return Preconditions.checkNotNullFromProvides(supportEventModule.provideSupportEventUseCase(supportEventResource, schedulersProvider));
    }

    @Override
    public SupportEventHandler get() {
        return provide(this.module, this.gatewayProvider.get(), this.schedulersProvider.get());
    }
}
