/*
 * Dagger module for the no-location-permissions screen: one binding adapts the app navigator into
 * a NoLocationPermissionsNavigator, and the other builds a NoLocationPermissionsViewModel from
 * injected dependencies, exposed only as the ViewModel base type.
 */
package app.nordavan.di

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import com.cydaza.rider.permission.PermissionRequester2 as PermissionRequester
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import dagger.Module
import dagger.Provides
import dagger.Reusable
import app.user.CurrentUserUseCase
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.navigation2.Navigator2 as AppNavigator
import app.nolocation.ActivityNoLocationPermissionsNavigator
import app.nolocation.NoLocationPermissionsNavigator
import app.nolocation.NoLocationPermissionsViewModel
import resources.ResourceProvider
import app.viewstate.ViewStateWriter

@Module
internal class NordaVanViewModelModule {

    @Provides
    @Reusable
    fun provideNavigator(activityNavigator: AppNavigator): NoLocationPermissionsNavigator =
        ActivityNoLocationPermissionsNavigator(activityNavigator)

    /**
     * Unscoped, so each request gets a new view model. The navigator argument is the one bound by
     * provideNavigator above. Arguments are passed positionally, so their order must follow the
     * constructor.
     */
    @Provides
    fun provideViewModel(
        getNordaVanUIUseCase: GetNordaVanUI,
        saveNordaVanUI: NordaVanActions,
        cyveZoNavigator: JourneyNavigator,
        permissionRequester: PermissionRequester,
        getCurrentUser: CurrentUserUseCase,
        noLocationPermissionsNavigator: NoLocationPermissionsNavigator,
        analyticsService: AnalyticsTrackerBase,
        resourcesProvider: ResourceProvider,
        viewStateSaver: ViewStateWriter
    ): ViewModel =
        NoLocationPermissionsViewModel(
            getNordaVanUIUseCase,
            saveNordaVanUI,
            cyveZoNavigator,
            permissionRequester,
            getCurrentUser,
            noLocationPermissionsNavigator,
            analyticsService,
            resourcesProvider,
            viewStateSaver
        )


}
