/*
 * Builds the flow for adding or updating a place. After the builder checks the user graph and the
 * activity, inject() gives the activity a map of lazy presenter providers and one state handler.
 * Most bindings rest on two roots, navigator2() and placeFlowView(), and every method that needs
 * them calls them again, so each presenter gets its own copies. The add, delete, update and
 * duplicate-check use cases are constructed directly over the user graph's locations resource
 * rather than coming from a module.
 */
package com.cydaza.rider.presentation.myplaces.addorupdate.injection;

import app.di8.UserComponent;
import app.myplaces.flow.MyPlacesFlowCoordinator;
import app.myplaces.flow.PlaceFlowView;
import app.myplaces.suggestions.SuggestionsFragment;
import app.navigation2.Navigator2;
import com.cydaza.rider.presentation.myplaces.addorupdate.AddOrUpdatePlaceFlowActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;
import draberen.DrabeRenFragment;
import draberen.DrabeRenModule;
import draberen.DrabeRenNavigator;
import geolocation.GetLocationUseCase;
import javax.inject.Provider;
import locationselector.LocationSelectorContract;
import myplaces.AddOrUpdatePlacePresenter;
import myplaces.addorupdate.placename.AddFavouritePlaceNameFragment;
import position.GetDevicePositionUseCase;
import presentation.base.StatefulScreen;
import presentation.base2.BasePresenter;
import suggestion.GetSuggestedLocationsUseCase;
import suggestions.flow.SuggestionsModule;
import userlocation.AddUserLocationUseCase;
import userlocation.CheckForDuplicateFavouritesUseCase;
import userlocation.DeleteUserLocationUseCase;
import userlocation.UpdateUserLocationUseCase;

/**
 * Component for AddOrUpdatePlaceFlowActivity, on the signed-in rider's UserComponent: the flow's
 * navigators from AddOrUpdatePlaceNavigationModule, and the presenters of its three screens (keyed by
 * the fragment that shows each: the place's form, the naming step and the address search) from
 * AddOrUpdatePlaceModule, SuggestionsModule and DrabeRenModule, all new on every request. The
 * search's router is SuggestionsModule's LocationSelectorNavigator: "choose on map" opens the map
 * picker (ChooseLocationFromMapActivity) and a picked place goes on to the flow's screens.
 */
public final class DaggerAddOrUpdatePlaceFlowActivityComponent {
  private DaggerAddOrUpdatePlaceFlowActivityComponent() {}

  public static AddOrUpdatePlaceFlowActivityComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements AddOrUpdatePlaceFlowActivityComponent.Builder {
    public UserComponent userComponent;

    public AddOrUpdatePlaceFlowActivity activity;

    @Override
    public Builder userComponent(UserComponent userComponent) {
      // Null is refused here, so the error points at the caller instead of at build().
      this.userComponent = Preconditions.checkNotNull(userComponent);
      return this;
    }

    @Override
    public Builder activity(AddOrUpdatePlaceFlowActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder dependencyComponent(UserComponent component) {
      // Forwards to userComponent, so builder code that knows only the dependency type fills the
      // same field.
      return userComponent(component);
    }

    @Override
    public AddOrUpdatePlaceFlowActivityComponent build() {
      // Either check throws if its setter was never called. All four modules take no arguments and
      // are created fresh for this component.
      Preconditions.checkBuilderRequirement(userComponent, UserComponent.class);
      Preconditions.checkBuilderRequirement(activity, AddOrUpdatePlaceFlowActivity.class);
      return new AddOrUpdatePlaceFlowActivityComponentImpl(new AddOrUpdatePlaceNavigationModule(),
          new AddOrUpdatePlaceModule(), new SuggestionsModule(), new DrabeRenModule(), userComponent, activity);
    }

    private Builder() {}
  }

  public static final class AddOrUpdatePlaceFlowActivityComponentImpl implements AddOrUpdatePlaceFlowActivityComponent {
    public final AddOrUpdatePlaceNavigationModule navigationModule;

    public final AddOrUpdatePlaceModule addOrUpdatePlaceModule;

    public final SuggestionsModule suggestionsModule;

    public final DrabeRenModule drabeRenModule;

    public final UserComponent userComponent;

    public final AddOrUpdatePlaceFlowActivity activity;

    public AddOrUpdatePlaceFlowActivityComponentImpl(AddOrUpdatePlaceNavigationModule navigationModule,
        AddOrUpdatePlaceModule addOrUpdatePlaceModule, SuggestionsModule suggestionsModule, DrabeRenModule drabeRenModule,
        UserComponent userComponent, AddOrUpdatePlaceFlowActivity activity) {
      this.navigationModule = navigationModule;
      this.addOrUpdatePlaceModule = addOrUpdatePlaceModule;
      this.suggestionsModule = suggestionsModule;
      this.drabeRenModule = drabeRenModule;
      this.userComponent = userComponent;
      this.activity = activity;
    }

    public Navigator2 navigator2() {
      // Every call builds a new Navigator2 from the app link saver, the view state store and this
      // activity. Callers such as myPlacesFlowCoordinator, drabeRenNavigator and
      // locationSelectorContract each trigger their own.
      return Preconditions.checkNotNullFromProvides(navigationModule.provideActivityNavigator(Preconditions.checkNotNullFromComponent(userComponent.getAppLinkSaver()),
          Preconditions.checkNotNullFromComponent(userComponent.getViewStateStore()), activity));
    }

    public MyPlacesFlowCoordinator myPlacesFlowCoordinator() {
      // The coordinator is built only for suggestionsPresenter, around a navigator of its own.
      return Preconditions.checkNotNullFromProvides(navigationModule.provideMyPlacesActivityNavigator(navigator2(), Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter())));
    }

    public PlaceFlowView placeFlowView() {
      // Combines the view and result state writers with the activity. Five methods here call it,
      // and each gets a new instance.
      return Preconditions.checkNotNullFromProvides(navigationModule.provideMyPlacesNavigator(Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()),
          Preconditions.checkNotNullFromComponent(userComponent.resultStateWriter()), activity));
    }

