/*
 * Builds a SupportEventApiDefinition from an Environment2 and an ApiClient through
 * SupportEventModule.provideSupportEventApiDefinition. get() resolves the environment source
 * before the client source and delegates to the static provide. provide passes the module result
 * to Preconditions.checkNotNullFromProvides, so a null fails with a NullPointerException. The
 * support-event factories' types chain from this definition through SupportEventApi and
 * SupportEventResource to SupportEventHandler.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.data.support.events.SupportEventApiDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SupportEventApiDefinitionFactory implements Factory<SupportEventApiDefinition> {
    public final SupportEventModule module;
    public final Provider<ApiClient> apiClientProvider;
    public final Provider<Environment2> environmentProvider;

    /**
     * Environment2 comes first and ApiClient second, stored under environmentProvider and
     * apiClientProvider, as in JourneyApiDefinitionFactory.
     */
    public SupportEventApiDefinitionFactory(SupportEventModule supportEventModule, Provider<Environment2> lazyProvider, Provider<ApiClient> lazyProvider2) {
        this.module = supportEventModule;
        this.environmentProvider = lazyProvider;
        this.apiClientProvider = lazyProvider2;
    }

    public static SupportEventApiDefinitionFactory create(SupportEventModule supportEventModule, Provider<Environment2> lazyProvider, Provider<ApiClient> lazyProvider2) {
        return new SupportEventApiDefinitionFactory(supportEventModule, lazyProvider, lazyProvider2);
    }

    /**
     * Can be used directly when both values are at hand, taking the environment first and then the
     * client.
     */
    public static SupportEventApiDefinition provide(SupportEventModule supportEventModule, Environment2 environment2, ApiClient apiClient) {
        return Preconditions.checkNotNullFromProvides(supportEventModule.provideSupportEventApiDefinition(environment2, apiClient));
    }

    @Override
    public SupportEventApiDefinition get() {
        return provide(this.module, this.environmentProvider.get(), this.apiClientProvider.get());
    }
}
