/*
 * Declares the Dagger component that injects ObdeTroActivity, using bindings from ObdeTroModule
 * and from UserComponent. Its builder bridges the generic ActivityComponentBuilder contract:
 * activity() and dependencyComponent() forward to setActivity and setAppComponent. Both must be
 * supplied before build(), because Dagger's generated build() rejects a missing instance or
 * dependency.
 */
package com.cydaza.rider.presentation.pickup.injector

import com.cydaza.rider.presentation.pickup.ObdeTroActivity
import dagger.BindsInstance
import dagger.Component
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent

@Component(
    modules = [ObdeTroModule::class],
    dependencies = [
        UserComponent::class
    ]
)
interface ObdeTroActivityComponent : ActivityComponent<ObdeTroActivity> {
    override fun inject(activity: ObdeTroActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<ObdeTroActivity, ObdeTroActivityComponent, UserComponent> {
        @BindsInstance
        fun setActivity(activity: ObdeTroActivity): Builder

        fun setAppComponent(appComponent: UserComponent): Builder

        override fun activity(activity: ObdeTroActivity): Builder = setActivity(activity)

        override fun dependencyComponent(component: UserComponent): Builder = setAppComponent(component)

        override fun build(): ObdeTroActivityComponent
    }
}
