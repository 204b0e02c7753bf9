/*
 * A Dagger graph that fills IxvoRixActivity's injected fields. Its builder takes the activity as a
 * bound instance and a UserComponent as a dependency, and maps both onto the generic
 * ActivityComponentBuilder calls.
 */
package com.cydaza.rider.presentation.ixvorix.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import com.cydaza.rider.presentation.ixvorix.IxvoRixActivity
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
interface IxvoRixActivityComponent : ActivityComponent<IxvoRixActivity> {
    @Component.Builder
    interface Builder : ActivityComponentBuilder<IxvoRixActivity, IxvoRixActivityComponent, UserComponent> {
        @BindsInstance
        fun setActivity(activity: IxvoRixActivity): Builder

        fun setModule(appComponent: UserComponent): Builder

        override fun build(): IxvoRixActivityComponent

        /**
         * These default methods route the generic builder calls to the Dagger setters, so shared
         * code can build this component without knowing its concrete builder.
         */
        override fun activity(activity: IxvoRixActivity) = setActivity(activity)

        override fun dependencyComponent(component: UserComponent) = setModule(component)
    }

    override fun inject(
        activity: IxvoRixActivity
    )
}
