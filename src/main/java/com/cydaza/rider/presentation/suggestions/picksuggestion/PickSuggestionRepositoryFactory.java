/*
 * Supplies the DistanceCalculator that PickSuggestionRepositoryModule.provideDistanceCalculator
 * returns, with no input besides the module. get() delegates to the static provideRepository on
 * each call, which throws NullPointerException through checkNotNullFromProvides if the module
 * yields null. No instance is cached here.
 */
package com.cydaza.rider.presentation.suggestions.picksuggestion;

import dagger.internal.Factory;
import distance.DistanceCalculator;


public final class PickSuggestionRepositoryFactory implements Factory<DistanceCalculator> {
    public final PickSuggestionRepositoryModule module;

    public PickSuggestionRepositoryFactory(PickSuggestionRepositoryModule pickSuggestionRepositoryModule) {
        this.module = pickSuggestionRepositoryModule;
    }

    public static PickSuggestionRepositoryFactory create(PickSuggestionRepositoryModule pickSuggestionRepositoryModule) {
        return new PickSuggestionRepositoryFactory(pickSuggestionRepositoryModule);
    }

    public static DistanceCalculator provideRepository(PickSuggestionRepositoryModule pickSuggestionRepositoryModule) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(pickSuggestionRepositoryModule.provideDistanceCalculator());
    }

    @Override // javax.inject.Provider
    public DistanceCalculator get() {
        return provideRepository(this.module);
    }
}
