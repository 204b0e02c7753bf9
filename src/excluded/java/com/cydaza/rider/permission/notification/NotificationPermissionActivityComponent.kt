package com.cydaza.rider.permission.notification

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import injector.ActivityComponent
import injector.ActivityComponentBuilder

@Component(
    modules = [
        NotificationPermissionModule::class
    ],
    dependencies = [UserComponent::class]
)
interface NotificationPermissionActivityComponent : ActivityComponent {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // The instance passed here becomes injectable as AppCompatActivity within this component.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
