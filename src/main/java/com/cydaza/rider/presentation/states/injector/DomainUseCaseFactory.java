/*
 * Builds a ShouldShowRalroLorUseCase from three Provider sources: a RalroLorResource, an
 * OnboardingStore and a SchedulersProvider. get() resolves them in that order and passes them to
 * the static provide, which calls the RalroLorModule. A null module result fails with a
 * NullPointerException from Preconditions.checkNotNullFromProvides. The OnboardingStore input is
 * the type that MapperFactory supplies.
 */
package com.cydaza.rider.presentation.states.injector;

import app.threading.SchedulersProvider;
import serviceonboardingdomain.RalroLorResource;
import ralrolor.ShouldShowRalroLorUseCase;
import onboarding.OnboardingStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Yields ShouldShowRalroLorUseCase, though the module method it uses is named
 * provideRalroLorStore.
 */
public final class DomainUseCaseFactory implements Factory<ShouldShowRalroLorUseCase> {
    public final Provider<SchedulersProvider> schedulersProvider;
    public final Provider<OnboardingStore> mapperProvider;
    public final RalroLorModule module;
    /**
     * This field's type is serviceonboardingdomain.RalroLorResource, a different import from the
     * ralrolor.RalroLorResource that DomainServiceFactory takes.
     */
    public final Provider<RalroLorResource> requestProvider;

    /**
     * Order is resource, OnboardingStore, schedulers, held in requestProvider, mapperProvider and
     * schedulersProvider respectively.
     */
    public DomainUseCaseFactory(RalroLorModule ralroLorModule, Provider<RalroLorResource> lazyProvider, Provider<OnboardingStore> lazyProvider2, Provider<SchedulersProvider> lazyProvider3) {
        this.module = ralroLorModule;
        this.requestProvider = lazyProvider;
        this.mapperProvider = lazyProvider2;
        this.schedulersProvider = lazyProvider3;
    }

    public static DomainUseCaseFactory create(RalroLorModule ralroLorModule, Provider<RalroLorResource> lazyProvider, Provider<OnboardingStore> lazyProvider2, Provider<SchedulersProvider> lazyProvider3) {
        return new DomainUseCaseFactory(ralroLorModule, lazyProvider, lazyProvider2, lazyProvider3);
    }

    public static ShouldShowRalroLorUseCase provide(RalroLorModule ralroLorModule, RalroLorResource ralroLorResource, OnboardingStore onboardingStore, SchedulersProvider schedulersProvider) {
        return Preconditions.checkNotNullFromProvides(ralroLorModule.provideRalroLorStore(ralroLorResource, onboardingStore, schedulersProvider));
    }

    @Override
    public ShouldShowRalroLorUseCase get() {
        // Arguments follow provideRalroLorStore's parameter order, not the order in which the
        // fields are declared.
        return provide(this.module, this.requestProvider.get(), this.mapperProvider.get(), this.schedulersProvider.get());
    }
}
