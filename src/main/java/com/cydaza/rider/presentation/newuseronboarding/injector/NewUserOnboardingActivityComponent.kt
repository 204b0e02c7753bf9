/*
 * Dagger component that injects a NewUserOnboardingActivity using NewUserOnboardingModule and a
 * UserComponent dependency. The builder needs both the user component and the activity before
 * build().
 */
package com.cydaza.rider.presentation.newuseronboarding.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.newuseronboarding.NewUserOnboardingActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [UserComponent::class],
    modules = [NewUserOnboardingModule::class]
)
interface NewUserOnboardingActivityComponent : ActivityComponent<NewUserOnboardingActivity> {

    @Component.Builder
    interface Builder : ActivityComponentBuilder<NewUserOnboardingActivity, NewUserOnboardingActivityComponent, UserComponent> {

        /**
         * Despite its name, this takes a UserComponent and is the setter for the declared
         * dependency.
         */
        fun appComponent(userComponent: UserComponent): Builder

        @BindsInstance
        override fun activity(activity: NewUserOnboardingActivity): Builder

        override fun build(): NewUserOnboardingActivityComponent

        /**
         * Forwards to appComponent, so generic builder code can supply the dependency.
         */
        override fun dependencyComponent(component: UserComponent) = appComponent(component)
    }

    override fun inject(activity: NewUserOnboardingActivity)
}
