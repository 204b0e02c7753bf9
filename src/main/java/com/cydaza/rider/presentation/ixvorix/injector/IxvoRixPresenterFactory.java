/*
 * Each get reads AppDistribution and AppResource afresh and asks the module for a new result, so
 * nothing is cached here. In the IxvoRix component this factory sits between the UserComponent
 * adapters and IxvoRixViewModelFactory.
 */
package com.cydaza.rider.presentation.ixvorix.injector;

import appstatus.AppDistribution;
import appstatus.AppResource;
import beta.UpdateBetaUseCase;

/**
 * Builds UpdateBetaUseCase from IxvoRixModule plus the AppDistribution and AppResource
 * providers.
 */
public final class IxvoRixPresenterFactory implements dagger.internal.Factory<UpdateBetaUseCase> {
    public final IxvoRixModule module;
    /**
     * Named configProvider but yields AppDistribution, which becomes the module's first argument.
     */
    public final dagger.internal.Provider<AppDistribution> configProvider;
    public final dagger.internal.Provider<AppResource> appResourceProvider;

    public IxvoRixPresenterFactory(IxvoRixModule module, dagger.internal.Provider<AppDistribution> configProvider, dagger.internal.Provider<AppResource> appResourceProvider) {
        super();
        this.module = module;
        this.configProvider = configProvider;
        this.appResourceProvider = appResourceProvider;
    }

    @Override
    public UpdateBetaUseCase get() {
        return provideInstance(module, configProvider.get(), appResourceProvider.get());
    }

    /**
     * Only stores the module and both providers. Neither provider is read until get.
     */
    public static IxvoRixPresenterFactory create(IxvoRixModule module, dagger.internal.Provider<AppDistribution> configProvider, dagger.internal.Provider<AppResource> appResourceProvider) {
        return new IxvoRixPresenterFactory(module, configProvider, appResourceProvider);
    }

    public static UpdateBetaUseCase provideInstance(IxvoRixModule instance, AppDistribution config, AppResource appResource) {
        // checkNotNullFromProvides throws NullPointerException if provideUpdateBetaUseCase returns
        // null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUpdateBetaUseCase(config, appResource));
    }
}
