/*
 * Builds the pick-suggestion screen presenter as a BasePresenter<?> by handing fourteen
 * dependencies to PickSuggestionRepositoryModule.provideSuggestionsScreen. The constructor stores
 * the module and fourteen providers. get() resolves every provider on each call and forwards the
 * values to the static provideScreenPresenter, which rejects a null result from the module.
 * Nothing is cached, so each get() yields whatever the module returns for freshly resolved inputs.
 * Match fields by their declared generic type when wiring; for example, frequentAddressesProvider
 * holds the CheckForDuplicateFavouritesUseCase source.
 */
package com.cydaza.rider.presentation.suggestions.picksuggestion;

import analytics3.AnalyticsTrackerBase;

import app.journey5.GetNordaVanUI;

import app.myplaces.flow.MyPlacesFlowCoordinator;

import app.myplaces.flow.PlaceFlowView;

import app.suggestion.pick.PickSuggestionNavigator;

import app.threading.SchedulersProvider;

import app.viewstate.ViewStateReader;

import app.viewstate.ViewStateWriter;

import position.GetDevicePositionUseCase;

import userlocation.CheckForDuplicateFavouritesUseCase;

import dagger.internal.Factory;

import suggestion.GetSuggestedLocationsUseCase;

import presentation.base2.BasePresenter;

import resources.ResourceProvider;

import viewstate.StateReader;

import viewstate.StateWriter;

public final class PickSuggestionPresenterFactory implements Factory<BasePresenter<?>> {
    public final dagger.internal.Provider<AnalyticsTrackerBase> adminProvider;
    public final dagger.internal.Provider<ResourceProvider> contextProvider;
    public final dagger.internal.Provider<GetNordaVanUI> couponsProvider;
    public final dagger.internal.Provider<GetDevicePositionUseCase> defaultAddressesProvider;
    public final dagger.internal.Provider<SchedulersProvider> devicesProvider;
    public final dagger.internal.Provider<PlaceFlowView> dispatcherProvider;
    public final dagger.internal.Provider<MyPlacesFlowCoordinator> familyProfileProvider;
    public final dagger.internal.Provider<PickSuggestionNavigator> favoriteSuggestionsProvider;
    public final dagger.internal.Provider<GetSuggestedLocationsUseCase> formStoreProvider;
    public final dagger.internal.Provider<CheckForDuplicateFavouritesUseCase> frequentAddressesProvider;
    public final dagger.internal.Provider<StateWriter> injectorProvider;
    public final dagger.internal.Provider<StateReader> installationProvider;
    public final PickSuggestionRepositoryModule module;
    public final dagger.internal.Provider<ViewStateWriter> modelProvider;
    public final dagger.internal.Provider<ViewStateReader> preferencesProvider;

    /**
     * Parameters arrive in provideScreenPresenter's order. lazyProvider feeds
     * frequentAddressesProvider (CheckForDuplicateFavouritesUseCase), lazyProvider2
     * dispatcherProvider (PlaceFlowView), lazyProvider3 familyProfileProvider
     * (MyPlacesFlowCoordinator), lazyProvider4 defaultAddressesProvider (GetDevicePositionUseCase)
     * and lazyProvider5 formStoreProvider (GetSuggestedLocationsUseCase). Then lazyProvider6 feeds
     * couponsProvider and lazyProvider7 favoriteSuggestionsProvider (PickSuggestionNavigator), and
     * so on through lazyProvider14 into adminProvider (AnalyticsTrackerBase).
     */
    public PickSuggestionPresenterFactory(PickSuggestionRepositoryModule pickSuggestionRepositoryModule, dagger.internal.Provider<CheckForDuplicateFavouritesUseCase> lazyProvider, dagger.internal.Provider<PlaceFlowView> lazyProvider2, dagger.internal.Provider<MyPlacesFlowCoordinator> lazyProvider3, dagger.internal.Provider<GetDevicePositionUseCase> lazyProvider4, dagger.internal.Provider<GetSuggestedLocationsUseCase> lazyProvider5, dagger.internal.Provider<GetNordaVanUI> lazyProvider6, dagger.internal.Provider<PickSuggestionNavigator> lazyProvider7, dagger.internal.Provider<StateReader> lazyProvider8, dagger.internal.Provider<StateWriter> lazyProvider9, dagger.internal.Provider<ViewStateReader> lazyProvider10, dagger.internal.Provider<ViewStateWriter> lazyProvider11, dagger.internal.Provider<SchedulersProvider> lazyProvider12, dagger.internal.Provider<ResourceProvider> lazyProvider13, dagger.internal.Provider<AnalyticsTrackerBase> lazyProvider14) {
        this.module = pickSuggestionRepositoryModule;
        this.frequentAddressesProvider = lazyProvider;
        this.dispatcherProvider = lazyProvider2;
        this.familyProfileProvider = lazyProvider3;
        this.defaultAddressesProvider = lazyProvider4;
        this.formStoreProvider = lazyProvider5;
        this.couponsProvider = lazyProvider6;
        this.favoriteSuggestionsProvider = lazyProvider7;
        this.installationProvider = lazyProvider8;
        this.injectorProvider = lazyProvider9;
        this.preferencesProvider = lazyProvider10;
        this.modelProvider = lazyProvider11;
        this.devicesProvider = lazyProvider12;
        this.contextProvider = lazyProvider13;
        this.adminProvider = lazyProvider14;
    }

