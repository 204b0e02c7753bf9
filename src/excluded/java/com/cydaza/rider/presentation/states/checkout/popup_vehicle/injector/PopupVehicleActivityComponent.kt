package com.cydaza.rider.presentation.states.checkout.popup_vehicle.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder
import app.di8.UserComponent

/**
 * Graph for the vehicle popup. Anything PopupVehicleModule does not provide must come from
 * UserComponent.
 */
@Component(
    modules = [
        PopupVehicleModule::class
    ],
    dependencies = [
        UserComponent::class
    ]
)
interface PopupVehicleActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
