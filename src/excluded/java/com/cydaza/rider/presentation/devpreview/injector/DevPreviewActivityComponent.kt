package com.cydaza.rider.presentation.devpreview.injector

import activityinjection.ActivityComponent
import activityinjection.ActivityComponentBuilder
import androidx.appcompat.app.AppCompatActivity
import app.di8.AppComponent2
import dagger.BindsInstance
import dagger.Component

/**
 * App-wide bindings come from AppComponent2; this component adds only what DevPreviewModule
 * provides.
 */
@Component(dependencies = [AppComponent2::class], modules = [DevPreviewModule::class])
interface DevPreviewActivityComponent : ActivityComponent {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface DevPreviewActivityComponentBuilder : ActivityComponentBuilder {

        // Puts the activity instance into the graph.
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder

    }

}
