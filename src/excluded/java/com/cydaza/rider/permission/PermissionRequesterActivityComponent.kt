package com.cydaza.rider.permission

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.profile.injector.ProfileModule
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder
import app.di8.UserComponent

/**
 * Building this needs a UserComponent instance. Only the bindings it exposes, plus the two
 * modules, are visible here.
 */
@Component(
    dependencies = [UserComponent::class],
    modules = [
        PermissionModule::class,
        ProfileModule::class
    ]
)
interface PermissionRequesterActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // The passed activity becomes injectable as AppCompatActivity within this graph.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