    /**
     * Adds no checks of its own. A null provider is stored as given and only fails when get()
     * dereferences it.
     */
    public static PickSuggestionPresenterFactory create(PickSuggestionRepositoryModule pickSuggestionRepositoryModule, dagger.internal.Provider<CheckForDuplicateFavouritesUseCase> lazyProvider, dagger.internal.Provider<PlaceFlowView> lazyProvider2, dagger.internal.Provider<MyPlacesFlowCoordinator> lazyProvider3, dagger.internal.Provider<GetDevicePositionUseCase> lazyProvider4, dagger.internal.Provider<GetSuggestedLocationsUseCase> lazyProvider5, dagger.internal.Provider<GetNordaVanUI> lazyProvider6, dagger.internal.Provider<PickSuggestionNavigator> lazyProvider7, dagger.internal.Provider<StateReader> lazyProvider8, dagger.internal.Provider<StateWriter> lazyProvider9, dagger.internal.Provider<ViewStateReader> lazyProvider10, dagger.internal.Provider<ViewStateWriter> lazyProvider11, dagger.internal.Provider<SchedulersProvider> lazyProvider12, dagger.internal.Provider<ResourceProvider> lazyProvider13, dagger.internal.Provider<AnalyticsTrackerBase> lazyProvider14) {
        return new PickSuggestionPresenterFactory(pickSuggestionRepositoryModule, lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5, lazyProvider6, lazyProvider7, lazyProvider8, lazyProvider9, lazyProvider10, lazyProvider11, lazyProvider12, lazyProvider13, lazyProvider14);
    }

    /**
     * Static entry usable without a factory instance. The arguments go straight to
     * provideSuggestionsScreen in the same order, and checkNotNullFromProvides throws
     * NullPointerException if the module returns null, so callers never receive a null presenter.
     * All fourteen parameter types differ, so passing them in the wrong order fails to compile
     * rather than miswiring.
     */
    public static BasePresenter<?> provideScreenPresenter(PickSuggestionRepositoryModule pickSuggestionRepositoryModule, CheckForDuplicateFavouritesUseCase checkForDuplicateFavouritesUseCase, PlaceFlowView placeFlowView, MyPlacesFlowCoordinator myPlacesFlowCoordinator, GetDevicePositionUseCase getDevicePositionUseCase, GetSuggestedLocationsUseCase getSuggestedLocationsUseCase, GetNordaVanUI getNordaVanUI, PickSuggestionNavigator pickSuggestionNavigator, StateReader stateReader, StateWriter stateWriter, ViewStateReader viewStateReader, ViewStateWriter viewStateWriter, SchedulersProvider schedulersProvider, ResourceProvider resourceProvider, AnalyticsTrackerBase analyticsTrackerBase) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(pickSuggestionRepositoryModule.provideSuggestionsScreen(checkForDuplicateFavouritesUseCase, placeFlowView, myPlacesFlowCoordinator, getDevicePositionUseCase, getSuggestedLocationsUseCase, getNordaVanUI, pickSuggestionNavigator, stateReader, stateWriter, viewStateReader, viewStateWriter, schedulersProvider, resourceProvider, analyticsTrackerBase));
    }

    @Override // javax.inject.Provider
    public BasePresenter<?> get() {
        // Each of the fourteen providers is asked once per call, left to right as written. If any
        // provider throws, the later ones are not consulted and no presenter is built.
        return provideScreenPresenter(this.module, this.frequentAddressesProvider.get(), this.dispatcherProvider.get(), this.familyProfileProvider.get(), this.defaultAddressesProvider.get(), this.formStoreProvider.get(), this.couponsProvider.get(), this.favoriteSuggestionsProvider.get(), this.installationProvider.get(), this.injectorProvider.get(), this.preferencesProvider.get(), this.modelProvider.get(), this.devicesProvider.get(), this.contextProvider.get(), this.adminProvider.get());
    }
}
