/*
 * Adapts a JourneyRefinementsApiDefinition into the RefinementsApi through
 * JourneyRefinementsModule.provideJourneyRefinementsApi and checks that the result is not null.
 */
package app.di;

import com.cydaza.rider.data.refinements.JourneyRefinementsApiDefinition;

import app.journey7.RefinementsApi;

public final class JourneyRefinementsApiFactory implements dagger.internal.Factory<RefinementsApi> {
    public final JourneyRefinementsModule module;
    /**
     * Provides the definition; looked up again on every get() call.
     */
    public final dagger.internal.Provider<JourneyRefinementsApiDefinition> definitionProvider;

    public JourneyRefinementsApiFactory(JourneyRefinementsModule module, dagger.internal.Provider<JourneyRefinementsApiDefinition> definitionProvider) {
        this.module = module;
        this.definitionProvider = definitionProvider;
    }

    /**
     * Each call resolves the definition and asks the module once; the factory keeps no instance of
     * its own.
     */
    @Override
    public RefinementsApi get() {
        return provideJourneyRefinementsApi(this.module, this.definitionProvider.get());
    }

    public static JourneyRefinementsApiFactory create(JourneyRefinementsModule journeyRefinementsModule, dagger.internal.Provider<JourneyRefinementsApiDefinition> definitionProvider) {
        return new JourneyRefinementsApiFactory(journeyRefinementsModule, definitionProvider);
    }

    /**
     * Lets code that already holds a definition call the module without any provider; a null
     * module result becomes NullPointerException instead of reaching callers.
     */
    public static RefinementsApi provideJourneyRefinementsApi(JourneyRefinementsModule journeyRefinementsModule, JourneyRefinementsApiDefinition journeyRefinementsApiDefinition) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(journeyRefinementsModule.provideJourneyRefinementsApi(journeyRefinementsApiDefinition));
    }
}
