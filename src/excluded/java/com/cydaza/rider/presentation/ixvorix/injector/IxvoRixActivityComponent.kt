package com.cydaza.rider.presentation.ixvorix.injector

import activityinjector.ActivityComponent
import activityinjector.ActivityComponentBuilder
import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

/**
 * Bindings that IxvoRixModule does not provide are expected to come from UserComponent.
 */
@Component(
    modules = [IxvoRixModule::class],
    dependencies = [UserComponent::class]
)
interface IxvoRixActivityComponent : ActivityComponent {
    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        /**
         * BindsInstance puts the activity passed to the builder into the graph, so modules can
         * request it.
         */
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(
        activity: AppCompatActivity
    )
}
