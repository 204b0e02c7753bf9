/*
 * Defines the Dagger graph that injects PopupVehicleActivity from PopupVehicleModule plus bindings
 * exposed by UserComponent. The builder must receive both the activity instance and a
 * UserComponent before build().
 */
package com.cydaza.rider.presentation.states.checkout.popup_vehicle.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.states.checkout.popup_vehicle.PopupVehicleActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [
        PopupVehicleModule::class
    ],
    dependencies = [
        UserComponent::class
    ]
)
interface PopupVehicleActivityComponent : ActivityComponent<PopupVehicleActivity> {

    override fun inject(activity: PopupVehicleActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<PopupVehicleActivity, PopupVehicleActivityComponent, UserComponent> {

        fun userComponent(userComponent: UserComponent): Builder

        // Binding the activity instance makes PopupVehicleActivity injectable, which
        // PopupVehicleModule needs to construct the navigator.
        @BindsInstance
        override fun activity(activity: PopupVehicleActivity): Builder

        override fun build(): PopupVehicleActivityComponent

        // Generic code that only knows ActivityComponentBuilder sets the dependency through this
        // method, which forwards to the Dagger-visible userComponent setter.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
