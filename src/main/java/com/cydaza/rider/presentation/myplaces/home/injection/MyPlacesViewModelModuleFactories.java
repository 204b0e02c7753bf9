package com.cydaza.rider.presentation.myplaces.home.injection;

import analytics3.AnalyticsTrackerBase;

import androidx.lifecycle.ViewModel;

import app.myplaces.flow.MyPlacesFlowCoordinator;
import app.threading.SchedulersProvider;
import app.viewstate.ViewStateReader;

import domain.GetMyPlacesUseCase;
import domain.LocationsRepository;

import java.util.Map;

import javax.inject.Provider;

import mapper.MyPlacesMapper;
import nd0.e_2;
import resources.ResourceProvider;
import viewmodel.ViewModelFactory;

public final class MyPlacesViewModelModuleFactories {
  public static GetMyPlacesUseCase provideLocationsUseCase(MyPlacesViewModelModule instance,
      LocationsRepository locationsResource) {
    return e_2.e(instance.provideLocationsUseCase(locationsResource));
  }

  public static MyPlacesMapper provideMyPlacesMapper(MyPlacesViewModelModule instance,
      ResourceProvider resourcesProvider) {
    return e_2.e(instance.provideMyPlacesMapper(resourcesProvider));
  }

  public static ViewModelFactory provideViewModelFactory(MyPlacesViewModelModule instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return e_2.e(instance.provideViewModelFactory(creators));
  }

  public static ViewModel provideViewModel(MyPlacesViewModelModule instance, GetMyPlacesUseCase getMyPlacesUseCase,
      MyPlacesFlowCoordinator myPlacesNavigator, ViewStateReader resultStateLoader, AnalyticsTrackerBase analyticsService,
      ViewStateReader viewStateLoader, SchedulersProvider threadScheduler, MyPlacesMapper placesMapper) {
    return e_2.e(instance.provideViewModel(getMyPlacesUseCase, myPlacesNavigator, resultStateLoader, analyticsService,
        viewStateLoader, threadScheduler, placesMapper));
  }
}
