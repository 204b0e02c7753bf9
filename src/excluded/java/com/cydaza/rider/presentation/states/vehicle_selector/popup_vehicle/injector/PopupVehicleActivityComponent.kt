/*
 * Dagger component for the popup vehicle screen. It draws on the bindings exposed by AppComponent
 * plus PopupVehicleActivityModule, and its builder takes the activity instance that inject() then
 * fills.
 */
package com.cydaza.rider.presentation.states.vehicle_selector.popup_vehicle.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.AppComponent2 as AppComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder

@Component(dependencies = [AppComponent::class], modules = [PopupVehicleActivityModule::class])
interface PopupVehicleActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        // BindsInstance puts the given activity into the graph as an AppCompatActivity, so module
        // providers can depend on it.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder

    }

}