    public AddOrUpdatePlacePresenter myPlacesStateHandler() {
      // This state handler becomes the activity's main presenter and sits apart from the
      // per-screen presenter map.
      return Preconditions.checkNotNullFromProvides(navigationModule.provideMyPlacesStateHandler(placeFlowView(), Preconditions.checkNotNullFromComponent(userComponent.viewStateReader())));
    }

    public DrabeRenNavigator drabeRenNavigator() {
      // Used only by the form presenter, and it gets its own navigator2().
      return Preconditions.checkNotNullFromProvides(drabeRenModule.provideViewStateNavigator(Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), navigator2()));
    }

    public GetLocationUseCase getLocationUseCase() {
      // Combines the user's saved locations resource with the here resource, running on the user
      // graph's schedulers, and is used only by the form presenter.
      return Preconditions.checkNotNullFromProvides(drabeRenModule.provideHereLocations(Preconditions.checkNotNullFromComponent(userComponent.getLocationsResource()),
          Preconditions.checkNotNullFromComponent(userComponent.hereResource()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider())));
    }

    public GetDevicePositionUseCase getDevicePositionUseCase() {
      // Used only by suggestionsPresenter.
      return Preconditions.checkNotNullFromProvides(suggestionsModule.provideDevicePosition(Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.getDevicePositionResource())));
    }

    public LocationSelectorContract locationSelectorContract() {
      // Gets a new navigator2() and a new placeFlowView(), separate from the ones the suggestions
      // presenter receives directly.
      return Preconditions.checkNotNullFromProvides(suggestionsModule.provideLocationNavigator(navigator2(), placeFlowView(),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter())));
    }

    public BasePresenter<?> placeNamePresenter() {
      // The naming step needs only the flow view and the view state reader.
      return Preconditions.checkNotNullFromProvides(addOrUpdatePlaceModule.providePlacesNavigationPresenter(placeFlowView(),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateReader())));
    }

    public BasePresenter<?> formPresenter() {
      // The add, delete and update use cases are constructed inline over the locations resource,
      // so each form presenter gets new ones.
      return Preconditions.checkNotNullFromProvides(addOrUpdatePlaceModule.provideFormPresenter(drabeRenNavigator(), placeFlowView(),
          Preconditions.checkNotNullFromComponent(userComponent.resultStateReader()), Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()), getLocationUseCase(),
          new AddUserLocationUseCase(Preconditions.checkNotNullFromComponent(userComponent.getLocationsResource())),
          new DeleteUserLocationUseCase(Preconditions.checkNotNullFromComponent(userComponent.getLocationsResource())),
          Preconditions.checkNotNullFromComponent(userComponent.getAnalyticsTracker()), Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider()),
          new UpdateUserLocationUseCase(Preconditions.checkNotNullFromComponent(userComponent.getLocationsResource()))));
    }

    public BasePresenter<?> suggestionsPresenter() {
      // The largest binding. It reads and writes both result and view state, and it builds the
      // duplicate-check use case and GetSuggestedLocationsUseCase inline, the latter over
      // floatAnimator.
      return Preconditions.checkNotNullFromProvides(addOrUpdatePlaceModule.provideSuggestionsPresenter(
          new CheckForDuplicateFavouritesUseCase(Preconditions.checkNotNullFromComponent(userComponent.getLocationsResource())), placeFlowView(),
          myPlacesFlowCoordinator(), getDevicePositionUseCase(),
          new GetSuggestedLocationsUseCase(Preconditions.checkNotNullFromComponent(userComponent.floatAnimator())), Preconditions.checkNotNullFromComponent(userComponent.getNordaVanUI()),
          locationSelectorContract(),
          Preconditions.checkNotNullFromComponent(userComponent.resultStateReader()), Preconditions.checkNotNullFromComponent(userComponent.resultStateWriter()),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateReader()), Preconditions.checkNotNullFromComponent(userComponent.getSchedulersProvider()),
          Preconditions.checkNotNullFromComponent(userComponent.viewStateWriter()), Preconditions.checkNotNullFromComponent(userComponent.getResourceProvider())));
    }

    @CanIgnoreReturnValue
    public AddOrUpdatePlaceFlowActivity injectAddOrUpdatePlaceFlowActivity(AddOrUpdatePlaceFlowActivity instance) {
      // Method references defer construction: a presenter is built only when its provider's get()
      // runs, and each get() builds a new one.
      Provider<BasePresenter<?>> formPresenter = this::formPresenter;
      Provider<BasePresenter<?>> placeNamePresenter = this::placeNamePresenter;
      Provider<BasePresenter<?>> suggestionsPresenter = this::suggestionsPresenter;
      // The keys are fragment classes. ImmutableMap.of throws on a duplicate key, so each fragment
      // maps to exactly one provider.
      instance.setPresenters(ImmutableMap.<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>>of(DrabeRenFragment.class, formPresenter,
          AddFavouritePlaceNameFragment.class, placeNamePresenter, SuggestionsFragment.class, suggestionsPresenter));
      // Unlike the map entries, the state handler is built eagerly during injection.
      instance.setPresenter(myPlacesStateHandler());
      return instance;
    }

    @Override
    public void inject(AddOrUpdatePlaceFlowActivity instance) {
      injectAddOrUpdatePlaceFlowActivity(instance);
    }
  }
}
