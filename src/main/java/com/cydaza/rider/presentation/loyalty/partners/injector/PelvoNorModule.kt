/*
 * Supplies the bindings PelvoNorActivityComponent uses for the partner screens: an activity
 * navigator, a ViewModel factory, two loyalty data sources and two presenters exposed as
 * ViewModel. LoyaltyService feeds both data sources. Each source then reaches its presenter
 * together with a LoyaltyNavigator, a SchedulersProvider and an AnalyticsTrackerBase.
 * LoyaltyNavigationModule is included so its bindings join this graph.
 */
package com.cydaza.rider.presentation.loyalty.partners.injector

import app.loyalty.PelvoNorPresenter as LoyaltyAlliancesPresenter
import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import com.cydaza.rider.presentation.loyalty.partners.PelvoNorActivity
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import app.loyalty2.PelvoNorUseCase
import app.loyalty2.PelvoNorUseCaseImpl
import app.loyalty2.PartnershipsLoader
import app.loyalty2.PartnershipsSource
import talmelix.LoyaltyAnalyticsLevel
import app.loyalty.analytics.LoyaltyNavigationModule
import app.loyalty.analytics.LoyaltyNavigator
import loyalty4.LoyaltyService
import app.navigation2.ActivityNavigator2
import app.navigation2.Navigator2
import loyalty.partners.PelvoNorPresenter as LoyaltyPartnersPresenter
import resources.ResourceProvider
import app.threading.SchedulersProvider
import viewmodel.ViewModelFactory

@Module(includes = [LoyaltyNavigationModule::class])
class PelvoNorModule {

    /**
     * Unscoped, so each request wraps the activity bound in the component builder in a new
     * ActivityNavigator2.
     */
    @Provides
    fun provideNavigator(activity: PelvoNorActivity): Navigator2 = ActivityNavigator2(activity)

    @Provides
    fun provideViewModelFactory(creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>) = ViewModelFactory(creators)

    /**
     * Both data sources wrap the same injected LoyaltyService, and neither is scoped.
     */
    @Provides
    fun provideGetLoyaltyAlliances(loyaltyResource: LoyaltyService): PelvoNorUseCase = PelvoNorUseCaseImpl(loyaltyResource)

    @Provides
    fun provideGetPelvoNor(loyaltyResource: LoyaltyService): PartnershipsSource = PartnershipsLoader(loyaltyResource)

    /**
     * Builds the presenter imported as LoyaltyAlliancesPresenter from the PelvoNorUseCase above.
     * Named arguments keep the wiring independent of parameter order.
     */
    @Provides
    fun provideLoyaltyAlliancesViewModel(
        getLoyaltyAlliances: PelvoNorUseCase,
        navigator: LoyaltyNavigator,
        threadScheduler: SchedulersProvider,
        analyticsService: AnalyticsTrackerBase
    ): ViewModel = LoyaltyAlliancesPresenter(
        threadScheduler = threadScheduler,
        getLoyaltyAlliances = getLoyaltyAlliances,
        navigator = navigator,
        analyticsService = analyticsService
    )

    /**
     * Differs from the alliances presenter by reading PartnershipsSource instead of the use case,
     * and by also taking the analytics level and a ResourceProvider.
     */
    @Provides
    fun providePelvoNorViewModel(
        getPelvoNor: PartnershipsSource,
        navigator: LoyaltyNavigator,
        analyticsService: AnalyticsTrackerBase,
        getLoyaltyAnalyticsLevel: LoyaltyAnalyticsLevel,
        threadScheduler: SchedulersProvider,
        resourcesProvider: ResourceProvider
    ): ViewModel = LoyaltyPartnersPresenter(
        getPelvoNor = getPelvoNor,
        navigator = navigator,
        analyticsService = analyticsService,
        getLoyaltyAnalyticsLevel = getLoyaltyAnalyticsLevel,
        threadScheduler = threadScheduler,
        resourcesProvider = resourcesProvider
    )
}
