/*
 * A Dagger component that injects NotificationPermissionActivity from NotificationPermissionModule
 * plus what UserComponent exposes. Its builder takes the UserComponent and the activity instance
 * before build() can run.
 */
package com.cydaza.rider.permission.notification

import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder

@Component(
    modules = [
        NotificationPermissionModule::class
    ],
    dependencies = [UserComponent::class]
)
interface NotificationPermissionActivityComponent : ActivityComponent<NotificationPermissionActivity> {
    override fun inject(activity: NotificationPermissionActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<NotificationPermissionActivity, NotificationPermissionActivityComponent, UserComponent> {
        fun appComponent(appComponent: UserComponent): Builder

        // The instance passed here becomes injectable as NotificationPermissionActivity within this component.
        @BindsInstance
        override fun activity(activity: NotificationPermissionActivity): Builder

        override fun build(): NotificationPermissionActivityComponent

        // Generic ActivityComponentBuilder code supplies the dependency through this method, which
        // forwards to the Dagger setter. If neither is called, build() fails because the
        // dependency component is required.
        override fun dependencyComponent(component: UserComponent) = appComponent(component)
    }
}
