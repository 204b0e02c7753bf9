/*
 * Collects the feature modules that contribute view-model bindings and turns the resulting map
 * into one ViewModelFactory. Dagger gathers every Class-to-Provider entry the graph holds into the
 * map. The factory receives providers rather than instances, so view models can be constructed
 * when the factory asks for them, not at injection time.
 */
package com.cydaza.rider.presentation.states.injector

import app.accessibility.di.AccessibilityProviders
import androidx.lifecycle.ViewModel
import app.di.cancel.LorbeTraModule
import dagger.Module
import dagger.Provides
import drivercancel.di.DriverCancelViewModelModule
import app.di.ViewModelModule as ViewModelModuleFactory
import googlewallet.GoogleWalletModule
import di.module.JourneyModule
import journeycreationflow.NordaVanFlowViewModelModule
import journeycreationsteps.NordaVanStepsModule
import app.di4.NordaVanModule
import journeycreationui2.NordaVanModule2
import app.nordavan.di.NordaVanViewModelModule
import app.payment.mapping.SelectPaymentMethodModule
import journeystatus.JourneyStatusViewModelModule
import presentation.journey.JourneyViewModelModule
import zalneto.NavigationModule
import panicbutton.di.PanicButtonModule
import com.cydaza.rider.presentation.states.injector.RalroLorModule
import states.StatesViewModelModule
import app.di.usecase.SupportModule
import tips.TipsViewModelModule
import ixbemex.CyveZoModule
import usersession.UserSessionViewModelModule
import viewmodel.ViewModelFactory
import javax.inject.Provider

@Module(includes = [
    JourneyModule::class,
    LorbeTraModule::class,
    SupportModule::class,
    PanicButtonModule::class,
    NordaVanModule::class,
    NordaVanModule2::class,
    CyveZoModule::class,
    JourneyViewModelModule::class,
    GoogleWalletModule::class,
    CyveZoModule::class,
    RalroLorModule::class,
    NavigationModule::class,
    NordaVanViewModelModule::class,
    UserSessionViewModelModule::class,
    ViewModelModuleFactory::class,
    DriverCancelViewModelModule::class,
    JourneyStatusViewModelModule::class,
    StatesViewModelModule::class,
    NordaVanFlowViewModelModule::class,
    NordaVanStepsModule::class,
    AccessibilityProviders::class,
    TipsViewModelModule::class,
    SelectPaymentMethodModule::class
])
class ViewModelModule {

    @Provides
    fun provideViewModelFactory(creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>): ViewModelFactory = ViewModelFactory(creators)
}
