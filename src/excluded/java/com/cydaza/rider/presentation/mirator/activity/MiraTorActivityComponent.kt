package com.cydaza.rider.presentation.mirator.activity

import activitydi.ActivityComponent
import activitydi.ActivityComponentBuilder
import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import app.di8.UserComponent

/**
 * User-level bindings come from UserComponent. The activity itself enters the graph through the
 * builder.
 */
@Component(modules = [MiraTorModule::class], dependencies = [UserComponent::class])
interface MiraTorActivityComponent : ActivityComponent {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface ComponentBuilder : ActivityComponentBuilder {
        // @BindsInstance makes the activity passed here injectable as AppCompatActivity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
