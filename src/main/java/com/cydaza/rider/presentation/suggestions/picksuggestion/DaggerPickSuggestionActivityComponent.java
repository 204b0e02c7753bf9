package com.cydaza.rider.presentation.suggestions.picksuggestion;

import androidx.fragment.app.FragmentManager;

import app.di8.UserComponent;
import app.journey5.GetNordaVanUI;
import app.myplaces.flow.MyPlacesFlowCoordinator;
import app.myplaces.flow.PlaceFlowView;
import app.myplaces.suggestions.SuggestionsFragment;
import app.navigation2.Navigator2;
import app.suggestion.pick.PickSuggestionNavigator;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import distance.DistanceCalculator;
import javax.inject.Provider;
import nd0.e_2;
import position.GetDevicePositionUseCase;
import presentation.base2.BasePresenter;
import suggestion.GetSuggestedLocationsUseCase;
import userlocation.CheckForDuplicateFavouritesUseCase;

/**
 * Component for PickSuggestionActivity, on the signed-in rider's UserComponent: the activity's own
 * presenter from PickSuggestionModule, and the suggestions fragment's presenter (keyed by
 * SuggestionsFragment) from PickSuggestionRepositoryModule, both new on every request.
 * Written; it waits here with PickSuggestionRepositoryModule for FragmentPlaceFlowView (its
 * DrabeRenFragment and AddFavouritePlaceNameFragment). Once in, it is registered as the others are:
 * a pickSuggestionActivityComponentBuilder in ComponentBuildersModule and its entry in
 * DaggerAppComponent's activity builders map.
 */
public final class DaggerPickSuggestionActivityComponent {
  private DaggerPickSuggestionActivityComponent() {}

  public static PickSuggestionActivityComponent.PickSuggestionComponentBuilder builder() {
    return new Builder();
  }

  public static final class Builder implements PickSuggestionActivityComponent.PickSuggestionComponentBuilder {
    public UserComponent userComponent;

    public PickSuggestionActivity activity;

    @Override
    public Builder userComponent(UserComponent userComponent) {
      this.userComponent = e_2.b(userComponent);
      return this;
    }

    @Override
    public Builder activity(PickSuggestionActivity activity) {
      this.activity = e_2.b(activity);
      return this;
    }

    @Override
    public Builder dependencyComponent(UserComponent component) {
      return userComponent(component);
    }

    @Override
    public PickSuggestionActivityComponent build() {
      e_2.a(userComponent, UserComponent.class);
      e_2.a(activity, PickSuggestionActivity.class);
      return new PickSuggestionActivityComponentImpl(new PickSuggestionModule(), new PickSuggestionRepositoryModule(),
          userComponent, activity);
    }

    private Builder() {}
  }

  public static final class PickSuggestionActivityComponentImpl implements PickSuggestionActivityComponent {
    public final PickSuggestionModule pickSuggestionModule;

    public final PickSuggestionRepositoryModule repositoryModule;

    public final UserComponent userComponent;

    public final PickSuggestionActivity activity;

    public PickSuggestionActivityComponentImpl(PickSuggestionModule pickSuggestionModule,
        PickSuggestionRepositoryModule repositoryModule, UserComponent userComponent, PickSuggestionActivity activity) {
      this.pickSuggestionModule = pickSuggestionModule;
      this.repositoryModule = repositoryModule;
      this.userComponent = userComponent;
      this.activity = activity;
    }

    public Navigator2 navigator2() {
      return e_2.e(pickSuggestionModule.provideActivityNavigator(e_2.d(userComponent.getAppLinkSaver()),
          e_2.d(userComponent.getViewStateStore()), activity));
    }

    public FragmentManager fragmentManager() {
      return e_2.e(pickSuggestionModule.provideFragmentManager(activity));
    }

    public com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionNavigator pickSuggestionNavigator() {
      return e_2.e(pickSuggestionModule.provideSuggestionsNavigator(fragmentManager(), navigator2(),
          e_2.d(userComponent.viewStateWriter())));
    }

    public PickSuggestionPresenter pickSuggestionPresenter() {
      return e_2.e(pickSuggestionModule.providePresenter(pickSuggestionNavigator(),
          e_2.d(userComponent.viewStateReader()), e_2.d(userComponent.getAnalyticsTracker())));
    }

    public DistanceCalculator distanceCalculator() {
      return PickSuggestionRepositoryFactory.provideRepository(repositoryModule);
    }

    public CheckForDuplicateFavouritesUseCase checkForDuplicateFavouritesUseCase() {
      return e_2.e(repositoryModule.provideCheckForDuplicateFavouritesUseCase(e_2.d(userComponent.getSchedulersProvider()),
          e_2.d(userComponent.getLocationsResource()), distanceCalculator()));
    }

    public PlaceFlowView placeFlowView() {
      return PickSuggestionRouterFactory.provideRouter(repositoryModule, e_2.d(userComponent.viewStateWriter()),
          e_2.d(userComponent.resultStateWriter()), activity);
    }

    public MyPlacesFlowCoordinator myPlacesFlowCoordinator() {
      return e_2.e(repositoryModule.provideMyPlacesActivityNavigator(navigator2(), e_2.d(userComponent.viewStateWriter())));
    }

    public GetDevicePositionUseCase getDevicePositionUseCase() {
      return PickSuggestionUseCaseFactory.provideUseCase(repositoryModule, e_2.d(userComponent.getSchedulersProvider()),
          e_2.d(userComponent.getDevicePositionResource()));
    }

    public GetSuggestedLocationsUseCase getSuggestedLocationsUseCase() {
      return new GetSuggestedLocationsUseCase(e_2.d(userComponent.floatAnimator()));
    }

    public PickSuggestionNavigator suggestionsNavigator() {
      return new PickSuggestionNavigator(e_2.d(userComponent.resultStateWriter()), navigator2(),
          e_2.d(userComponent.viewStateWriter()));
    }

    public BasePresenter<?> suggestionsPresenter() {
      GetNordaVanUI getNordaVanUI = e_2.d(userComponent.getNordaVanUI());
      return PickSuggestionPresenterFactory.provideScreenPresenter(repositoryModule, checkForDuplicateFavouritesUseCase(),
          placeFlowView(), myPlacesFlowCoordinator(), getDevicePositionUseCase(), getSuggestedLocationsUseCase(),
          getNordaVanUI, suggestionsNavigator(), e_2.d(userComponent.resultStateReader()),
          e_2.d(userComponent.resultStateWriter()), e_2.d(userComponent.viewStateReader()),
          e_2.d(userComponent.viewStateWriter()), e_2.d(userComponent.getSchedulersProvider()),
          e_2.d(userComponent.getResourceProvider()), e_2.d(userComponent.getAnalyticsTracker()));
    }

    @CanIgnoreReturnValue
    public PickSuggestionActivity injectPickSuggestionActivity(PickSuggestionActivity instance) {
      Provider<BasePresenter<?>> suggestionsPresenter = this::suggestionsPresenter;
      instance.setPresenters(ImmutableMap.of(SuggestionsFragment.class, suggestionsPresenter));
      instance.setPresenter(pickSuggestionPresenter());
      return instance;
    }

    @Override
    public void inject(PickSuggestionActivity instance) {
      injectPickSuggestionActivity(instance);
    }
  }
}
