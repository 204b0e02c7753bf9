/*
 * Supplies the product detail screen's navigator and view model. The view model is contributed
 * into a map keyed by its class, and the factory receives that whole map.
 */
package com.cydaza.rider.presentation.product.injector

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import app.link.AppLinkSaver
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateStore
import com.cydaza.rider.presentation.product.ProductDetailActivity
import com.cydaza.rider.presentation.product.WelvoLorViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap
import viewmodel.ViewModelFactory
import javax.inject.Provider

/** The product detail screen's graph: its navigator and view model. */
@Module
class ProductDetailModule {

    /**
     * Unscoped, so every request builds a new ActivityNavigator2 around the same activity.
     */
    @Provides
    fun provideActivityNavigator(
        appLinkStateSaver: AppLinkSaver,
        publicViewStateSaver: ViewStateStore,
        activity: ProductDetailActivity
    ): Navigator2 = ActivityNavigator2(activity, appLinkStateSaver, publicViewStateSaver)

    @Provides
    fun provideViewModelFactory(creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) =
        ViewModelFactory(creators)

    @Provides
    @IntoMap
    @ClassKey(WelvoLorViewModel::class)
    fun provideProductDetailViewModel(
        viewStateLoader: ViewStateReader,
        navigator: Navigator2,
        analyticsService: AnalyticsTrackerBase
    ): ViewModel = WelvoLorViewModel(viewStateLoader, navigator, analyticsService)
}
