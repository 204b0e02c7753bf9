/*
 * Static bridges from the my-places component to MyPlacesViewModelModule: each forwards its
 * arguments to the matching module method and turns a null result into a NullPointerException from
 * checkNotNullFromProvides. The component calls provideViewModelFactory once per injection, and
 * calls provideViewModel, provideLocationsUseCase and provideMyPlacesMapper each time a view model
 * is requested.
 */
package com.cydaza.rider.presentation.myplaces.home.injection;

import analytics3.AnalyticsTrackerBase;

import androidx.lifecycle.ViewModel;

import app.myplaces.flow.MyPlacesFlowCoordinator;
import app.threading.SchedulersProvider;
import app.viewstate.ViewStateReader;

import dagger.internal.Preconditions;
import domain.GetMyPlacesUseCase;
import domain.LocationsRepository;

import java.util.Map;

import javax.inject.Provider;

import mapper.MyPlacesMapper;
import resources.ResourceProvider;
import viewmodel.ViewModelFactory;

public final class MyPlacesViewModelModuleFactories {
  public static GetMyPlacesUseCase provideLocationsUseCase(MyPlacesViewModelModule instance,
      LocationsRepository locationsResource) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationsUseCase(locationsResource));
  }

  public static MyPlacesMapper provideMyPlacesMapper(MyPlacesViewModelModule instance,
      ResourceProvider resourcesProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyPlacesMapper(resourcesProvider));
  }

  public static ViewModelFactory provideViewModelFactory(MyPlacesViewModelModule instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    // The creators map is passed on as given; looking up a view-model class in it is up to the
    // module's factory.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelFactory(creators));
  }

  public static ViewModel provideViewModel(MyPlacesViewModelModule instance, GetMyPlacesUseCase getMyPlacesUseCase,
      MyPlacesFlowCoordinator myPlacesNavigator, ViewStateReader resultStateLoader, AnalyticsTrackerBase analyticsService,
      ViewStateReader viewStateLoader, SchedulersProvider threadScheduler, MyPlacesMapper placesMapper) {
    // Forwards seven dependencies in the declared order; the two ViewStateReader arguments are
    // told apart only by position.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(getMyPlacesUseCase, myPlacesNavigator, resultStateLoader, analyticsService,
        viewStateLoader, threadScheduler, placesMapper));
  }
}
