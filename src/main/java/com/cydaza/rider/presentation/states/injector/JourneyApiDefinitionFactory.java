/*
 * Builds a JourneyApiDefinition from an Environment2 and an ApiClient, each drawn from a Provider,
 * through JourneyApiModule.provideJourneyApiDefinition. get() resolves both sources and delegates
 * to the static provide, which rejects a null module result with
 * Preconditions.checkNotNullFromProvides. JourneyRepositoryFactory takes a JourneyApiDefinition
 * source as its input.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.data.journey.JourneyApiDefinition;
import environment.Environment2;
import network.api.ApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class JourneyApiDefinitionFactory implements Factory<JourneyApiDefinition> {
    public final JourneyApiModule module;
    public final Provider<ApiClient> apiClientProvider;
    public final Provider<Environment2> environmentProvider;

    /**
     * The environment source comes before the API client source, the reverse of the field
     * declarations, and both are stored as given.
     */
    public JourneyApiDefinitionFactory(JourneyApiModule journeyApiModule, Provider<Environment2> lazyProvider, Provider<ApiClient> lazyProvider2) {
        this.module = journeyApiModule;
        this.environmentProvider = lazyProvider;
        this.apiClientProvider = lazyProvider2;
    }

    public static JourneyApiDefinitionFactory create(JourneyApiModule journeyApiModule, Provider<Environment2> lazyProvider, Provider<ApiClient> lazyProvider2) {
        return new JourneyApiDefinitionFactory(journeyApiModule, lazyProvider, lazyProvider2);
    }

    public static JourneyApiDefinition provide(JourneyApiModule journeyApiModule, Environment2 environment2, ApiClient apiClient) {
        return Preconditions.checkNotNullFromProvides(journeyApiModule.provideJourneyApiDefinition(environment2, apiClient));
    }

    @Override
    public JourneyApiDefinition get() {
        // The Environment2 and ApiClient sources are passed in the order
        // provideJourneyApiDefinition takes them.
        return provide(this.module, this.environmentProvider.get(), this.apiClientProvider.get());
    }
}
