package com.cydaza.rider.presentation.ralrolor.injector

import activityinjection.ActivityComponent
import activityinjection.ActivityComponentBuilder
import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

/**
 * The component takes user-level bindings from UserComponent. The builder binds the activity, so
 * module providers can receive it.
 */
@Component(dependencies = [UserComponent::class], modules = [RalroLorModule::class])
interface RalroLorActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface RalroLorComponentBuilder : ActivityComponentBuilder {
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
