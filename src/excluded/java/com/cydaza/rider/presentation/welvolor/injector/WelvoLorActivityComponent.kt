package com.cydaza.rider.presentation.welvolor.injector

import androidx.appcompat.app.AppCompatActivity
import app.di8.UserComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponent
import injection.ActivityComponentBuilder

/**
 * The user-level objects this screen needs come from UserComponent, so a UserComponent instance
 * must be supplied when building.
 */
@Component(
    modules = [WelvoLorModule::class],
    dependencies = [UserComponent::class],
)
interface WelvoLorActivityComponent : ActivityComponent {

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        /**
         * Binds the passed activity into the graph as AppCompatActivity.
         */
        @BindsInstance
        override fun activity(
            activity: AppCompatActivity,
        ): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)
}
