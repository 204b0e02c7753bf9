package com.cydaza.rider.presentation.loyalty.challenges.injector

import androidx.appcompat.app.AppCompatActivity
import app.di.activity.ActivityComponent
import app.di.activity.ActivityComponentBuilder
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component

/**
 * UserComponent is a dependency, so only the bindings it exposes as provision methods reach this
 * graph.
 */
@Component(
    modules = [ChallengesActivityModule::class],
    dependencies = [UserComponent::class]
)
interface ChallengesActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // The activity enters the graph as AppCompatActivity, so only that type is bound by this
        // call.
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
