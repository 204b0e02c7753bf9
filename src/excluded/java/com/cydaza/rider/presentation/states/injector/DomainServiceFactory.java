/*
 * Supplies the use case by resolving a RalroLorResource and a SchedulersProvider from their f
 * sources and passing both to the RalroLorModule, with e_2.e applied to the module's result before
 * it is returned. get() resolves the sources on every call and leaves the building to the static
 * provide, which can also be called directly with ready values.
 */
package com.cydaza.rider.presentation.states.injector;

import app.threading.SchedulersProvider;
import ralrolor.IsRalroLorAvailableUseCase;
import ralrolor.RalroLorResource;
import nd0.c_2;
import nd0.e_2;
import nd0.f;

/**
 * Yields IsRalroLorAvailableUseCase, although the module method it calls is named
 * provideRalroLorResource.
 */
public final class DomainServiceFactory implements c_2<IsRalroLorAvailableUseCase> {
    public final RalroLorModule module;
    public final f<SchedulersProvider> configProvider;
    public final f<RalroLorResource> requestProvider;

    /**
     * The second argument becomes requestProvider, the resource source, and the third becomes
     * configProvider, the schedulers source.
     */
    public DomainServiceFactory(RalroLorModule ralroLorModule, f<RalroLorResource> lazyProvider, f<SchedulersProvider> lazyProvider2) {
        this.module = ralroLorModule;
        this.requestProvider = lazyProvider;
        this.configProvider = lazyProvider2;
    }

    public static DomainServiceFactory create(RalroLorModule ralroLorModule, f<RalroLorResource> lazyProvider, f<SchedulersProvider> lazyProvider2) {
        return new DomainServiceFactory(ralroLorModule, lazyProvider, lazyProvider2);
    }

    public static IsRalroLorAvailableUseCase provide(RalroLorModule ralroLorModule, RalroLorResource ralroLorResource, SchedulersProvider schedulersProvider) {
        return e_2.e(ralroLorModule.provideRalroLorResource(ralroLorResource, schedulersProvider));
    }

    @Override
    public IsRalroLorAvailableUseCase get() {
        return provide(this.module, this.requestProvider.get(), this.configProvider.get());
    }
}
