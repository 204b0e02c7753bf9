/*
 * Binds AdvertisementDialogPresenter under the plain androidx ViewModel type. Its collaborators
 * are the view-state reader, analytics, web navigation, the event sender and the schedulers.
 */
package app.di

import androidx.lifecycle.ViewModel
import advertisement.AdvertisementDialogPresenter
import analytics3.AnalyticsTrackerBase
import app.analytics5.CydazaAnalyticsSender
import app.navigation2.WebNavigator
import app.threading.SchedulersProvider
import app.viewstate.ViewStateReader
import dagger.Module
import dagger.Provides

@Module
class ViewModelModule {
    /**
     * The return type is ViewModel with no qualifier or map key. Any second unqualified ViewModel
     * provider in the same component would therefore be a duplicate binding. The five arguments
     * are passed positionally in the order the presenter expects.
     */
    @Provides
    fun provideViewModel(
        viewStateLoader: ViewStateReader,
        analyticsService: AnalyticsTrackerBase,
        webNavigator: WebNavigator,
        sendCydazaEventUseCase: CydazaAnalyticsSender,
        threadScheduler: SchedulersProvider
    ): ViewModel {
        return AdvertisementDialogPresenter(
            viewStateLoader,
            analyticsService,
            webNavigator,
            sendCydazaEventUseCase,
            threadScheduler
        )
    }
}
