package com.cydaza.rider.presentation.lannevik.injector

import activityinjector.ActivityComponent
import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

/**
 * User-scoped bindings come from UserComponent. The two modules supply the screen and handler
 * bindings.
 */
@Component(
    dependencies = [UserComponent::class],
    modules = [LanneVikScreenModule::class, LanneVikHandlerModule::class]
)
interface LanneVikActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : activityinjector.ActivityComponentBuilder {

        // The activity given to the builder becomes injectable as AppCompatActivity.
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): activityinjector.ActivityComponentBuilder
    }
}
