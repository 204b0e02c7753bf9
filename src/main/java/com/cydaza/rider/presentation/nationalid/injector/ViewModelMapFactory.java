/*
 * Supplies the presenter for AddNationalIdFragment by passing an IdPromptNavigator, a
 * CurrentUserUseCase, a GetUserByNationalIdUseCase and an analytics tracker to
 * NationalIdPresenterModule.providePresenter. The component stores the factory as its
 * viewModelProvider and exposes it in the presenter map keyed by the fragment class. The static
 * provideViewModels performs the same construction from values already resolved.
 */
package com.cydaza.rider.presentation.nationalid.injector;

import app.idnumber.IdPromptNavigator;
import app.user.CurrentUserUseCase;
import app.user.GetUserByNationalIdUseCase;
import analytics3.AnalyticsTrackerBase;
import presentation.base2.BasePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ViewModelMapFactory implements Factory<BasePresenter<?>> {
  private final NationalIdPresenterModule presenterModule;

  private final Provider<IdPromptNavigator> idPromptNavigator;

  private final Provider<CurrentUserUseCase> currentUserUseCase;

  private final Provider<GetUserByNationalIdUseCase> getUserByNationalIdUseCase;

  private final Provider<AnalyticsTrackerBase> analyticsTracker;

  public ViewModelMapFactory(NationalIdPresenterModule presenterModule,
      Provider<IdPromptNavigator> idPromptNavigator,
      Provider<CurrentUserUseCase> currentUserUseCase,
      Provider<GetUserByNationalIdUseCase> getUserByNationalIdUseCase,
      Provider<AnalyticsTrackerBase> analyticsTracker) {
    this.presenterModule = presenterModule;
    this.idPromptNavigator = idPromptNavigator;
    this.currentUserUseCase = currentUserUseCase;
    this.getUserByNationalIdUseCase = getUserByNationalIdUseCase;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public BasePresenter<?> get() {
    // All four providers are resolved left to right on every call, with no caching here. Whether
    // successive presenters share a navigator depends only on whether the navigator provider
    // passed in is memoized.
    return provideViewModels(presenterModule, idPromptNavigator.get(), currentUserUseCase.get(), getUserByNationalIdUseCase.get(), analyticsTracker.get());
  }

  public static ViewModelMapFactory create(NationalIdPresenterModule presenterModule,
      Provider<IdPromptNavigator> idPromptNavigator,
      Provider<CurrentUserUseCase> currentUserUseCase,
      Provider<GetUserByNationalIdUseCase> getUserByNationalIdUseCase,
      Provider<AnalyticsTrackerBase> analyticsTracker) {
    return new ViewModelMapFactory(presenterModule, idPromptNavigator, currentUserUseCase, getUserByNationalIdUseCase, analyticsTracker);
  }

  public static BasePresenter<?> provideViewModels(NationalIdPresenterModule instance,
      IdPromptNavigator idPromptNavigator, CurrentUserUseCase currentUserUseCase,
      GetUserByNationalIdUseCase getUserByNationalIdUseCase,
      AnalyticsTrackerBase analyticsTracker) {
    // A null presenter from the module throws NullPointerException here rather than being handed
    // to the activity's map.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(idPromptNavigator, currentUserUseCase, getUserByNationalIdUseCase, analyticsTracker));
  }
}
