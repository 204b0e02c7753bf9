/*
 * Dagger component that injects ChallengesActivity using ChallengesActivityModule and the objects
 * a UserComponent dependency exports. Its builder also satisfies the generic
 * ActivityComponentBuilder contract.
 */
package com.cydaza.rider.presentation.loyalty.challenges.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent
import com.cydaza.rider.presentation.loyalty.challenges.ChallengesActivity
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [ChallengesActivityModule::class],
    dependencies = [UserComponent::class]
)
interface ChallengesActivityComponent : ActivityComponent<ChallengesActivity> {

    override fun inject(activity: ChallengesActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<ChallengesActivity, ChallengesActivityComponent, UserComponent> {
        @BindsInstance
        fun bindActivity(activity: ChallengesActivity): Builder

        fun setAppComponent(appComponent: UserComponent): Builder

        // Lets shared builder code pass the activity through the Dagger-bound setter.
        override fun activity(activity: ChallengesActivity) = bindActivity(activity)

        // Dagger's build fails if no UserComponent has been set through this or setAppComponent.
        override fun dependencyComponent(component: UserComponent) = setAppComponent(component)
    }
}
