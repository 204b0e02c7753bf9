/*
 * Dagger bindings for my-account navigation and menu sections, also pulling in UserResourceModule.
 * The sections use case is built around the menu item availability check, and AccountNavigator
 * wraps the injected Navigator2 together with result and view state writers.
 */
package app.myaccount.di

import app.di.UserResourceModule
import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import dagger.Module
import dagger.Provides
import menu3.MenuItemAvailability
import sections.GetMyAccountSections
import sections.GetMyAccountSectionsUseCase
import my.account.AccountNavigator
import viewstate.StateWriter

@Module(includes = [UserResourceModule::class])
class NavigationModule {

    @Provides
    fun provideMyAccountSections(shouldHideRemoteMenuItem: MenuItemAvailability): GetMyAccountSections =
        GetMyAccountSectionsUseCase(shouldHideRemoteMenuItem)

    @Provides
    fun provideNavigator(
        activityNavigator: Navigator2,
        resultStateSaver: StateWriter,
        viewStateSaver: ViewStateWriter
    ): AccountNavigator =
        AccountNavigator(activityNavigator, resultStateSaver, viewStateSaver)
}
