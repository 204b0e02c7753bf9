package com.cydaza.rider.presentation.myplaces.addorupdate.injection;

import app.di8.UserComponent;
import app.myplaces.flow.MyPlacesFlowCoordinator;
import app.myplaces.flow.PlaceFlowView;
import app.myplaces.suggestions.SuggestionsFragment;
import app.navigation2.Navigator2;
import com.cydaza.rider.presentation.myplaces.addorupdate.AddOrUpdatePlaceFlowActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import draberen.DrabeRenFragment;
import draberen.DrabeRenModule;
import draberen.DrabeRenNavigator;
import geolocation.GetLocationUseCase;
import javax.inject.Provider;
import locationselector.LocationSelectorContract;
import myplaces.AddOrUpdatePlacePresenter;
import myplaces.addorupdate.placename.AddFavouritePlaceNameFragment;
import nd0.e_2;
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
      this.userComponent = e_2.b(userComponent);
      return this;
    }

    @Override
    public Builder activity(AddOrUpdatePlaceFlowActivity activity) {
      this.activity = e_2.b(activity);
      return this;
    }

    @Override
    public Builder dependencyComponent(UserComponent component) {
      return userComponent(component);
    }

    @Override
    public AddOrUpdatePlaceFlowActivityComponent build() {
      e_2.a(userComponent, UserComponent.class);
      e_2.a(activity, AddOrUpdatePlaceFlowActivity.class);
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
      return e_2.e(navigationModule.provideActivityNavigator(e_2.d(userComponent.getAppLinkSaver()),
          e_2.d(userComponent.getViewStateStore()), activity));
    }

    public MyPlacesFlowCoordinator myPlacesFlowCoordinator() {
      return e_2.e(navigationModule.provideMyPlacesActivityNavigator(navigator2(), e_2.d(userComponent.viewStateWriter())));
    }

    public PlaceFlowView placeFlowView() {
      return e_2.e(navigationModule.provideMyPlacesNavigator(e_2.d(userComponent.viewStateWriter()),
          e_2.d(userComponent.resultStateWriter()), activity));
    }

    public AddOrUpdatePlacePresenter myPlacesStateHandler() {
      return e_2.e(navigationModule.provideMyPlacesStateHandler(placeFlowView(), e_2.d(userComponent.viewStateReader())));
    }

    public DrabeRenNavigator drabeRenNavigator() {
      return e_2.e(drabeRenModule.provideViewStateNavigator(e_2.d(userComponent.viewStateWriter()), navigator2()));
    }

    public GetLocationUseCase getLocationUseCase() {
      return e_2.e(drabeRenModule.provideHereLocations(e_2.d(userComponent.getLocationsResource()),
          e_2.d(userComponent.hereResource()), e_2.d(userComponent.getSchedulersProvider())));
    }

    public GetDevicePositionUseCase getDevicePositionUseCase() {
      return e_2.e(suggestionsModule.provideDevicePosition(e_2.d(userComponent.getSchedulersProvider()),
          e_2.d(userComponent.getDevicePositionResource())));
    }

    public LocationSelectorContract locationSelectorContract() {
      return e_2.e(suggestionsModule.provideLocationNavigator(navigator2(), placeFlowView(),
          e_2.d(userComponent.viewStateWriter())));
    }

    public BasePresenter<?> placeNamePresenter() {
      return e_2.e(addOrUpdatePlaceModule.providePlacesNavigationPresenter(placeFlowView(),
          e_2.d(userComponent.viewStateReader())));
    }

    public BasePresenter<?> formPresenter() {
      return e_2.e(addOrUpdatePlaceModule.provideFormPresenter(drabeRenNavigator(), placeFlowView(),
          e_2.d(userComponent.resultStateReader()), e_2.d(userComponent.viewStateReader()), getLocationUseCase(),
          new AddUserLocationUseCase(e_2.d(userComponent.getLocationsResource())),
          new DeleteUserLocationUseCase(e_2.d(userComponent.getLocationsResource())),
          e_2.d(userComponent.getAnalyticsTracker()), e_2.d(userComponent.getResourceProvider()),
          new UpdateUserLocationUseCase(e_2.d(userComponent.getLocationsResource()))));
    }

    public BasePresenter<?> suggestionsPresenter() {
      return e_2.e(addOrUpdatePlaceModule.provideSuggestionsPresenter(
          new CheckForDuplicateFavouritesUseCase(e_2.d(userComponent.getLocationsResource())), placeFlowView(),
          myPlacesFlowCoordinator(), getDevicePositionUseCase(),
          new GetSuggestedLocationsUseCase(e_2.d(userComponent.floatAnimator())), e_2.d(userComponent.getNordaVanUI()),
          locationSelectorContract(),
          e_2.d(userComponent.resultStateReader()), e_2.d(userComponent.resultStateWriter()),
          e_2.d(userComponent.viewStateReader()), e_2.d(userComponent.getSchedulersProvider()),
          e_2.d(userComponent.viewStateWriter()), e_2.d(userComponent.getResourceProvider())));
    }

    @CanIgnoreReturnValue
    public AddOrUpdatePlaceFlowActivity injectAddOrUpdatePlaceFlowActivity(AddOrUpdatePlaceFlowActivity instance) {
      Provider<BasePresenter<?>> formPresenter = this::formPresenter;
      Provider<BasePresenter<?>> placeNamePresenter = this::placeNamePresenter;
      Provider<BasePresenter<?>> suggestionsPresenter = this::suggestionsPresenter;
      instance.setPresenters(ImmutableMap.<Class<? extends StatefulScreen>, Provider<BasePresenter<?>>>of(DrabeRenFragment.class, formPresenter,
          AddFavouritePlaceNameFragment.class, placeNamePresenter, SuggestionsFragment.class, suggestionsPresenter));
      instance.setPresenter(myPlacesStateHandler());
      return instance;
    }

    @Override
    public void inject(AddOrUpdatePlaceFlowActivity instance) {
      injectAddOrUpdatePlaceFlowActivity(instance);
    }
  }
}
