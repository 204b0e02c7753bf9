/*
 * Declares the Dagger component that injects LoyaltyPartnerDetailsActivity from
 * LoyaltyPartnerDetailsModule and a UserComponent dependency. Marking activity() with
 * @BindsInstance puts the activity itself into the graph, and the module's navigator provider
 * consumes it.
 */
package com.cydaza.rider.presentation.loyalty.partnerDetails.injector

import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import com.cydaza.rider.presentation.loyalty.partnerDetails.LoyaltyPartnerDetailsActivity

@Component(modules = [LoyaltyPartnerDetailsModule::class], dependencies = [UserComponent::class])
interface LoyaltyPartnerDetailsActivityComponent : ActivityComponent<LoyaltyPartnerDetailsActivity> {

    override fun inject(activity: LoyaltyPartnerDetailsActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<LoyaltyPartnerDetailsActivity, LoyaltyPartnerDetailsActivityComponent, UserComponent> {

        @BindsInstance
        override fun activity(activity: LoyaltyPartnerDetailsActivity): Builder

        fun userComponent(userComponent: UserComponent): Builder

        // Forwards the generic ActivityComponentBuilder setter to userComponent(), which is the
        // method Dagger treats as the dependency setter.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
