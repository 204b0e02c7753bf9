/*
 * Produces a PlaceFlowView from the module's provideMyPlacesNavigator, fed with a ViewStateWriter,
 * a StateWriter and the PickSuggestionActivity. The constructor stores the three providers, and
 * get() resolves them together and hands them to the static provideRouter. The result's type
 * matches the PlaceFlowView input of PickSuggestionPresenterFactory.
 */
package com.cydaza.rider.presentation.suggestions.picksuggestion;

import app.myplaces.flow.PlaceFlowView;

import app.viewstate.ViewStateWriter;


import dagger.internal.Factory;
import viewstate.StateWriter;

public final class PickSuggestionRouterFactory implements Factory<PlaceFlowView> {
    public final dagger.internal.Provider<PickSuggestionActivity> activityProvider;
    public final PickSuggestionRepositoryModule module;
    public final dagger.internal.Provider<StateWriter> routeProvider;
    public final dagger.internal.Provider<ViewStateWriter> tripProvider;

    /**
     * lazyProvider (ViewStateWriter) goes to tripProvider, lazyProvider2 (StateWriter) to
     * routeProvider and lazyProvider3 to activityProvider. get() reads them back in that same
     * order.
     */
    public PickSuggestionRouterFactory(PickSuggestionRepositoryModule pickSuggestionRepositoryModule, dagger.internal.Provider<ViewStateWriter> lazyProvider, dagger.internal.Provider<StateWriter> lazyProvider2, dagger.internal.Provider<PickSuggestionActivity> lazyProvider3) {
        this.module = pickSuggestionRepositoryModule;
        this.tripProvider = lazyProvider;
        this.routeProvider = lazyProvider2;
        this.activityProvider = lazyProvider3;
    }

    public static PickSuggestionRouterFactory create(PickSuggestionRepositoryModule pickSuggestionRepositoryModule, dagger.internal.Provider<ViewStateWriter> lazyProvider, dagger.internal.Provider<StateWriter> lazyProvider2, dagger.internal.Provider<PickSuggestionActivity> lazyProvider3) {
        return new PickSuggestionRouterFactory(pickSuggestionRepositoryModule, lazyProvider, lazyProvider2, lazyProvider3);
    }

    /**
     * A null from the module raises NullPointerException in checkNotNullFromProvides rather than
     * reaching the caller.
     */
    public static PlaceFlowView provideRouter(PickSuggestionRepositoryModule pickSuggestionRepositoryModule, ViewStateWriter viewStateWriter, StateWriter stateWriter, PickSuggestionActivity pickSuggestionActivity) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(pickSuggestionRepositoryModule.provideMyPlacesNavigator(viewStateWriter, stateWriter, pickSuggestionActivity));
    }

    @Override // javax.inject.Provider
    public PlaceFlowView get() {
        return provideRouter(this.module, this.tripProvider.get(), this.routeProvider.get(), this.activityProvider.get());
    }
}
