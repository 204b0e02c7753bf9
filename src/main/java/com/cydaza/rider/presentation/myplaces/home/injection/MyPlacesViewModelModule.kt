/*
 * Provides the My Places home presenter and what it depends on. LocationsUseCase is exposed as
 * PhotoPreviewHelper and the mapper implementation as MyPlacesMapper. Together with the
 * coordinator, view-state reader, analytics and schedulers, these feed MyPlacesHomePresenter,
 * which is bound as a plain ViewModel. A separate provider builds a ViewModelFactory from a map of
 * ViewModel providers keyed by class.
 */
package com.cydaza.rider.presentation.myplaces.home.injection

import analytics3.AnalyticsTrackerBase
import app.myplaces.MyPlacesHomePresenter
import app.myplaces.flow.MyPlacesFlowCoordinator
import app.threading.SchedulersProvider
import app.viewstate.ViewStateReader
import viewmodel.ViewModelFactory
import locations.LocationsUseCase
import locations.PhotoPreviewHelper
import javax.inject.Provider
import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import resources.ResourceProvider
import datasource.Action2
import app.viewstate.ViewStateReader as StateReader
import mapper.MyPlacesMapper
import mapper.MyPlacesMapperImpl

@Module
class MyPlacesViewModelModule {

    /**
     * Callers depend on the PhotoPreviewHelper type, but the instance is always a LocationsUseCase
     * built on the Action2 resource.
     */
    @Provides
    fun provideLocationsUseCase(locationsResource: Action2): PhotoPreviewHelper {
        return LocationsUseCase(locationsResource)
    }

    @Provides
    fun provideMyPlacesMapper(resourcesProvider: ResourceProvider): MyPlacesMapper {
        return MyPlacesMapperImpl(resourcesProvider)
    }

    /**
     * JvmSuppressWildcards keeps Kotlin from emitting a wildcard on the Provider value type, so
     * the parameter matches the map key that Dagger's multibindings produce.
     */
    @Provides
    fun provideViewModelFactory(creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) =
        ViewModelFactory(creators)

    /**
     * The return type is the unqualified ViewModel, so any injection point asking for a ViewModel
     * in this graph receives MyPlacesHomePresenter. resultStateLoader and viewStateLoader share
     * the type ViewStateReader through the alias, so both receive the same binding.
     */
    @Provides
    fun provideViewModel(
        getMyPlacesUseCase: PhotoPreviewHelper,
        myPlacesNavigator: MyPlacesFlowCoordinator,
        resultStateLoader: StateReader,
        analyticsService: AnalyticsTrackerBase,
        viewStateLoader: ViewStateReader,
        threadScheduler: SchedulersProvider,
        placesMapper: MyPlacesMapper,
    ): ViewModel {
        return MyPlacesHomePresenter(
            getMyPlacesUseCase = getMyPlacesUseCase,
            myPlacesNavigator = myPlacesNavigator,
            resultLoader = resultStateLoader,
            analyticsService = analyticsService,
            viewStateLoader = viewStateLoader,
            threadScheduler = threadScheduler,
            placesMapper = placesMapper,
        )
    }
}
