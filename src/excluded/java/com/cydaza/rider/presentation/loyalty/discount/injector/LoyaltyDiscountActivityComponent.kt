package com.cydaza.rider.presentation.loyalty.discount.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import activityinjection.ActivityComponent
import activityinjection.ActivityComponentBuilder

/**
 * Bindings exposed by UserComponent, such as LoyaltyService and the analytics tracker, are visible
 * to this graph; anything the module needs that it does not provide must come from there.
 */
@Component(modules = [LoyaltyDiscountModule::class], dependencies = [UserComponent::class])
interface LoyaltyDiscountActivityComponent : ActivityComponent {

    /**
     * Takes AppCompatActivity so a shared injector can call it without knowing the concrete screen
     * type.
     */
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        // Puts the activity instance into the graph as it is passed in, without the module
        // building it.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
