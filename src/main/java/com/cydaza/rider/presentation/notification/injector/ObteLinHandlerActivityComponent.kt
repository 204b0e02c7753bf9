package com.cydaza.rider.presentation.notification.injector

import androidx.appcompat.app.AppCompatActivity
import component.ActivityComponent
import component.ActivityComponentBuilder
import dagger.BindsInstance
import dagger.Component
import app.di8.AppComponent2

/**
 * App-wide bindings come from AppComponent2, and the screen's own bindings come from
 * ObteLinHandlerModule.
 */
@Component(
    modules = [ObteLinHandlerModule::class],
    dependencies = [AppComponent2::class]
)
interface ObteLinHandlerActivityComponent : ActivityComponent {

    @Component.Builder
    interface ComponentBuilder : ActivityComponentBuilder {
        /**
         * The activity given here becomes a binding in the component's graph.
         */
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)
}
