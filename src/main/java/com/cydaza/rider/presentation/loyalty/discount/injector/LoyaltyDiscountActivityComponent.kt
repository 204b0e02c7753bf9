/*
 * Declares the Dagger component that injects LoyaltyDiscountActivity from LoyaltyDiscountModule
 * and a UserComponent dependency. Its builder must receive both the activity and that
 * UserComponent before build.
 */
package com.cydaza.rider.presentation.loyalty.discount.injector

import com.cydaza.rider.presentation.loyalty.discount.LoyaltyDiscountActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder

@Component(modules = [LoyaltyDiscountModule::class], dependencies = [UserComponent::class])
interface LoyaltyDiscountActivityComponent : ActivityComponent<LoyaltyDiscountActivity> {

    override fun inject(activity: LoyaltyDiscountActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<LoyaltyDiscountActivity, LoyaltyDiscountActivityComponent, UserComponent> {

        @BindsInstance
        override fun activity(activity: LoyaltyDiscountActivity): Builder

        fun userComponent(userComponent: UserComponent): Builder

        // Forwards the generic setter to userComponent(), so code that only knows
        // ActivityComponentBuilder can still supply the UserComponent.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
