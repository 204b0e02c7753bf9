/*
 * Wires the suggestion picker activity and the presenter for its SuggestionsFragment. build()
 * requires both UserComponent and PickSuggestionActivity, then passes them, with new
 * PickSuggestionModule and PickSuggestionRepositoryModule instances, to the implementation. There,
 * accessors call module provide methods or static factory classes with values from UserComponent,
 * and they call each other, so requesting a presenter rebuilds every object beneath it. inject()
 * first sets a one-entry map from SuggestionsFragment to a Provider of the suggestions presenter,
 * then sets the activity's own presenter. The fragment presenter is built only when that Provider
 * is asked, and built again on each ask.
 */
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
import dagger.internal.Preconditions;
import distance.DistanceCalculator;
import javax.inject.Provider;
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

  /**
   * Returns a new Builder on each call.
   */
  public static PickSuggestionActivityComponent.PickSuggestionComponentBuilder builder() {
    return new Builder();
  }

  public static final class Builder implements PickSuggestionActivityComponent.PickSuggestionComponentBuilder {
    public UserComponent userComponent;

    public PickSuggestionActivity activity;

    @Override
    public Builder userComponent(UserComponent userComponent) {
      // A null argument is rejected with NullPointerException when set, not when built.
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(PickSuggestionActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Same as userComponent(), for callers typed against the builder interface.
     */
    @Override
    public Builder dependencyComponent(UserComponent component) {
      return userComponent(component);
    }

    @Override
    public PickSuggestionActivityComponent build() {
      // Both values are required. A missing one fails here with IllegalStateException, before
      // either module is created.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, PickSuggestionActivity.class);
      // Each component gets two fresh modules: pickSuggestionModule serves the activity side and
      // repositoryModule serves the fragment side.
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

    /**
     * Builds a Navigator2 from the app link saver, the view state store and this activity.
     * pickSuggestionNavigator(), myPlacesFlowCoordinator() and suggestionsNavigator() each call
     * it.
     */
    public Navigator2 navigator2() {
      return Preconditions.checkNotNullFromProvides(pickSuggestionModule.provideActivityNavigator(Preconditions.checkNotNullFromComponent(userComponent.getAppLinkSaver()),
          Preconditions.checkNotNullFromComponent(userComponent.getViewStateStore()), activity));
    }

    /**
     * The FragmentManager comes from the activity, through the module, on every call.
     */
    public FragmentManager fragmentManager() {
      return Preconditions.checkNotNullFromProvides(pickSuggestionModule.provideFragmentManager(activity));
    }

    /**
     * The name is fully qualified because the imported PickSuggestionNavigator, from
     * app.suggestion.pick, is a different type; suggestionsNavigator() builds that one.
     */
    public com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionNavigator pickSuggestionNavigator() {
      return Preconditions.checkNotNullFromProvides(pickSuggestionModule.provideSuggestionsNavigator(fragmentManager(), navigator2(),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter())));
    }

    /**
     * This is the activity's presenter. Each call runs pickSuggestionNavigator(), which in turn
     * runs fragmentManager() and navigator2().
     */
    public PickSuggestionPresenter pickSuggestionPresenter() {
      return Preconditions.checkNotNullFromProvides(pickSuggestionModule.providePresenter(pickSuggestionNavigator(),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker())));
    }

    /**
     * Unlike the module methods above, the results of the static factories here, in
     * placeFlowView() and in getDevicePositionUseCase() are not wrapped in
     * checkNotNullFromProvides.
     */
    public DistanceCalculator distanceCalculator() {
      return PickSuggestionRepositoryFactory.provideRepository(repositoryModule);
    }

    public CheckForDuplicateFavouritesUseCase checkForDuplicateFavouritesUseCase() {
      return Preconditions.checkNotNullFromProvides(repositoryModule.provideCheckForDuplicateFavouritesUseCase(Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.getLocationsResource()), distanceCalculator()));
    }

    public PlaceFlowView placeFlowView() {
      return PickSuggestionRouterFactory.provideRouter(repositoryModule, Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()),
          Preconditions.checkNotNullFromComponent(userComponent.resultStateWriter()), activity);
    }

    public MyPlacesFlowCoordinator myPlacesFlowCoordinator() {
      return Preconditions.checkNotNullFromProvides(repositoryModule.provideMyPlacesActivityNavigator(navigator2(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter())));
    }

    public GetDevicePositionUseCase getDevicePositionUseCase() {
      return PickSuggestionUseCaseFactory.provideUseCase(repositoryModule, Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.getDevicePositionResource()));
    }

    /**
     * Built with its constructor directly, not through a module, taking only floatAnimator() from
     * UserComponent.
     */
    public GetSuggestedLocationsUseCase getSuggestedLocationsUseCase() {
      return new GetSuggestedLocationsUseCase(Preconditions.checkNotNullFromComponent(userComponent.floatAnimator()));
    }

    public PickSuggestionNavigator suggestionsNavigator() {
      return new PickSuggestionNavigator(Preconditions.checkNotNullFromComponent(userComponent.resultStateWriter()), navigator2(),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()));
    }

    /**
     * For one suggestions presenter, navigator2() runs twice, inside myPlacesFlowCoordinator() and
     * inside suggestionsNavigator(). viewStateWriter() is read four times: in placeFlowView(), in
     * myPlacesFlowCoordinator(), in suggestionsNavigator() and as a direct argument.
     */
    public BasePresenter<?> suggestionsPresenter() {
      // GetNordaVanUI is read from UserComponent before the other arguments and is null-checked
      // the same way.
      GetNordaVanUI getNordaVanUI = Preconditions.checkNotNullFromComponent(userComponent.getNordaVanUI());
      return PickSuggestionPresenterFactory.provideScreenPresenter(repositoryModule, checkForDuplicateFavouritesUseCase(),
          placeFlowView(), myPlacesFlowCoordinator(), getDevicePositionUseCase(), getSuggestedLocationsUseCase(),
          getNordaVanUI, suggestionsNavigator(), Preconditions.checkNotNullFromComponent(userComponent.resultStateReader()),
          Preconditions.checkNotNullFromComponent(userComponent.resultStateWriter()), Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()), Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()));
    }

    @CanIgnoreReturnValue
    public PickSuggestionActivity injectPickSuggestionActivity(PickSuggestionActivity instance) {
      // A method reference builds nothing now; each Provider.get() creates a new suggestions
      // presenter.
      Provider<BasePresenter<?>> suggestionsPresenter = this::suggestionsPresenter;
      // The activity receives a fixed, single-entry ImmutableMap keyed by the fragment class.
      instance.setPresenters(ImmutableMap.of(SuggestionsFragment.class, suggestionsPresenter));
      // The activity presenter, unlike the fragment one, is built eagerly, once per inject().
      instance.setPresenter(pickSuggestionPresenter());
      return instance;
    }

    @Override
    public void inject(PickSuggestionActivity instance) {
      injectPickSuggestionActivity(instance);
    }
  }
}
