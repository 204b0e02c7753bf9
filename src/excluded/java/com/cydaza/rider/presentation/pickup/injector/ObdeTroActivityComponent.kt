package com.cydaza.rider.presentation.pickup.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder
import app.di8.UserComponent

/**
 * Dagger component for the pickup image screen; it can only be built with a UserComponent, which
 * supplies the bindings this module needs.
 */
@Component(
    modules = [ObdeTroModule::class],
    dependencies = [
        UserComponent::class
    ]
)
interface ObdeTroActivityComponent : ActivityComponent {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
