/*
 * Produces a JourneyCreator from a JourneyApiDefinition by calling
 * JourneyApiModule.provideJourneyApiClient. get() resolves definitionProvider each time and
 * delegates to the static provide, which passes the module result through
 * Preconditions.checkNotNullFromProvides so that a null return fails at once. The input is the
 * type JourneyApiDefinitionFactory supplies, and the JourneyCreator output is one of
 * JourneyDomainFactory's inputs.
 */
package com.cydaza.rider.presentation.states.injector;

import com.cydaza.rider.data.journey.JourneyApiDefinition;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import journey.JourneyCreator;

public final class JourneyRepositoryFactory implements Factory<JourneyCreator> {
    public final Provider<JourneyApiDefinition> definitionProvider;
    public final JourneyApiModule module;

    public JourneyRepositoryFactory(JourneyApiModule journeyApiModule, Provider<JourneyApiDefinition> lazyProvider) {
        this.module = journeyApiModule;
        this.definitionProvider = lazyProvider;
    }

    public static JourneyRepositoryFactory create(JourneyApiModule journeyApiModule, Provider<JourneyApiDefinition> lazyProvider) {
        return new JourneyRepositoryFactory(journeyApiModule, lazyProvider);
    }

    public static JourneyCreator provide(JourneyApiModule journeyApiModule, JourneyApiDefinition journeyApiDefinition) {
        return Preconditions.checkNotNullFromProvides(journeyApiModule.provideJourneyApiClient(journeyApiDefinition));
    }

    @Override
    public JourneyCreator get() {
        return provide(this.module, this.definitionProvider.get());
    }
}
