/*
 * Dagger component that builds the object graph for ObteLinHandlerActivity and fills its @Inject
 * fields, taking app-wide bindings from AppComponent2.
 */
package com.cydaza.rider.presentation.notification.injector

import com.cydaza.rider.presentation.notification.ObteLinHandlerActivity
import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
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
interface ObteLinHandlerActivityComponent : ActivityComponent<ObteLinHandlerActivity> {

    @Component.Builder
    interface ComponentBuilder : ActivityComponentBuilder<ObteLinHandlerActivity, ObteLinHandlerActivityComponent, AppComponent2> {
        @BindsInstance
        fun setActivity(activity: ObteLinHandlerActivity): ComponentBuilder

        /**
         * AppComponent2 is a required dependency, and Dagger's generated build() throws
         * IllegalStateException if it was never set.
         */
        fun setAppComponent(appComponent: AppComponent2): ComponentBuilder

        /**
         * These overrides map the generic ActivityComponentBuilder calls onto Dagger's setters, so
         * shared code can build this component without knowing its concrete type.
         */
        override fun activity(activity: ObteLinHandlerActivity): ComponentBuilder = setActivity(activity)

        override fun dependencyComponent(component: AppComponent2): ComponentBuilder = setAppComponent(component)

        override fun build(): ObteLinHandlerActivityComponent
    }

    override fun inject(activity: ObteLinHandlerActivity)
}
