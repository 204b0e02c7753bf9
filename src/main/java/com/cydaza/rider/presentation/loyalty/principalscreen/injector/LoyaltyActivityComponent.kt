/*
 * Dagger component that injects LoyaltyActivity from LoyaltyActivityModule and the bindings
 * UserComponent exposes. Its builder binds the activity instance and takes UserComponent as the
 * dependency.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

@Component(
    modules = [LoyaltyActivityModule::class],
    dependencies = [UserComponent::class]
)
interface LoyaltyActivityComponent : ActivityComponent<LoyaltyActivity> {
    override fun inject(activity: LoyaltyActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<LoyaltyActivity, LoyaltyActivityComponent, UserComponent> {
        @BindsInstance
        override fun activity(activity: LoyaltyActivity): Builder

        fun appComponent(appComponent: UserComponent): Builder

        // Lets generic builder code pass the UserComponent through appComponent, whose name
        // differs from userComponent in the partners builder.
        override fun dependencyComponent(component: UserComponent) = appComponent(component)
    }
}
