/*
 * Declares the Dagger component that injects a DeprecationActivity, drawing shared bindings from
 * AppComponent2 and the presenter from DeprecationModule. The builder must receive both the app
 * component and the activity before build() is called.
 */
package com.cydaza.rider.presentation.deprecation.injector

import activitycomponent.ActivityComponent
import activitycomponent.ActivityComponentBuilder
import com.cydaza.rider.presentation.deprecation.DeprecationActivity
import app.di8.AppComponent2
import dagger.BindsInstance
import dagger.Component

@Component(dependencies = [AppComponent2::class], modules = [DeprecationModule::class])
interface DeprecationActivityComponent : ActivityComponent<DeprecationActivity> {

    override fun inject(activity: DeprecationActivity)

    @Component.Builder
    interface DeprecationActivityComponentBuilder : ActivityComponentBuilder<DeprecationActivity, DeprecationActivityComponent, AppComponent2> {

        fun appComponent(appComponent: AppComponent2): DeprecationActivityComponentBuilder

        @BindsInstance
        override fun activity(activity: DeprecationActivity): DeprecationActivityComponentBuilder

        override fun build(): DeprecationActivityComponent

        // Lets generic builder code pass the parent component without knowing this builder's own
        // setter name.
        override fun dependencyComponent(component: AppComponent2) = appComponent(component)

    }

}
