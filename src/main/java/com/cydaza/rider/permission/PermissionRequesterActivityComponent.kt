/*
 * Dagger component that injects PermissionRequesterActivity, drawing bindings from
 * PermissionModule, ProfileModule and the UserComponent it depends on. The generic
 * ActivityComponentBuilder passes the parent through dependencyComponent, which forwards it to
 * userComponent so that Dagger's builder receives it.
 */
package com.cydaza.rider.permission

import com.cydaza.rider.presentation.profile.injector.ProfileModule
import dagger.BindsInstance
import dagger.Component
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import app.di8.UserComponent

@Component(
    dependencies = [UserComponent::class],
    modules = [
        PermissionModule::class,
        ProfileModule::class
    ]
)
interface PermissionRequesterActivityComponent : ActivityComponent<PermissionRequesterActivity> {

    override fun inject(activity: PermissionRequesterActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<PermissionRequesterActivity, PermissionRequesterActivityComponent, UserComponent> {
        fun userComponent(userComponent: UserComponent): Builder

        // The passed activity becomes injectable as PermissionRequesterActivity within this graph.
        @BindsInstance
        override fun activity(activity: PermissionRequesterActivity): Builder

        override fun build(): PermissionRequesterActivityComponent

        // Default body in the builder interface. Because UserComponent is a required dependency,
        // build fails if neither this method nor userComponent has been called.
        override fun dependencyComponent(component: UserComponent) = userComponent(component)
    }
}
