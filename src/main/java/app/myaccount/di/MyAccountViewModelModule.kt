/*
 * Dagger wiring for the my-account screen: it adapts MyAccountActivity into a Navigator2, builds
 * the ViewModel factory from a map of ViewModel providers, and binds ViewModel to
 * MyAccountViewModel. The included NavigationModule supplies the sections use case and the
 * AccountNavigator, and that navigator consumes the Navigator2 provided here.
 */
package app.myaccount.di

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.link.AppLinkSaver
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.threading.SchedulersProvider
import app.user.CurrentUserUseCase
import app.viewstate.ViewStateStore
import com.cydaza.rider.presentation.my_account.MyAccountActivity
import com.cydaza.rider.presentation.my_account.MyAccountViewModel
import dagger.Module
import dagger.Provides
import viewmodel.ViewModelFactory
import sections.GetMyAccountSections
import javax.inject.Provider
import my.account.AccountNavigator
import resources.ResourceProvider
import viewstate.StateReader

@Module(includes = [NavigationModule::class])
class MyAccountViewModelModule {

    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: MyAccountActivity
    ): Navigator2 = ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)

    @Provides
    fun provideViewModelFactory(creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelFactory =
        ViewModelFactory(creators)

    /**
     * Bound as plain ViewModel with no map key here; it is unscoped, so each request builds a new
     * MyAccountViewModel.
     */
    @Provides
    fun provideMyAccountViewModel(
        getMyAccountSections: GetMyAccountSections,
        getCurrentUserUseCase: CurrentUserUseCase,
        resultStateLoader: StateReader,
        navigator: AccountNavigator,
        resourcesProvider: ResourceProvider,
        threadScheduler: SchedulersProvider,
        analyticsService: AnalyticsTrackerBase
    ): ViewModel = MyAccountViewModel(
        getMyAccountSections,
        getCurrentUserUseCase,
        resultStateLoader,
        navigator,
        resourcesProvider,
        threadScheduler,
        analyticsService
    )
}
