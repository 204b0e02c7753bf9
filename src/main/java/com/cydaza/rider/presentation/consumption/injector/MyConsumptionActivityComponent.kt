/*
 * Dagger component that injects MyConsumptionActivity from ConsumptionModule plus the bindings
 * exposed by UserComponent. Its builder must receive the UserComponent and the activity before
 * build(). dependencyComponent forwards to userComponent, so generic ActivityComponentBuilder code
 * can supply the parent without knowing this builder's own setter.
 */
package com.cydaza.rider.presentation.consumption.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import com.cydaza.rider.presentation.consumption.MyConsumptionActivity
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

@Component(dependencies = [UserComponent::class], modules = [ConsumptionModule::class])
internal interface MyConsumptionActivityComponent : ActivityComponent<MyConsumptionActivity> {
    override fun inject(activity: MyConsumptionActivity)

    @Component.Builder
    interface ComponentBuilder : ActivityComponentBuilder<MyConsumptionActivity, MyConsumptionActivityComponent, UserComponent> {

        // Dagger needs a setter for each component dependency, and the generated build() throws
        // IllegalStateException if this one was never called.
        fun userComponent(userComponent: UserComponent): ComponentBuilder

        // Makes the launching activity injectable.
        @BindsInstance
        override fun activity(activity: MyConsumptionActivity): ComponentBuilder

        override fun build(): MyConsumptionActivityComponent

        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
