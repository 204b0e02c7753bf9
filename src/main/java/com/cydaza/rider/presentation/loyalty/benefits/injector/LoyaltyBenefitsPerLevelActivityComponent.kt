/*
 * Declares the Dagger component that injects LoyaltyBenefitsPerLevelActivity from
 * LoyaltyBenefitsModule, taking other bindings from a UserComponent it depends on. Its builder
 * needs the activity instance and the UserComponent before it can build.
 */
package com.cydaza.rider.presentation.loyalty.benefits.injector

import com.cydaza.rider.presentation.loyalty.benefits.LoyaltyBenefitsPerLevelActivity
import dagger.BindsInstance
import dagger.Component
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent

@Component(dependencies = [UserComponent::class], modules = [LoyaltyBenefitsModule::class])
interface LoyaltyBenefitsPerLevelActivityComponent : ActivityComponent<LoyaltyBenefitsPerLevelActivity> {

    override fun inject(activity: LoyaltyBenefitsPerLevelActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<LoyaltyBenefitsPerLevelActivity, LoyaltyBenefitsPerLevelActivityComponent, UserComponent> {
        // Binding the activity instance lets anything in this graph inject the activity itself.
        @BindsInstance
        override fun activity(activity: LoyaltyBenefitsPerLevelActivity): Builder

        fun appComponent(appComponent: UserComponent): Builder

        // Lets generic code that only knows the shared builder interface pass in the
        // UserComponent, by forwarding to appComponent.
        override fun dependencyComponent(component: UserComponent) = appComponent(component)
    }
}
