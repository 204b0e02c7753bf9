package com.cydaza.rider.presentation.loyalty.partnerDetails.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import activityinjection.ActivityComponent
import activityinjection.ActivityComponentBuilder

/**
 * Like the discount component, this graph gets whatever it does not provide from UserComponent.
 */
@Component(modules = [LoyaltyPartnerDetailsModule::class], dependencies = [UserComponent::class])
interface LoyaltyPartnerDetailsActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        // Puts the activity instance into the graph as it is passed in.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
